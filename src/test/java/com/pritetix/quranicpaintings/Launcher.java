/*
 * Drives the activity through Robolectric with native graphics, so views render into real bitmaps.
 * report runs after launch and after each click. It first lets the main looper run for three
 * seconds, then picks what the step produced in order of priority: a started activity beats a
 * showing dialog, which beats the card. Steps count from 0, giving files such as 0-start.png.
 */
package com.pritetix.quranicpaintings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: builds MainActivity as the system does, lets the card slide in, writes the
 * window to target/screenshots/ and prints the painting shown; then clicks the menu item ids given
 * in -Dclick (comma separated), each followed by a screenshot and a line on what came of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private MainActivity activity;

    @Test
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        report(0, "start");
        int step = 0;
        // An unset property splits into a single empty string, which the isEmpty check skips;
        // empty entries as in a,,b are skipped the same way.
        for (String name : System.getProperty("click", "").split(",")) {
            if (!name.isEmpty()) {
                // Each name is resolved as an id resource of the app's package; getIdentifier
                // gives 0 for an unknown name.
                shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
                report(++step, name);
            }
        }
    }

    private void report(int step, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity consumes the intent, so a later step does not report it again.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = activity.getWindow().getDecorView();
        String line = name + ": painting " + activity.currentCard.number + " \"" + activity.currentCard.text + "\" shown";
        if (started != null) {
            // The started intent is expected to be a chooser whose wrapped intent sits in
            // EXTRA_INTENT, as the share test also checks.
            Intent sent = started.getParcelableExtra(Intent.EXTRA_INTENT);
            line = name + ": started " + started.getAction() + " of " + sent + " " + sent.getExtras();
        } else if (dialog != null && dialog.isShowing()) {
            line = name + ": dialog titled \"" + shadowOf(dialog).getTitle() + "\" shown";
            shown = dialog.getWindow().getDecorView();
            // getLatestDialog would keep returning this dialog, so dismissing it makes isShowing
            // false and keeps later steps from reporting it again.
            dialog.dismiss();
        }
        // Captures either the activity window or the dialog's own window, at its current size.
        Bitmap bitmap = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", step + "-" + name + ".png");
        // Creates the folder on first use; the path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(line + " (" + file + ")");
    }
}
