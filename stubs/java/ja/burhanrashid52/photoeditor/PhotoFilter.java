// Stand-in for the photo editor library's PhotoFilter (the library is not served): the effects
// that PhotoEditorView applies to its source picture.
package ja.burhanrashid52.photoeditor;

public enum PhotoFilter {
    NONE,
    FLIP_HORIZONTAL,
    FLIP_VERTICAL,
    GRAY_SCALE,
    SEPIA,
    NEGATIVE,
    BRIGHTNESS
}
