/*
 * Runs a drag-and-drop matching game in which nine images are dropped onto nine body-part zones.
 * onCreate loads the views, font, animations and confetti bitmap, starts the narration sound and
 * then calls draglistener to wire the images and zones. onTouch starts a drag that carries the
 * touched image, and onDrag decides on drop whether image and zone share a part number. A match
 * moves the image into the zone and plays effects, and the ninth match reveals the result panel
 * with confetti and navigation buttons. The lifecycle methods pause, stop and release the two
 * shared MediaPlayer fields.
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
 * The activity itself is the listener for touches, drags and clicks, and the confetto generator
 * handed to ConfettiManager, so every registration passes this.
 */
public class PlayCh1 extends Activity implements View.OnTouchListener,View.OnDragListener, View.OnClickListener,ConfettoGenerator {
	LinearLayout ll_head1,ll_stomach1, ll_leg1, ll_right_wrist1,llhand_right1,ll_handleft1,
	ll_left_wrist1,ll_footright1,ll_footleft1,ll_right_hand2,result_view,ll_top;
	MediaPlayer mp_actionsound, mp_drag;
	Animation slide_up,slide_down;
	Typeface tf;
	TextView txt_title;
	/**
	 * obj_count and r_count are each raised once per correct drop; obj_count reaching 9 triggers
	 * the result panel.
	 */
	int count=0,r_count=0,obj_count=0;
	private static final String LOGCAT = null;
	ImageView ll_op_img1,ll_op_img2,ll_op_img3,ll_op_img4,ll_op_img5,ll_op_img6,
	ll_op_img7,ll_op_img8,ll_op_img9,
	img_result1,img_result2,img_result3,img_result4,img_result5,img_result6,img_result7,
	img_result8,img_result9,img_home;


