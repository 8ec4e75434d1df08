/*
 * Tests the grid of body parts: it has 22 cells, a tap sends SingleActivity the tapped position as
 * the "id" extra, a recycled cell shows its new part, and back and home open the chooser and the
 * main screen.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LearnActivityBasicTest extends AppTest {

    @Test
    public void aTapOnACellOpensThatPart() {
        GridView grid = start(LearnActivityBasic.class).findViewById(R.id.grid_learn);
        assertEquals(22, grid.getAdapter().getCount());
        // performItemClick drives the grid's item click listener as a tap on position 18 would.
        grid.performItemClick(grid.getAdapter().getView(18, null, grid), 18, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleActivity.class, classOf(next));
        assertEquals(18, next.getIntExtra("id", -1));
    }

    @Test
    public void aRecycledCellShowsItsNewPart() {
        GridView grid = start(LearnActivityBasic.class).findViewById(R.id.grid_learn);
        View head = grid.getAdapter().getView(0, null, grid);
        // Passing head as the convertView for position 5 must return the same view, which proves
        // the adapter reuses cells; its image must then become ear.
        assertSame(head, grid.getAdapter().getView(5, head, grid));
        assertEquals(R.drawable.ear, imageOf(head.findViewById(R.id.img_grid)));
    }

    @Test
    public void backAndHome() {
        start(LearnActivityBasic.class).findViewById(R.id.img_back).performClick();
        assertEquals(ChooseLearnType.class, started());
        start(LearnActivityBasic.class).findViewById(R.id.img_home).performClick();
        assertEquals(MainActivity.class, started());
    }
}
