/*
 * Reads the text asset once, in the constructor, into an in-memory list. usedNumbers starts empty
 * and is filled and cleared only by its callers.
 */
package common.paintings.helpers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The paintings' texts, line N of the asset texts.txt being the text of painting N, and the
 * numbers already drawn in this round.
 */
public class PaintingPicker {
    public Context context;
    public List<Integer> usedNumbers = new ArrayList<>();
    public List<String> texts = new ArrayList<>();

    public PaintingPicker(Context context) {
        this.context = context;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("texts.txt"), StandardCharsets.UTF_8))) {
            String line;
            // readLine drops line endings, so index N-1 holds painting N's text. A blank line
            // gives an empty string, which the drawing is tested to skip.
            while ((line = reader.readLine()) != null) {
                texts.add(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset fails construction rather than leaving an empty list.
            throw new IllegalStateException("texts.txt not readable", e);
        }
    }
}