	//========Animation===========
	private Bitmap bitmap;
	/**
	 * size is the confetto edge in pixels, also used as the offset above the container where
	 * confetti start; both velocities are in pixels.
	 */
	private int size, velocitySlow, velocityNormal;
	protected ViewGroup container_particle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_ch1);

		// The font is applied only to the title text.
		tf = Typeface.createFromAsset(getAssets(),
				"font/CREABBRG.TTF");
		txt_title=(TextView)this.findViewById(R.id.txt_title);
		txt_title.setTypeface(tf);
		//=====slide_up animation======
		slide_up=AnimationUtils.loadAnimation(this, R.anim.slide_up);

		//=====slide_down animation======
		slide_down=AnimationUtils.loadAnimation(this, R.anim.slide_down);

		// This container hosts the confetti; its width is read only when confetti start, long
		// after layout has run.
		container_particle = (ViewGroup) findViewById(R.id.container);
		Resources res = getResources();

		// Create a bitmap to use as the particle's bitmap
		size = res.getDimensionPixelSize(R.dimen.big_confetti_size);
		velocitySlow = res.getDimensionPixelOffset(R.dimen.default_velocity_slow);
		velocityNormal = res.getDimensionPixelOffset(R.dimen.default_velocity_normal);

		Bitmap bitmap1 = BitmapFactory.decodeResource(res, R.drawable.balloon);
		// The balloon is scaled to a size by size square, and every confetto reuses this one
		// bitmap.
		bitmap = Bitmap.createScaledBitmap(bitmap1, size, size, false);

		ll_head1=(LinearLayout)this.findViewById(R.id.ll_head1);
		ll_stomach1=(LinearLayout)this.findViewById(R.id.ll_stomach1);
		ll_leg1=(LinearLayout)this.findViewById(R.id.ll_leg1);
		ll_right_wrist1=(LinearLayout)this.findViewById(R.id.ll_right_wrist1);
		llhand_right1=(LinearLayout)this.findViewById(R.id.llhand_right1);
		ll_handleft1=(LinearLayout)this.findViewById(R.id.ll_handleft1);
		ll_left_wrist1=(LinearLayout)this.findViewById(R.id.ll_left_wrist1);
		ll_footright1=(LinearLayout)this.findViewById(R.id.ll_footright1);
		ll_footleft1=(LinearLayout)this.findViewById(R.id.ll_footleft1);
		ll_right_hand2=(LinearLayout)this.findViewById(R.id.ll_right_hand2);	

		result_view=(LinearLayout)this.findViewById(R.id.result_view);
		ll_top=(LinearLayout)this.findViewById(R.id.ll_top);

		//=======opration Imageview===========
		ll_op_img1=(ImageView)this.findViewById(R.id.ll_op_img1);
		ll_op_img2=(ImageView)this.findViewById(R.id.ll_op_img2);
		ll_op_img3=(ImageView)this.findViewById(R.id.ll_op_img3);
		ll_op_img4=(ImageView)this.findViewById(R.id.ll_op_img4);
		ll_op_img5=(ImageView)this.findViewById(R.id.ll_op_img5);
		ll_op_img6=(ImageView)this.findViewById(R.id.ll_op_img6);
		ll_op_img7=(ImageView)this.findViewById(R.id.ll_op_img7);
		ll_op_img8=(ImageView)this.findViewById(R.id.ll_op_img8);
		ll_op_img9=(ImageView)this.findViewById(R.id.ll_op_img9);
		img_result1=(ImageView)this.findViewById(R.id.img_result1);
		img_result2=(ImageView)this.findViewById(R.id.img_result2);
		img_result3=(ImageView)this.findViewById(R.id.img_result3);
		img_result4=(ImageView)this.findViewById(R.id.img_result4);
		img_result5=(ImageView)this.findViewById(R.id.img_result5);
		img_result6=(ImageView)this.findViewById(R.id.img_result6);
		img_result7=(ImageView)this.findViewById(R.id.img_result7);
		img_result8=(ImageView)this.findViewById(R.id.img_result8);
		img_result9=(ImageView)this.findViewById(R.id.img_result9);

		img_home=(ImageView)this.findViewById(R.id.img_home);
		// Taps on the home image go to onClick.
		img_home.setOnClickListener(this);

		mp_drag=MediaPlayer.create(this,R.raw.draganddrop);
		mp_drag.start();	
		// Must run after the findViewById calls above, because it dereferences the zone fields.
		draglistener();
		//======matching sound================
		mp_actionsound =MediaPlayer. create(this,R.raw.magic);



	}

	/**
	 * On ACTION_DOWN the drag starts at once, with no clip data and the touched view as local
	 * state so onDrag can recover it; the event is consumed. Every other action returns false.
	 */
	public boolean onTouch(View view, MotionEvent touchEvent) {
		switch (touchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
					view);
			view.startDrag(null, shadowBuilder, view, 0);
			return true;

		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onDrag(View view, DragEvent dragEvent) {
		// Each registered zone gets these events; returning true at the end keeps the zone
		// subscribed to the current drag, which it needs in order to receive ACTION_DROP.
		int action = dragEvent.getAction();

		switch (action) {
		case DragEvent.ACTION_DRAG_STARTED:
			Log.d(LOGCAT, "Drag event started");
			break;

		case DragEvent.ACTION_DRAG_ENTERED:
			// stop throws IllegalStateException when the player is in a state that forbids it,
			// such as after release; that case is ignored here.
			try{
				mp_actionsound.stop();
			}catch(IllegalStateException e)
			{
			}
			Log.d(LOGCAT,"Drag event entered into "+view.toString());
			break;

		case DragEvent.ACTION_DRAG_EXITED:
			mp_actionsound.stop();
			Log.d(LOGCAT,"Drag event exited from "+view.toString());
			break;

		case DragEvent.ACTION_DROP:
			try{

				Log.d(LOGCAT,"Dropped");

				// The previous action sound is released here, and both branches below create a
				// fresh player, so each drop owns its own player.
				if(mp_actionsound!=null)
					mp_actionsound.release();

				// body part number of the drop target
				int target_part = 0;
				// The local state is the ImageView passed by onTouch; its parent is the panel it
				// is being dragged out of.
				View view1 = (View) dragEvent.getLocalState();
				ViewGroup owner = (ViewGroup) view1.getParent();

				// The nine ids below map zones to part numbers; a zone not listed keeps 0, which
				// no dragged image has, so a drop there is treated as a miss.
				LinearLayout container = (LinearLayout) view;

				if(container.getId()==R.id.ll_head1)
				{
					target_part=1;

				}
				else if(container.getId()==R.id.ll_stomach1)
				{
					target_part=2;

				}
				else if(container.getId()==R.id.ll_leg1)
				{
					target_part=3;
				}
				else if(container.getId()==R.id.ll_left_wrist1)
				{
					target_part=4;
				}
				else if(container.getId()==R.id.llhand_right1)
				{
					target_part=6;
				}
				else if(container.getId()==R.id.ll_handleft1)
				{
					target_part=5;
				}
				else if(container.getId()==R.id.ll_right_wrist1)
				{
					target_part=7;
				}
				else if(container.getId()==R.id.ll_footright1)
				{
					target_part=8;
				}
				else if(container.getId()==R.id.ll_footleft1)
				{
					target_part=9;
				}

				// body part number shown by the dragged image
				int	dragged_part = 1;



				if(view1.getId()==R.id.ll_op_img1)
				{
					dragged_part=3;
				}
				else if(view1.getId()==R.id.ll_op_img2)
				{
					dragged_part=2;
				}
				else if(view1.getId()==R.id.ll_op_img3)
				{
					dragged_part=1;
				}
				else if(view1.getId()==R.id.ll_op_img4)
				{
					dragged_part=4;	
				}
				else if(view1.getId()==R.id.ll_op_img5)
				{
					dragged_part=5;
				}
				else if(view1.getId()==R.id.ll_op_img6)
				{
					dragged_part=6;
				}else if(view1.getId()==R.id.ll_op_img7)
				{
					dragged_part=7;
				}
				else if(view1.getId()==R.id.ll_op_img8)
				{
					dragged_part=8;
				}
				else if(view1.getId()==R.id.ll_op_img9)
				{
					dragged_part=9;
				}

				// A view can have only one parent, so it is removed from its panel before being
				// added to the zone. Clearing its touch listener stops the placed image from being
				// dragged again, so each image counts once.
				if(target_part==dragged_part)
				{
					owner.removeView(view1);
					container.addView(view1);

					view1.setOnTouchListener(null);

					// Star burst from the zone: at most 30 live particles, 100 emitted in total,
					// each living 3000 ms.
					ParticleSystem ps1=  new ParticleSystem(this, 30 /*max particles */, R.drawable.star /*identifier*/, 3000 /*timeToLive*/);
					ps1.setSpeedRange(1f, 0.5f).setAcceleration(0.00005f, 360);
					ps1.oneShot(container, 100 /*numParticles*/);

					//================Success sound(magic)
					mp_actionsound =MediaPlayer. create(this,R.raw.magic);
					mp_actionsound.start();


					obj_count++;
					// The ninth correct drop hides the top bar and title and slides the result
					// panel in.
					if(obj_count>=9)
					{
						ll_top.setVisibility(View.GONE);
						//===Result Animation Start===========
						result_view.setVisibility(View.GONE);
						result_view.setVisibility(View.VISIBLE);
						result_view.setAnimation(slide_up);
						txt_title.setVisibility(View.INVISIBLE);
						//==============Confetti=================================
						getConfettiManager()
						.setNumInitialCount(0)
						.setEmissionDuration(Long.MAX_VALUE)
						.setEmissionRate(5)
						.setRotationalVelocity(0f)
				.animate();
						//========Animation End Confetti=================================	


						ImageView img_next=(ImageView)findViewById(R.id.img_next);
						ImageView img_prev=(ImageView)findViewById(R.id.img_prev);

						img_next.setOnClickListener(new View.OnClickListener() {		
							@Override
							public void onClick(View v) {

								Intent in=new Intent(PlayCh1.this,PlayCh2.class);					
								startActivity(in);
								overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
								finish();
							}
						});

						img_prev.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								Intent in1=new Intent(PlayCh1.this,PlayCh3.class);
								startActivity(in1);
								overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
								finish();

							}
						});
					}

					// The result slot with the zone's part number has its image cleared, since
					// resource id 0 sets no drawable.
					if(target_part==1)
						img_result1.setImageResource(0);
					else if(target_part==2)
						img_result2.setImageResource(0);
					else if(target_part==3)
						img_result3.setImageResource(0);
					else if(target_part==4)
						img_result4.setImageResource(0);
					else if(target_part==5)
						img_result5.setImageResource(0);
					else if(target_part==6)
						img_result6.setImageResource(0);
					else if(target_part==7)
						img_result7.setImageResource(0);
					else if(target_part==8)
						img_result8.setImageResource(0);
					else if(target_part==9)
						img_result9.setImageResource(0);

					// A filled zone loses its background colour, marking it as done.
					container.setBackgroundColor(Color.TRANSPARENT);
					r_count++;
					if(r_count==9 )
					{	count++;	
					}
				}
				else
				{
					//===Failure Sound Try Again=========================
					mp_actionsound =MediaPlayer. create(this,R.raw.try_again);
					mp_actionsound.start();
				}	

				// Runs on both match and miss, so the dragged image is visible again after any
				// drop.
				view1.setVisibility(View.VISIBLE);

			}catch(Exception e){}
			// Any exception in the drop handling is swallowed, and the remaining drop steps are
			// skipped.
			break;

		case DragEvent.ACTION_DRAG_ENDED:
			Log.d(LOGCAT, "Drag ended");
			break;
		}
		return true;
	}

	/**
	 * Makes the nine zones drop targets and the nine images draggable; the images are looked up
	 * again by id, giving the same views held in the fields.
	 */
	public void draglistener()
	{
		ll_head1.setOnDragListener(this);
		ll_stomach1.setOnDragListener(this);
		ll_leg1.setOnDragListener(this);
		ll_right_wrist1.setOnDragListener(this);
		llhand_right1.setOnDragListener(this);
		ll_handleft1.setOnDragListener(this);
		ll_left_wrist1.setOnDragListener(this);
		ll_footleft1.setOnDragListener(this);
		ll_footright1.setOnDragListener(this);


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

		// Only the home image is routed here; it closes this activity with the slide transition.
		if(v.equals(img_home))
		{      
			overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
			finish(); 
		}

	}
	//==========================Confetti================================
	private ConfettiManager getConfettiManager() {
		// Starting point of particles, which will be random across the top of the Container
		ConfettiSource confettiSource = new ConfettiSource(0, -size, container_particle.getWidth(), -size);

		// Initialize the manager
		return new ConfettiManager(this, this, confettiSource, container_particle)
		.setVelocityX(0, velocitySlow)
		.setVelocityY(velocityNormal, velocitySlow)
		.setRotationalVelocity(180, 90)
		.setTouchEnabled(true);
	}

	/**
	 * ConfettiManager calls this for each new confetto; all share the pre-scaled balloon bitmap.
	 */
	@Override
	public Confetto generateConfetto(Random random) {
		return new BitmapConfetto(bitmap);
	}
	@Override
	protected void onResume() {
		// Exceptions from starting the narration are printed, not propagated.
		super.onResume();

		//=================Sound====================
		try{
			// The drag narration, paused in onPause, plays on each time the activity returns to the foreground.
			mp_drag.start();
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	protected void onPause() {
		// Narration is paused so onResume can continue it, while the action sound is stopped; the
		// next drop creates a new one anyway.
		super.onPause();
		try{
			mp_drag.pause();
			mp_actionsound.stop();
		}catch(Exception e){}

	}

	@Override
	protected void onStop() {  
		super.onStop(); 
		// The try absorbs IllegalStateException when the action player was already released by a
		// drop.
		try{
			mp_actionsound.stop();
		}catch(Exception e){}

	}

	@Override
	protected void onDestroy() {
		// Both players are released here; the action sound is stopped first, and the null checks
		// guard against fields never assigned.
		super.onDestroy();
		if (mp_actionsound != null) {
			mp_actionsound.stop();
			mp_actionsound.release(); 
		}
		if (mp_drag != null) {
			mp_drag.release();
		}
	}

}
