/*
 * Screen offering two learning modes and a home button. Tapping a mode plays a short voice clip,
 * and only when that clip ends does it open the matching screen and close this one; home navigates
 * at once. Both mode taps share one MediaPlayer field. managerOfSound resets and releases any
 * earlier player before creating the next, so tapping again starts a fresh clip and drops the old
 * player along with its completion listener. An ad banner is requested when the screen is created.
 */
package com.elnedor.learnbodyparts;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ChooseLearnType extends AppCompatActivity implements View.OnClickListener {

    Animation animAlpha;
    ImageView img_smart, img_basic, img_home;
    Animation slide_up, slide_down;
    private AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_learn);

        // animAlpha is played on whichever button was tapped, as visual feedback.
        animAlpha = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        getSupportActionBar().hide();

        img_basic = (ImageView) findViewById(R.id.img_basic);
        img_smart = (ImageView) findViewById(R.id.img_smart);
        img_home = (ImageView) findViewById(R.id.img_home);

        img_basic.setOnClickListener(this);
        img_smart.setOnClickListener(this);
        img_home.setOnClickListener(this);


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_basic:
                managerOfSound(basic);
                v.startAnimation(animAlpha);
                // The listener has to be attached after managerOfSound returns, because that call
                // replaces mp_object; attached earlier, it would sit on the player that was just
                // released.
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp_object) {
                        Intent myIntent = new Intent(ChooseLearnType.this, LearnActivityBasic.class);
                        // setFlags replaces any flags already on the intent instead of adding to
                        // them.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                        // finish removes this screen, so pressing back from the next screen does
                        // not return here.
                        finish();
                    }
                });

                break;
            case R.id.img_smart:
                v.startAnimation(animAlpha);
                managerOfSound(smart);
                // Same order as the basic case: first the clip player is created and started, then
                // the listener is set on that new player.
                mp_object.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp_object) {
                        Intent myIntent = new Intent(ChooseLearnType.this, Test2.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                        finish();
                    }
                });
                break;
            case R.id.img_home:
                // Home needs no clip, so it navigates right away instead of waiting for a
                // completion callback.
                Intent myIntent = new Intent(ChooseLearnType.this, MainActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                finish();
                break;
        }

    }

    MediaPlayer mp_object = null;
    String basic = "basic";
    String smart = "smart";

    protected void managerOfSound(String name) {

        // Resetting and then releasing the earlier player means at most one clip player is held at
        // a time, even when taps come quickly one after another.
        if (mp_object != null) {
            mp_object.reset();
            mp_object.release();
        }

        // These == checks compare references. They match because the click handler passes the
        // basic and smart fields themselves, not equal strings built elsewhere.
        if (name == basic) {
            mp_object = MediaPlayer.create(this, R.raw.basic_learn);
        } else if (name == smart) {
            mp_object = MediaPlayer.create(this, R.raw.smart_learn);
        } else {
            Log.d("else", "inside media player else");
        }

        mp_object.start();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases only the last clip player; any earlier ones were already released when
        // managerOfSound replaced them.
        if (mp_object != null) {
            mp_object.release();
        }
    }
}
