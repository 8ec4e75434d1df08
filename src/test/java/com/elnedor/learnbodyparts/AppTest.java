/*
 * Base of every screen test, run under Robolectric. Before each test every MediaPlayer reports a
 * 1000 ms duration, so cues complete once the clock passes one second. start builds an activity
 * through setup, which creates, starts and resumes it. idle advances the main looper's clock so
 * delayed posts and completion callbacks run. started reads which screen the app asked for.
 */
package com.elnedor.learnbodyparts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What every screen test shares: every sound lasts one second, and the screens' own lookups. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void soundsLastOneSecond() {
        // MediaInfo(1000, 0) means 1000 ms long with no preparing delay, for every data source, so
        // idle(1500) crosses one completion.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen that the app started last, or null. */
    static Class<?> started() {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next one or null; tests use this to prove nothing else started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent with no component, such as the store's ACTION_VIEW, gives null.
        return next == null || next.getComponent() == null ? null : classOf(next);
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static int imageOf(View view) {
        // getCreatedFromResId gives the drawable resource id the image was set from.
        return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
