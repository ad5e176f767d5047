package com.pritetix.quranicpaintings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void click(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Asserts that a new painting with its text and image has slid in. */
    private void assertNewCardShown(int oldNumber) {
        assertNotEquals(oldNumber, activity.currentCard.number);
        assertEquals("Text " + activity.currentCard.number, activity.currentCard.text);
        assertNotNull(activity.currentCard.image);
        assertEquals(activity.currentCard.image, activity.cardBackground.getDrawable());
        assertEquals(0f, activity.cardGame.getTranslationX(), 0f);
    }

    @Test
    public void startShowsPaintingCard() {
        assertNewCardShown(0);
    }
}
