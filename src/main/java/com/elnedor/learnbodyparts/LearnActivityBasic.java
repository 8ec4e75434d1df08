/*
 * Shows the body-part grid with faint looping background music and an ad banner. Tapping a cell
 * opens SingleActivity with the cell's position as the "id" extra and closes this screen. Back
 * goes to ChooseLearnType and home goes to MainActivity, and each also finishes this screen. The
 * background player is created in onCreate, paused in onPause, started in onStart, and stopped and
 * released in onDestroy.
 */
package com.elnedor.learnbodyparts;

import adapter.LearnAdapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LearnActivityBasic extends AppCompatActivity {

    ImageView img_back, img_home;
    Animation slide_up, slide_down;
    MediaPlayer mp_background;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_basic);

        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        getSupportActionBar().hide();
        GridView gridView = (GridView) findViewById(R.id.grid_learn);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mp_background = MediaPlayer.create(this, R.raw.bg);
        // Looping keeps the music going for as long as the screen is open, and a volume of 0.05 on
        // both the left and right channels keeps it faint.
        mp_background.setLooping(true);
        mp_background.setVolume(0.05f, 0.05f);

        // Any exception from start is only printed, so onCreate still goes on to wire up the
        // buttons and the grid.
        try {
            mp_background.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(LearnActivityBasic.this, MainActivity.class);
                // addFlags merges these flags with any already set, unlike setFlags.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(LearnActivityBasic.this, ChooseLearnType.class);
                startActivity(myIntent);
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });


        gridView.setAdapter(new LearnAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                // open the selected body part on its own screen
                Intent myIntent = new Intent(getApplicationContext(), SingleActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The position is the only data passed on, and it is the same index LearnAdapter
                // uses for its three arrays; for example, tapping the fifth cell sends 4, which is
                // EYEBROW.
                myIntent.putExtra("id", position);
                startActivity(myIntent);
                // The transition is overridden after finish, so the slide animations apply to this
                // switch of screens.
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause that throws, such as when the player is in a state that does not allow pausing,
        // is ignored so that leaving the screen does not fail.
        try {
            if (mp_background != null) {
                mp_background.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, so on first launch start is called a second time
        // on a player that is already playing, and it just keeps playing.
        if (mp_background != null) {
            mp_background.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop comes before release, and the catch also absorbs a failure if the player was never
        // created.
        try {
            mp_background.stop();
            mp_background.release();
        } catch (Exception e) {
        }
    }

}
