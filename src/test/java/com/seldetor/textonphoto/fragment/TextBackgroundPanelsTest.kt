/*
 * Checks that each background panel of the text editor changes the text's background or border
 * views as expected. setUp opens the editor through TestSupport and then the add-text and
 * background rows, so every test starts inside the background panel. The helpers act by view id:
 * they set SeekBar progress directly, pick list items, and use back() to leave a panel before
 * reopening it. Assertions read the drawable, alpha, padding or shadow left on the background,
 * layoutBorder and text views.
 */
package com.seldetor.textonphoto.fragment

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.utils.Color
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextBackgroundPanelsTest {
    private lateinit var activity: CreatorActivity
    /**
     * These are getters, not stored values, so each access looks the view up in the current
     * activity, which exists only once setUp has run.
     */
    private val background get() = activity.findViewById<View>(R.id.background)
    private val layoutBorder get() = activity.findViewById<View>(R.id.layoutBorder)
    /**
     * The app's swatch list. A picked swatch is compared with the entry at the same list position,
     * for example 5.
     */
    private val palette = Color.listColor()

    private fun row(id: Int) = TestSupport.row(activity, id)
    private fun bar(id: Int, progress: Int) { activity.findViewById<SeekBar>(id).progress = progress }
    private fun progress(id: Int) = activity.findViewById<SeekBar>(id).progress
    private fun back() { activity.findViewById<View>(R.id.ivGoBack).performClick(); TestSupport.idle() }
    private fun gradient(position: Int) = TestSupport.item(activity, R.id.rvGradient, position, R.id.ivGradient)

    @Before
    fun setUp() {
        activity = TestSupport.openEditor().get()
        row(R.id.llAddText)
        row(R.id.llBackground)
    }

    @Test
    fun colorPickFillsTheBackground() {
        row(R.id.llColor)
        TestSupport.item(activity, R.id.recyclerviewBackgroundColor, 5, R.id.linerLayoutColor)
        // The cast also asserts that the fill is a plain ColorDrawable, so a gradient here would
        // fail with ClassCastException.
        assertEquals(palette[5], (background.background as ColorDrawable).color)
    }

    @Test
    fun gradientPickFillsTheBackgroundOrientedByPosition() {
        row(R.id.llGradient)
        gradient(2)
        val drawable = background.background as GradientDrawable
        // Position 2 gives these two colours running top-left to bottom-right, and position 3
        // switches to left-to-right, so the orientation follows the picked position.
        assertEquals(listOf(0xFF2193B0.toInt(), 0xFF6DD5ED.toInt()), drawable.colors!!.toList())
        assertEquals(GradientDrawable.Orientation.TL_BR, drawable.orientation)
        gradient(3)
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, (background.background as GradientDrawable).orientation)
    }

    @Test
    fun opacityBarSetsTheBackgroundAlpha() {
        row(R.id.llOpacity)
        bar(R.id.sbOpacity, 300)
        // Progress 300 gives alpha 0.3f, so the bar's progress is read as thousandths.
        assertEquals(0.3f, background.alpha)
    }

    @Test
    fun borderDrawsAStrokeAroundTheText() {
        row(R.id.llBorder)
        bar(R.id.sbSize, 4)
        TestSupport.item(activity, R.id.recyclerviewBgBoder, 5, R.id.linerLayoutColor)
        val paint = (layoutBorder.background as ShapeDrawable).paint
        // List<Any> lets a Float width and an Int colour share one assertion: stroke 4f from the
        // size bar and the colour of swatch 5.
        assertEquals(listOf<Any>(4f, palette[5]), listOf(paint.strokeWidth, paint.color))
    }

    @Test
    fun paddingBarsPadTheTextAndReopenAtTheirValues() {
        row(R.id.llPadding)
        bar(R.id.sbPaddingH, 12)
        bar(R.id.sbPaddingV, 7)
        back()
        row(R.id.llPadding)
        // The reopened panel must restore both bars from the padding already set, 12 and 7.
        assertEquals(listOf(12, 7), listOf(progress(R.id.sbPaddingH), progress(R.id.sbPaddingV)))
        bar(R.id.sbPaddingV, 9)
        // Only the vertical bar moved, to 9, yet left and right stay 12, so one bar pads both
        // horizontal sides and the other both vertical sides.
        assertEquals(listOf(12, 9, 12, 9), layoutBorder.run { listOf(paddingLeft, paddingTop, paddingRight, paddingBottom) })
    }

    @Test
    fun roundBarRoundsAGradientBackground() {
        row(R.id.llGradient)
        // A gradient is picked first so that the background is a GradientDrawable, whose corner
        // radius the round bar sets; the cast below depends on it.
        gradient(1)
        back()
        row(R.id.llRound)
        bar(R.id.sbRound, 20)
        assertEquals(20f, (background.background as GradientDrawable).cornerRadius)
        back()
        row(R.id.llRound)
        assertEquals(20, progress(R.id.sbRound))
    }

    @Test
    fun shadowRowShadowsTheText() {
        row(R.id.llShadow)
        bar(R.id.sbRadius, 5)
        // The shadow row of this panel acts on the text view itself, taking radius 5 from the bar.
        assertEquals(5f, activity.findViewById<TextView>(R.id.tvPhotoEditorText).shadowRadius)
    }
}
