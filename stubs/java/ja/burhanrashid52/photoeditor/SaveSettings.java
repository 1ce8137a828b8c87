// Stand-in for the photo editor library's SaveSettings (the library is not served).
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public class SaveSettings {
    private final boolean isTransparencyEnabled;
    private final boolean isClearViewsEnabled;

    private SaveSettings(Builder builder) {
        isTransparencyEnabled = builder.isTransparencyEnabled;
        isClearViewsEnabled = builder.isClearViewsEnabled;
    }

    boolean isTransparencyEnabled() {
        return isTransparencyEnabled;
    }

    boolean isClearViewsEnabled() {
        return isClearViewsEnabled;
    }

    Bitmap.CompressFormat getCompressFormat() {
        return Bitmap.CompressFormat.PNG;
    }

    int getCompressQuality() {
        return 100;
    }

    public static class Builder {
        private boolean isTransparencyEnabled = true;
        private boolean isClearViewsEnabled = true;

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            isTransparencyEnabled = transparencyEnabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            isClearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
