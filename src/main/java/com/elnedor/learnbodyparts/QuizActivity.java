/*
 * Runs an eight-question picture quiz: each question shows a body with one part missing and three
 * candidate pictures, and the child taps the one that fits. set_question loads the question at
 * index count and then advances count, so check_answer reads the current question at count - 1 and
 * may run only after set_question. A correct tap opens a dialog that animates and names the part
 * and then reveals a button that loads the next question. A wrong tap only plays a retry sound.
 * The two MediaPlayers are released and recreated around each prompt and answer and freed in
 * onDestroy.
 */
package com.elnedor.learnbodyparts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class QuizActivity extends AppCompatActivity implements View.OnClickListener {


    Typeface tf;
    AnimationDrawable animationDrawable;
    Animation slide_down,slide_up;
    ImageView img_home,img_option1,img_option2,img_option3,img_question;
    MediaPlayer mp_play,mp_play_answer;
    protected ViewGroup container;

    /**
     * Picture table indexed by the numbers in option; it holds the eight part pictures three times
     * over, and the option strings use only indexes 0 to 7.
     */
    int[] values={R.drawable.arm_quiz,R.drawable.ear_quiz,R.drawable.eyes_quiz,R.drawable.foot_quiz,R.drawable.hand_quiz,R.drawable.leg_quiz,R.drawable.mouth_quiz,R.drawable.nose_quiz,
            R.drawable.arm_quiz,R.drawable.ear_quiz,R.drawable.eyes_quiz,R.drawable.foot_quiz,R.drawable.hand_quiz,R.drawable.leg_quiz,R.drawable.mouth_quiz,R.drawable.nose_quiz
            ,R.drawable.arm_quiz,R.drawable.ear_quiz,R.drawable.eyes_quiz,R.drawable.foot_quiz,R.drawable.hand_quiz,R.drawable.leg_quiz,R.drawable.mouth_quiz,R.drawable.nose_quiz};


    /**
     * question_text, option, answer, answer_image, question_image and answer_name are parallel
     * arrays of eight, all indexed by question number.
     */
    String[] question_text={"Arm","Ear","Eyes","Foot","Hand","Leg","Mouth","Nose"};
    /**
     * Each entry lists three indexes into values, for option buttons one to three in order.
     */
    String[] option={"0,1,3","7,1,4","7,2,3","5,3,2","4,6,1","5,1,7","1,6,2","7,3,6"};

    /**
     * The 1-based button that holds the right picture; e.g. question 1, Ear, has options 7,1,4,
     * which show nose, ear and hand, so its answer is 2.
     */
    int[] answer={1,2,2,2,1,1,2,1};

    int[] answer_image={R.drawable.animate_arm,R.drawable.animate_ear,R.drawable.animate_eyes,R.drawable.animate_foot,R.drawable.animate_hand,
            R.drawable.animate_leg,R.drawable.animate_mouth,R.drawable.animate_nose};
    int[] question_image={R.drawable.arm_body,R.drawable.ear_body,R.drawable.eyes_body,R.drawable.foot_body,R.drawable.hand_body,R.drawable.leg_body,
            R.drawable.mouth_body,R.drawable.nose_body};

    TextView txt_title;
    /**
     * Index of the next question to load; after set_question it is one past the question on
     * screen.
     */
    int count=0;

    int[] answer_name={R.raw.arm,R.raw.ear,R.raw.eye,R.raw.foot,R.raw.hand,R.raw.leg,R.raw.mouth,R.raw.nose};
    /**
     * getReferenceID must run before the title font and click listeners are set, since it binds
     * the views they use; the first question is loaded last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.quiz_activity);

        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        container = (ViewGroup) findViewById(R.id.container);

        getSupportActionBar().hide();
        tf = Typeface.createFromAsset(getAssets(), "font/CREABBRG.TTF");
        getReferenceID();
        txt_title.setTypeface(tf);

        img_home.setOnClickListener(this);
        img_option1.setOnClickListener(this);
        img_option2.setOnClickListener(this);
        img_option3.setOnClickListener(this);

        set_question();
    }

    /**
     * Maps the three option buttons to positions 1, 2 and 3 for check_answer.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(img_home))
        {
            finish();
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        }
        if(v.equals(img_option1))
        {
            check_answer(1);
        }
        if(v.equals(img_option2))
        {
            check_answer(2);
        }
        if(v.equals(img_option3))
        {
            check_answer(3);
        }
    }

    public void set_question()
    {
        // Releasing the previous prompt player first keeps only one alive.
        if(mp_play!=null)
        {
            mp_play.release();
        }
        mp_play=MediaPlayer.create(this,R.raw.which_missing);
        mp_play.start();
        // After the eighth question count is 8 and wraps to 0, so the quiz loops back to the first
        // question.
        if(count>7)
        {
            count=0;
        }
        img_question.setBackgroundResource(question_image[count]);
        // Example: for count 3 (Foot), the string 5,3,2 puts leg, foot and eyes on buttons one to
        // three.
        String[] options=option[count].split(",");
        img_option1.setImageResource(values[Integer.parseInt(options[0])]);
        img_option2.setImageResource(values[Integer.parseInt(options[1])]);
        img_option3.setImageResource(values[Integer.parseInt(options[2])]);
        count++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        try
        {
            mp_play.stop();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Compares the tapped position with answer for the question at count - 1. count is not changed
     * here, so after a wrong tap the same question stays on screen.
     */
    public void check_answer(int ans_option)
    {
        if(mp_play!=null)
        {
            mp_play.release();
        }
        if(mp_play_answer!=null)
        {
            mp_play_answer.release();
        }

        // Dialog styled with the app theme; the transparent window background lets only the
        // inflated layout show.
        final Dialog dialog = new Dialog(this,R.style.AppTheme);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.quiz_answer, null, false);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView img_next = (ImageView) dialog.findViewById(R.id.img_next);
        final ImageView img_answer = (ImageView) dialog.findViewById(R.id.img_answer);
        final TextView text_answer_name=(TextView) dialog.findViewById(R.id.text_answer_name);
        text_answer_name.setText(question_text[count-1]);
        text_answer_name.setTypeface(tf);
        img_answer.setBackgroundResource(answer_image[count-1]);

        // The answer_image resources are set as a background and cast to AnimationDrawable, so
        // each must be an animation list.
        animationDrawable = (AnimationDrawable) img_answer.getBackground();
        animationDrawable.start();
        text_answer_name.setText(question_text[count-1]);
        // Only a correct tap shows the dialog.
        if(answer[count-1]==ans_option)
        {
            dialog.show();
            mp_play_answer=MediaPlayer.create(this,answer_name[count-1]);
            mp_play=MediaPlayer.create(this,R.raw.goodjob);

            mp_play_answer.start();
            // mp_play is reused for the praise clip, which starts only when the name clip
            // completes, so the two never play together.
            mp_play_answer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    img_next.setVisibility(View.VISIBLE);
                    mp_play.start();
                }
            });
            // The next button appears only after the name audio ends. Tapping it dismisses the dialog
            // and advances to the following question.
            img_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    set_question();
                }
            });

        }
        else
        {
            // On a wrong tap the dialog stays hidden; the answer picture and name are cleared and
            // the retry sound plays.
            img_answer.setBackgroundResource(0);
            text_answer_name.setText("");
            mp_play=MediaPlayer.create(this,R.raw.try_again);
            mp_play.start();
            img_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dialog.dismiss();

                }
            });
        }
    }
    /**
     * Binds the views that onCreate and set_question use.
     */
    public void getReferenceID()
    {
        img_home=(ImageView)findViewById(R.id.img_home);
        img_question=(ImageView) findViewById(R.id.img_question);
        img_option1=(ImageView)findViewById(R.id.img_option1);
        img_option2=(ImageView)findViewById(R.id.img_option2);
        img_option3=(ImageView)findViewById(R.id.img_option3);
        txt_title=(TextView)findViewById(R.id.txt_title);
    }

    /**
     * After the default back handling closes this activity, MainActivity is brought forward;
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance and drops anything above it instead of
     * stacking a new copy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    /**
     * Stops the current prompt or praise clip when the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mp_play.stop();
    }

    /**
     * Frees both players when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mp_play!=null) {
            mp_play.stop();
            mp_play.release();
        }
        if(mp_play_answer!=null) {
            mp_play_answer.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
