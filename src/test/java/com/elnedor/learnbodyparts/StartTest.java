/*
 * Starts the app as a launcher does and checks that MainActivity opens with its four buttons shown
 * and mp_background playing. It prints the class it opened and the resource names of the visible
 * views to standard output.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does, and prints the screen it opens with its visible views. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheHomeScreenWithItsMusic() {
        // getLaunchIntentForPackage resolves the manifest's launcher activity, and classOf turns
        // its component into a class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elnedor.learnbodyparts");
        Activity home = start(classOf(launch).asSubclass(Activity.class), launch);
        System.out.println("started: " + home.getClass().getName());
        print(home.getWindow().getDecorView());

        assertEquals(MainActivity.class, home.getClass());
        for (int id : new int[]{R.id.img_learn, R.id.img_quiz, R.id.img_play, R.id.img_more_apps}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertTrue(((MainActivity) home).mp_background.isPlaying());
    }

    private static void print(View view) {
        // A view that isn't shown ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Android's app resources carry package byte 0x7f in the top eight bits, so framework ids
        // and views without an id are not printed.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            System.out.println("  visible: " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
