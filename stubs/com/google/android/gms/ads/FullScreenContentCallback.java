// Stand-in for the ads SDK, which is not served here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * Abstract here; in the SDK these are empty defaults.
     */
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdShowedFullScreenContent();
}
