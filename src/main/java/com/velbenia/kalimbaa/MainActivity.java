/*
 * Turns the screen into a seventeen-key instrument: onCreate loads seventeen raw clips into one
 * SoundPool, and each key button shakes its matching container and plays one clip. The sound ids
 * are kept in fields so the click listeners, created in onCreate, can read them later, and
 * onDestroy releases the pool. Beside the keys, a banner ad is loaded once, and one interstitial
 * is kept in the interstitialAd field. loadAd fills that field through its callbacks and
 * showInterstitial reads it, so the navigation button shows whatever ad is ready, opens
 * ModernKalimbaActivity and requests the next ad.
 */
package com.velbenia.kalimbaa;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends AppCompatActivity {

    /**
     * Created in onCreate and released in onDestroy; every key listener plays through this one
     * pool.
     */
    SoundPool soundpool;
    /**
     * Each mpN holds the id that load returned for R.raw.kN. load returns at once and decodes in
     * the background, so a tap before decoding finishes may play nothing.
     */
    private int mp1,mp2,mp3,mp4,mp5,mp6,mp7,mp8,mp9,
            mp10,mp11,mp12,mp13,mp14,mp15,mp16,mp17;
    private AdView mAdView;
    /**
     * The anonymous listeners use this field because inside them "this" means the listener, not
     * the activity.
     */
    private Context context = this;
    /**
     * Holds the ad ready to show, or null when none is; set only in onAdLoaded and cleared on load
     * failure, show failure or dismissal.
     */
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before any findViewById below, since those views exist only once this layout is
        // inflated.
        setContentView(R.layout.activity_modern_kalimba);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The listener is empty, and nothing below waits for initialization to finish before
        // requesting ads.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts fetching the first interstitial now, so one may already be ready by the first
        // press of the navigation button.
        loadAd();
        mAdView = findViewById(R.id.adView2);
        mAdView.loadAd(adRequest);


        // At most five clips sound at once; a sixth overlapping tap makes the pool drop a playing
        // stream. The last argument is the source quality.
        soundpool = new SoundPool ( 5, AudioManager.STREAM_MUSIC ,0);

        mp1 = soundpool.load(this, R.raw.k1, 1);
        mp2 = soundpool.load(this, R.raw.k2, 1);
        mp3 = soundpool.load(this, R.raw.k3, 1);
        mp4 = soundpool.load(this, R.raw.k4, 1);
        mp5 = soundpool.load(this, R.raw.k5, 1);
        mp6 = soundpool.load(this, R.raw.k6, 1);
        mp7 = soundpool.load(this, R.raw.k7, 1);
        mp8 = soundpool.load(this, R.raw.k8, 1);
        mp9 = soundpool.load(this, R.raw.k9, 1);
        mp10 = soundpool.load(this, R.raw.k10, 1);
        mp11 = soundpool.load(this, R.raw.k11, 1);
        mp12 = soundpool.load(this, R.raw.k12, 1);
        mp13 = soundpool.load(this, R.raw.k13, 1);
        mp14 = soundpool.load(this, R.raw.k14, 1);
        mp15 = soundpool.load(this, R.raw.k15, 1);
        mp16 = soundpool.load(this, R.raw.k16, 1);
        mp17 = soundpool.load(this, R.raw.k17, 1);

        // Keys map to clips from the middle outward. Buttons one to eight play the even clips from
        // 16 down to 2, button nine plays clip 1, and buttons ten to seventeen play the odd clips
        // from 3 up to 17. The keys are thus all distinct and use every one of the seventeen
        // loaded ids.
        findViewById(R.id.btn_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation is reloaded on each tap and run on the key's container
                // (relative1), not on the button. Starting it again restarts the shake.
                findViewById(R.id.relative1).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                // Arguments are left and right volume at full, priority 0, loop 0 (play once) and
                // rate 1.0 (normal speed).
                soundpool.play(mp16, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        findViewById(R.id.btn_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative2).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp14, 1.0f, 1.0f, 0, 0, 1.0f);


            }
        });

        findViewById(R.id.btn_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative3).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp12, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative4).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp10, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative5).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp8, 1.0f, 1.0f, 0, 0, 1.0f);


            }
        });

        findViewById(R.id.btn_six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative6).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp6, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative7).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp4, 1.0f, 1.0f, 0, 0, 1.0f);


            }
        });

        findViewById(R.id.btn_eight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative8).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp2, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_nine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative9).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));

                // The centre key and the only one that plays mp1.
                soundpool.play(mp1, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        findViewById(R.id.btn_ten).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative10).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                // From here on the clips are the odd ids in rising order: 3 here, then 5, 7 and so
                // on up to 17.
                soundpool.play(mp3, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_eleven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative11).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp5, 1.0f, 1.0f, 0, 0, 1.0f);


            }
        });

        findViewById(R.id.btn_twelve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative12).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp7, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_thirteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative13).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp9, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_fourteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative14).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));

                soundpool.play(mp11, 1.0f, 1.0f, 0, 0, 1.0f);


            }
        });

        findViewById(R.id.btn_fifteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative15).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp13, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_sixteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative16).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                soundpool.play(mp15, 1.0f, 1.0f, 0, 0, 1.0f);

            }
        });

        findViewById(R.id.btn_seventeen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.relative17).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                // The last key, closing the odd run with the highest clip id.
                soundpool.play(mp17, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });

        // Not a key: it shakes itself, leaves for the other screen and cycles the interstitial.
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.button).startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
                // Starts the other activity first and then shows any ready interstitial. With no
                // ad loaded, the press only navigates.
                startActivity(new Intent(context, ModernKalimbaActivity.class));

        showInterstitial();
        // Requests a new ad on every press, whether or not one was shown. Any ad still held is
        // replaced when the new one arrives.
        loadAd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees every loaded clip, so nothing may call play on this pool after this point.
        soundpool.release();
    }

    /**
     * Asynchronous: the result arrives only in the callbacks below. With two requests in flight,
     * the one that loads last ends up in the field.
     */
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,AD_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Stored before the content callback is attached. The callback captures
                        // this specific ad, which lets the dismissal check below compare against
                        // it.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the field after dismissal keeps
                                        // showInterstitial from showing the same ad object again.
                                        // An ad that loaded while this one showed stays.
                                        if (interstitialAd == ad) {
                                            interstitialAd = null;
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Cleared without comparing ads, so showInterstitial skips
                                        // it until a later loadAd fills the field again.
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No retry happens here; the next request comes only from the navigation
                        // button.
                        interstitialAd = null;

                    }
                });
    }

    private void showInterstitial() {
        // Showing happens only when an ad has loaded and has not yet been cleared by its
        // callbacks.
        if (interstitialAd != null) {
            interstitialAd.show(MainActivity.this);
        }
    }


}
