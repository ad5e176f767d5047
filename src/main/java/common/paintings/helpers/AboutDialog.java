/*
 * Builds a dialog whose only content is a padded TextView holding the about string.
 */
package common.paintings.helpers;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.pritetix.quranicpaintings.R;

/**
 * Shows a short text about the app.
 */
public class AboutDialog extends AppCompatDialog {

    public AboutDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(R.string.about_text);
        // 16 dp in pixels: at a density of 2.0 the padding is 32 px on each side, and the cast
        // drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        setContentView(text);
    }
}
