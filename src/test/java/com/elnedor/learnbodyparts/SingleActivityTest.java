/*
 * Checks that SingleActivity shows and plays the part for the id it is given, and that back opens
 * the grid while home opens the main screen.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SingleActivityTest extends AppTest {

    /**
     * Each call starts a new activity with the id extra set.
     */
    private static SingleActivity part(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class);
        return start(SingleActivity.class, intent.putExtra("id", id));
    }

    @Test
    public void showsAndSaysThePartItIsGiven() {
        SingleActivity head = part(0);
        assertEquals(R.drawable.head, imageOf(head.img_part));
        assertEquals("HEAD", head.txt_title.getText().toString());
        assertEquals(R.raw.head, shadowOf(head.mp_part).getSourceResId());
        // show started the player during onCreate.
        assertTrue(head.mp_part.isPlaying());

        // Index 18 is the knee, the same index the grid test taps, so both screens read the same
        // arrays.
        SingleActivity knee = part(18);
        assertEquals(R.drawable.knee, imageOf(knee.img_part));
        assertEquals("KNEE", knee.txt_title.getText().toString());
        assertEquals(R.raw.knee, shadowOf(knee.mp_part).getSourceResId());
    }

    @Test
    public void backReturnsToTheGridAndHomeHome() {
        // Each click uses its own instance because onClick finishes the activity.
        part(3).img_back.performClick();
        assertEquals(LearnActivityBasic.class, started());
        part(3).img_home.performClick();
        assertEquals(MainActivity.class, started());
    }
}
