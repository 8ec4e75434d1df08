/*
 * Runs a nine-piece drag-and-drop matching round in which each picture piece fits only one
 * body-part drop zone. onTouch starts a platform drag carrying the touched view. onDrag turns both
 * the zone id and the piece id into numbers from 1 to 9 and compares them. A match moves the piece
 * into the zone, plays a star burst and a sound, and counts toward nine; at nine the result panel
 * slides up with falling balloon confetti and buttons to PlayCh1 or PlayCh2. Two MediaPlayers, an
 * opening clip and a per-drop effect, are shared by the drop code and the lifecycle methods.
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
import android.widget.Toast;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.plattysoft.leonids.ParticleSystem;

import java.util.Random;

/**
 * Acts as its own touch listener for the pieces, drag listener for the zones, click listener for
 * the home button and confetto generator for the finale.
 */
public class PlayCh3  extends Activity implements  View.OnTouchListener, View.OnDragListener, View.OnClickListener,ConfettoGenerator{
    private static final String LOGCAT =null ;
    /**
     * The nine drop zones; onDrag matches each to a piece by comparing view ids, not these fields.
     */
    LinearLayout ll_head3,ll_stomach3,ll_leg3,ll_right_wrist3,llhand_right3,ll_handleft3,ll_left_wrist3,ll_footright,ll_footleft;
    LinearLayout ll_top,result_view;
    /**
     * The nine draggable pieces; their numbers in onDrag equal their suffix except the first and
     * third, which are swapped.
     */
    ImageView ll_op_img1,ll_op_img2,ll_op_img3,ll_op_img4,ll_op_img5,ll_op_img6,ll_op_img7,ll_op_img8,ll_op_img9;
    Animation slide_up, slide_down;
    TextView txt_title;
    Typeface tf;
    ImageView img_home,img_full3;
    /**
     * obj_count and r_count both rise once per correct drop; obj_count triggers the finale and
     * r_count the toast.
     */
    int count=0,r_count=0,obj_count=0;
    /**
     * Result-area placeholders, one per zone number; a correct drop blanks the one whose number
     * matches the filled zone.
     */
    ImageView img_result1,img_result2,img_result3,img_result4,img_result5,img_result6,img_result7,img_result8,img_result9;
    /**
     * mp_drag plays the opening clip; mp_actionsound is replaced on every drop with either the
     * success or the retry sound.
     */
    MediaPlayer mp_drag,mp_actionsound;
    /**
     * Confetti speeds in pixels, read from dimension resources in onCreate.
     */
    private int velocityNormal,velocitySlow;
    protected ViewGroup container_particle;
    /**
     * Pixel side of each balloon confetto, also used as the offset that places the confetti source
     * above the container.
     */
    private int size;
    /**
     * One scaled balloon image shared by every confetto.
     */
    private Bitmap bitmap;
    /**
     * Binds the font, animations, sizes and views and wires the listeners through draglistener
     * before starting the opening clip; the effect player is created here too, so the first drag
     * event already has a player to stop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.play_ch3);
        tf = Typeface.createFromAsset(getAssets(), "font/CREABBRG.TTF");
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setTypeface(tf);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        container_particle = (ViewGroup) findViewById(R.id.container);

        final Resources res = this.getResources();
        size = res.getDimensionPixelSize(R.dimen.big_confetti_size);
        velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
        velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);

        // Scaling with filtering off turns the decoded drawable into a size-by-size square
        // whatever its original aspect.
        bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, R.drawable.balloon), size, size, false);

        ll_head3 = (LinearLayout) findViewById(R.id.ll_head3);
        ll_stomach3 = (LinearLayout) findViewById(R.id.ll_stomach3);
        ll_leg3 = (LinearLayout) findViewById(R.id.ll_leg3);
        ll_right_wrist3 = (LinearLayout) findViewById(R.id.ll_right_wrist3);
        llhand_right3 = (LinearLayout) findViewById(R.id.llhand_right3);
        ll_handleft3 = (LinearLayout) findViewById(R.id.ll_handleft3);
        ll_left_wrist3 = (LinearLayout) findViewById(R.id.ll_left_wrist3);
        ll_footright = (LinearLayout) findViewById(R.id.ll_footright);
        ll_footleft = (LinearLayout) findViewById(R.id.ll_footleft);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        result_view=(LinearLayout) findViewById(R.id.result_view);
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
        img_home = (ImageView) findViewById(R.id.img_home);
        img_full3=(ImageView) findViewById(R.id.img_full2);
        img_home.setOnClickListener(this);
        draglistener();
        mp_drag = MediaPlayer.create(this, R.raw.draganddrop);
        mp_drag.start();
        mp_actionsound= MediaPlayer.create(this, R.raw.magic);
    }

    /**
     * Starts a drag only on the initial press and returns false for later motion events. The
     * touched view is passed both as the shadow source and as local state, so onDrag can tell
     * which piece moved. No ClipData is sent, so a drop is judged only by view ids.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(null, shadowBuilder, v, 0);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Every event returns true; on Android a listener that does not return true for
     * ACTION_DRAG_STARTED receives no further events for that drag, so this keeps all nine zones
     * able to take the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d(LOGCAT, "Drag event started");
                break;

            case DragEvent.ACTION_DRAG_ENTERED:
                // Entering any zone silences the last effect sound; stop() throws
                // IllegalStateException in some player states, and the catch lets the drag carry
                // on.
                try
                {
                    mp_actionsound.stop();
                }
                catch (IllegalStateException e) {
                }
                Log.d(LOGCAT, "Drag event entered into " + v.toString());
                break;

            case DragEvent.ACTION_DRAG_EXITED:
                mp_actionsound.stop();
                Log.d(LOGCAT, "Drag event exited from " + v.toString());
                break;

            case DragEvent.ACTION_DROP:
                try {
                    // The previous effect player is released before either branch below creates a
                    // new one, so only one effect player is held at a time.
                    if(mp_actionsound!=null)
                    {
                        mp_actionsound.release();
                    }

                    // target_part stays 0 for a zone outside the nine, and since dragged_part is
                    // never 0, such a drop cannot match.
                    int target_part=0;
                    Log.d(LOGCAT, "Dropped");
                    // The dragged view is passed as the local state
                    View view = (View) event.getLocalState();
                    ViewGroup owner = (ViewGroup) view.getParent();
                    LinearLayout container = (LinearLayout) v;

                    if (container.getId() == R.id.ll_head3) {
                        target_part = 1;
                    } else if (container.getId() == R.id.ll_stomach3) {
                        target_part = 2;
                    } else if (container.getId() == R.id.ll_leg3) {
                        target_part = 3;
                    } else if (container.getId() == R.id.ll_right_wrist3) {
                        target_part = 4;
                    } else if (container.getId() == R.id.llhand_right3) {
                        target_part = 5;
                    } else if (container.getId() == R.id.ll_handleft3) {
                        target_part = 6;
                    } else if (container.getId() == R.id.ll_left_wrist3) {
                        target_part = 7;
                    } else if (container.getId() == R.id.ll_footright) {
                        target_part = 8;
                    } else if (container.getId() == R.id.ll_footleft) {
                        target_part = 9;
                    }

                    // Example: ll_op_img1 becomes 3, so it fits only ll_leg3, and ll_op_img3
                    // becomes 1, fitting ll_head3; an id outside the nine keeps the starting value
                    // 1.
                    int dragged_part = 1;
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
                    }
                    if (target_part == dragged_part) {

                        // Removes the view from its current position
                        owner.removeView(view);
                        // Adds the view to the drop target
                        container.addView(view);
                        // A placed piece loses its touch listener, so it cannot be dragged again;
                        // with nine pieces the match count tops out at nine.
                        view.setOnTouchListener(null);
                        // A star burst from the zone; the system holds up to 30 particles, each
                        // living 3000 ms.
                        ParticleSystem p = new ParticleSystem(this, 30, R.drawable.star, 3000);
                        p.setSpeedRange(1f, 0.5f).setAcceleration(0.00005f, 360).oneShot(container, 100);

                        mp_actionsound = MediaPlayer.create(this, R.raw.magic);
                        mp_actionsound.start();
                        obj_count++;
                        // The ninth correct drop hides the puzzle area and title and slides up the
                        // result panel.
                        if (obj_count >= 9) {

                            ll_top.setVisibility(View.GONE);
                            result_view.setVisibility(View.VISIBLE);
                            result_view.setAnimation(slide_up);
                            txt_title.setVisibility(View.INVISIBLE);
                            // Starts with no initial burst and then emits continuously at rate 5
                            // for Long.MAX_VALUE ms, in effect without end;
                            // setRotationalVelocity(0) here overrides the rotation set in
                            // getConfettiManager.
                            getConfettiManager().setNumInitialCount(0).setEmissionDuration(Long.MAX_VALUE).setEmissionRate(5f).setRotationalVelocity(0).animate();
                            // The navigation buttons are wired only once the round is complete;
                            // each opens another chapter and finishes this activity, so it does
                            // not remain on the back stack.
                            final ImageView img_next = (ImageView) findViewById(R.id.img_next);
                            final ImageView img_prev = (ImageView) findViewById(R.id.img_prev);
                            img_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(PlayCh3.this, PlayCh1.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                                    finish();
                                }
                            });

                            img_prev.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(PlayCh3.this, PlayCh2.class);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                                    finish();

                                }
                            });
                        }

                        // Blanks the placeholder with the same number as the filled zone;
                        // setImageResource(0) clears its image.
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
                        // Removes the zone's own background, so the placed piece shows on its own.
                        container.setBackgroundColor(Color.TRANSPARENT);

                        r_count++;
                        // The toast fires only on the ninth match, the same drop on which
                        // obj_count reaches nine.
                        if (r_count == 9) {
                            count++;
                            Toast.makeText(getBaseContext(),"Drag Completed",Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // A wrong zone only plays the retry sound; the piece stays with its owner
                        // and keeps its touch listener for another try.
                        mp_actionsound = MediaPlayer.create(this, R.raw.try_again);
                        mp_actionsound.start();
                    }

                    view.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
                break;

            case DragEvent.ACTION_DRAG_ENDED:
                Log.d(LOGCAT, "Drag ended");
                break;

            default:
                break;
        }
        return (true);
    }

    /**
     * Registers the nine zones as drop targets and the nine pieces as drag sources, with this
     * activity as both listeners; it must run after the views exist, as it does in onCreate.
     */
    public void draglistener(){
        findViewById(R.id.ll_head3).setOnDragListener(this);
        findViewById(R.id.ll_stomach3).setOnDragListener(this);
        findViewById(R.id.ll_leg3).setOnDragListener(this);
        findViewById(R.id.ll_right_wrist3).setOnDragListener(this);
        findViewById(R.id.llhand_right3).setOnDragListener(this);
        findViewById(R.id.ll_handleft3).setOnDragListener(this);
        findViewById(R.id.ll_left_wrist3).setOnDragListener(this);
        findViewById(R.id.ll_footleft).setOnDragListener(this);
        findViewById(R.id.ll_footright).setOnDragListener(this);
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

    /**
     * Only the home button is registered with this listener, so a click just closes the activity
     * with the slide transition.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(img_home)) {
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
            finish();

        }
    }
    /**
     * The source is a horizontal line at y = -size, so with size 60 a new 60-pixel balloon spans
     * -60 to 0 and sits just above the top edge. The container width is read when this is called,
     * on the ninth match, after layout. Horizontal speed is 0 with velocitySlow spread; downward
     * speed is velocityNormal with velocitySlow spread.
     */
    private ConfettiManager getConfettiManager() {

        // 建立位於畫面上方的 ConfettiSource，寬度與 ViewGroup 相同。

        final ConfettiSource confettiSource = new ConfettiSource(0, -size, container_particle.getWidth(), -size);

        // 每次呼叫都會建立一個新的 ConfettiManager。

        return new ConfettiManager(this, this, confettiSource, container_particle)
                .setVelocityX(0, velocitySlow)
                .setVelocityY(velocityNormal, velocitySlow)
                .setRotationalVelocity(180, 90)
                .setTouchEnabled(true);
    }

    /**
     * The manager calls this once for each confetto it emits; every one reuses the same scaled
     * bitmap.
     */
    @Override
    public Confetto generateConfetto(Random random) {
        // 為此呼叫返回一個新的 Confetto。
        return new BitmapConfetto(bitmap);
    }

    /**
     * Resumes the opening clip paused in onPause; it also runs right after onCreate, while the
     * clip is already playing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            mp_drag.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the opening clip so onResume can continue it, and stops the effect sound; the catch
     * covers a player whose state makes these calls throw.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try
        {
            mp_drag.pause();
            mp_actionsound.stop();
        }
        catch (Exception ignored) {
        }
    }
    /**
     * Stops the effect sound again once the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try
        {
            mp_actionsound.stop();
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Frees both players; the effect player is stopped before it is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mp_actionsound!=null)
        {
            mp_actionsound.stop();
            mp_actionsound.release();
        }
        if(mp_drag!=null)
        {
            mp_drag.release();
        }
    }
}
