package com.elnedor.learnbodyparts;

import android.media.MediaPlayer;

/**
 * Smart learning: shows the body parts one after another from the first, each with its sound, and
 * moves on when the sound completes. After the last it starts again at the first.
 */
public class Test2 extends SingleActivity implements MediaPlayer.OnCompletionListener {

    public Test2() {
        back = ChooseLearnType.class;
    }

    @Override
    protected void show(int id) {
        super.show(id);
        mp_part.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        show((id + 1) % parts.getCount());
    }
}
