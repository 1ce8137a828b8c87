/*
 * Drives CreatorActivity through its visible controls and checks what ends up on the
 * PhotoEditorView: added text, emoji, sticker and photo items, drawn strokes, undo and redo, the
 * bottom panel fragment and its title, saving, and the rate prompt. Each test opens the editor
 * through TestSupport.openEditor, and the rated flag decides whether the rate prompt is expected.
 * The getters at the top are read afresh on every use, so they always reach the current activity
 * and canvas. idle() after each click lets posted work finish before the next assertion.
 */
package com.seldetor.textonphoto.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import com.seldetor.textonphoto.TestSupport.context
import com.seldetor.textonphoto.TestSupport.idle
import com.seldetor.textonphoto.TestSupport.picture
import com.seldetor.textonphoto.TestSupport.stroke
import com.seldetor.textonphoto.TestSupport.tap
import com.seldetor.textonphoto.TestSupport.waitFor
import com.seldetor.textonphoto.fragment.MainFragment
import com.seldetor.textonphoto.fragment.addphoto.AddPhotoFragment
import com.seldetor.textonphoto.fragment.addtext.AddTextFragment
import com.seldetor.textonphoto.fragment.addtext.EditTextDialogFragment
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.ViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.sql.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatorActivityTest {
    private lateinit var activity: CreatorActivity
    private val canvas get() = activity.findViewById<PhotoEditorView>(R.id.ivBackground)
    /**
     * Only children tagged with a ViewType count as added items; the other children of the canvas
     * are left out.
     */
    private val items get() = (0 until canvas.childCount).map { canvas.getChildAt(it) }.filter { it.tag is ViewType }
    private val panel get() = activity.supportFragmentManager.findFragmentById(R.id.container)
    private val title get() = activity.findViewById<TextView>(R.id.tvFeature).text.toString()
    private val rate get() = context.getSharedPreferences("Rate", Context.MODE_PRIVATE)
    /**
     * Strokes and pixel reads run along this middle row, shifted by dy.
     */
    private val y get() = canvas.height / 2

    private fun open(rated: Boolean = true) {
        activity = TestSupport.openEditor(rated).get()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun text(item: View) = item.findViewById<TextView>(R.id.tvPhotoEditorText).text.toString()
    private fun image(item: View) = (item.findViewById<ImageView>(R.id.imgPhotoEditorImage).drawable as BitmapDrawable).bitmap
    private fun focused(item: View) = item.findViewById<View>(R.id.imgPhotoEditorClose).visibility == View.VISIBLE
    /**
     * Draws a horizontal stroke from x 40 to x 280 at the middle row plus dy.
     */
    private fun draw(dy: Int) = stroke(canvas, 40f, y + dy.toFloat(), 280f, y + dy.toFloat())

    /**
     * Renders the whole canvas into a fresh bitmap and reads it at x 160, which lies inside every
     * stroke from draw() and inside the eraser stroke from 150 to 170.
     */
    private fun pixel(dy: Int): Int {
        val bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(bitmap))
        return bitmap.getPixel(160, y + dy)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Rows of a list may appear only after later layout passes, so this waits until the wanted
        // row exists.
        waitFor { list.childCount > position }
        return list.getChildAt(position)
    }

    private fun answer(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }

    private fun snackbar() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString()

    @Test
    fun openShowsPictureMainPanelAndRatePrompt() {
        // Starts of activities that nothing handles are made to fail. Pressing OK on the prompt is
        // then expected to show the " Unable to find market app" toast, store "2" and close the
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        open(rated = false)
        val source = (canvas.source.drawable as BitmapDrawable).bitmap
        assertEquals(120, source.width)
        assertEquals(Color.RED, source.getPixel(5, 5))
        assertTrue(panel is MainFragment)
        assertEquals(activity.getString(R.string.feature), title)
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.findViewById<View>(R.id.linerLayoutOk).performClick()
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast())
        assertEquals("2", rate.getString("checkRate", ""))
        assertFalse(prompt.isShowing)
    }

    @Test
    fun addTextIsFocusedAndTapsToggleFocus() {
        open()
        click(R.id.llAddText)
        val item = items.single()
        assertEquals(activity.getString(R.string.defaut_text), text(item))
        assertEquals(activity.getColor(R.color.color_text_default), item.findViewById<TextView>(R.id.tvPhotoEditorText).currentTextColor)
        assertTrue(focused(item) && panel is AddTextFragment)
        // A tap on the focused item drops its focus and brings back MainFragment. A second tap
        // restores both. A tap near the canvas corner clears the focus again.
        tap(item)
        assertFalse(focused(item))
        assertTrue(panel is MainFragment)
        tap(item)
        assertTrue(focused(item) && panel is AddTextFragment)
        tap(canvas, 2f, 2f)
        assertFalse(focused(item))
        assertTrue(panel is MainFragment)
    }

    @Test
    fun longPressEditsTextWithQuoteAndCloseRemovesUntilRedo() {
        // The server only needs to run while the quote list loads and the second quote is copied
        // into the field.
        val server = TestSupport.startServer()
        open()
        click(R.id.llAddText)
        val item = items.single()
        TestSupport.longPress(item)
        val dialog = activity.supportFragmentManager.findFragmentByTag("EditTextDialogFragment") as EditTextDialogFragment
        val edit = dialog.requireView().findViewById<EditText>(R.id.edtText)
        assertEquals(activity.getString(R.string.defaut_text), edit.text.toString())
        row(dialog.requireView().findViewById(R.id.rvQuotes), 1).findViewById<View>(R.id.constraintLayoutCopy).performClick()
        server.stop()
        assertEquals("A blank page is just a picture waiting for words.", edit.text.toString())
        dialog.requireView().findViewById<View>(R.id.tvDone).performClick()
        idle()
        assertEquals("A blank page is just a picture waiting for words.", text(item))
        assertTrue(focused(item))
        // Closing an item asks first. After the deletion, redo brings back the very same view.
        item.findViewById<View>(R.id.imgPhotoEditorClose).performClick()
        val ask = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf(activity.getString(R.string.alert), activity.getString(R.string.delete_text)), listOf(ask.title, ask.message))
        answer(AlertDialog.BUTTON_POSITIVE)
        assertTrue(items.isEmpty())
        click(R.id.ivReUndo)
        assertEquals(listOf(item), items)
    }

    @Test
    fun emojiTapAddsThatEmoji() {
        open()
        click(R.id.llEmoji)
        val list = activity.findViewById<RecyclerView>(R.id.rvEmoji)
        // The emoji list holds one row per entry of the photo_editor_emoji array, and row 1 is
        // expected to add U+1F601.
        assertEquals(activity.resources.getStringArray(R.array.photo_editor_emoji).size, list.adapter!!.itemCount)
        row(list, 1).performClick()
        assertEquals(String(Character.toChars(0x1F601)), text(items.single()))
    }

    @Test
    fun stickerTapAddsStickerImage() {
        open()
        click(R.id.llSticker)
        val names = activity.assets.list("stickers")!!
        val list = activity.findViewById<RecyclerView>(R.id.rvSticker)
        assertEquals(names.size, list.adapter!!.itemCount)
        // The tap waits until the row's thumbnail has a drawable. The added item must then equal
        // the decoded asset at the same index in assets/stickers.
        waitFor { row(list, 1).findViewById<ImageView>(R.id.ivSticker).drawable != null }
        row(list, 1).performClick()
        idle()
        val sticker = activity.assets.open("stickers/" + names[1]).use(BitmapFactory::decodeStream)
        assertTrue(image(items.single()).sameAs(sticker))
        assertTrue(panel is AddPhotoFragment)
        assertEquals("Add Sticker", title)
    }

    @Test
    fun addPhotoAddsPickedPicture() {
        open()
        click(R.id.llAddPhoto)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        // The photo pick is a GET_CONTENT request for any image, with request code 1111. The
        // returned 30 by 20 blue file must come back unchanged as a new item.
        assertEquals(1111, request.requestCode)
        val picked = Intent().setData(Uri.fromFile(picture("picked.png", 30, 20, Color.BLUE)))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked)
        idle()
        val added = image(items.single())
        assertEquals(30, added.width)
        assertEquals(Color.BLUE, added.getPixel(10, 10))
        assertTrue(panel is AddPhotoFragment)
        assertEquals("Add Photo", title)
    }

    @Test
    fun drawFollowsBarsEraserAndUndoRedo() {
        open()
        click(R.id.llDraw)
        assertEquals(activity.getString(R.string.draw), title)
        val bar = activity.findViewById<View>(R.id.sbColor)
        // A tap at the far right end of the colour bar is expected to choose white. At size 60,
        // the stroke at dy -40 still covers the pixel 25 below its centre.
        tap(bar, bar.width.toFloat(), 1f)
        activity.findViewById<SeekBar>(R.id.sbSize).progress = 60
        draw(-40)
        assertEquals(Color.WHITE, pixel(-40 + 25))
        // At opacity 50, white laid over the red picture should read as a green of about 127,
        // within 2.
        activity.findViewById<SeekBar>(R.id.sbOpacity).progress = 50
        draw(50)
        assertEquals(127f, Color.green(pixel(50)).toFloat(), 2f)
        // The eraser stroke covers the read point, so the red picture shows again. Undo restores
        // the white line, and redo erases it once more.
        click(R.id.ivErase)
        stroke(canvas, 150f, y - 40f, 170f, y - 40f)
        assertEquals(Color.RED, pixel(-40))
        click(R.id.ivUndo)
        assertEquals(Color.WHITE, pixel(-40))
        click(R.id.ivReUndo)
        assertEquals(Color.RED, pixel(-40))
    }

    @Test
    fun backAsksBeforeLeavingAndFollowsTitles() {
        open()
        click(R.id.llDraw)
        // ivGoBack leaves the draw panel for MainFragment. With a text item focused, the first
        // back press only clears the focus and returns to the main panel. The next back press
        // still does not close the screen.
        click(R.id.ivGoBack)
        assertTrue(panel is MainFragment)
        click(R.id.llAddText)
        activity.onBackPressed()
        idle()
        assertFalse(focused(items.single()))
        assertTrue(panel is MainFragment)
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        // ivBack asks with the dont_save message. The negative button keeps the editor open, and
        // the positive button finishes it.
        click(R.id.ivBack)
        assertEquals(activity.getString(R.string.dont_save), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        click(R.id.ivBack)
        answer(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveWritesPngAndOpensPreview() {
        // Saving needs the storage permission. The result is expected as a single numbered .png
        // under TextArt, with the red picture in its corner and the black stroke in its centre. It
        // is then handed to PreviewActivity as URI_RESULT, and the preview must show the same
        // bitmap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        open()
        click(R.id.llDraw)
        stroke(canvas, 100f, y.toFloat(), 220f, y.toFloat())
        click(R.id.ivDone)
        var started: Intent? = null
        // Polls until some activity has been started. Each poll takes the intent off the queue, so
        // the intent is kept in started.
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        val saved = File(Environment.getExternalStorageDirectory(), "TextArt").listFiles()!!.single()
        assertTrue(saved.name.matches(Regex("\\d+\\.png")))
        val png = BitmapFactory.decodeFile(saved.path)
        assertEquals(Color.RED, png.getPixel(2, 2))
        assertEquals(Color.BLACK, png.getPixel(png.width / 2, png.height / 2))
        assertEquals(activity.getString(R.string.save_success), snackbar())
        assertEquals(Uri.fromFile(saved), started!!.getParcelableExtra<Uri>("URI_RESULT"))
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, started).setup().get()
        assertTrue((preview.findViewById<ImageView>(R.id.ivPreview).drawable as BitmapDrawable).bitmap.sameAs(png))
    }

    @Test
    fun saveFailureShowsSaveFailer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The rate key is preset to "2" so that no prompt opens, and the editor is built with
        // create, start and resume only, not the setup() the other tests use. In this state, Done
        // is expected to show save_failer and start nothing.
        rate.edit().putString("checkRate", "2").commit()
        val intent = Intent(context, CreatorActivity::class.java).putExtra("image", Uri.fromFile(picture()))
        activity = Robolectric.buildActivity(CreatorActivity::class.java, intent).create().start().resume().get()
        click(R.id.ivDone)
        assertEquals(activity.getString(R.string.save_failer), snackbar())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun undoRedoFollowOrderAcrossStrokesAndItems() {
        open()
        // Stroke at -120, the text item and stroke at +120 join one ordered history. Three undos
        // remove them newest first, and three redos add them back oldest first, returning the same
        // text view.
        activity.drawMode()
        draw(-120)
        activity.mPhotoEditor.addText("T", Color.BLUE)
        val text = items.single()
        activity.drawMode()
        draw(120)
        // Each triple reads: upper stroke drawn black, text item present, lower stroke drawn
        // black.
        val shown = { listOf(pixel(-120) == Color.BLACK, items.isNotEmpty(), pixel(120) == Color.BLACK) }
        assertEquals(listOf(true, true, true), shown())
        click(R.id.ivUndo)
        assertEquals(listOf(true, true, false), shown())
        click(R.id.ivUndo)
        assertEquals(listOf(true, false, false), shown())
        click(R.id.ivUndo)
        assertEquals(listOf(false, false, false), shown())
        click(R.id.ivReUndo)
        assertEquals(listOf(true, false, false), shown())
        click(R.id.ivReUndo)
        assertEquals(listOf(true, true, false), shown())
        click(R.id.ivReUndo)
        assertEquals(listOf(true, true, true), shown())
        assertEquals(listOf(text), items)
    }

    @Test
    fun focusMovesBetweenTextAndImage() {
        open()
        click(R.id.llAddText)
        // The newly added sticker takes the focus from the text item. Taps move the focus between
        // items and switch the panel to match. A tap on the focused image clears its focus and
        // returns MainFragment.
        activity.addSticker(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888))
        val (text, image) = items
        assertEquals(listOf(false, true), listOf(focused(text), focused(image)))
        tap(text)
        assertEquals(listOf(true, false), listOf(focused(text), focused(image)))
        assertTrue(panel is AddTextFragment)
        tap(image)
        assertEquals(listOf(false, true), listOf(focused(text), focused(image)))
        assertTrue(panel is AddPhotoFragment)
        tap(image)
        assertEquals(listOf(false, false), listOf(focused(text), focused(image)))
        assertTrue(panel is MainFragment)
    }

    @Test
    fun ratePromptShowsOnceADayUntilRated() {
        // Cancel stores today in the java.sql.Date text form, which keeps the prompt away when the
        // editor is reopened the same day. An older stored day brings the prompt back, and "2"
        // keeps it away for good. getShownDialogs counts every prompt shown across the reopens.
        open(rated = false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.linerLayoutCancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(Date(System.currentTimeMillis()).toString(), rate.getString("checkRate", ""))
        open(rated = false)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        rate.edit().putString("checkRate", "2000-01-01").commit()
        open(rated = false)
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        rate.edit().putString("checkRate", "2").commit()
        open(rated = false)
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }
}
