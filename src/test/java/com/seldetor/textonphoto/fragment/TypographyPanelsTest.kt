/*
 * Checks the typography panel, which lists pictures fetched from a TextArtServer and lets a picked
 * one be added to the photo and recoloured. setUp starts the server before opening the editor,
 * opens the typography row and waits until the list has an adapter; tearDown stops the server
 * after each test. pick() adds the first list item and waits for the editor image to get a
 * drawable. The tests then open the colour, gradient or opacity row of the panel that appears and
 * read the ImageView's filter, alpha or bitmap pixels.
 */
package com.seldetor.textonphoto.fragment

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.fragment.typography.TypographyCustomFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.TextArtServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TypographyPanelsTest {
    private lateinit var server: TextArtServer
    private lateinit var activity: CreatorActivity
    private val image get() = activity.findViewById<ImageView>(R.id.imgPhotoEditorImage)
    /**
     * The cast assumes the image holds a BitmapDrawable, which the pixel checks rely on.
     */
    private val bitmap get() = (image.drawable as BitmapDrawable).bitmap

    private fun row(id: Int) = TestSupport.row(activity, id)
    private fun back() { activity.findViewById<View>(R.id.ivGoBack).performClick(); TestSupport.idle() }
    /**
     * Marks of the first four gradient items. The !! fails if any of them has no bound view
     * holder.
     */
    private fun marks() = (0 until 4).map {
        activity.findViewById<RecyclerView>(R.id.rvGradient).findViewHolderForAdapterPosition(it)!!.itemView
            .findViewById<View>(R.id.ivSelected).visibility == View.VISIBLE
    }

    /** Opens the typography list from the stand-in server. */
    @Before
    fun setUp() {
        server = TestSupport.startServer()
        activity = TestSupport.openEditor().get()
        row(R.id.llTypo)
        TestSupport.waitFor { activity.findViewById<RecyclerView>(R.id.recyclerviewTypography).adapter != null }
    }

    /** Adds the first picture of the list (a dark grey heart). */
    private fun pick() {
        TestSupport.item(activity, R.id.recyclerviewTypography, 0)
        TestSupport.waitFor { image.drawable != null }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun listShowsTheServedPicturesAndATapAddsOneAndOpensItsPanel() {
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBarTypo).visibility)
        // Once loading has finished, the spinner is gone and the list holds three items.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recyclerviewTypography).adapter!!.itemCount)
        pick()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is TypographyCustomFragment)
        // The centre pixel of the added picture must be exactly rgb(33, 33, 33).
        assertEquals(Color.rgb(33, 33, 33), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    fun anUnreachableServerHidesTheSpinnerAndSaysSo() {
        // back() leaves the panel, and the server is stopped before the row opens again, so this
        // second load cannot reach it.
        back()
        server.stop()
        row(R.id.llTypo)
        // waitFor polls because the failure arrives later. The spinner must hide and a toast with
        // the load_failer string must appear.
        TestSupport.waitFor { activity.findViewById<View>(R.id.progressBarTypo).visibility == View.GONE }
        assertEquals(activity.getString(R.string.load_failer), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun colorTintsThePicture() {
        pick()
        row(R.id.linerLayoutCustomTypographyColor)
        val color = com.seldetor.textonphoto.utils.Color.listColor()[5]
        TestSupport.item(activity, R.id.recyclerViewColorTypo, 5, R.id.linerLayoutColor)
        // PorterDuffColorFilter equality compares colour and mode, so the tint must be swatch 5
        // applied with SRC_ATOP.
        assertEquals(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), image.colorFilter)
    }

    @Test
    fun gradientRecoloursThePicture() {
        pick()
        row(R.id.linerLayoutCustomTypographyGradient)
        TestSupport.item(activity, R.id.rvGradient, 1, R.id.ivGradient)
        val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // The centre becomes opaque with full red, and its green value is only checked against a
        // range. The corner pixel must be 0, fully transparent, after recolouring.
        assertEquals(listOf(255, 255), listOf(Color.alpha(centre), Color.red(centre)))
        assertTrue(Color.green(centre) in 0x5F..0xC3)
        assertEquals(0, bitmap.getPixel(0, 0))
    }

    @Test
    fun opacityBarSetsThePictureAlpha() {
        pick()
        row(R.id.linerLayoutCustomTypographyOpacity)
        activity.findViewById<SeekBar>(R.id.sbOpacity).progress = 600
        // Progress 600 gives alpha 0.6f.
        assertEquals(0.6f, image.alpha)
    }

    @Test
    fun gradientMarkIsAlwaysTheCurrentGradientOnly() {
        pick()
        row(R.id.linerLayoutCustomTypographyGradient)
        TestSupport.item(activity, R.id.rvGradient, 0, R.id.ivGradient)
        assertEquals(listOf(true, false, false, false), marks())
        back()
        row(R.id.linerLayoutCustomTypographyGradient)
        // Unlike in the text panel's gradient list, position 0 stays marked here after reopening.
        assertEquals(listOf(true, false, false, false), marks())
        TestSupport.item(activity, R.id.rvGradient, 2, R.id.ivGradient)
        assertEquals(listOf(false, false, true, false), marks())
    }
}
