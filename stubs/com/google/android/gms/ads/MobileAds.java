// Stand-in for the ads SDK, which is not served here: no ad service, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("Ads", "initialized");
        // Calls the listener at once, unlike the SDK's asynchronous completion.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
