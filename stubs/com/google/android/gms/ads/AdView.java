// Stand-in for the ads SDK, which is not served here: loadAd shows a solid bar where a banner goes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Synchronous here, with no network fetch, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded");
        setBackgroundColor(0xFF43A047);
    }
}
