// Stand-in for the ads service's banner view, which no registry serves: an empty view that
// layouts can hold, and that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored, unlike the SDK's AdView, which fetches and displays a banner with
     * it.
     */
    public void loadAd(AdRequest request) {
    }
}
