// Stand-in for the photo editor library's PhotoEditorView (the library is not served): the canvas
// that holds the source picture, the drawing layer and the added items, and applies PhotoFilter
// effects to the source picture.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;
    private final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /**
     * One effect at a time: each call drops the previous flip or colour effect first.
     */
    void setFilterEffect(PhotoFilter filter) {
        source.setScaleX(filter == PhotoFilter.FLIP_HORIZONTAL ? -1 : 1);
        source.setScaleY(filter == PhotoFilter.FLIP_VERTICAL ? -1 : 1);
        ColorMatrix matrix = new ColorMatrix();
        switch (filter) {
            case GRAY_SCALE:
                matrix.setSaturation(0);
                break;
            case SEPIA:
                matrix.setSaturation(0);
                ColorMatrix tint = new ColorMatrix();
                tint.setScale(1f, 0.9f, 0.7f, 1f);
                matrix.postConcat(tint);
                break;
            case NEGATIVE:
                matrix.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case BRIGHTNESS:
                matrix.set(new float[]{1, 0, 0, 0, 60, 0, 1, 0, 0, 60, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0});
                break;
            default:
                source.setColorFilter(null);
                return;
        }
        source.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Hands back the source picture as it is shown now, effect included.
     */
    void saveFilter(OnSaveBitmap onSaveBitmap) {
        if (source.getWidth() == 0 || source.getHeight() == 0) {
            onSaveBitmap.onFailure(new IllegalStateException("The picture is not laid out"));
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(bitmap));
        onSaveBitmap.onBitmapReady(bitmap);
    }
}
