/*
 * Turns the screen into a seventeen-key instrument. On creation it loads seventeen short samples
 * into one SoundPool, requests a banner ad, and gives each key button a click listener. Each
 * listener shakes that key's matching relative container and plays one preloaded sample once. A
 * separate button shakes itself and goes back. The pool is built in onCreate and released in
 * onDestroy, so the stored sample IDs are valid only between those two calls.
 */
package com.velbenia.kalimbaa;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ModernKalimbaActivity extends AppCompatActivity {
    /**
     * Lets the anonymous click listeners below pass the activity to AnimationUtils, because inside
     * them this refers to the listener, not the activity.
     */
    private Context context = this;
    SoundPool soundpool;
    /**
     * Sample IDs returned by SoundPool.load, numbered after the raw resources k1 to k17; play
     * needs them to sound a sample. They are not in key order, as the mapping at the first key
     * listener shows.
     */
    private int mp1, mp2, mp3, mp4, mp5, mp6, mp7, mp8, mp9, mp10, mp11, mp12, mp13, mp14, mp15, mp16, mp17;
    private  AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // At most five samples sound at once; a sixth play stops a running stream, chosen by
        // priority and then age, and every play here uses priority 0.
        soundpool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous and no load-complete listener is set, so a key tapped before its
        // sample finishes loading plays nothing.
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

        // The banner is requested once per creation with a default request; nothing here reacts to
        // a failed ad load.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Buttons one to eight play the even samples from k16 down to k2, button nine plays k1,
        // and buttons ten to seventeen play the odd samples from k3 up to k17, so sample numbers
        // grow outward from the centre key on both sides. For example, btn_four plays mp10 and
        // btn_fourteen plays mp11.
        findViewById(R.id.btn_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The shake runs on the key's surrounding container, not on the clicked button,
                 // and the container is looked up again on every click.
                 findViewById(R.id.relative1).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                    // Left and right volume 1, priority 0, loop 0 (play once) and rate 1 (normal
                    // speed); every key below uses these same values.
                    soundpool.play(mp16, 1f, 1f, 0, 0, 1f);

            }
        });
        findViewById(R.id.btn_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative2).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                    soundpool.play(mp14, 1f, 1f, 0, 0, 1f);


            }
        });
        findViewById(R.id.btn_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative3).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));

                    soundpool.play(mp12, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative4).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                soundpool.play(mp10, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative5).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                   soundpool.play(mp8, 1f, 1f, 0, 0, 1f);

            }
        });
        findViewById(R.id.btn_six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative6).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                  soundpool.play(mp6, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative7).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                soundpool.play(mp4, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_eight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative8).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                soundpool.play(mp2, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_nine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative9).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                 // Centre key, and the only one that plays the first sample, k1.
                 soundpool.play(mp1, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_ten).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative10).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                // First key right of centre; from here the odd samples continue, k3, k5 and so on.
                soundpool.play(mp3, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_eleven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative11).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                soundpool.play(mp5, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_twelve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative12).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                 soundpool.play(mp7, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_thirteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative13).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                soundpool.play(mp9, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_fourteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative14).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                 soundpool.play(mp11, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_fifteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative15).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                soundpool.play(mp13, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_sixteen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative16).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                soundpool.play(mp15, 1f, 1f, 0, 0, 1f);
            }
        });
        findViewById(R.id.btn_seventeen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.relative17).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                // Outermost right key plays k17, mirroring btn_one on the left, which plays k16.
                soundpool.play(mp17, 1f,1f, 0, 0, 1f);
            }
        });
        // Not a key: this button plays no sound and only leaves the screen.
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.button).startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.shake_view));
                // Uses the normal back handling, which can finish this activity and so lead to
                // onDestroy releasing the pool.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pool and its loaded samples; after this the stored sample IDs are no longer
        // valid for play.
        soundpool.release();
    }
}
