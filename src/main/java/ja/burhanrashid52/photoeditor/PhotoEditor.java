/*
 * Builds and manages an overlay editor on a PhotoEditorView. Text, emoji and image items are
 * inflated as child views, and each one gets its own MultiTouchListener and a close button that
 * asks before removing it. The fields rootTextView and rootImage hold the focused text or image
 * item. Adding or clicking a text or image item sets one of them and clears the other. Most style
 * getters and setters switch brush drawing off and then act on whichever item is focused.
 * addedViews and redoViews are the undo and redo stacks shared by overlay items and brush strokes,
 * and BrushDrawingView reports strokes through the BrushViewChangeListener callbacks. Saving waits
 * for parentView.saveFilter, hides selection boxes, then captures parentView's drawing cache on an
 * AsyncTask and either writes it to a file or hands it back.
 */
package ja.burhanrashid52.photoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class is the backbone of all the edit properties that are applied on a image such as
 * drawing paint on canvas, adding emojis, stickers, text on image. And also loading image from
 * given Uri or bitmap
 * </p>
 */
public class PhotoEditor implements BrushViewChangeListener {
    /**
     * Log tag used by the save paths and by setBackgroundOpacity.
     */
    private static final String TAG = "PhotoEditor";

    /**
     * The editing surface. Every overlay item is added to and removed from this view, and its
     * drawing cache is what the save methods capture.
     */
    private PhotoEditorView parentView;
    /**
     * The source image view taken from the builder. It is passed to each MultiTouchListener, and
     * actionRotate rotates it.
     */
    private ImageView imageView;
    /**
     * Passed to each MultiTouchListener. It is only assigned through the package-private
     * Builder.setDeleteView, so it stays null unless that was called.
     */
    private View deleteView;
    /**
     * Taken from the parent view by the Builder. Most item styling methods call
     * setBrushDrawingMode(false) on it before they touch the focused item, so it must be non-null
     * for those calls.
     */
    private BrushDrawingView brushDrawingView;

    /**
     * Undo stack in insertion order. It holds overlay item containers and, for each finished brush
     * stroke, the BrushDrawingView itself, so that one object can appear many times.
     */
    private List<View> addedViews;
    /**
     * Redo stack. undo, viewUndo and onViewRemoved push onto it, redo and onViewAdd pop from it,
     * and clearAllViews empties it.
     */
    private List<View> redoViews;

    /**
     * Receives focus, add, remove and edit events. Several click paths call it without a null
     * check, so it must be set before items are tapped or deleted.
     */
    private OnPhotoEditorListener mOnPhotoEditorListener;

    /**
     * Container of the focused text item, or null. Every method that calls
     * rootTextView.findViewById needs a text item focused, or it throws NullPointerException.
     */
    private View rootTextView;
    /**
     * Container of the focused image item, or null. The image styling methods dereference it
     * directly, so an image must be focused before they are called.
     */
    private View rootImage;
    /**
     * Default fonts from the builder. getLayout applies them to each newly inflated text or emoji
     * view when they are non-null.
     */
    private Typeface mDefaultEmojiTypeface;
    private Typeface mDefaultTextTypeface;

    /**
     * Used for the layout inflater, font assets, Glide loads and the delete confirmation dialogs.
     */
    private Context context;
    private boolean isTextPinchZoomable;
    /**
     * Obtained from the context once, in the constructor, and reused by getLayout for every item.
     */
    private final LayoutInflater mLayoutInflater;

    /**
     * Typeface read from the TextView most recently created by addText, before any style builder
     * runs. getStyleTextView falls back to it when the focused text reports no typeface.
     */
    private Typeface tf;


    /**
     * Copies the builder's state and registers this editor as the brush listener. It also makes a
     * tap on empty editor space clear all focus. builder.brushDrawingView must be non-null,
     * because setBrushViewChangeListener is called on it.
     */
    private PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        imageView = builder.imageView;
        deleteView = builder.deleteView;
        brushDrawingView = builder.brushDrawingView;
        isTextPinchZoomable = builder.isTextPinchZoomable;
        mDefaultTextTypeface = builder.textTypeface;
        mDefaultEmojiTypeface = builder.emojiTypeface;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // This registration routes stroke add and remove events and drawing start and stop events
        // into onViewAdd, onViewRemoved, onStartDrawing and onStopDrawing. Those callbacks keep
        // addedViews and redoViews in step with brush undo.
        brushDrawingView.setBrushViewChangeListener(this);
        addedViews = new ArrayList<>();
        redoViews = new ArrayList<>();

