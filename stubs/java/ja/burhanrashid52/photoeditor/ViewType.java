// Stand-in for the photo editor library's ViewType (the library is not served): the kinds of item on the canvas.
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
