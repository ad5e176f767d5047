/*
 * Runs MainActivity under Robolectric and checks the card flow through its fields currentCard,
 * picker, cardGame, cardBackground and animationImage. Each test starts from a fully set-up
 * activity and then idles the main looper for three seconds, so slide animations and posted ad
 * loads are finished before any assertion. The inputs are menu clicks, touch events and direct
 * calls to showNextCard. The assertions read the card, started intents, the latest dialog and the
 * adnetwork log lines.
 */
package com.pritetix.quranicpaintings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup drives the activity through create, start, resume and becoming visible, as the
        // system would.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by three seconds and runs everything due by then, such
        // as animation frames and posted ad loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void click(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Asserts that a new painting with its text and image has slid in. */
    private void assertNewCardShown(int oldNumber) {
        assertNotEquals(oldNumber, activity.currentCard.number);
        // Relies on the test asset text for painting N being the line Text N.
        assertEquals("Text " + activity.currentCard.number, activity.currentCard.text);
        assertNotNull(activity.currentCard.image);
        assertEquals(activity.currentCard.image, activity.cardBackground.getDrawable());
        // A translation of 0 means the slide-in has finished.
        assertEquals(0f, activity.cardGame.getTranslationX(), 0f);
    }

    @Test
    public void startShowsPaintingCard() {
        assertNewCardShown(0);
    }

    @Test
    public void nextCardItemSlidesInAnotherPainting() {
        int old = activity.currentCard.number;
        click(R.id.action_next_card);
        assertNewCardShown(old);
        assertNotNull(activity.animationImage.getDrawable());
        // animationImage is expected to have moved past the card's right edge, so the old painting
        // ends up off screen.
        assertTrue(activity.animationImage.getTranslationX() > activity.cardGame.getWidth());
    }

    @Test
    public void swipeOnCardShowsNextPainting() {
        int old = activity.currentCard.number;
        View card = activity.cardGame;
        // Down at x 250, then up at x 40 after 40 ms with y fixed: 210 px of horizontal travel at
        // thousands of px/s, far past the swipe listener's 100 px and 100 px/s thresholds.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 200, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150, 200, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 40, 200, 0));
        idle();
        assertNewCardShown(old);
    }

    @Test
    public void drawingPassesOverEmptyTextsAndEmptiesRoundAt300() {
        // All texts are blank except indexes 4 and 5, which hold paintings 5 and 6. Two draws must
        // therefore give exactly those two, in either order.
        Collections.fill(activity.picker.texts, "");
        activity.picker.texts.set(4, "five");
        activity.picker.texts.set(5, "six");
        activity.picker.usedNumbers.clear();
        activity.showNextCard();
        int first = activity.currentCard.number;
        activity.showNextCard();
        assertEquals(Set.of(5, 6), Set.of(first, activity.currentCard.number));

        // Every number except 7 is marked used, so 7 is the only possible draw. Drawing it uses up
        // all 300, and the round is expected to be emptied.
        activity.picker.texts.set(6, "seven");
        activity.picker.usedNumbers.clear();
        for (int n = 1; n <= 300; n++) {
            if (n != 7) {
                activity.picker.usedNumbers.add(n);
            }
        }
        activity.showNextCard();
        assertEquals(7, activity.currentCard.number);
        assertTrue(activity.picker.usedNumbers.isEmpty());
    }

    @Test
    public void missingImageStillMakesCard() {
        // Assets now come from the system resources, which hold no painting images, so loading the
        // image is expected to fail without an exception. The text still comes from the list read
        // earlier.
        activity.picker.context = new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        activity.showNextCard();
        assertEquals("Text " + activity.currentCard.number, activity.currentCard.text);
        assertNull(activity.currentCard.image);
    }

    @Test
    public void shareSendsPaintingThatProviderServes() throws Exception {
        click(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(activity.currentCard.text, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // %03d pads to three digits, so painting 7 maps to paintings/img007.jpg.
        String asset = String.format("paintings/img%03d.jpg", activity.currentCard.number);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.pritetix.quranicpaintings/" + asset, uri.toString());
        // Reading goes through the content resolver, so the app's provider must serve the same
        // bytes as the asset.
        try (InputStream shared = activity.getContentResolver().openInputStream(uri);
             InputStream expected = activity.getAssets().open(asset)) {
            assertArrayEquals(expected.readAllBytes(), shared.readAllBytes());
        }
        // No asset exists for painting 999, so the provider is expected to report
        // FileNotFoundException.
        Uri missing = Uri.parse("content://com.pritetix.quranicpaintings/paintings/img999.jpg");
        assertThrows(FileNotFoundException.class,
                () -> activity.getContentResolver().openAssetFileDescriptor(missing, "r"));
    }

    @Test
    public void aboutItemShowsDialog() {
        click(R.id.action_about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("about this app", shadowOf(dialog).getTitle());
        // The about TextView is expected to be the first child of the dialog's content frame.
        TextView text = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.about_text), text.getText().toString());
    }

    @Test
    public void adsShownOnEveryThirdCard() {
        List<Integer> cardsWithAds = new ArrayList<>();
        // Seven cards: the first comes from setup and each later one from a menu click.
        for (int card = 1; card <= 7; card++) {
            if (card > 1) {
                click(R.id.action_next_card);
            }
            // Each shown ad writes one adnetwork log line, and each ad turn shows an interstitial
            // and a video ad. More than twice the number of ad cards so far therefore means a new
            // turn happened on this card.
            if (ShadowLog.getLogsForTag("adnetwork").size() > 2 * cardsWithAds.size()) {
                cardsWithAds.add(card);
            }
        }
        // Card 1 gets no ad, so ads fall on every third card after it.
        assertEquals(List.of(4, 7), cardsWithAds);
        assertEquals("an interstitial and a video ad each", 4, ShadowLog.getLogsForTag("adnetwork").size());
    }
}
