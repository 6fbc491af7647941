// Stand-in for the ads SDK, which is not served here: every load hands back a blank ad on the main
// thread, and show reports it shown at once and dismissed five seconds later, showing nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        // Always succeeds, with no network fetch, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Ads", "interstitial loaded");
            loadCallback.onAdLoaded(new InterstitialAd());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "interstitial shown");
        callback.onAdShowedFullScreenContent();
        // Dismisses itself after five seconds; the SDK waits for the user to close the ad.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.i("Ads", "interstitial dismissed");
            callback.onAdDismissedFullScreenContent();
        }, 5000);
    }
}
