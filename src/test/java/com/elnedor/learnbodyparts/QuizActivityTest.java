/*
 * Tests the quiz. A wrong option plays try_again and shows no dialog. The right option opens an
 * answer dialog that names the part and hides Next until the name's sound ends, and Next loads the
 * following question. After eight questions the quiz wraps to the first, and each answer player is
 * released when it is replaced or when the screen is destroyed.
 */
package com.elnedor.learnbodyparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class QuizActivityTest extends AppTest {

    private static int backgroundOf(View view) {
        // Question and answer pictures are set as view backgrounds, so their resource id comes
        // from the background drawable.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aWrongOptionSaysTryAgainAndKeepsTheQuestion() {
        QuizActivity quiz = start(QuizActivity.class);
        // In the first question, the arm, option1 is right, so option2 is a wrong answer.
        quiz.img_option2.performClick();
        assertEquals(R.raw.try_again, shadowOf(quiz.mp_play).getSourceResId());
        // Null means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(R.drawable.arm_body, backgroundOf(quiz.img_question));
    }

    @Test
    public void theRightOptionNamesThePartThenNextAsksTheFollowingQuestion() {
        QuizActivity quiz = start(QuizActivity.class);
        quiz.img_option1.performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        assertEquals(R.drawable.animate_arm, backgroundOf(answer.findViewById(R.id.img_answer)));
        assertEquals("Arm", ((TextView) answer.findViewById(R.id.text_answer_name)).getText().toString());
        View next = answer.findViewById(R.id.img_next);
        // Next stays invisible until the one-second answer sound completes, which idle(1500)
        // crosses.
        assertEquals(View.INVISIBLE, next.getVisibility());
        idle(1500);
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        // The second question is the ear with options nose, ear and hand, so option2 is right, as
        // the loop below also assumes.
        assertEquals(R.drawable.ear_body, backgroundOf(quiz.img_question));
        assertEquals(R.drawable.nose_quiz, imageOf(quiz.img_option1));
        assertEquals(R.drawable.ear_quiz, imageOf(quiz.img_option2));
        assertEquals(R.drawable.hand_quiz, imageOf(quiz.img_option3));
    }

    @Test
    public void afterTheEighthQuestionTheFirstComesAgainAndEachNameIsFreed() {
        ActivityController<QuizActivity> screen = Robolectric.buildActivity(QuizActivity.class).setup();
        QuizActivity quiz = screen.get();
        View[] options = {quiz.img_option1, quiz.img_option2, quiz.img_option3};
        MediaPlayer name = null;
        // The right option for each of the eight questions in order; the first two match the tests
        // above.
        for (int right : new int[]{1, 2, 2, 2, 1, 1, 2, 1}) {
            options[right - 1].performClick();
            if (name != null) {
                // Answering a new question must have released the previous answer's player.
                assertEquals(State.END, shadowOf(name).getState());
            }
            name = quiz.mp_play_answer;
            idle(1500);
            ShadowDialog.getLatestDialog().findViewById(R.id.img_next).performClick();
        }
        // Eight Next taps bring back the first question, the arm.
        assertEquals(R.drawable.arm_body, backgroundOf(quiz.img_question));
        screen.pause().stop().destroy();
        // Destroying the screen releases the last answer's player.
        assertEquals(State.END, shadowOf(name).getState());
    }

    @Test
    public void backGoesHome() {
        // Back on the quiz opens MainActivity.
        start(QuizActivity.class).onBackPressed();
        assertEquals(MainActivity.class, started());
    }
}
