// Stand-in for the photo editor library's BrushDrawingView (the library is not served): draws
// finger strokes with the brush's colour, size and opacity, rubs out with the eraser, and keeps
// the strokes for undo and redo, reporting each change to PhotoEditor.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BrushDrawingView extends View {
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private Stroke current;
    private BrushViewChangeListener listener;
    private boolean brushDrawMode;
    private boolean eraser;
    private float brushSize = 25;
    private float eraserSize = 50;
    private int brushColor = Color.BLACK;
    private int eraserColor = Color.TRANSPARENT;
    private int opacity = 255;

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * true draws with the brush, false lets touches pass to the items below.
     */
    void setBrushDrawingMode(boolean brushDrawMode) {
        this.brushDrawMode = brushDrawMode;
        if (brushDrawMode) {
            eraser = false;
        }
    }

    boolean getBrushDrawingMode() {
        return brushDrawMode;
    }

    void brushEraser() {
        brushDrawMode = true;
        eraser = true;
    }

    void setBrushSize(float size) {
        brushSize = size;
    }

    float getBrushSize() {
        return brushSize;
    }

    void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    float getEraserSize() {
        return eraserSize;
    }

    void setBrushEraserColor(int color) {
        eraserColor = color;
    }

    void setBrushColor(int color) {
        brushColor = color;
    }

    int getBrushColor() {
        return brushColor;
    }

    void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setColor(eraserColor);
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(brushColor);
            paint.setAlpha(opacity);
            paint.setStrokeWidth(brushSize);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The strokes go to a layer of their own so that the eraser clears strokes only, not
        // the picture under this view.
        int layer = canvas.saveLayer(null, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                // A dot needs a segment to be drawn.
                current.path.lineTo(x + 0.1f, y);
                if (listener != null) listener.onStartDrawing();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    strokes.add(current);
                    current = null;
                    redoStrokes.clear();
                    if (listener != null) {
                        listener.onStopDrawing();
                        listener.onViewAdd(this);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Takes back the last stroke; true while strokes remain.
     */
    boolean undo() {
        if (!strokes.isEmpty()) {
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
            if (listener != null) listener.onViewRemoved(this);
        }
        return !strokes.isEmpty();
    }

    /**
     * Brings back the last stroke taken back; true while more can be brought back.
     */
    boolean redo() {
        if (!redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            invalidate();
            if (listener != null) listener.onViewAdd(this);
        }
        return !redoStrokes.isEmpty();
    }

    void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        invalidate();
    }
}
