/*
 * Tests the two kalimba screens under Robolectric and observes the ads only through their Ads log
 * lines, which adsLogged counts. assertLaunched holds the start-up checks and
 * assertKeysThenRelease holds the key and teardown checks. Both screens go through both helpers,
 * so a change to either layout or key mapping shows up on both. The remaining tests check what the
 * single button does on each screen and how interstitials are loaded, shown and dismissed.
 */
package com.velbenia.kalimbaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KalimbaTest {

    /** Key, its container and the sample it plays, the same on both screens. */
    private static final int[][] KEYS = {
            {R.id.btn_one, R.id.relative1, R.raw.k16}, {R.id.btn_two, R.id.relative2, R.raw.k14},
            {R.id.btn_three, R.id.relative3, R.raw.k12}, {R.id.btn_four, R.id.relative4, R.raw.k10},
            {R.id.btn_five, R.id.relative5, R.raw.k8}, {R.id.btn_six, R.id.relative6, R.raw.k6},
            {R.id.btn_seven, R.id.relative7, R.raw.k4}, {R.id.btn_eight, R.id.relative8, R.raw.k2},
            {R.id.btn_nine, R.id.relative9, R.raw.k1}, {R.id.btn_ten, R.id.relative10, R.raw.k3},
            {R.id.btn_eleven, R.id.relative11, R.raw.k5}, {R.id.btn_twelve, R.id.relative12, R.raw.k7},
            {R.id.btn_thirteen, R.id.relative13, R.raw.k9},
            {R.id.btn_fourteen, R.id.relative14, R.raw.k11},
            {R.id.btn_fifteen, R.id.relative15, R.raw.k13},
            {R.id.btn_sixteen, R.id.relative16, R.raw.k15},
            {R.id.btn_seventeen, R.id.relative17, R.raw.k17}};

    /**
     * Counts Ads lines equal to the message exactly; each log call writes a fixed string, so the
     * count is how many times that step ran.
     */
    private static long adsLogged(String message) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals(message)).count();
    }

    private static void assertLaunched(Activity activity) {
        // isShown also needs every ancestor to be visible and attached, so the last key and the
        // button must really be on screen.
        assertTrue(activity.findViewById(R.id.btn_seventeen).isShown());
        assertTrue(activity.findViewById(R.id.button).isShown());
        // Masking leaves only the fullscreen bit: the result equals the flag when it is set and 0
        // when it is not.
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(1, adsLogged("banner loaded"));
    }

    private static void assertKeysThenRelease(ActivityController<? extends Activity> screen,
            SoundPool soundpool) {
        Activity activity = screen.get();
        ShadowSoundPool pool = shadowOf(soundpool);
        // For each key the record is cleared, the key is clicked and all 17 samples are checked:
        // clicking btn_nine must give one playback of k1 and none of the others.
        for (int[] key : KEYS) {
            pool.clearPlayed();
            activity.findViewById(key[0]).performClick();
            for (int[] other : KEYS) {
                assertEquals(other == key ? 1 : 0, pool.getResourcePlaybacks(other[2]).size());
            }
            // The click must start an animation on the key's container, which is then cleared
            // before the next key.
            assertNotNull(activity.findViewById(key[1]).getAnimation());
            activity.findViewById(key[1]).clearAnimation();
        }
        // Teardown must release the pool; its private mState is read by reflection and compared
        // with the released player state.
        screen.pause().stop().destroy();
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED,
                (int) ReflectionHelpers.getField(soundpool, "mState"));
    }

    @Test
    public void firstScreenLaunchesWithBannerAndFirstInterstitial() {
        assertLaunched(Robolectric.setupActivity(MainActivity.class));
        assertEquals(1, adsLogged("initialized"));
        assertEquals(1, adsLogged("interstitial loaded"));
    }

    @Test
    public void firstScreenKeysPlayTheirSamplesAndPoolIsReleased() {
        ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class).setup();
        assertKeysThenRelease(screen, screen.get().soundpool);
    }

    @Test
    public void modeButtonOpensSecondScreenAndKeepsAnAdThatLoadsWhileOneShows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // One click shows the interstitial and starts the second screen; the start is only
        // recorded, so this activity stays in place for the later click.
        activity.findViewById(R.id.button).performClick();
        assertNotNull(activity.findViewById(R.id.button).getAnimation());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModernKalimbaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, adsLogged("interstitial shown"));
        // The next ad loads while the shown one is up; closing the shown one must not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // InterstitialAd dismisses after exactly five seconds, so by now both the second load and
        // the dismissal have run.
        assertEquals(2, adsLogged("interstitial loaded"));
        assertEquals(1, adsLogged("interstitial dismissed"));
        activity.findViewById(R.id.button).performClick();
        // A count of 2 shows confirms that the second click found an ad to show.
        assertEquals(2, adsLogged("interstitial shown"));
    }

    @Test
    public void secondScreenLaunchesWithBanner() {
        assertLaunched(Robolectric.setupActivity(ModernKalimbaActivity.class));
    }

    @Test
    public void secondScreenKeysPlayTheirSamplesAndPoolIsReleased() {
        ActivityController<ModernKalimbaActivity> screen =
                Robolectric.buildActivity(ModernKalimbaActivity.class).setup();
        assertKeysThenRelease(screen, screen.get().soundpool);
    }

    @Test
    public void backButtonShakesAndLeavesSecondScreen() {
        ModernKalimbaActivity activity = Robolectric.setupActivity(ModernKalimbaActivity.class);
        activity.findViewById(R.id.button).performClick();
        assertNotNull(activity.findViewById(R.id.button).getAnimation());
        // The click finishes the activity rather than starting one; isFinishing turns true as soon
        // as finish is called.
        assertTrue(activity.isFinishing());
    }
}
