/*
 * Checks that the chooser's basic and smart buttons open their screens only after a one-second cue
 * ends, while home opens MainActivity at once.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChooseLearnTypeTest extends AppTest {

    @Test
    public void basicAndSmartOpenWhenTheirCueEndsAndHomeAtOnce() {
        int[] buttons = {R.id.img_basic, R.id.img_smart};
        Class<?>[] screens = {LearnActivityBasic.class, Test2.class};
        for (int i = 0; i < buttons.length; i++) {
            start(ChooseLearnType.class).findViewById(buttons[i]).performClick();
            // Nothing has started yet, because the screen waits for its cue.
            assertNull(started());
            idle(1500);
            assertEquals(screens[i], started());
        }
        start(ChooseLearnType.class).findViewById(R.id.img_home).performClick();
        assertEquals(MainActivity.class, started());
    }
}
