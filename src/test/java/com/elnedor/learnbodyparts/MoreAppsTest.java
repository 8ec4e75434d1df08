/*
 * Checks that MoreApps sends an ACTION_VIEW intent for the store's publisher search and finishes
 * at once.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MoreAppsTest extends AppTest {

    @Test
    public void opensThePublishersAppsInTheStoreAndFinishes() {
        MoreApps more = start(MoreApps.class);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:elnedor", store.getDataString());
        // isFinishing is already true because finish runs inside onCreate.
        assertTrue(more.isFinishing());
    }
}
