// Stand-in for the ad service's banner view: it takes its place in the layouts and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows no ad and calls no network. */
    public void loadAd(AdRequest request) {
    }
}
