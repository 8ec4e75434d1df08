/*
 * Home screen with an animated kid figure, faint looping background music and four buttons. Each
 * button plays its own voice clip and, when that clip ends, opens the learn chooser, the quiz,
 * play or more apps. It keeps clip playback and background music in two separate MediaPlayer
 * fields. managerOfSound swaps the clip player, and the lifecycle methods pause, restart and
 * release the background player. Unlike the screens it opens, it does not call finish when it
 * navigates.
 */
package com.elnedor.learnbodyparts;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Animation animAlpha, slide_up, slide_down;
    ImageView img_kid;
    ImageView img_learn, img_quiz, img_play, img_more_apps;
    AnimationDrawable animationDrawable;
    ScaleAnimation scale;
    MediaPlayer mp_background;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        animAlpha = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        getSupportActionBar().hide();

        // Scales from 0 to full size on both axes around the view's centre (0.5 of its own width
        // and height). It lasts 300 ms with an overshoot curve, so it grows a little past full
        // size before settling.
        scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scale.setDuration(300);
        scale.setInterpolator(new OvershootInterpolator());

        img_kid = (ImageView) findViewById(R.id.img_kid);
        img_learn = (ImageView) findViewById(R.id.img_learn);
        img_quiz = (ImageView) findViewById(R.id.img_quiz);
        img_play = (ImageView) findViewById(R.id.img_play);
        img_more_apps = (ImageView) findViewById(R.id.img_more_apps);

        // The background has to be set before getBackground is cast, and the cast only succeeds if
        // animate_kid inflates to an AnimationDrawable.
        img_kid.setBackgroundResource(R.drawable.animate_kid);
        animationDrawable = (AnimationDrawable) img_kid.getBackground();
        // The frame animation starts as soon as the screen is created and keeps running as long as
        // the drawable does.
        animationDrawable.start();


        img_learn.setOnClickListener(this);
        img_play.setOnClickListener(this);
        img_quiz.setOnClickListener(this);
        img_more_apps.setOnClickListener(this);

        mp_background = MediaPlayer.create(this, R.raw.bg);
        mp_background.setLooping(true);
        // The background runs at 0.05 volume on both channels, so the voice clips from
        // managerOfSound stand out over it.
        mp_background.setVolume(0.05f, 0.05f);

        try {
            mp_background.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_learn:
                v.startAnimation(animAlpha);
                managerOfSound(learn);
                // Attached after managerOfSound because that call puts a new player into
                // mp_object; the listener belongs to the clip that just started.
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp_object) {
                        Intent myIntent2 = new Intent(MainActivity.this, ChooseLearnType.class);
                        // addFlags keeps any existing flags on the intent and adds these two.
                        myIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent2);
                        // No finish follows, so this activity is not closed by the tap itself.
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                });
                break;
            case R.id.img_quiz:
                v.startAnimation(animAlpha);
                managerOfSound(quiz);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp_object) {
                        Intent myIntent2 = new Intent(MainActivity.this, QuizActivity.class);
                        myIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent2);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                });

                break;
            case R.id.img_play:

                v.startAnimation(animAlpha);
                managerOfSound(play);
                // Each case follows the same steps: animate the button, play its clip, then
                // navigate when the clip completes.
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp_object) {
                        Intent myIntent = new Intent(MainActivity.this, PlayCh1.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                });


                break;

            case R.id.img_more_apps:

                v.startAnimation(animAlpha);
                managerOfSound(moreapps);
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp_object) {
                        Intent myIntent = new Intent(MainActivity.this, MoreApps.class);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                });

                break;

        }

    }

    MediaPlayer mp_object = null;
    String play = "play";
    String learn = "learn";
    String moreapps = "moreapps";
    String quiz = "quiz";

    /**
     * Chooses a clip by comparing the name with the four fields by reference, which works because
     * onClick passes those fields directly. For example, managerOfSound(quiz) releases any earlier
     * clip player, creates one for quiz_time and starts it.
     */
    protected void managerOfSound(String name) {

        // Reset and release come before a new player is assigned, so an earlier clip stops and its
        // resources are freed before the next one begins.
        if (mp_object != null) {
            mp_object.reset();
            mp_object.release();
        }

        if (name == play) {
            mp_object = MediaPlayer.create(this, R.raw.lets_play);
        } else if (name == learn) {
            mp_object = MediaPlayer.create(this, R.raw.lets_learn);
        } else if (name == moreapps) {
            mp_object = MediaPlayer.create(this, R.raw.more_apps);
        } else if (name == quiz) {
            mp_object = MediaPlayer.create(this, R.raw.quiz_time);
        } else {
            Log.d("else", "inside media player else");
        }

        mp_object.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pausing the music on the way out keeps it from playing over other screens; any
            // exception is ignored.
            if (mp_background != null) {
                mp_background.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the music when the screen comes back into view, and also right after onCreate,
        // where the player is already playing and just continues.
        if (mp_background != null) {
            mp_background.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clip player is released first, and then the background player is stopped and
        // released inside a try, so a failure there does not interrupt destruction.
        if (mp_object != null) {
            mp_object.release();
        }
        try {
            mp_background.stop();
            mp_background.release();
        } catch (Exception e) {
        }
    }
}
