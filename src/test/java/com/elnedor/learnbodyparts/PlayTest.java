/*
 * Tests the three drag-and-drop chapters through shared helpers. drop calls the chapter's own
 * OnDragListener directly with an ACTION_DROP event, with no real drag. playRound makes one wrong
 * drop and then the nine right ones, checking the sound, the option's parent, the hint and the
 * background after each. It then checks the finished view and the Next and Previous buttons.
 * homeFinishes and narrationFollows use fresh instances to check the home button and the drag
 * narration's lifecycle.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** The three drag-and-drop chapters, each played through a whole round. */
public class PlayTest extends AppTest {

    /**
     * HINTS[n] is the hint image that must be cleared once target n is filled, in the same order
     * as OPTIONS and the targets.
     */
    private static final int[] HINTS = {R.id.img_result1, R.id.img_result2, R.id.img_result3,
            R.id.img_result4, R.id.img_result5, R.id.img_result6, R.id.img_result7, R.id.img_result8,
            R.id.img_result9};
    /** The option image that belongs on each target, in the order of the targets' numbers. */
    private static final int[] OPTIONS = {R.id.ll_op_img3, R.id.ll_op_img2, R.id.ll_op_img1,
            R.id.ll_op_img4, R.id.ll_op_img5, R.id.ll_op_img6, R.id.ll_op_img7, R.id.ll_op_img8,
            R.id.ll_op_img9};

    private static void drop(Activity play, View option, View target) {
        // setLocalState(option) stands for startDrag's local state, which is how the listener
        // learns which view was dropped.
        DragEvent event = DragEventBuilder.newBuilder()
                .setAction(DragEvent.ACTION_DROP).setLocalState(option).build();
        ((View.OnDragListener) play).onDrag(target, event);
    }

    /**
     * A wrong drop, then the nine right drops onto targets (ids in the order of their numbers),
     * then Next and Previous.
     */
    private static void playRound(Activity play, Supplier<MediaPlayer> sound, int[] targets,
                                  Class<?> next, Class<?> previous) {
        View first = play.findViewById(OPTIONS[0]);
        ViewParent board = first.getParent();
        // OPTIONS[0] belongs on targets[0], so dropping it on targets[1] is wrong: it must stay on
        // its board and play try_again.
        drop(play, first, play.findViewById(targets[1]));
        assertSame(board, first.getParent());
        assertEquals(R.raw.try_again, shadowOf(sound.get()).getSourceResId());

        for (int n = 0; n < 9; n++) {
            View option = play.findViewById(OPTIONS[n]), target = play.findViewById(targets[n]);
            drop(play, option, target);
            // A right drop moves the option view into the target, so the target becomes its
            // parent.
            assertSame(target, option.getParent());
            assertEquals(R.raw.magic, shadowOf(sound.get()).getSourceResId());
            assertNull(((ImageView) play.findViewById(HINTS[n])).getDrawable());
            // Colour 0 is fully transparent; the cast also fails the test if the background isn't
            // a plain colour.
            assertEquals(0, ((ColorDrawable) target.getBackground()).getColor());
        }
        // After the ninth drop the top strip is gone and the result view shows.
        assertEquals(View.GONE, play.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.result_view).getVisibility());

        play.findViewById(R.id.img_next).performClick();
        // started() removes the Next intent, so the following check sees only Previous; the next
        // and previous arguments make the chapters cycle 1, 2, 3 and back.
        assertEquals(next, started());
        play.findViewById(R.id.img_prev).performClick();
        assertEquals(previous, started());
    }

    /** Started before a round: the round's confetti never ends, so no screen can start after it. */
    private static void homeFinishes(Class<? extends Activity> chapter) {
        Activity left = start(chapter);
        // A fresh instance is used and only isFinishing is checked, not which screen opens.
        left.findViewById(R.id.img_home).performClick();
        assertTrue(left.isFinishing());
    }

    /** The drag narration pauses when the chapter does, plays on when it comes back, ends with it. */
    private static void narrationFollows(ActivityController<?> chapter, MediaPlayer drag) {
        chapter.pause();
        // Pausing the chapter must pause the narration, resuming must start it again, and
        // destroying must release it, which the shadow reports as END.
        assertEquals(State.PAUSED, shadowOf(drag).getState());
        chapter.resume();
        assertEquals(State.STARTED, shadowOf(drag).getState());
        chapter.pause().stop().destroy();
        assertEquals(State.END, shadowOf(drag).getState());
    }

    @Test
    public void eachChaptersNarrationPausesResumesAndEnds() {
        // setup runs create, start and resume, so the narration is already playing before the
        // first pause.
        ActivityController<PlayCh1> one = Robolectric.buildActivity(PlayCh1.class).setup();
        narrationFollows(one, one.get().mp_drag);
        ActivityController<PlayCh2> two = Robolectric.buildActivity(PlayCh2.class).setup();
        narrationFollows(two, two.get().mp_drag);
        ActivityController<PlayCh3> three = Robolectric.buildActivity(PlayCh3.class).setup();
        narrationFollows(three, three.get().mp_drag);
    }

    @Test
    public void chapterOne() {
        homeFinishes(PlayCh1.class);
        PlayCh1 play = start(PlayCh1.class);
        // The sound is read through a Supplier so each check sees whichever player mp_actionsound
        // holds after that drop. The target order differs per chapter because the chapters place
        // left and right parts differently.
        playRound(play, () -> play.mp_actionsound, new int[]{R.id.ll_head1, R.id.ll_stomach1,
                R.id.ll_leg1, R.id.ll_left_wrist1, R.id.ll_handleft1, R.id.llhand_right1,
                R.id.ll_right_wrist1, R.id.ll_footright1, R.id.ll_footleft1}, PlayCh2.class, PlayCh3.class);
    }

    @Test
    public void chapterTwo() {
        homeFinishes(PlayCh2.class);
        PlayCh2 play = start(PlayCh2.class);
        playRound(play, () -> play.mp_actionsound, new int[]{R.id.ll_head2, R.id.ll_stomach2,
                R.id.ll_leg2, R.id.ll_right_wrist2, R.id.llhand_right2, R.id.llhand_left2,
                R.id.ll_left_wrist2, R.id.ll_footright2, R.id.ll_footleft2}, PlayCh3.class, PlayCh1.class);
    }

    @Test
    public void chapterThree() {
        homeFinishes(PlayCh3.class);
        PlayCh3 play = start(PlayCh3.class);
        playRound(play, () -> play.mp_actionsound, new int[]{R.id.ll_head3, R.id.ll_stomach3,
                R.id.ll_leg3, R.id.ll_right_wrist3, R.id.llhand_right3, R.id.ll_handleft3,
                R.id.ll_left_wrist3, R.id.ll_footright, R.id.ll_footleft}, PlayCh1.class, PlayCh2.class);
        // Only chapter three checks the toast, and only by the text of the latest one.
        assertEquals("Drag Completed", ShadowToast.getTextOfLatestToast());
    }
}
