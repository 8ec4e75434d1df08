/*
 * Checks that Test2 moves on one part each time a one-second sound completes and wraps from the
 * last part to the first.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class SmartLearningTest extends AppTest {

    private static void assertShows(Test2 smart, int image, String name, int sound) {
        assertEquals(image, imageOf(smart.img_part));
        assertEquals(name, smart.txt_title.getText().toString());
        assertEquals(sound, shadowOf(smart.mp_part).getSourceResId());
    }

    @Test
    public void goesOnToTheNextPartWhenTheSoundEndsAndWraps() {
        Test2 smart = start(Test2.class);
        assertShows(smart, R.drawable.head, "HEAD", R.raw.head);
        // At 1500 ms the head's sound has ended at 1000 ms and the hair's runs until 2000 ms.
        idle(1500);
        assertShows(smart, R.drawable.hair, "HAIR", R.raw.hair);
        // Twenty more seconds reach 21500 ms, when index 21, the last of 22, is showing; one more
        // second gives 22 % 22 = 0, the head.
        for (int i = 2; i < 22; i++) {
            idle(1000);
        }
        assertShows(smart, R.drawable.heel, "HEEL", R.raw.heel);
        idle(1000);
        assertShows(smart, R.drawable.head, "HEAD", R.raw.head);
    }

    @Test
    public void backGoesToTheChooser() {
        start(Test2.class).img_back.performClick();
        assertEquals(ChooseLearnType.class, started());
    }
}
