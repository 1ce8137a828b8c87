/*
 * Checks the editor's background panel: replacing, filtering, cropping, rotating and flipping the
 * picture shown by the PhotoEditorView source. setUp opens the editor and enters the background
 * panel. Each test then works through the panel's rows and reads the source's drawable size,
 * scale, rotation, colour filter and rendered centre pixel. The last test pins the rule that
 * filters and flips do not stack: each new choice clears the earlier one.
 */
package com.seldetor.textonphoto.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import com.seldetor.textonphoto.activity.CreatorActivity
import com.yalantis.ucrop.UCropActivity
import ja.burhanrashid52.photoeditor.PhotoEditorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundPanelsTest {
    private lateinit var activity: CreatorActivity
    private val source get() = activity.findViewById<PhotoEditorView>(R.id.ivBackground).source

    private fun row(id: Int) = TestSupport.row(activity, id)
    private fun back() { activity.findViewById<View>(R.id.ivGoBack).performClick(); TestSupport.idle() }
    private fun size() = source.drawable.run { listOf(intrinsicWidth, intrinsicHeight) }
    /**
     * A horizontal flip shows as scaleX -1, and a vertical flip shows as scaleY -1.
     */
    private fun flips() = listOf(source.scaleX, source.scaleY)

    /** The centre pixel of the picture as the source view draws it. */
    private fun shown(): Int {
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        source.draw(Canvas(bitmap))
        return bitmap.getPixel(source.width / 2, source.height / 2)
    }

    /**
     * Opens the filter panel and picks the filter at that position. It then goes back so that the
     * next row click finds the background rows again.
     */
    private fun filter(position: Int) {
        row(R.id.llFilter)
        TestSupport.item(activity, R.id.rvFilterView, position)
        back()
    }

    @Before
    fun setUp() {
        activity = TestSupport.openEditor().get()
        row(R.id.llBackground)
    }

    @Test
    fun replacePicksANewPicture() {
        row(R.id.llReplace)
        row(R.id.llGallery)
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The gallery pick here uses request code 111, and the 50 by 40 blue result replaces the
        // picture outright.
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, 111), listOf(pick.intent.action, pick.requestCode))
        val picked = Intent().setData(Uri.fromFile(TestSupport.picture("new.png", 50, 40, Color.BLUE)))
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        assertEquals(listOf(50, 40), size())
        assertEquals(Color.BLUE, shown())
    }

    @Test
    fun filterPickGreysThePictureAndMarksItsRow() {
        row(R.id.llFilter)
        TestSupport.item(activity, R.id.rvFilterView, 1)
        val pixel = shown()
        // Position 1 is expected to be GRAY_SCALE: the centre pixel has equal red, green and blue,
        // and that filter's name turns the format_on colour.
        assertEquals(listOf(Color.red(pixel), Color.red(pixel)), listOf(Color.green(pixel), Color.blue(pixel)))
        val name = activity.findViewById<ViewGroup>(R.id.rvFilterView).getChildAt(1) as TextView
        assertEquals(listOf("GRAY_SCALE", activity.getColor(R.color.format_on)), listOf(name.text, name.currentTextColor))
    }

    @Test
    fun cropShowsTheCroppedPictureAndKeepsTheEffect() {
        // A flip made before cropping must survive the crop, while the 80 by 80 crop result
        // becomes the new drawable.
        row(R.id.llFlipH)
        row(R.id.llCrop)
        val crop = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // The crop screen's own result code and intent are passed back as if that screen had
        // returned.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals(listOf(80, 80), size())
        assertEquals(listOf(-1f, 1f), flips())
    }

    @Test
    fun rotateTurnsThePictureBy90EachTime() {
        row(R.id.llRotate)
        row(R.id.llRotate)
        // Each press adds 90 degrees, so two presses give 180.
        assertEquals(180f, source.rotation)
    }

    @Test
    fun flipsToggle() {
        row(R.id.llFlipH)
        assertEquals(listOf(-1f, 1f), flips())
        row(R.id.llFlipH)
        assertEquals(listOf(1f, 1f), flips())
        row(R.id.llFlipV)
        assertEquals(listOf(1f, -1f), flips())
        row(R.id.llFlipV)
        assertEquals(listOf(1f, 1f), flips())
    }

    @Test
    fun oneEffectAtATimeEachReplacesTheLast() {
        filter(1)
        row(R.id.llFlipH)
        assertNull(source.colorFilter)
        assertEquals(listOf(-1f, 1f), flips())
        row(R.id.llFlipV)
        assertEquals(listOf(1f, -1f), flips())
        filter(2)
        assertNotNull(source.colorFilter)
        assertEquals(listOf(1f, 1f), flips())
        row(R.id.llFlipV)
        row(R.id.llFlipV)
        assertEquals(listOf(1f, 1f), flips())
        assertNull(source.colorFilter)
    }
}
