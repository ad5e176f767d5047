/*
 * Shows a card with a randomly chosen painting and its text, loaded from assets, and lets the user
 * share the current painting. onCreate stores the ad managers in AdHolder, finds the views and
 * shows the first card. Swipes and the next-card menu item both call showNextCard, which on every
 * third call tries interstitial and video ads, then picks an unused painting number and animates
 * the change. Sharing turns the current card's number into a content URI for the matching image.
 */
package com.pritetix.quranicpaintings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import common.ads.state.holder.AdHolder;
import common.paintings.helpers.AboutDialog;
import common.paintings.helpers.InterstitialAdManager;
import common.paintings.helpers.OnSwipeTouchListener;
import common.paintings.helpers.PaintingCard;
import common.paintings.helpers.PaintingPicker;
import common.paintings.helpers.VideoAdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public CardView cardGame;
    public ImageView cardBackground;
    public TextView cardText;
    public ImageView animationImage;
    /**
     * Counts 0, 1, 2 and wraps; ads are attempted only when it is 0 on entry, i.e. on calls 1, 4,
     * 7 and so on.
     */
    public int cycleCount = 0;
    /**
     * Set by every showNextCard call; onCreate calls that once, so sharing always has a card.
     */
    public PaintingCard currentCard;
    public PaintingPicker picker;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // These must be in AdHolder before the first showNextCard below, which reads them.
        AdHolder.interstitialAdManager = new InterstitialAdManager(this);
        AdHolder.videoAdManager = new VideoAdManager(this);

        // Inflate the activity_main XML file into current view
        setContentView(R.layout.activity_main);
        //Instances
        animationImage = findViewById(R.id.imageViewForAmination);
        picker = new PaintingPicker(this);
        cardGame = findViewById(R.id.cardviewGame);
        // Kept hidden until showNextCard makes it visible as the animation starts.
        cardGame.setVisibility(View.INVISIBLE);

        cardBackground = findViewById(R.id.imageViewCardBg);
        cardText = findViewById(R.id.textViewCard);

        // cycleCount is still 0 here, so ads are attempted on the first card.
        showNextCard();
        cardGame.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this) {
            @Override
            public void onSwipe() {
                showNextCard();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks. . .
        switch (item.getItemId()) {
            case R.id.action_share:
                sharePainting(currentCard);
                break;
            case R.id.action_about:
                // custom dialog
                final Dialog dialog = new AboutDialog(MainActivity.this);
                dialog.setTitle("about this app");
                dialog.show();
                break;
            case R.id.action_next_card:
                showNextCard();
                break;
        }

        // The superclass is still called for every item, including handled ones.
        return super.onOptionsItemSelected(item);
    }

    private void sharePainting(PaintingCard painting) {
        String imageNumber = String.valueOf(painting.number);
        String paddedNumber = "00";
        // Left-pads to three digits: 7 gives "00"+"7" = "007", 42 gives "0"+"42" = "042", 300
        // gives ""+"300".
        paddedNumber = paddedNumber.substring(0, 3 - imageNumber.length()) + imageNumber;

        Uri imageUri = Uri.parse("content://com.pritetix.quranicpaintings/paintings/img" + paddedNumber + ".jpg");

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);

        ApplicationInfo applicationInfo = getApplicationInfo();
        int stringId = applicationInfo.labelRes;

        // labelRes 0 means the label is a literal string; otherwise the label resource is
        // resolved.
        share.putExtra(Intent.EXTRA_SUBJECT, stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId));

        share.putExtra(Intent.EXTRA_TEXT, painting.text);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setType("image/jpeg");
        // Lets the receiving app read the content URI for this one share.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(share, "send"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void showNextCard() {
        // ads are shown on every third card
        if (cycleCount == 0) {
            InterstitialAdManager interstitialAdManager = AdHolder.interstitialAdManager;
            Log.d(InterstitialAdManager.class.getName(), "showAd");
            // Shows only when an ad is loaded and the manager allows it; either way the flag is
            // cleared and a new load requested.
            if (interstitialAdManager.mInterstitialAd != null && interstitialAdManager.canShowAd) {
                Log.d(InterstitialAdManager.class.getName(), "mInterstitialAd.show");
                interstitialAdManager.mInterstitialAd.show(interstitialAdManager.activity);
            }
            interstitialAdManager.canShowAd = false;
            interstitialAdManager.loadAd();

            VideoAdManager videoAdManager = AdHolder.videoAdManager;
            // Same pattern for the video ad: show if ready and allowed, then reload and clear the
            // flag.
            if (videoAdManager.videoAd.isReady() && videoAdManager.canShowAd) {
                videoAdManager.videoAd.show();
            }
            videoAdManager.videoAd.load();
            videoAdManager.canShowAd = false;
        }
        // After increment the counter is 1 or 2, and 3 wraps back to 0.
        cycleCount++;
        if (cycleCount > 2) {
            cycleCount = 0;
        }

        animationImage.setVisibility(View.VISIBLE);
        // Snapshots the card as it is now, before its content changes. Before layout,
        // takeScreenshot returns null and the overlay shows nothing.
        animationImage.setImageBitmap(takeScreenshot(cardGame));

        // pick a random painting not shown yet in this round that has a text
        Drawable image = null;
        // Draws numbers 1 to 300 until one is unused. Numbers whose text is empty are still marked
        // used, so they are skipped for the rest of the round.
        while (true) {
            Integer number = new Random().nextInt(300) + 1;
            if (picker.usedNumbers.indexOf(number) == -1) {
                picker.usedNumbers.add(number);
                // Once all 300 are recorded, the list is cleared and a new round begins with the
                // number just chosen.
                if (picker.usedNumbers.size() == 300) {
                    picker.usedNumbers.clear();
                }
                // Texts are zero-based, so painting 1 is at index 0.
                String text = picker.texts.get(number - 1);
                if (!text.equals("")) {
                    try {
                        String paddedNumber = "00".substring(0, 3 - ("" + number).length()) + number;
                        InputStream stream = picker.context.getAssets().open("paintings/img" + paddedNumber + ".jpg");
                        // On an IOException the image stays null, and the card is still built with
                        // no image.
                        image = Drawable.createFromStream(stream, null);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    currentCard = new PaintingCard(number, text, image);
                    break;
                }
            }
        }

        // get the screen width in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // 30 dp in pixels; at density 2 and width 1080 this is 60, giving screenWidth 1080 - 60 +
        // 100 = 1120.
        int toPXscale = (int) (displayMetrics.density * 30);

        int screenWidth = width - toPXscale + 100;

        ObjectAnimator animation = ObjectAnimator.ofFloat(animationImage, "translationX", screenWidth);
        // The snapshot overlay slides right from 0 to screenWidth over one second, carrying the
        // old card off screen.
        animation.setFloatValues(0, screenWidth);
        animation.setDuration(1000);
        animation.start();

        // The real card jumps off to the left in 1 ms. When that ends, it receives the new image
        // with the text hidden and slides back to 0 over one second.
        ObjectAnimator animationAway = ObjectAnimator.ofFloat(cardGame, "translationX", -screenWidth);
        animationAway.setDuration(1);

        animationAway.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cardBackground.setImageDrawable(currentCard.image);
                cardText.setVisibility(View.INVISIBLE);
                cardBackground.setVisibility(View.VISIBLE);

                ObjectAnimator animationBack = ObjectAnimator.ofFloat(cardGame, "translationX", 0);
                animationBack.setDuration(1000);
                animationBack.start();
            }
        });

        // Made visible before the jump, which is what first reveals the card after onCreate hid
        // it.
        cardGame.setVisibility(View.VISIBLE);
        animationAway.start();
    }

    private Bitmap takeScreenshot(View v) {
        // A view not yet laid out has width 0, and a zero-sized bitmap cannot be created.
        if (v.getWidth() == 0) {
            return null;
        }
        // A full-size ARGB bitmap that the view draws itself into.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }
}
