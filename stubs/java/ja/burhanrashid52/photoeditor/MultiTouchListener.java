// Stand-in for the photo editor library's MultiTouchListener (the library is not served): drags an
// item with one finger, rotates it and, when allowed, scales it with two, and reports a tap as
// onClick and a long press as onLongClick.
package ja.burhanrashid52.photoeditor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class MultiTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private final boolean isPinchScalable;
    private final OnPhotoEditorListener onPhotoEditorListener;
    private OnGestureControl onGestureControl;
    private float lastX, lastY;
    private float startSpacing, startAngle, startScale, startRotation;

    interface OnGestureControl {
        void onClick();

        void onLongClick();
    }

    MultiTouchListener(View deleteView, RelativeLayout parentView, ImageView photoEditImageView,
                       boolean isPinchScalable, OnPhotoEditorListener onPhotoEditorListener) {
        this.isPinchScalable = isPinchScalable;
        this.onPhotoEditorListener = onPhotoEditorListener;
        gestureDetector = new GestureDetector(parentView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onGestureControl != null) onGestureControl.onClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onGestureControl != null) onGestureControl.onLongClick();
            }
        });
    }

    void setOnGestureControl(OnGestureControl onGestureControl) {
        this.onGestureControl = onGestureControl;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                if (onPhotoEditorListener != null && view.getTag() instanceof ViewType) {
                    onPhotoEditorListener.onStartViewChangeListener((ViewType) view.getTag());
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && startSpacing > 0) {
                    if (isPinchScalable) {
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view drags on from where it is.
                startSpacing = 0;
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining) + view.getLeft() + view.getTranslationX();
                lastY = event.getY(remaining) + view.getTop() + view.getTranslationY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onPhotoEditorListener != null && view.getTag() instanceof ViewType) {
                    onPhotoEditorListener.onStopViewChangeListener((ViewType) view.getTag());
                }
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
