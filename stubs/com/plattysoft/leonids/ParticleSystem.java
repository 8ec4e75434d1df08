// Replacement for the particle library, which no registry serves: only the members that
// PlayCh1-3 call. oneShot throws copies of a drawable from the centre of a view over the
// activity's content, each in a random direction at a random speed within the range, pulled by
// the acceleration, and removes them when their time to live is over.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles, drawableResId;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin, speedMax, accelerationX, accelerationY;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    /** Speeds in pixels per millisecond. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        // This stub stores both speeds as they are and uses them as screen pixels per millisecond,
        // unlike Leonids, which reads them as density-independent pixels and scales them by the
        // screen density, so particles here move a different distance on screens that are not at
        // baseline density.
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    /** Acceleration in pixels per square millisecond, towards angle degrees (0 is right, 90 down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] from = new int[2], origin = new int[2];
        emitter.getLocationInWindow(from);
        content.getLocationInWindow(origin);
        final int count = Math.min(numParticles, maxParticles);
        final ImageView[] particles = new ImageView[count];
        final float[] speedX = new float[count], speedY = new float[count];
        for (int i = 0; i < count; i++) {
            particles[i] = new ImageView(activity);
            particles[i].setImageResource(drawableResId);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = from[0] - origin[0] + emitter.getWidth() / 2
                    - particles[i].getDrawable().getIntrinsicWidth() / 2;
            params.topMargin = from[1] - origin[1] + emitter.getHeight() / 2
                    - particles[i].getDrawable().getIntrinsicHeight() / 2;
            content.addView(particles[i], params);
            double direction = random.nextDouble() * 2 * Math.PI;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            speedX[i] = (float) (speed * Math.cos(direction));
            speedY[i] = (float) (speed * Math.sin(direction));
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                for (int i = 0; i < count; i++) {
                    particles[i].setTranslationX(speedX[i] * t + accelerationX * t * t / 2);
                    particles[i].setTranslationY(speedY[i] * t + accelerationY * t * t / 2);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (ImageView particle : particles) {
                    content.removeView(particle);
                }
            }
        });
        animator.start();
    }
}
