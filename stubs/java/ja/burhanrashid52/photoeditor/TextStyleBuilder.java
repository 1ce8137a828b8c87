// Stand-in for the photo editor library's TextStyleBuilder (the library is not served).
package ja.burhanrashid52.photoeditor;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextStyleBuilder {
    private Integer textColor;
    private Typeface textFont;

    public void withTextColor(int color) {
        textColor = color;
    }

    public void withTextFont(Typeface font) {
        textFont = font;
    }

    void applyStyle(TextView textView) {
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (textFont != null) {
            textView.setTypeface(textFont);
        }
    }
}
