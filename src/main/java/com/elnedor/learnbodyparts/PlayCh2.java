/*
 * Runs a drag-and-drop body-parts matching screen: nine images are dropped onto nine target
 * layouts, and each drop is judged by comparing two part numbers taken from the view ids. onCreate
 * binds the views and loads the font, animations and scaled balloon bitmap, then draglistener
 * wires the touch and drag callbacks; onTouch starts a drag and onDrag judges the drop. A correct
 * drop moves the image into its target, plays a sound and a star burst, and raises obj_count; at
 * nine, a result panel slides up with balloon confetti built by getConfettiManager and
 * generateConfetto. The two MediaPlayer fields are shared by the drag callbacks and the lifecycle
 * methods, which start, pause, stop and release them.
 */
package com.elnedor.learnbodyparts;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Random;

/**
 * Acts as its own touch, drag, click and confetto-generator listener, so every callback reads and
 * writes the same fields.
 */
public class PlayCh2 extends Activity implements View.OnTouchListener,
        View.OnDragListener, View.OnClickListener, ConfettoGenerator {
    Animation slide_up, slide_down;

    /**
     * Hint images, one per target; hint n is cleared when target n is filled.
     */
    ImageView img_result1, img_result2, img_result3, img_result4, img_result5, img_result6, img_result7, img_result8, img_result9;
    /**
     * Draggable images; onDrag maps each to a part number 1 to 9, with 1 and 3 crossed against
     * their index.
     */
    ImageView ll_op_img1, ll_op_img2, ll_op_img3, ll_op_img4, ll_op_img5, ll_op_img6, ll_op_img7, ll_op_img8, ll_op_img9;

    /**
     * Drop targets; onDrag numbers them 1 to 9 as head, stomach, leg, right wrist, right hand,
     * left hand, left wrist, right foot, left foot.
     */
    LinearLayout ll_head2, ll_stomach2, ll_leg2, ll_right_wrist2, llhand_right2, ll_left_hand2, ll_left_wrist2, ll_footright2, ll_footleft2;
    /**
     * mp_drag plays when the screen opens and follows pause and resume; mp_actionsound is replaced
     * by a new player on each judged drop, so it refers to the latest magic or try-again sound.
     */
    MediaPlayer mp_actionsound, mp_drag;
    /**
     * Counts correct drops; a placed image loses its touch listener and cannot be dragged again,
     * so reaching nine means every image is in place.
     */
    int obj_count = 0;
    private static final String LOGCAT = null;
    TextView txt_title;
    Typeface tf;
    ImageView img_full2;
    LinearLayout result_view, ll_top;
    ImageView img_home;
    protected ViewGroup container_particle;
    /**
     * Balloon bitmap scaled to size by size pixels and shared by every confetto; size also lifts
     * the confetti source above the container.
     */
    private Bitmap bitmap;
    private int size;
    private int velocitySlow;
    private int velocityNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_ch2);

        tf = Typeface.createFromAsset(getAssets(), "font/CREABBRG.TTF");
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setTypeface(tf);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        container_particle = (ViewGroup) findViewById(R.id.container);
        final Resources res = getResources();

        // Dimensions are read in pixels for the current screen density, so confetti size and speed
        // scale with the display.
        size = res.getDimensionPixelSize(R.dimen.big_confetti_size);
        velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);
        bitmap = BitmapFactory.decodeResource(res, R.drawable.balloon);
        // Scaled once here so generateConfetto can hand the same bitmap to every piece; false
        // skips filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
        ll_head2 = (LinearLayout) findViewById(R.id.ll_head2);
        ll_stomach2 = (LinearLayout) findViewById(R.id.ll_stomach2);
        ll_leg2 = (LinearLayout) findViewById(R.id.ll_leg2);
        ll_right_wrist2 = (LinearLayout) findViewById(R.id.ll_right_wrist2);
        llhand_right2 = (LinearLayout) findViewById(R.id.llhand_right2);
        ll_left_hand2 = (LinearLayout) findViewById(R.id.llhand_left2);
        ll_left_wrist2 = (LinearLayout) findViewById(R.id.ll_left_wrist2);
        ll_footright2 = (LinearLayout) findViewById(R.id.ll_footright2);
        ll_footleft2 = (LinearLayout) findViewById(R.id.ll_footleft2);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        result_view = (LinearLayout) findViewById(R.id.result_view);

        ll_op_img1 = (ImageView) findViewById(R.id.ll_op_img1);
        ll_op_img2 = (ImageView) findViewById(R.id.ll_op_img2);
        ll_op_img3 = (ImageView) findViewById(R.id.ll_op_img3);
        ll_op_img4 = (ImageView) findViewById(R.id.ll_op_img4);
        ll_op_img5 = (ImageView) findViewById(R.id.ll_op_img5);
        ll_op_img6 = (ImageView) findViewById(R.id.ll_op_img6);
        ll_op_img7 = (ImageView) findViewById(R.id.ll_op_img7);
        ll_op_img8 = (ImageView) findViewById(R.id.ll_op_img8);
        ll_op_img9 = (ImageView) findViewById(R.id.ll_op_img9);
        img_result1 = (ImageView) findViewById(R.id.img_result1);
        img_result2 = (ImageView) findViewById(R.id.img_result2);
        img_result3 = (ImageView) findViewById(R.id.img_result3);
        img_result4 = (ImageView) findViewById(R.id.img_result4);
        img_result5 = (ImageView) findViewById(R.id.img_result5);
        img_result6 = (ImageView) findViewById(R.id.img_result6);
        img_result7 = (ImageView) findViewById(R.id.img_result7);
        img_result8 = (ImageView) findViewById(R.id.img_result8);
        img_result9 = (ImageView) findViewById(R.id.img_result9);

        img_full2 = (ImageView) findViewById(R.id.img_full2);
        img_home = (ImageView) findViewById(R.id.img_home);
        // Called after setContentView, since draglistener looks the views up again by id.
        draglistener();
        img_home.setOnClickListener(this);
        mp_drag = MediaPlayer.create(PlayCh2.this, R.raw.draganddrop);
        mp_drag.start();

        // Created but not started, so the first drag-enter or drag-exit has a player to stop.
        mp_actionsound = MediaPlayer.create(PlayCh2.this, R.raw.magic);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only a finger-down starts a drag; the touched view is passed as local state so onDrag
        // can find it, and no clip data is attached. Other actions return false and are not
        // consumed.
        if (action == MotionEvent.ACTION_DOWN) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                    view);
            view.startDrag(null, shadowBuilder, view, 0);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDrag(View layoutview, DragEvent dragevent) {
        int action = dragevent.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d(LOGCAT, "Drag event started");
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                // stop raises IllegalStateException on a player in the wrong state; it is
                // swallowed so entering a target never ends the handling.
                try {
                    mp_actionsound.stop();
                } catch (IllegalStateException e) {
                }
                Log.d(LOGCAT, "Drag event entered into " + layoutview.toString());
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                mp_actionsound.stop();
                Log.d(LOGCAT, "Drag event exited from " + layoutview.toString());
                break;
            case DragEvent.ACTION_DROP:
                try {
                    Log.d(LOGCAT, "Dropped");
                    // The previous action player is released before either branch below creates a
                    // new one.
                    if (mp_actionsound != null) {
                        mp_actionsound.release();
                    }
                    // The local state is the view handed to startDrag in onTouch; its parent is
                    // the layout it sits in now.
                    View view = (View) dragevent.getLocalState();
                    ViewGroup owner = (ViewGroup) view.getParent();
                    // target_part stays 0 for any target outside the nine layouts, and dragged_part is
                    // always 1 to 9, so such a drop always takes the try-again branch.
                    int target_part = 0, dragged_part = 0;
                    // The cast holds because only the nine LinearLayout targets are given this
                    // drag listener.
                    LinearLayout container = (LinearLayout) layoutview;
                    if (container.getId() == R.id.ll_head2) {
                        target_part = 1;
                    } else if (container.getId() == R.id.ll_stomach2) {
                        target_part = 2;
                    } else if (container.getId() == R.id.ll_leg2) {
                        target_part = 3;
                    } else if (container.getId() == R.id.ll_right_wrist2) {
                        target_part = 4;
                    } else if (container.getId() == R.id.llhand_right2) {
                        target_part = 5;
                    } else if (container.getId() == R.id.llhand_left2) {
                        target_part = 6;
                    } else if (container.getId() == R.id.ll_left_wrist2) {
                        target_part = 7;
                    } else if (container.getId() == R.id.ll_footright2) {
                        target_part = 8;
                    } else if (container.getId() == R.id.ll_footleft2) {
                        target_part = 9;
                    }
                    // Image ids map to parts with 1 and 3 crossed: dropping ll_op_img1 on ll_leg2
                    // gives 3 and 3, a match, while ll_op_img3 on ll_stomach2 gives 1 against 2
                    // and plays the try-again sound.
                    if (view.getId() == R.id.ll_op_img1) {
                        dragged_part = 3;
                    } else if (view.getId() == R.id.ll_op_img2) {
                        dragged_part = 2;
                    } else if (view.getId() == R.id.ll_op_img3) {
                        dragged_part = 1;

                    } else if (view.getId() == R.id.ll_op_img4) {
                        dragged_part = 4;
                    } else if (view.getId() == R.id.ll_op_img5) {
                        dragged_part = 5;
                    } else if (view.getId() == R.id.ll_op_img6) {
                        dragged_part = 6;
                    } else if (view.getId() == R.id.ll_op_img7) {
                        dragged_part = 7;
                    } else if (view.getId() == R.id.ll_op_img8) {
                        dragged_part = 8;
                    } else if (view.getId() == R.id.ll_op_img9) {
                        dragged_part = 9;
                    } else {
                        dragged_part = 1;
                    }

                    if (target_part == dragged_part) {
                        // The image moves from its old parent into the target, and its touch
                        // listener is removed so it stays placed.
                        owner.removeView(view);
                        container.addView(view);
                        view.setOnTouchListener(null);

                        // One-shot star burst from the target, with at most 30 particles living
                        // 3000 ms each.
                        new ParticleSystem(this, 30, R.drawable.star, 3000)
                                .setSpeedRange(1f, 0.5f)
                                .setAcceleration(0.00005f, 360)
                                .oneShot(container, 100);
                        mp_actionsound = MediaPlayer.create(PlayCh2.this,
                                R.raw.magic);
                        mp_actionsound.start();
                        obj_count++;
                        // On the ninth correct drop the top area is hidden and the result panel
                        // shown; the title is made invisible, so it still keeps its space in the
                        // layout.
                        if (obj_count >= 9) {
                            ll_top.setVisibility(View.GONE);
                            result_view.setVisibility(View.VISIBLE);
                            result_view.setAnimation(slide_up);
                            txt_title.setVisibility(View.INVISIBLE);
                            // No initial confetti, then 5 per second for Long.MAX_VALUE ms, which
                            // does not run out while the screen is shown; this later
                            // setRotationalVelocity(0) replaces the 180 and 90 set in
                            // getConfettiManager, so the balloons do not spin.
                            getConfettiManager()
                                    .setNumInitialCount(0)
                                    .setEmissionDuration(Long.MAX_VALUE)
                                    .setEmissionRate(5)
                                    .setRotationalVelocity(0)
                                    .animate();

                            // The next and previous buttons get these listeners only once all nine
                            // parts are placed.
                            final ImageView img_next = (ImageView) findViewById(R.id.img_next);
                            final ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
                            img_next.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Each button opens the neighbouring screen with the slide
                                    // transition and finishes this one, so Back does not return
                                    // here.
                                    Intent intent2 = new Intent(PlayCh2.this, PlayCh3.class);
                                    startActivity(intent2);
                                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                                    finish();
                                }
                            });
                            img_prev.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent2 = new Intent(PlayCh2.this, PlayCh1.class);
                                    startActivity(intent2);
                                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                                    finish();
                                }
                            });
                        }

                        // Clears the hint of the filled target, chosen by the same target_part, so
                        // only that slot changes.
                        if (target_part == 1) {
                            img_result1.setImageResource(0);
                        } else if (target_part == 2) {
                            img_result2.setImageResource(0);
                        } else if (target_part == 3) {
                            img_result3.setImageResource(0);
                        } else if (target_part == 4) {
                            img_result4.setImageResource(0);
                        } else if (target_part == 5) {
                            img_result5.setImageResource(0);
                        } else if (target_part == 6) {
                            img_result6.setImageResource(0);
                        } else if (target_part == 7) {
                            img_result7.setImageResource(0);
                        } else if (target_part == 8) {
                            img_result8.setImageResource(0);
                        } else if (target_part == 9) {
                            img_result9.setImageResource(0);
                        }
                        container.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        mp_actionsound = MediaPlayer.create(PlayCh2.this,
                                R.raw.try_again);
                        mp_actionsound.start();
                    }

                    // Runs on both outcomes, so the dragged image is visible after any judged
                    // drop.
                    view.setVisibility(View.VISIBLE);

                    break;
                } catch (Exception e) {
                    break;
                }


            case DragEvent.ACTION_DRAG_ENDED:
                Log.d(LOGCAT, "Drag ended");
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each target
        // receiving the rest of the drag, including the drop.
        return true;
    }

    /**
     * Makes each of the nine targets a drop receiver and each of the nine images a drag source,
     * all handled by this activity.
     */
    public void draglistener() {
        findViewById(R.id.ll_head2).setOnDragListener(this);
        findViewById(R.id.ll_stomach2).setOnDragListener(this);
        findViewById(R.id.ll_leg2).setOnDragListener(this);
        findViewById(R.id.ll_right_wrist2).setOnDragListener(this);
        findViewById(R.id.llhand_right2).setOnDragListener(this);
        findViewById(R.id.llhand_left2).setOnDragListener(this);
        findViewById(R.id.ll_left_wrist2).setOnDragListener(this);
        findViewById(R.id.ll_footleft2).setOnDragListener(this);
        findViewById(R.id.ll_footright2).setOnDragListener(this);
        findViewById(R.id.ll_op_img1).setOnTouchListener(this);
        findViewById(R.id.ll_op_img2).setOnTouchListener(this);
        findViewById(R.id.ll_op_img3).setOnTouchListener(this);
        findViewById(R.id.ll_op_img4).setOnTouchListener(this);
        findViewById(R.id.ll_op_img5).setOnTouchListener(this);
        findViewById(R.id.ll_op_img6).setOnTouchListener(this);
        findViewById(R.id.ll_op_img7).setOnTouchListener(this);
        findViewById(R.id.ll_op_img8).setOnTouchListener(this);
        findViewById(R.id.ll_op_img9).setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the home image uses this listener; the next and previous buttons get their own.
        if (v.equals(img_home)) {
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Errors from start are printed rather than thrown, so resuming the screen is not
            // interrupted.
            mp_drag.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Pausing rather than stopping lets onResume continue the drag sound; failures here
            // are ignored.
            mp_drag.pause();
            mp_actionsound.stop();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // The action sound is stopped again here, with failures ignored as in onPause.
            mp_actionsound.stop();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // On destroy the action player is stopped and released, and the drag sound released.
        super.onDestroy();
        if (mp_actionsound != null) {
            mp_actionsound.stop();
            mp_actionsound.release();
        }
        if (mp_drag != null) {
            mp_drag.release();
        }
    }

    private ConfettiManager getConfettiManager() {

        // The source is a horizontal line across the container's width, size pixels above its top,
        // so each balloon starts just out of sight; the width is read at call time, after the
        // container has been laid out.
        final ConfettiSource confettiSource = new ConfettiSource(0, -size, container_particle.getWidth(), -size);
        // The activity is passed as both context and generator, so each piece comes from
        // generateConfetto.
        return new ConfettiManager(this, this, confettiSource, container_particle)
                .setVelocityX(0f, velocitySlow)     // Initial velocity along the X axis
                .setVelocityY(velocityNormal, velocitySlow)     // Initial velocity in the positive Y direction
                .setRotationalVelocity(180f, 90f)   // Rotational velocity (affects the rotation of each individual confetto)
                .setTouchEnabled(true);           // Set whether or not confetti can be "physically" touched and moved around
    }

    @Override
    public Confetto generateConfetto(Random random) {
        // The random source is not used; every confetto draws the same shared balloon bitmap.
        return new BitmapConfetto(bitmap);

    }

}
