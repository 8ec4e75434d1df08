/*
 * Shows one body part's image, title and sound, chosen by the "id" intent extra, and sends its two
 * icons to a back screen or to MainActivity. onCreate binds the views and builds a LearnAdapter
 * whose arrays mThumbIds, image_name and arr_body_part_sound are all read at the same index.
 * show() is the one place that switches the part, and subclasses such as Test2 call it again. The
 * back field lets a subclass choose where img_back leads by setting it in its constructor.
 */
package com.elnedor.learnbodyparts;

import adapter.LearnAdapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One body part: its image, its name and its sound, for the "id" extra that the basic grid sends
 * (an index of LearnAdapter's arrays).
 */
public class SingleActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_part, img_back, img_home;
    TextView txt_title;
    MediaPlayer mp_part;
    LearnAdapter parts;
    int id;
    /** The screen that img_back starts. */
    Class<?> back = LearnActivityBasic.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_activity);
        getSupportActionBar().hide();

        img_part = (ImageView) findViewById(R.id.img_part);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setTypeface(Typeface.createFromAsset(getAssets(), "font/CREABBRG.TTF"));
        img_back.setOnClickListener(this);
        img_home.setOnClickListener(this);

        parts = new LearnAdapter(this);
        // A missing extra gives 0, the first part.
        show(getIntent().getIntExtra("id", 0));
    }

    /** Shows the part at index id of LearnAdapter's arrays and plays its sound. */
    protected void show(int id) {
        this.id = id;
        img_part.setImageResource(parts.mThumbIds[id]);
        txt_title.setText(parts.image_name[id]);
        // Releasing the previous player before creating the next keeps one player per screen,
        // since Test2 calls show once per part.
        if (mp_part != null) {
            mp_part.release();
        }
        mp_part = MediaPlayer.create(this, parts.arr_body_part_sound[id]);
        mp_part.start();
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than img_back, which here is img_home, opens MainActivity.
        Intent myIntent = new Intent(this, v == img_back ? back : MainActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();
        // Called after finish, so the slide animations apply to leaving this screen.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The empty catch swallows whatever pause throws, such as IllegalStateException from a
            // player in a state that can't pause, so leaving the screen never fails here.
            mp_part.pause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is freed when the screen ends; the null check covers a screen destroyed
        // before show ran.
        if (mp_part != null) {
            mp_part.release();
        }
    }
}
