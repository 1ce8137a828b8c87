// Stand-in for the photo editor library's BrushViewChangeListener (the library is not served):
// how BrushDrawingView reports strokes to PhotoEditor.
package ja.burhanrashid52.photoeditor;

interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);

    void onViewRemoved(BrushDrawingView brushDrawingView);

    void onStartDrawing();

    void onStopDrawing();
}
