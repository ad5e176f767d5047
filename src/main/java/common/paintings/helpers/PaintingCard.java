/*
 * Plain mutable holder; image may be null, which a test expects when no image asset can be read.
 */
package common.paintings.helpers;

import android.graphics.drawable.Drawable;

/**
 * One painting as shown on the card: its number (1 to 300), its text and its image.
 */
public class PaintingCard {
    public int number;
    public String text;
    public Drawable image;

    public PaintingCard(int number, String text, Drawable image) {
        this.number = number;
        this.text = text;
        this.image = image;
    }
}
