// Stand-in for the photo editor library's BitmapUtil (the library is not served).
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

class BitmapUtil {
    /**
     * Trims the fully transparent rows and columns around the picture. A picture with no visible
     * pixel is returned as it is.
     */
    static Bitmap removeTransparency(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return source;
        }
        return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
    }
}
