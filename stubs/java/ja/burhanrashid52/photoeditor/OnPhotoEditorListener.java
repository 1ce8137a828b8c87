// Stand-in for the photo editor library's OnPhotoEditorListener (the library is not served),
// with the focus callbacks that this project's PhotoEditor fork calls.
package ja.burhanrashid52.photoeditor;

import android.view.View;

public interface OnPhotoEditorListener {
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);

    void focus();

    void unFocus();

    void focusImage();

    void focusImageTypography();

    void unfocusImageTypography();
}