        // A click on the parent clears both highlights and both focus fields through
        // turnOffFocusMode, which also calls the listener's unFocus.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnOffFocusMode();
            }
        });
    }


    /**
     * Adds a bitmap as a movable image item and makes it rootImage at once. This method does not
     * show the new item's border or close icon itself; the click callback does that.
     */
    public void addImage(Bitmap desiredImage) {
        // getLayout tags the container with ViewType.IMAGE and wires its close button to the
        // delete dialog.
        final View imageRootView = getLayout(ViewType.IMAGE);
        final ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);
        final LinearLayout frmBorder = imageRootView.findViewById(R.id.frmBorder);
        final ImageView imgClose = imageRootView.findViewById(R.id.imgPhotoEditorClose);
        imageView.setImageBitmap(desiredImage);

        // The previously focused image loses its border and close icon before rootImage is
        // replaced.
        if (rootImage != null) {
            rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        }
        rootImage = imageRootView;
        // Focus moves from text to image, so the focused text is un-highlighted and rootTextView
        // is set to null. This keeps at most one of the two focus fields set.
        if (rootTextView != null) {
            rootTextView.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootTextView.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
            rootTextView = null;
        }

        // Each item gets its own listener, and the anonymous callback captures this item's
        // imageRootView, frmBorder and imgClose.
        MultiTouchListener multiTouchListener = getMultiTouchListener();
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            // Three-way toggle. With nothing focused, this image gains focus. With this image
            // focused, it loses focus. With another image focused, focus moves here. Right after
            // addImage, rootImage already equals this view, so the first tap goes to the unfocus
            // branch. Example: with image A focused, tapping B clears A's border, sets rootImage
            // to B, calls focusImage and shows B's border.
            @Override
            public void onClick() {
                if (rootTextView != null) {
                    rootTextView.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootTextView.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                    rootTextView = null;
                }
                if (rootImage == null) {
                    rootImage = imageRootView;
                    mOnPhotoEditorListener.focusImage();
                    frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                    imgClose.setVisibility(View.VISIBLE);
                } else if (rootImage == imageRootView) {
                    mOnPhotoEditorListener.unFocus();
                    rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                    rootImage = null;

                } else if (rootImage != imageRootView) {
                    rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                    rootImage = imageRootView;
                    mOnPhotoEditorListener.focusImage();
                    frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                    imgClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLongClick() {


            }
        });
        // The touch listener must be attached before the view is added. addViewToParent then
        // records it in addedViews so that undo can remove it.
        imageRootView.setOnTouchListener(multiTouchListener);
        addViewToParent(imageRootView, ViewType.IMAGE);
    }

    /**
     * Same flow as addImage, but the picture comes from a string passed to Glide, and focus
     * changes are reported through the typography callbacks instead.
     */
    public void addImageTypo(String desiredImage) {
        final View imageRootView = getLayout(ViewType.IMAGE);
        final ImageView imageView = imageRootView.findViewById(R.id.imgPhotoEditorImage);
        final LinearLayout frmBorder = imageRootView.findViewById(R.id.frmBorder);
        final ImageView imgClose = imageRootView.findViewById(R.id.imgPhotoEditorClose);
        // Glide fills imageView asynchronously, so the drawable may not be set yet when this
        // method returns.
        Glide.with(context).load(desiredImage).into(imageView);
        if (rootImage != null) {
            rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        }
        rootImage = imageRootView;
        if (rootTextView != null) {
            rootTextView.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootTextView.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
            rootTextView = null;
        }

        MultiTouchListener multiTouchListener = getMultiTouchListener();
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            // The same three-way toggle as in addImage, reported through focusImageTypography and
            // unfocusImageTypography.
            @Override
            public void onClick() {
                if (rootTextView != null) {
                    rootTextView.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootTextView.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                    rootTextView = null;
                }
                if (rootImage == null) {
                    rootImage = imageRootView;
                    mOnPhotoEditorListener.focusImageTypography();
                    frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                    imgClose.setVisibility(View.VISIBLE);

                } else if (rootImage == imageRootView) {
                    mOnPhotoEditorListener.unfocusImageTypography();
                    rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                    rootImage = null;
                } else if (rootImage != imageRootView) {
                    rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);

                    rootImage = imageRootView;
                    mOnPhotoEditorListener.focusImageTypography();
                    frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                    imgClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLongClick() {

            }
        });
        imageRootView.setOnTouchListener(multiTouchListener);
        addViewToParent(imageRootView, ViewType.IMAGE);
    }


    /**
     * Aligns the focused text by the key "CENTER", "LEFT" or "RIGHT". Any other string matches no
     * case and changes nothing. A null key throws NullPointerException from the string switch.
     */
    public void setGravityText(String gravity) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);

        switch (gravity) {
            case "CENTER":
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Symmetric 20 px padding, the same value addText gives a new text item.
                textView.setPadding(20, 20, 20, 20);
                break;
            case "LEFT":
                textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                // LEFT puts 40 px on the right side and none on the left, and RIGHT mirrors this.
                // The text therefore keeps a gap on the side away from its alignment edge.
                textView.setPadding(0, 20, 40, 20);
                break;
            case "RIGHT":
                textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                textView.setPadding(40, 20, 0, 20);
                break;
        }
    }

    /**
     * Clears both highlights and both focus fields, then calls unFocus even when nothing was
     * focused. For that reason the listener must be set before the parent is clicked.
     */
    public void turnOffFocusMode() {
        if (rootTextView != null) {
            rootTextView.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootTextView.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        }

        if (rootImage != null) {
            rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        }

        rootImage = null;
        rootTextView = null;


        mOnPhotoEditorListener.unFocus();

    }

    /**
     * Returns the Typeface style bits (NORMAL, BOLD, ITALIC or BOLD_ITALIC) of the focused text.
     */
    public int getStyleTextView() {
        brushDrawingView.setBrushDrawingMode(false);

        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        // If the TextView reports no typeface, it is given tf so that getStyle has an object to
        // read. tf must then be non-null for a style to be returned.
        if (textView.getTypeface() == null) {
            textView.setTypeface(tf);
        }
        return textView.getTypeface().getStyle();
    }

    /**
     * For NORMAL, passing a null typeface makes TextView fall back to the default font family,
     * which drops any font set by setFontText. For any other style, the current typeface is kept
     * and only the style is derived from it. Example: a custom font made BOLD stays custom, and
     * then NORMAL resets it to the default font.
     */
    public void setBoldItalic(int style) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        if (style == Typeface.NORMAL) {
            textView.setTypeface(null, style);
        } else {
            textView.setTypeface(textView.getTypeface(), style);
        }
    }

    /**
     * Returns the plain text color. After setGradient this is the gradient's first color, and
     * after setTextColor it is the color passed in.
     */
    public int getTextColor() {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getCurrentTextColor();
    }

    /**
     * Returns the tint stored under tag_color by setImageColor, or 0 when no tint has been
     * recorded for the focused image.
     */
    public int getImageColor() {
        brushDrawingView.setBrushDrawingMode(false);
        ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
        if (imageView.getTag(R.string.tag_color) == null) {
            return 0;
        } else {
            return (int) imageView.getTag(R.string.tag_color);
        }
    }

    /**
     * The tag is what getImageColor reads back, and setGradientTypo checks it to drop the filter.
     * setColorFilter(int) uses SRC_ATOP mode, so only the image's drawn pixels are recolored.
     */
    public void setImageColor(int color) {
        brushDrawingView.setBrushDrawingMode(false);
        ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
        imageView.setTag(R.string.tag_color, color);
        imageView.setColorFilter(color);
    }

    public int getImageColorBoder() {
        brushDrawingView.setBrushDrawingMode(false);
        ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
        return imageView.getSolidColor();
    }

    public void stopDraw() {
        brushDrawingView.setBrushDrawingMode(false);
    }

    /**
     * Returns the raw paint flags of the focused text, such as Paint.UNDERLINE_TEXT_FLAG or
     * STRIKE_THRU_TEXT_FLAG. addText starts each item at 0.
     */
    public int getFlag() {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getPaintFlags();
    }

    /**
     * Replaces all paint flags at once, so callers must combine bits from getFlag to add or remove
     * a single flag.
     */
    public void setFlag(int flag) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        textView.setPaintFlags(flag);
    }

    /**
     * Positions the focused item, preferring the image over the text, by editing its
     * RelativeLayout rules. One of rootImage or rootTextView must be non-null. Rules from earlier
     * calls stay until an opposite or centering call removes them. Example: LEFT then TOP leaves
     * both ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP set, so the item sits in the top-left corner.
     */
    public void setPositionView(int pos) {
        View view = rootImage;
        if (view == null) {
            view = rootTextView;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The opposite edge rule is removed first, so that moving from bottom to top does not
        // leave both edges pinned.
        if (pos == RelativeLayout.ALIGN_PARENT_TOP) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (pos == RelativeLayout.ALIGN_PARENT_BOTTOM) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (pos == RelativeLayout.ALIGN_PARENT_LEFT) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (pos == RelativeLayout.ALIGN_PARENT_RIGHT) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        // Centering on one axis removes both edge rules of that axis.
        if (pos == RelativeLayout.CENTER_HORIZONTAL) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (pos == RelativeLayout.CENTER_VERTICAL) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        // CENTER_IN_PARENT is added on every call together with the requested rule.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(pos);
        // Setting the modified params back on the view requests a new layout, so the new rules
        // take effect.
        view.setLayoutParams(layoutParams);

    }

    /**
     * Sets the focused item container's rotation in degrees, preferring the image over the text.
     * The value is absolute, so rotateView(90) called twice leaves the item at 90, not 180.
     */
    public void rotateView(int degree) {
        View viewRoot = rootImage;
        if (rootImage == null) {
            viewRoot = rootTextView;
        }
        viewRoot.setRotation(degree);
    }


    /**
     * A paint shader overrides the paint's color. So when a gradient tag is present, the shader is
     * replaced by a two-stop gradient of the single color, which draws as a solid color. The tag
     * then holds an Integer instead of a List, so getTextGradient afterwards returns an empty
     * array.
     */
    public void setTextColor(int colorCode) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        if (textView.getTag(R.string.tag_gradient) != null) {
            textView.setTextColor(colorCode);
            // The text width in pixels at the current size is the gradient's end x, and the text
            // size is its end y. The gradient therefore runs diagonally from (0,0) to (width,
            // textSize).
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            textView.setTag(R.string.tag_gradient, colorCode);
            LinearGradient mLinearGradient = new LinearGradient(0, 0, textWidth, textView.getTextSize(), new int[]{colorCode, colorCode}, null, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(mLinearGradient);
        } else {
            textView.setTextColor(colorCode);
        }
    }

    public int setBoderColor(int colorCode) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getSolidColor();
    }

    /**
     * Loads "font/" + nameFont from the app assets on every call, and stores pos under tag_pos so
     * that getFont can return the caller's selection index. Typeface.createFromAsset throws a
     * RuntimeException when the asset is missing.
     */
    public void setFontText(String nameFont, int pos) {
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/"+ nameFont);
        textView.setTypeface(typeface);
        textView.setTag(R.string.tag_pos, pos);
    }

    /**
     * Returns the index last passed to setFontText for the focused text, or -1 when no font was
     * chosen that way.
     */
    public int getFont() {
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        if (textView.getTag(R.string.tag_pos) != null) {
            return (int) textView.getTag(R.string.tag_pos);
        } else {
            return -1;
        }
    }

    /**
     * Add text to Image
     *
     * @param text       string to display in Image
     * @param colorCodeTextView text color code
     */
    public void addText(String text, int colorCodeTextView) {
        // Delegates with a null typeface, so the default text typeface from getLayout stays in
        // effect.
        addText(null, text, colorCodeTextView);
    }

    /**
     * Converts color strings to ARGB ints in list order, and an empty list gives an empty array.
     * Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on others. Example: ["#FF0000", "#0000FF"] becomes [0xFFFF0000,
     * 0xFF0000FF].
     */
    private int[] getColorList(List<String> colors) {
        int[] myColors = new int[colors.size()];
        for (int i = 0; i < colors.size(); ++i) {
            myColors[i] = Color.parseColor(colors.get(i));
        }
        return myColors;
    }

    /**
     * Applies a diagonal linear-gradient shader to the focused text. The first color also becomes
     * the plain text color, so getTextColor reports it. The List tag lets getTextGradient return
     * the colors. LinearGradient with null positions needs at least two colors, and an empty list
     * fails earlier at get(0). The gradient's extent is fixed from the text as it is measured
     * during this call.
     */
    public void setGradient(List<String> colorCodeTextView) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        textView.setTextColor(Color.parseColor(colorCodeTextView.get(0)));
        float textWidth = textView.getPaint().measureText(textView.getText().toString());
        textView.setTag(R.string.tag_gradient, colorCodeTextView);
        LinearGradient mLinearGradient = new LinearGradient(0, 0, textWidth, textView.getTextSize(), getColorList(colorCodeTextView), null, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(mLinearGradient);
    }

    /**
     * Only a List tag counts. After setTextColor the tag is an Integer, and this returns an empty
     * array, as it does when no gradient was ever set.
     */
    public int[] getTextGradient() {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        if (textView.getTag(R.string.tag_gradient) != null && textView.getTag(R.string.tag_gradient) instanceof List) {
            return getColorList((List<String>) textView.getTag(R.string.tag_gradient));
        } else {
            return new int[0];
        }
    }

    /**
     * Rotation in degrees applied by actionRotate. It starts at 0 and is never reset.
     */
    private int angle = 0;

    /**
     * Rotates the source image, not an overlay item, by a further 90 degrees on each call. The
     * values run 90, 180, 270, 360, 450 and so on, since angle is not wrapped.
     */
    public void actionRotate() {
        imageView.setRotation(angle += 90);
    }

    /**
     * Draws a colored outline around the focused image. canvas() must run first, because it is
     * what sets newStrokedBitmap, which is then wrapped and shown. On the first call the image's
     * drawable must be a BitmapDrawable for canvas() to read it.
     */
    public void setColorBoder(int color) {
        ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
        canvas(imageView, color);
        imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), newStrokedBitmap));
    }

    /**
     * The unstroked source bitmap of the most recent canvas() call. It is shared across images, so
     * canvas() re-reads it from the current image on every call.
     */
    Bitmap originalBitmap;

    /**
     * Makes a bitmap 16 px larger on each axis. The original is stretched to fill it, every drawn
     * pixel is recolored to the given color, and the original is drawn unscaled at (8,8) on top,
     * leaving a colored rim where the stretched silhouette shows. Example: a 100x50 image gives
     * 116x66, scaleX 1.16, scaleY 1.32, with the original covering 8..108 by 8..58.
     */
    public void canvas(ImageView imageView, int colorCodeTextView) {
        // Reuse this image's unstroked bitmap once a border has been drawn on it, so borders don't
        // stack and no other image's bitmap is drawn here
        Bitmap cachedBitmap = (Bitmap) imageView.getTag(R.string.tag_original);
        if (cachedBitmap != null) {
            originalBitmap = cachedBitmap;
        } else {
            originalBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        }
        // The extra 16 px leaves room for 8 px of outline on each side.
        newStrokedBitmap = Bitmap.createBitmap(
                originalBitmap.getWidth() + 16,
                originalBitmap.getHeight() + 16,
                Bitmap.Config.ARGB_8888);
// 2. Create the new canvas
        Canvas canvas = new Canvas(newStrokedBitmap);

// 3. Paint the scaled stroke
        float scaleX = (16f + originalBitmap.getWidth()) /
                originalBitmap.getWidth();
        // Scale factors that stretch the original to the enlarged size. For a width of 100 the
        // factor is 116/100 = 1.16.
        float scaleY = (16f + originalBitmap.getHeight()) /
                originalBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // The stretched copy's alpha shape decides where the outline color lands in the next step.
        canvas.drawBitmap(originalBitmap, matrix, null);

// 4. Colo the outline
        canvas.drawColor(colorCodeTextView, PorterDuff.Mode.SRC_ATOP);

// 5. Inset back the original bitmap
        canvas.drawBitmap(originalBitmap, 8f, 8f, null);
        // From here on, later calls on this image reuse originalBitmap rather than the drawable,
        // which by then holds a stroked bitmap. Another image has no tag until it is outlined, so
        // its own drawable is read.
        imageView.setTag(R.string.tag_original, originalBitmap);

    }


    /**
     * Output of the latest canvas() call. setColorBoder reads it right after that call, and the
     * next call overwrites it.
     */
    Bitmap newStrokedBitmap;

    /**
     * Returns a new bitmap padded by pixels on every side, with a stroked rectangle frame of the
     * given color and src drawn inside. The stroke is centered on a rectangle inset by pixels/2,
     * so a width of pixels covers the outer band. Example: pixels 10 and src 100x50 give a 120x70
     * bitmap, a rect of (5,5,115,65) and src at 10..110 by 10..60. src is recycled here, so
     * callers must not use it afterwards.
     */
    protected Bitmap addBorderToBitmap(Bitmap src, int pixels, int color) {
        Bitmap dest = Bitmap.createBitmap(
                src.getWidth() + pixels * 2,
                src.getHeight() + pixels * 2,
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE); //set the paint to stroke
        paint.setStrokeWidth(pixels);
        paint.setAntiAlias(true);
        //draw rect with your values
        Rect rect = new Rect(pixels /2, pixels /2, canvas.getWidth() - pixels /2, canvas.getHeight() - pixels /2);
        canvas.drawRect(rect, paint);
        canvas.drawBitmap(src, pixels, pixels, null);
        src.recycle();
        return dest;
    }

    /**
     * Fills the focused image's drawn pixels with a gradient. The color strings are stored under
     * tag_typo_gra for getGradientTypo. The current drawable is read as a BitmapDrawable, so
     * calling this again paints the new gradient over the previous result.
     */
    public void setGradientTypo(List<String> colors) {
        brushDrawingView.setBrushDrawingMode(false);
        ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
        // A recorded tint is removed, because a color filter would recolor the gradient over again
        // at draw time.
        if (imageView.getTag(R.string.tag_color) != null) {
            imageView.setColorFilter(null);
        }
        imageView.setTag(R.string.tag_typo_gra, colors);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        bitmap = addGradient(bitmap, getColorList(colors));
        imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
    }

    /**
     * Returns the colors stored by setGradientTypo for the focused image, or an empty array when
     * none were stored.
     */
    public int[] getGradientTypo() {
        brushDrawingView.setBrushDrawingMode(false);
        ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
        if (imageView.getTag(R.string.tag_typo_gra) != null) {
            return getColorList((List<String>) imageView.getTag(R.string.tag_typo_gra));
        } else {
            return new int[0];
        }
    }

    /**
     * Returns the focused text's shadow color, the same value getColorShadowTextView returns.
     */
    public int getBoderColor() {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getShadowColor();
    }

    /**
     * Returns a new same-size ARGB_8888 copy of the bitmap with a gradient from top-left to
     * bottom-right painted over its drawn pixels. The input bitmap is not modified. colors needs
     * at least two entries for LinearGradient with null positions.
     */
    public Bitmap addGradient(Bitmap originalBitmap, int[] colors) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(updatedBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        Paint paint = new Paint();
        Shader shader = new LinearGradient(0, 0, width, height, colors,
                null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // SRC_ATOP keeps the gradient only where the image itself is drawn
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        //Draw a rectangle using the paint with our linear gradient
        canvas.drawRect(0, 0, width, height, paint);
        return updatedBitmap;
    }

    /**
     * Add text to the Image
     *
     * @param textTypeface Font Typeface values
     * @param text         string to display
     * @param colorCodeTextView text color
     */
    public void addText(Typeface textTypeface, String text, int colorCodeTextView) {
        TextStyleBuilder textStyleBuilder = new TextStyleBuilder();
        textStyleBuilder.withTextColor(colorCodeTextView);

        if (textTypeface != null) {
            textStyleBuilder.withTextFont(textTypeface);
        }

        addText(text, textStyleBuilder);
    }

    /**
     * Sets the focused text's shadow. The Float arguments are unboxed, so a null one throws
     * NullPointerException.
     */
    public void setShadowText(Float radius, Float dx, Float dy, int colorCodeTextView) {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        System.out.println("-----------------color code---" + colorCodeTextView);
        textView.setShadowLayer(radius, dx, dy, colorCodeTextView);
    }

    /**
     * A radius of 0 removes TextView's shadow layer, so the shadow getters then report zeros.
     */
    public void clearShadow() {
        brushDrawingView.setBrushDrawingMode(false);
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        textView.setShadowLayer(0, 0, 0, 0);
    }

    /**
     * Sets the alpha of the inner TextView or ImageView, not of the container with its border.
     * Text is preferred over image, and nothing changes when no item is focused.
     */
    public void setOpacityView(float progress) {
        brushDrawingView.setBrushDrawingMode(false);
        if (rootTextView != null) {
            TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
            textView.setAlpha(progress);
        } else if (rootImage != null) {
            ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
            imageView.setAlpha(progress);
        }

    }

    /**
     * Add text to the Image
     *
     * @param text             string to display
     * @param styleBuilder TextStyleBuilder instance to style the text
     */
    public void addText(String text, TextStyleBuilder styleBuilder) {
        brushDrawingView.setBrushDrawingMode(false);
        final View textRootView = getLayout(ViewType.TEXT);
        final TextView textInputTv = textRootView.findViewById(R.id.tvPhotoEditorText);
        final ImageView imgClose = textRootView.findViewById(R.id.imgPhotoEditorClose);
        final LinearLayout frmBorder = textRootView.findViewById(R.id.frmBorder);
        // Flags start at 0, so getFlag and setFlag work from a known value.
        textInputTv.setPaintFlags(0);
        textInputTv.setPadding(20, 20, 20, 20);
        // tf records the typeface the fresh view has from getLayout or its layout.
        // getStyleTextView uses it as a fallback.
        tf = textInputTv.getTypeface();
        if (rootTextView != null) {
            rootTextView.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootTextView.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
        }
        // The new text becomes focused at once. Like addImage, this method does not show its
        // border.
        rootTextView = textRootView;
        if (rootImage != null) {
            rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
            rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
            rootImage = null;
        }

        textInputTv.setText(text);
        // A null styleBuilder leaves the layout's own styling and the default typeface.
        if (styleBuilder != null)
            styleBuilder.applyStyle(textInputTv);


        MultiTouchListener multiTouchListener = getMultiTouchListener();
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                if (rootImage != null) {
                    rootImage.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootImage.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                    rootImage = null;
                }
                if (rootTextView == null) {
                    rootTextView = textRootView;
                    mOnPhotoEditorListener.focus();
                    frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                    imgClose.setVisibility(View.VISIBLE);
                } else if (rootTextView != textRootView) {
                    rootTextView.findViewById(R.id.frmBorder).setBackgroundResource(0);
                    rootTextView.findViewById(R.id.imgPhotoEditorClose).setVisibility(View.GONE);
                    rootTextView = textRootView;
                    mOnPhotoEditorListener.focus();
                    frmBorder.setBackgroundResource(R.drawable.rounded_border_tv);
                    imgClose.setVisibility(View.VISIBLE);
                } else if (rootTextView == textRootView) {
                    mOnPhotoEditorListener.unFocus();
                    frmBorder.setBackgroundResource(0);
                    imgClose.setVisibility(View.GONE);
                    rootTextView = null;
                }
            }

            @Override
            public void onLongClick() {
                String textInput = textInputTv.getText().toString();
                int currentTextColor = textInputTv.getCurrentTextColor();
                if (mOnPhotoEditorListener != null)
                    mOnPhotoEditorListener.onEditTextChangeListener(textRootView, textInput, currentTextColor);

            }
        });
        textRootView.setOnTouchListener(multiTouchListener);
        addViewToParent(textRootView, ViewType.TEXT);
    }


    /**
     * The shadow getters read values set by setShadowText. All four are zero after clearShadow.
     */
    public float getOffsetXShadowTextView() {
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getShadowDx();
    }

    public float getOffsetYShadowTextView() {
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getShadowDy();
    }

    public int getColorShadowTextView() {
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getShadowColor();
    }


    public float getRadiusShadowTextView() {
        TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        return textView.getShadowRadius();
    }

    /**
     * Returns the alpha set by setOpacityView for the focused text or image. It returns 1 (opaque)
     * when nothing is focused.
     */
    public float getOpacity() {
        brushDrawingView.setBrushDrawingMode(false);
        if (rootTextView != null) {
            TextView textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
            return textView.getAlpha();
        } else if (rootImage != null) {
            ImageView imageView = rootImage.findViewById(R.id.imgPhotoEditorImage);
            return imageView.getAlpha();
        }
        return 1;
    }

    /**
     * This will update the text and color on TextView which is shown in{@link PhotoEditor#addText(String, int)}
     *
     * @param view        view on which the text was added
     * @param inputText   text to be updated
     * @param colorCodeTextView color to update the text
     */
    public void editText(View view, String inputText, int colorCodeTextView) {
        // Delegates with no typeface, so only the text and its color are restyled.
        editText(view, null, inputText, colorCodeTextView);
    }

    /**
     * This will update the text and color on TextView which is shown in{@link PhotoEditor#addText(String, int)}
     *
     * @param view        view on which the text was added
     * @param inputText   text to be updated
     * @param colorCodeTextView color to update the text
     */
    public void editText(View view, Typeface typeface, String inputText, int colorCodeTextView) {
        // Builds a style from the color and the optional font, then hands it to the style-builder
        // overload.
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(colorCodeTextView);
        if (typeface != null) {
            styleBuilder.withTextFont(typeface);
        }
        editText(view, inputText, styleBuilder);
    }

    /**
     * This will update the text and color on TextView which is shown in{@link PhotoEditor#addText(String, TextStyleBuilder)}
     *
     * @param view         view on which the text was added
     * @param inputText    text to be updated
     * @param styleBuilder style attribute to updated text
     */
    public void editText(View view, String inputText, TextStyleBuilder styleBuilder) {
        // The edit applies only when view holds a tvPhotoEditorText, is still in addedViews (not
        // undone or cleared), and inputText is neither null nor empty. Otherwise the call does
        // nothing.
        TextView inputTextView = view.findViewById(R.id.tvPhotoEditorText);
        if (inputTextView != null && addedViews.contains(view) && !TextUtils.isEmpty(inputText)) {
            inputTextView.setText(inputText);
            if (styleBuilder != null) styleBuilder.applyStyle(inputTextView);

            // Passing the view's own params back requests a new layout. The container resizes to
            // the new text and keeps its position rules.
            parentView.updateViewLayout(view, view.getLayoutParams());
            int i = addedViews.indexOf(view);
            if (i > -1) addedViews.set(i, view);
        }
    }

    public void addEmoji(String emojiName) {
        // Delegates with no typeface, so getLayout's default emoji typeface, if any, stays.
        addEmoji(null, emojiName);
    }

    /**
     * Add Emoji to the Image
     *
     * @param emojiTypeface Emoji typeface
     * @param emojiName     emoji unicode to display emoji
     */
    public void addEmoji(Typeface emojiTypeface, String emojiName) {
        // Emoji items never touch rootTextView or rootImage. Their highlight toggles on its own
        // through a Boolean tag on frmBorder, so several emojis can show borders at once and
        // turnOffFocusMode does not clear them. setTextSize(56) is in sp.
        brushDrawingView.setBrushDrawingMode(false);
        final View emojiRootView = getLayout(ViewType.EMOJI);
        TextView emojiTextView = emojiRootView.findViewById(R.id.tvPhotoEditorText);
        LinearLayout frmBorder = emojiRootView.findViewById(R.id.frmBorder);
        ImageView imgClose = emojiRootView.findViewById(R.id.imgPhotoEditorClose);
        if (emojiTypeface != null) {
            emojiTextView.setTypeface(emojiTypeface);
        }
        emojiTextView.setTextSize(56);
        emojiTextView.setText(emojiName);

        MultiTouchListener multiTouchListener = getMultiTouchListener();
        multiTouchListener.setOnGestureControl(new MultiTouchListener.OnGestureControl() {
            @Override
            public void onClick() {
                // A missing tag counts as hidden, so the first tap shows the border, and each tap
                // then flips the stored Boolean.
                boolean isBackgroundVisible = frmBorder.getTag() != null
                        && (boolean) frmBorder.getTag();
                frmBorder.setBackgroundResource(isBackgroundVisible ? 0 : R.drawable.rounded_border_tv);
                imgClose.setVisibility(isBackgroundVisible ? View.GONE : View.VISIBLE);
                frmBorder.setTag(!isBackgroundVisible);
            }

            @Override
            public void onLongClick() {

            }
        });
        emojiRootView.setOnTouchListener(multiTouchListener);
        addViewToParent(emojiRootView, ViewType.EMOJI);
    }

    /**
     * Use to add view to our parent view
     *
     * @param view {@link View} which is nothing but either image or emoji
     */
    private void addViewToParent(View view, ViewType viewType) {
        // Every new item starts centered in parentView. The listener receives the new count, so the
        // first item added reports 1.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each item starts centered in parentView.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(view, params);
        // Appending here lets undo remove the newest item first.
        addedViews.add(view);
        if (mOnPhotoEditorListener != null)
            mOnPhotoEditorListener.onAddViewListener(viewType, addedViews.size());
    }

    /**
     * A new instance is made for each item, because each add method installs its own gesture
     * callback on it. The current mOnPhotoEditorListener is captured here, so a listener set later
     * does not reach existing items.
     */
    private MultiTouchListener getMultiTouchListener() {
        return new MultiTouchListener(deleteView,
                parentView,
                imageView,
                isTextPinchZoomable,
                mOnPhotoEditorListener);
    }

    /**
     * Giving layout when user select emoji, gif or any other stickers
     *
     * @param viewType enum value {link ViewType}
     * @return inflated view
     */
    private View getLayout(ViewType viewType) {
        // TEXT and EMOJI share the text layout. BRUSH_DRAWING or any other ViewType matches no
        // case, and null is returned.
        View view = null;
        switch (viewType) {
            case TEXT: {
                // Inflating with a null root drops the layout root's LayoutParams; addViewToParent
                // supplies new ones.
                view = mLayoutInflater.inflate(R.layout.view_photo_editor_text, null);
                TextView textInputTv = view.findViewById(R.id.tvPhotoEditorText);
                // The default text typeface and center gravity apply only when a default typeface
                // was given to the builder.
                if (textInputTv != null && mDefaultTextTypeface != null) {
                    textInputTv.setGravity(Gravity.CENTER);
                    textInputTv.setTypeface(mDefaultTextTypeface);
                }
                break;
            }
            case IMAGE: {
                view = mLayoutInflater.inflate(R.layout.view_photo_editor_image, null);
                break;
            }
            case EMOJI: {
                view = mLayoutInflater.inflate(R.layout.view_photo_editor_text, null);
                TextView emojiTextView = view.findViewById(R.id.tvPhotoEditorText);
                if (emojiTextView != null) {
                    if (mDefaultEmojiTypeface != null) {
                        emojiTextView.setTypeface(mDefaultEmojiTypeface);
                    }
                    emojiTextView.setGravity(Gravity.CENTER);
                    emojiTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;
            }
        }

        if (view != null) {
            // Undo and redo read this ViewType tag to report the item kind to the listener.
            view.setTag(viewType);
            ImageView imgClose = view.findViewById(R.id.imgPhotoEditorClose);
            if (imgClose != null) {
                final View finalRootView = view;
                // The close icon asks for confirmation. "Yes" removes the item through viewUndo
                // and then calls unFocus. "No" only dismisses the dialog.
                imgClose.setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View view) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(R.string.alert);
                        builder.setMessage(R.string.delete_text);

                        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        });

                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                // viewUndo pushes the item onto redoViews, so redo can bring back
                                // a deleted item.
                                viewUndo(finalRootView, viewType);

                                mOnPhotoEditorListener.unFocus();

                            }
                        });

                        builder.show();
                    }
                });
            }
        }
        return view;
    }

    /**
     * Enable draw on PhotoEditor, if enabled then one can draw on PhotoEditor else
     * disbale to draw
     *
     * @param brushDrawingMode boolean to draw
     */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        // Each brush method checks brushDrawingView for null and otherwise passes the call
        // straight to it.
        if (brushDrawingView != null)
            brushDrawingView.setBrushDrawingMode(brushDrawingMode);
    }

    public Boolean getBrushDrawableMode() {
        // Returns false when there is no brush view. The result is a boxed Boolean.
        return brushDrawingView != null && brushDrawingView.getBrushDrawingMode();
    }

    /**
     * set size of bursh while drawing on Canvas
     *
     * @param size size of brush
     */
    public void setBrushSize(float size) {
        if (brushDrawingView != null)
            brushDrawingView.setBrushSize(size);
    }

    /**
     * Maps a percentage to an alpha of 0..255, truncating the fraction. For example, 50 gives
     * 127.5, which becomes 127, and 100 gives 255. Values outside 0..100 are not clamped here.
     */
    public void setOpacityPaint(int percentage) {
        if (brushDrawingView != null) {
            double value = (percentage / 100.0) * 255.00;
            brushDrawingView.setOpacity((int) value);
        }
    }

    public void setBrushColor(int color) {
        if (brushDrawingView != null)
            brushDrawingView.setBrushColor(color);
    }

    /**
     * set size of eraser while erasering on Canvas
     *
     * @param size size of eraser
     */
    public void setBrushEraserSize(float size) {
        if (brushDrawingView != null)
            brushDrawingView.setBrushEraserSize(size);
    }

    void setBrushEraserColor(int color) {
        if (brushDrawingView != null)
            brushDrawingView.setBrushEraserColor(color);
    }

    /**
     * Returns 0 when there is no brush view; the same fallback applies to the brush size and color
     * getters below.
     */
    public float getEraserSize() {
        if (brushDrawingView != null)
            return brushDrawingView.getEraserSize();
        return 0;
    }

    /**
     * @return size of bursh while drawing on canvas
     */
    public float getBrushSize() {
        if (brushDrawingView != null)
            return brushDrawingView.getBrushSize();
        return 0;
    }

    public int getBrushColor() {
        if (brushDrawingView != null)
            return brushDrawingView.getBrushColor();
        return 0;
    }

    public void brushEraser() {
        if (brushDrawingView != null) {
            brushDrawingView.brushEraser();
        }
    }

    /**
     * This will update view to previous stage
     *
     * @param removedView view which needs to be remove
     */
    private void viewUndo(View removedView, ViewType viewType) {
        // Removes one given item, from its close button, rather than the newest one. If the view
        // is already gone from addedViews, nothing happens. The listener receives the new count.
        if (addedViews.size() > 0) {
            if (addedViews.contains(removedView)) {
                parentView.removeView(removedView);
                addedViews.remove(removedView);
                redoViews.add(removedView);

                if (mOnPhotoEditorListener != null)
                    mOnPhotoEditorListener.onRemoveViewListener(viewType, addedViews.size());
            }
        }
    }

    /**
     * Undo views from PhotoEditorView
     *
     * @return true if view is undo
     */
    public boolean undo() {
        // Looks at the newest entry. For a brush stroke, the result of brushDrawingView.undo() is
        // returned directly; addedViews is not popped here but by onViewRemoved, when the brush
        // view reports the removal.
        if (addedViews.size() > 0) {
            View removedView = addedViews.get(addedViews.size() - 1);
            if (removedView instanceof BrushDrawingView) {
                return brushDrawingView != null && brushDrawingView.undo();
            } else {
                addedViews.remove(addedViews.size() - 1);
                parentView.removeView(removedView);
                redoViews.add(removedView);
                if (mOnPhotoEditorListener != null) {
                    // The ViewType tag set in getLayout tells the listener which kind of item went
                    // away.
                    Object viewTag = removedView.getTag();
                    if (viewTag != null && viewTag instanceof ViewType) {
                        mOnPhotoEditorListener.onRemoveViewListener((ViewType) viewTag, addedViews.size());
                    }
                }
            }
        }
        // Reports whether items remain after the undo, not whether one was undone. Example: with
        // one text item, undo removes it and returns false.
        return addedViews.size() != 0;
    }

    /**
     * Redo views in PhotoEditorView
     *
     * @return true if redo operation is performed
     */
    public boolean redo() {
        // Looks at the newest redo entry. A brush stroke is handed to brushDrawingView.redo(), and
        // an overlay item is re-added here.
        if (redoViews.size() > 0) {
            View redoView = redoViews.get(redoViews.size() - 1);
            if (redoView instanceof BrushDrawingView) {
                return brushDrawingView != null && brushDrawingView.redo();
            } else {
                redoViews.remove(redoViews.size() - 1);
                // addView without params reuses the LayoutParams the view kept when it was
                // removed, so the item comes back at its old position.
                parentView.addView(redoView);
                addedViews.add(redoView);
                Object viewTag = redoView.getTag();
                if (mOnPhotoEditorListener != null && viewTag != null && viewTag instanceof ViewType) {
                    mOnPhotoEditorListener.onAddViewListener((ViewType) viewTag, addedViews.size());
                }
            }
        }
        // Reports whether further redo entries remain after this one.
        return redoViews.size() != 0;
    }

    /**
     * Clear drawing views from PhotoEditorView
     */
    private void clearBrushAllViews() {
        if (brushDrawingView != null)
            brushDrawingView.clearAll();
    }

    /**
     * Clear all editing operations done on PhotoEditorView performed using
     * {@link PhotoEditor}
     */
    public void clearAllViews() {
        // Strokes are tracked as the BrushDrawingView itself, so this loop also removes the brush
        // view from parentView.
        for (int i = 0; i < addedViews.size(); i++) {
            parentView.removeView(addedViews.get(i));
        }
        // The brush view is added back, as the last child, whenever a stroke had been recorded.
        // Its strokes are then cleared by clearBrushAllViews.
        if (addedViews.contains(brushDrawingView)) {
            parentView.addView(brushDrawingView);
        }

        // Both stacks are emptied, so isCacheEmpty returns true and nothing can be redone.
        addedViews.clear();
        redoViews.clear();
        clearBrushAllViews();
    }

    public void clearHelperBox() {
        // Hides the border and close icon on every direct child of parentView, so that the boxes
        // are absent from the drawing cache captured during save. The focus fields are left as
        // they are.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childAt = parentView.getChildAt(i);
            LinearLayout frmBorder = childAt.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(0);
            }
            ImageView closeImageView = childAt.findViewById(R.id.imgPhotoEditorClose);
            if (closeImageView != null) {
                closeImageView.setVisibility(View.GONE);
            }
        }
    }

    public void setFilterEffect(PhotoFilter filterType) {
        parentView.setFilterEffect(filterType);
    }

    /**
     * Reads the focused text layout's background view. It returns a color only for a plain
     * ColorDrawable, and 0 for a gradient or no background.
     */
    public int getBackgroundColor() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        Drawable background = textView.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        } else {
            return 0;
        }

    }

    /**
     * Replaces any gradient background with a solid color, after which getBackGroundGradient
     * returns an empty array.
     */
    public void setBackgroundColor(int color) {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        textView.setBackgroundColor(color);
    }

    /**
     * Only a GradientDrawable background yields colors; any other background gives an empty array.
     */
    public int[] getBackGroundGradient() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        Drawable background = textView.getBackground();
        if (background instanceof GradientDrawable) {
            return ((GradientDrawable) background).getColors();
        } else {
            return new int[0];
        }
    }

    /**
     * Gives the background view a new gradient. The colors follow the list order, and orientation
     * % 4 selects the direction.
     */
    public void setBackgroundGradient(int orientation, List<String> listColor) {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        GradientDrawable gd = new GradientDrawable();
        gd.setColors(getColorList(listColor));
        // Example: 5 % 4 is 1, which gives BOTTOM_TOP. A negative orientation leaves a negative
        // remainder that matches no case, so GradientDrawable's default TOP_BOTTOM remains.
        switch (orientation % 4) {
            case 0:
                gd.setOrientation(GradientDrawable.Orientation.BL_TR);
                break;
            case 1:
                gd.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                break;
            case 2:
                gd.setOrientation(GradientDrawable.Orientation.TL_BR);
                break;
            case 3:
                gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
        }
        textView.setBackgroundDrawable(gd);

    }

    /**
     * Right padding stands for the horizontal value, because setBackgroundPadding writes equal
     * left and right padding; getPaddingV reads the bottom padding the same way.
     */
    public int getPaddingH() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.layoutBorder);
        return textView.getPaddingRight();
    }

    public int getPaddingV() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.layoutBorder);
        return textView.getPaddingBottom();
    }

    /**
     * Symmetric padding on layoutBorder, in pixels: paddingH on left and right, paddingV on top
     * and bottom.
     */
    public void setBackgroundPadding(int paddingH, int paddingV) {
        brushDrawingView.setBrushDrawingMode(false);
        View layout = rootTextView.findViewById(R.id.layoutBorder);
        layout.setPadding(paddingH, paddingV, paddingH, paddingV);
    }

    /**
     * Alpha of the background view only. The text keeps its own alpha from setOpacityView.
     */
    public float getBgOpacity() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        return textView.getAlpha();
    }

    public void setBackgroundOpacity(float progress) {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        Log.d(TAG, "setBackgroundOpacity: ");
        textView.setAlpha(progress);
    }

    /**
     * Any non-null background that is not a ColorDrawable is cast to GradientDrawable. Only the
     * backgrounds set by setBackgroundColor and setBackgroundGradient are expected here.
     */
    public float getBackgroundBorder() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        Drawable background = textView.getBackground();
        if (background != null && !(background instanceof ColorDrawable)) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            return gradientDrawable.getCornerRadius();
        } else {
            return 0;
        }
    }

    /**
     * Sets the corner radius, in px, on an existing gradient background. With a solid color or no
     * background, nothing visible changes. Example: setBackgroundGradient followed by
     * setBackgroundBorder(20f) gives 20 px corners.
     */
    public void setBackgroundBorder(float progress) {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
        GradientDrawable gradientDrawable;
        Drawable background = textView.getBackground();
        if (background != null && !(background instanceof ColorDrawable)) {
            gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setCornerRadius(progress);
            textView.setBackgroundDrawable(background);
        } else {
            gradientDrawable = new GradientDrawable();
        }
    }

    /**
     * Stroke width of the frame that setBackgroundBorder(int, int) put on layoutBorder, truncated
     * to int. It is 0 with no background, and a non-null background is cast to ShapeDrawable.
     */
    public int getPadBor() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.layoutBorder);
        Drawable background = textView.getBackground();
        if (background == null) {
            return 0;
        } else {
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;
            return (int) shapeDrawable.getPaint().getStrokeWidth();
        }
    }

    /**
     * Same as getPadBor, but for the frame that setTextBorder puts on the TextView.
     */
    public int getTextBor() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        Drawable background = textView.getBackground();
        if (background == null) {
            return 0;
        } else {
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;
            return (int) shapeDrawable.getPaint().getStrokeWidth();
        }
    }

    /**
     * Stroke color of the layoutBorder frame, or 0 when layoutBorder has no background.
     */
    public int getColBor() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.layoutBorder);
        Drawable background = textView.getBackground();
        if (background == null) {
            return 0;
        } else {
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;

            return shapeDrawable.getPaint().getColor();
        }
    }

    public int getTextColBor() {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.tvPhotoEditorText);

        Drawable background = textView.getBackground();
        int res = 0;
        // Reads the stroke color set by setTextBorder; any other background reports 0.
        if (background instanceof ShapeDrawable) {
            res = ((ShapeDrawable) background).getPaint().getColor();

        }
        if (background == null) {
            return 0;
        } else {
            return res;
        }
    }

    /**
     * A fresh ShapeDrawable replaces layoutBorder's background on each call. padding is the stroke
     * width in pixels and does not change layoutBorder's layout padding.
     */
    public void setBackgroundBorder(int col, int padding) {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.layoutBorder);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStrokeWidth(padding);
        shapeDrawable.getPaint().setColor(col);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        textView.setBackground(shapeDrawable);
    }

    /**
     * The same stroked frame, but set as the TextView's own background, replacing whatever it had.
     */
    public void setTextBorder(int col, int padding) {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.tvPhotoEditorText);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStrokeWidth(padding);
        shapeDrawable.getPaint().setColor(col);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        textView.setBackground(shapeDrawable);
    }

    public void setBackgroundShadow(int shadow) {
        brushDrawingView.setBrushDrawingMode(false);
        View textView = rootTextView.findViewById(R.id.background);
    }

    /**
     * Save all edit done on {@link PhotoEditorView} and save into given
     * user file directory. This method will save image in background while
     * returning {@link OnSaveListener#onSuccess(String)} with given path.
     * Depending on {@link SaveSettings}, this will also clear all the changes
     * you made on PhotoEditorView
     *
     * @param imagePath path on which image to be stored, you can pass simple
     *                  String path if you directly wants to store in phone directory
     *                  or if you wants to store using {@link FileProvider}
     *                  then pass {@link Uri} toString value
     * @param listener  callback for know the status of storing image in
     *                  file
     */
    public void saveAsFile(final String imagePath,
                           final OnSaveListener listener) {
        // Uses default SaveSettings from a fresh builder.
        saveAsFile(imagePath, new SaveSettings.Builder().build(), listener);
    }

    /**
     * Save all edit done on {@link PhotoEditorView} and save into given
     * user file directory. This method will save image in background while
     * returning {@link OnSaveListener#onSuccess(String)} with given path.
     * Depending on {@link SaveSettings}, this will also clear all the changes
     * you made on PhotoEditorView
     * This will save image as per give setting in {@link SaveSettings.Builder}
     * while building {@link SaveSettings} instance
     *
     * @param imagePath    path on which image to be stored, you can pass simple
     *                     String path if you directly wants to store in phone directory
     *                     or if you wants to store using {@link FileProvider}
     *                     then pass {@link Uri} toString value
     * @param saveSettings builder for specifying saving result as per need
     * @param listener     callback for know the status of storing image in
     *                     file
     */
    public void saveAsFile(final String imagePath,
                           final SaveSettings saveSettings,
                           final OnSaveListener listener) {
        Log.d(TAG, "Image Path: " + imagePath);
        // Capture starts only after parentView.saveFilter calls onBitmapReady. A failure there
        // goes straight to listener.onFailure.
        parentView.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {
                new AsyncTask<String, String, Exception>() {
                    // Runs on the main thread before the background step. Disabling the drawing
                    // cache discards the old one, so re-enabling it later rebuilds it without the
                    // helper boxes just hidden.
                    @Override protected void onPreExecute() {
                        super.onPreExecute();
                        clearHelperBox();
                        parentView.setDrawingCacheEnabled(false);

                    }

                    @Override
                    protected Exception doInBackground(String... strings) {
                        File file = new File(imagePath);
                        try (FileOutputStream out = new FileOutputStream(file, false)) {
                            if (parentView != null) {
                                parentView.setDrawingCacheEnabled(true);
                                Bitmap drawingCache = saveSettings.isTransparencyEnabled() ?
                                        BitmapUtil.removeTransparency(parentView.getDrawingCache()) :
                                        parentView.getDrawingCache();
                                drawingCache.compress(saveSettings.getCompressFormat(),
                                        saveSettings.getCompressQuality(),
                                        out);
                            }
                            out.flush();
                            out.close();
                            Log.d(TAG, "Filed Saved Successfully");
                            return null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "Failed to save File");
                            return e;
                        }
                    }

                    @Override
                    protected void onPostExecute(Exception e) {
                        super.onPostExecute(e);
                        if (e == null) {
                            if (saveSettings.isClearViewsEnabled()) {
                                clearAllViews();
                            }
                            listener.onSuccess(imagePath);
                        } else {
                            listener.onFailure(e);
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * This will simple save the edited image and return in callback with
     * captured bitmap
     * Depending on {@link SaveSettings}, this will also clear all the changes
     * you made on PhotoEditorView
     *
     * @param saveBitmap callback to know status of image
     */
    public void saveAsBitmap(final OnSaveBitmap saveBitmap) {
        // Uses default SaveSettings from a fresh builder.
        saveAsBitmap(new SaveSettings.Builder().build(), saveBitmap);
    }

    /**
     * This will simple save the edited image and return in callback with
     * captured bitmap
     * Depending on {@link SaveSettings}, this will also clear all the changes
     * you made on PhotoEditorView
     * This will save image as per give setting in {@link SaveSettings.Builder}
     * while building {@link SaveSettings} instance
     *
     * @param saveSettings builder for specifying saving result as per need
     * @param saveBitmap   callback to know status of image
     */
    public void saveAsBitmap(final SaveSettings saveSettings,
                             final OnSaveBitmap saveBitmap) {
        // Same capture steps as saveAsFile, but the drawing-cache bitmap is handed to the callback
        // instead of being written to a file.
        parentView.saveFilter(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap filteredBitmap) {
                new AsyncTask<String, String, Bitmap>() {
                    @Override protected void onPreExecute() {
                        super.onPreExecute();
                        clearHelperBox();
                        parentView.setDrawingCacheEnabled(false);

                    }

                    @Override
                    protected Bitmap doInBackground(String... strings) {
                        if (parentView != null) {
                            parentView.setDrawingCacheEnabled(true);
                            Bitmap drawingCache =
                                    saveSettings.isTransparencyEnabled() ?
                                            BitmapUtil.removeTransparency(parentView.getDrawingCache()) :
                                            parentView.getDrawingCache();

                            return drawingCache;
                        } else {
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        // A null bitmap, which happens when parentView is null, is reported as a
                        // failure with a fixed message.
                        if (bitmap != null) {
                            if (saveSettings.isClearViewsEnabled()) {
                                clearAllViews();
                            }
                            saveBitmap.onBitmapReady(bitmap);
                        } else {
                            saveBitmap.onFailure(new Exception("Failed to load the bitmap"));
                        }
                    }
                }.execute();
            }

            @Override
            public void onFailure(Exception e) {
                saveBitmap.onFailure(e);
            }
        });
    }

    /**
     * Drops the first two characters, parses the rest as a hexadecimal code point and returns it
     * as a UTF-16 String. Example: a prefix followed by 1F600 gives code point 0x1F600, which is
     * above 0xFFFF and so becomes a two-char surrogate pair. Non-hex text gives "". Strings
     * shorter than two characters, or values above 0x10FFFF, throw exceptions that are not caught
     * here.
     */
    private static String convertEmoji(String emoji) {
        String returnedEmoji = "";
        try {
            int convertEmojiToInt = Integer.parseInt(emoji.substring(2), 16);
            returnedEmoji = new String(Character.toChars(convertEmojiToInt));
        } catch (NumberFormatException e) {
            returnedEmoji = "";
        }
        return returnedEmoji;
    }

    /**
     * API to get list of emojis
     *
     * @return list of string having unicode representation
     */
    public static ArrayList<String> getEmojis(Context context) {
        // Returns one entry per resource array item, in order. Unparsable items become "" instead
        // of being skipped, so the indexes match the array.
        ArrayList<String> emojiList = new ArrayList<>();
        String[] emojis = context.getResources().getStringArray(R.array.photo_editor_emoji);
        for (String emojiUnicode : emojis) {
            emojiList.add(convertEmoji(emojiUnicode));
        }
        return emojiList;
    }

    /**
     * Set Listener who will informed to photoeditor
     *
     * @param onPhotoEditorListener listener
     */
    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        // MultiTouchListeners capture the listener when they are created, so it should be set
        // before items are added.
        this.mOnPhotoEditorListener = onPhotoEditorListener;
    }

    /**
     * This will check that is there any change done on PhotoEditor
     *
     * @return true if nothing is change else false
     */
    public boolean isCacheEmpty() {
        // Returns true only when there is nothing to undo and nothing to redo. After every item
        // has been undone, redoViews is non-empty, so this still returns false.
        return addedViews.size() == 0 && redoViews.size() == 0;
    }

    /**
     * When a stroke finishes, the newest redo entry is discarded and the BrushDrawingView is
     * pushed onto addedViews, once per stroke. undo() later routes that entry to
     * brushDrawingView.undo().
     */
    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }

        addedViews.add(brushDrawingView);
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onAddViewListener(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    /**
     * callback when user remove or undo brush from canvas
     *
     * @param brushDrawingView {@link BrushDrawingView}
     */
    @Override
    public void onViewRemoved(BrushDrawingView brushDrawingView) {
        // Pops the newest entry whatever its kind. A non-brush view is also removed from
        // parentView, and either kind goes onto redoViews. The listener is notified even when
        // addedViews was already empty.
        if (addedViews.size() > 0) {
            View removeView = addedViews.remove(addedViews.size() - 1);
            if (!(removeView instanceof BrushDrawingView)) {
                parentView.removeView(removeView);
            }
            redoViews.add(removeView);
        }
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onRemoveViewListener(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    /**
     * Callback when user start drawing on canvas
     */
    @Override
    public void onStartDrawing() {
        // Forwards the start of drawing to the listener as a BRUSH_DRAWING change.
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    /**
     * callback when user stop drawing on canvas
     */
    @Override
    public void onStopDrawing() {
        // Forwards the end of drawing to the listener as a BRUSH_DRAWING change.
        if (mOnPhotoEditorListener != null) {
            mOnPhotoEditorListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }



    /**
     * Builder pattern to define {@link PhotoEditor} Instance
     */
    public static class Builder {

        private Context context;
        private PhotoEditorView parentView;
        private ImageView imageView;
        private boolean isTextPinchZoomable;
        private Typeface textTypeface;
        private Typeface emojiTypeface;
        private View deleteView;
        private BrushDrawingView brushDrawingView;

        /**
         * Takes the source image and the brush view from the PhotoEditorView. Pinch zoom of text
         * starts enabled, while the typefaces and deleteView start null.
         */
        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            parentView = photoEditorView;
            imageView = photoEditorView.getSource();
            brushDrawingView = photoEditorView.getBrushDrawingView();
            isTextPinchZoomable = true;
        }

        /**
         * Package-private, and the only way to set deleteView.
         */
        Builder setDeleteView(View deleteView) {
            this.deleteView = deleteView;
            return this;
        }

        /**
         * set default text font to be added on image
         *
         * @param textTypeface typeface
         * @return {@link Builder} instant to build {@link PhotoEditor}
         */
        public Builder setDefaultTextTypeface(Typeface textTypeface) {
            this.textTypeface = textTypeface;
            return this;
        }

        /**
         * set default emoji font to be added on image
         *
         * @param emojiTypeface typeface
         * @return {@link Builder} instant to build {@link PhotoEditor}
         */
        public Builder setDefaultEmojiTypeface(Typeface emojiTypeface) {
            this.emojiTypeface = emojiTypeface;
            return this;
        }

        /**
         * Set the boolean flag to enable/disable text scalable using pinch
         *
         * @param isTextPinchZoomable enable/disable programmatically
         * @return {@link Builder} instant to build {@link PhotoEditor}
         */
        public Builder setPinchTextScalable(boolean isTextPinchZoomable) {
            this.isTextPinchZoomable = isTextPinchZoomable;
            return this;
        }

        /**
         * @return {@link PhotoEditor} MainThread
         */
        public PhotoEditor build() {
            // Each build installs a new click listener on parentView, replacing any earlier one,
            // and registers the new editor with the brush view.
            return new PhotoEditor(this);
        }
    }

    /**
     * Results from saveAsFile. Success and write failures arrive from AsyncTask.onPostExecute on
     * the main thread.
     */
    public interface OnSaveListener {

        /**
         * Call when edited image is saved successfully on given path
         *
         * @param imagePath path on which image is saved
         */
        void onSuccess(String imagePath);

        /**
         * Call when failed to saved image on given path
         *
         * @param exception exception thrown while saving image
         */
        void onFailure(Exception exception);
    }

}
