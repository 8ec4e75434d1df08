/*
 * Checks the home screen's four buttons: each loads its cue into mp_object, waits for that cue to
 * finish, then opens its screen.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void eachButtonPlaysItsCueThenOpensItsScreen() {
        MainActivity home = start(MainActivity.class);
        int[] buttons = {R.id.img_learn, R.id.img_quiz, R.id.img_play, R.id.img_more_apps};
        int[] cues = {R.raw.lets_learn, R.raw.quiz_time, R.raw.lets_play, R.raw.more_apps};
        Class<?>[] screens = {ChooseLearnType.class, QuizActivity.class, PlayCh1.class, MoreApps.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getSourceResId names the raw resource the player was created from.
            assertEquals(cues[i], shadowOf(home.mp_object).getSourceResId());
            assertNull(started());
            idle(1500);
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void aSecondTapBeforeTheCueEndsReplacesIt() {
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.img_learn).performClick();
        idle(500);
        // Tapping quiz 500 ms into learn's cue must replace it: after 1500 ms only QuizActivity
        // has started, and the second started() shows nothing queued behind it.
        home.findViewById(R.id.img_quiz).performClick();
        idle(1500);
        assertEquals(QuizActivity.class, started());
        assertNull(started());
    }
}
