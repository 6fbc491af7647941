/*
 * Drives the app as a one-shot script under Robolectric: run opens the launch intent through show,
 * then hands each tap entry to tap. show pushes a set-up controller, and tap pushes another or
 * pops and resumes the one beneath as the top screen starts or finishes, so show must run before
 * any tap. The ads cursor and the picture counter persist across taps, so each report prints only
 * new Ads lines and images are numbered in the order they were taken.
 */
package com.velbenia.kalimbaa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command, not a test: `mvn -q test -Dtest=KalimbaStart -Dtaps=btn_nine,button`.
 * It does the host's part: launches the manifest's launcher activity, taps the views named in
 * -Dtaps in order on whichever screen shows, brings up a started activity and returns from a
 * finished one. For each tap it prints the screen, the sample played, what the ad stand-in logged
 * and the screen showing after it, and it saves a PNG of each screen it shows under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KalimbaStart {

    /**
     * Controllers in back-stack order: the head is the screen showing, and name, tap and picture
     * all read it.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Index of the first Ads log line not yet printed; ads moves it to the end of the log.
     */
    private int adsPrinted;
    private int pictures;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("launched " + name() + ", ads: " + ads());
        // Empty entries, as in the middle of "a,,b", are skipped; the rest are trimmed, so
        // "btn_nine, button" taps btn_nine then button.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) {
                tap(tap.trim());
            }
        }
    }

    private void tap(String tap) throws Exception {
        Activity screen = screens.peek().get();
        String before = name();
        int id = screen.getResources().getIdentifier(tap, "id", screen.getPackageName());
        View view = id == 0 ? null : screen.findViewById(id);
        if (view == null) {
            System.out.println(before + " has no view named " + tap);
            return;
        }
        SoundPool soundpool = screen instanceof MainActivity
                ? ((MainActivity) screen).soundpool : ((ModernKalimbaActivity) screen).soundpool;
        // Clearing the pool's record first means only plays caused by this click are seen.
        shadowOf(soundpool).clearPlayed();
        view.performClick();
        // Runs main-looper work due in the next five seconds, such as InterstitialAd's delayed
        // dismissal, before any result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String sample = "none";
        for (int k = 1; k <= 17; k++) {
            if (shadowOf(soundpool).wasResourcePlayed(
                    screen.getResources().getIdentifier("k" + k, "raw", screen.getPackageName()))) {
                sample = "k" + k;
            }
        }
        Intent started = shadowOf(screen).getNextStartedActivity();
        // A started activity takes precedence over finishing; getNextStartedActivity also consumes
        // the intent, so a later tap does not see it again.
        if (started != null) {
            screens.peek().pause().stop();
            show(started);
        } else if (screen.isFinishing()) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
            picture();
        }
        System.out.println("tap " + tap + " on " + before + ": sample " + sample + ", ads: " + ads()
                + ", showing " + name());
    }

    private void show(Intent intent) throws Exception {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(activity, intent).setup());
        shadowOf(Looper.getMainLooper()).idle();
        picture();
    }

    private String name() {
        return screens.peek().get().getClass().getSimpleName();
    }

    private String ads() {
        // Joins only the lines past adsPrinted: with three Ads lines and adsPrinted at 1, it
        // returns the second and third joined by "; " and leaves adsPrinted at 3.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        StringBuilder printed = new StringBuilder();
        for (; adsPrinted < logs.size(); adsPrinted++) {
            printed.append(printed.length() == 0 ? "" : "; ").append(logs.get(adsPrinted).msg);
        }
        return printed.length() == 0 ? "-" : printed.toString();
    }

    private void picture() throws Exception {
        View root = screens.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The pre-increment numbers files from 1, as target/screen1-MainActivity.png for a launch
        // on that screen; FileOutputStream does not create the target folder.
        String file = "target/screen" + ++pictures + "-" + name() + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
