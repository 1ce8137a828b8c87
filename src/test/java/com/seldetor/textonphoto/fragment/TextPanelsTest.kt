/*
 * Drives each panel of the add-text editor and checks the text view it changes: typeface, colour,
 * shadow, neon glow, bold, italic, underline, strike, alignment, opacity, gradient shader, border
 * stroke, position and the colour of a selected word. setUp opens the editor and the add-text row.
 * Each test then opens its own panel by row id, sets SeekBars directly or picks list items through
 * TestSupport, and reads back the text view, its paint or the marks on list items. Several tests
 * leave a panel with back() and reopen it to check that the panel restores its earlier state.
 */
package com.seldetor.textonphoto.fragment

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.text.Selection
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.utils.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextPanelsTest {
    private lateinit var activity: CreatorActivity
    private val text get() = activity.findViewById<TextView>(R.id.tvPhotoEditorText)
    private val palette = Color.listColor()

    private fun row(id: Int) = TestSupport.row(activity, id)
    private fun bar(id: Int, progress: Int) { activity.findViewById<SeekBar>(id).progress = progress }
    private fun swatch(list: Int, position: Int) = TestSupport.item(activity, list, position, R.id.linerLayoutColor)
    private fun back() { activity.findViewById<View>(R.id.ivGoBack).performClick(); TestSupport.idle() }
    /**
     * For each of the first count adapter positions, reports whether the item's mark view is
     * VISIBLE. The !! throws NullPointerException when a position has no bound view holder, so
     * count must not exceed the items laid out.
     */
    private fun marks(list: Int, mark: Int, count: Int) = (0 until count).map {
        activity.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(mark).visibility == View.VISIBLE
    }

    @Before
    fun setUp() {
        activity = TestSupport.openEditor().get()
        row(R.id.llAddText)
    }

    @Test
    fun fontPickSetsTheTypefaceAndTheCheckFollows() {
        row(R.id.llFont)
        TestSupport.item(activity, R.id.recyclerViewFont, 1, R.id.textViewFontName)
        // assertSame compares identity, so the text must hold the very Typeface object that
        // createFromAsset gives for the second entry of the font asset folder, matching list
        // position 1.
        assertSame(Typeface.createFromAsset(activity.assets, "font/" + activity.assets.list("font")!![1]), text.typeface)
        // The check moves with each pick. After back() and reopening, it stays on the last pick,
        // position 0.
        assertEquals(listOf(false, true), marks(R.id.recyclerViewFont, R.id.imageCheckFont, 2))
        TestSupport.item(activity, R.id.recyclerViewFont, 0, R.id.textViewFontName)
        assertEquals(listOf(true, false), marks(R.id.recyclerViewFont, R.id.imageCheckFont, 2))
        back()
        row(R.id.llFont)
        assertEquals(listOf(true, false), marks(R.id.recyclerViewFont, R.id.imageCheckFont, 2))
    }

    @Test
    fun colorPickColoursTheText() {
        row(R.id.llColor)
        swatch(R.id.recyclerviewTextColor, 5)
        assertEquals(palette[5], text.currentTextColor)
    }

    @Test
    fun shadowBarsAndSwatchSetTheShadowAndClearRemovesIt() {
        row(R.id.llShadow)
        bar(R.id.sbRadius, 10)
        bar(R.id.sbOsX, 3)
        bar(R.id.sbOsY, 4)
        swatch(R.id.recyclerviewShadowColor, 5)
        // Radius and the x and y offsets come straight from the three bars: 10, 3 and 4 give 10f,
        // 3f and 4f.
        assertEquals(listOf(10f, 3f, 4f), listOf(text.shadowRadius, text.shadowDx, text.shadowDy))
        assertEquals(palette[5], text.shadowColor)
        val clear = activity.findViewById<View>(R.id.ivClearShadow)
        // The clear control is visible once a shadow is set. Clicking it brings the radius back to
        // 0f.
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals(0f, text.shadowRadius)
    }

    @Test
    fun neonSetsAGlowWithoutOffset() {
        row(R.id.llNeon)
        bar(R.id.sbRadius, 12)
        swatch(R.id.recyclerviewColorNeon, 6)
        // Neon uses the shadow: the radius bar sets the glow while both offsets stay 0f, so the
        // glow is centred on the text.
        assertEquals(listOf(12f, 0f, 0f), listOf(text.shadowRadius, text.shadowDx, text.shadowDy))
        assertEquals(palette[6], text.shadowColor)
    }

    @Test
    fun formatSetsBoldUnderlineAndAlignment() {
        row(R.id.llFormat)
        row(R.id.llBold)
        row(R.id.llUnderLine)
        assertTrue(text.typeface.isBold)
        // Exact equality means underline is the only paint flag set on this text view.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, text.paintFlags)
        // Taps the given row, ignores the row result, and reads the alignment and both horizontal
        // paddings.
        fun align(id: Int) = row(id).let { listOf(text.textAlignment, text.paddingLeft, text.paddingRight) }
        // In each case the paddings sum to 40. Right alignment puts all 40 on the left, left
        // alignment puts it on the right, and centring splits it 20 and 20.
        assertEquals(listOf(View.TEXT_ALIGNMENT_TEXT_END, 40, 0), align(R.id.llRight))
        assertEquals(listOf(View.TEXT_ALIGNMENT_VIEW_START, 0, 40), align(R.id.llLeft))
        assertEquals(listOf(View.TEXT_ALIGNMENT_CENTER, 20, 20), align(R.id.llCenter))
    }

    @Test
    fun formatTogglesCombineBoldItalicUnderlineStrikeWithTheirIcons() {
        row(R.id.llFormat)
        val on = activity.getColor(R.color.format_on)
        val off = activity.getColor(R.color.format_off)
        fun icons() = listOf(R.id.tvBold, R.id.tvItalic, R.id.tvUnder, R.id.tvStrike).map {
            // Maps each icon's text colour to 1 for the on colour and 0 for the off colour. Any
            // other colour gives null and fails the comparison.
            mapOf(on to 1, off to 0)[activity.findViewById<TextView>(it).currentTextColor]
        }
        // Each step taps a row and names the expected typeface style and paint flags afterwards.
        // Style uses Typeface bits, bold 1 and italic 2: bold then italic gives 3, and bold again
        // gives 2. Flags use the Paint underline bit 8 and strike bit 16: underline then strike
        // gives 24. The sixteen steps switch each toggle on and off in differing orders and end
        // with everything off.
        val steps = listOf(
            Triple(R.id.llBold, 1, 0), Triple(R.id.llItalic, 3, 0), Triple(R.id.llBold, 2, 0), Triple(R.id.llBold, 3, 0),
            Triple(R.id.llItalic, 1, 0), Triple(R.id.llBold, 0, 0), Triple(R.id.llItalic, 2, 0), Triple(R.id.llItalic, 0, 0),
            Triple(R.id.llUnderLine, 0, 8), Triple(R.id.llStrike, 0, 24), Triple(R.id.llUnderLine, 0, 16), Triple(R.id.llUnderLine, 0, 24),
            Triple(R.id.llStrike, 0, 8), Triple(R.id.llUnderLine, 0, 0), Triple(R.id.llStrike, 0, 16), Triple(R.id.llStrike, 0, 0),
        )
        for ((id, style, flags) in steps) {
            row(id)
            // A null typeface counts as style 0.
            assertEquals(listOf(style, flags), listOf(text.typeface?.style ?: 0, text.paintFlags))
            // The expected icons are decoded from the same numbers. Style 3 gives bold 1 and
            // italic 1; flags 24 give underline 1 and strike 1; flags 16 give underline 0 and
            // strike 1.
            assertEquals(listOf(style and 1, style shr 1, flags shr 3 and 1, flags shr 4), icons())
        }
        // From the all-off end state, italic, underline and strike are switched on. The reopened
        // panel must then show those three icons on and bold off.
        listOf(R.id.llItalic, R.id.llUnderLine, R.id.llStrike).forEach { row(it) }
        back()
        row(R.id.llFormat)
        assertEquals(listOf(0, 1, 1, 1), icons())
    }

    @Test
    fun opacityBarSetsTheTextAlpha() {
        row(R.id.llOpacity)
        bar(R.id.sbOpacity, 400)
        // Progress 400 gives alpha 0.4f.
        assertEquals(0.4f, text.alpha)
    }

    @Test
    fun gradientPickShadesTheText() {
        row(R.id.llGradient)
        TestSupport.item(activity, R.id.rvGradient, 2, R.id.ivGradient)
        // The gradient is applied as a LinearGradient shader on the text paint, and the activity
        // reports the picked gradient's two colours through getGradientText.
        assertTrue(text.paint.shader is LinearGradient)
        assertEquals(listOf(0xFF2193B0.toInt(), 0xFF6DD5ED.toInt()), activity.getGradientText().toList())
        assertEquals(listOf(false, false, true), marks(R.id.rvGradient, R.id.ivSelected, 3))
    }

    @Test
    fun gradientMarkFollowsTapsAndReopensOnTheCurrentButNeverOnTheDefault() {
        fun marks() = marks(R.id.rvGradient, R.id.ivSelected, 4)
        row(R.id.llGradient)
        // On first open no item is marked.
        assertEquals(listOf(false, false, false, false), marks())
        TestSupport.item(activity, R.id.rvGradient, 3, R.id.ivGradient)
        assertEquals(listOf(false, false, false, true), marks())
        back()
        row(R.id.llGradient)
        // Reopening keeps the mark on the last pick, position 3.
        assertEquals(listOf(false, false, false, true), marks())
        TestSupport.item(activity, R.id.rvGradient, 0, R.id.ivGradient)
        assertEquals(listOf(true, false, false, false), marks())
        back()
        row(R.id.llGradient)
        // Position 0 is marked right after it is tapped but not when the panel reopens, so the
        // reopened panel treats position 0 as the default and marks nothing.
        assertEquals(listOf(false, false, false, false), marks())
    }

    @Test
    fun borderDrawsAStrokeAndReopensWithItsSizeAndColour() {
        row(R.id.llBorder)
        bar(R.id.sbSizeBoderAddText, 6)
        swatch(R.id.recyclerViewColorBoder, 5)
        back()
        row(R.id.llBorder)
        assertEquals(6, activity.findViewById<SeekBar>(R.id.sbSizeBoderAddText).progress)
        // Of the first six colour items, position 5 carries the check after reopening and position
        // 4 does not, and the size bar reopens at 6.
        assertEquals(listOf(false, true), marks(R.id.recyclerViewColorBoder, R.id.imageCheckColor, 6).let { listOf(it[4], it[5]) })
        bar(R.id.sbSizeBoderAddText, 7)
        val paint = (text.background as ShapeDrawable).paint
        // Changing only the size after reopening keeps colour 5. The background is a ShapeDrawable
        // whose paint strokes rather than fills.
        assertEquals(listOf<Any>(7f, palette[5], Paint.Style.STROKE), listOf(paint.strokeWidth, paint.color, paint.style))
    }

    @Test
    fun positionPlacesTheText() {
        row(R.id.llPosition)
        row(R.id.ivBot)
        // The text is the third child of ivBackground. Its RelativeLayout rules must align it to
        // the parent's bottom, with RelativeLayout.TRUE as the rule's value.
        val rules = (activity.findViewById<ViewGroup>(R.id.ivBackground).getChildAt(2).layoutParams as RelativeLayout.LayoutParams).rules
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM])
    }

    @Test
    fun colorWordColoursTheSelectedWord() {
        row(R.id.llColorWord)
        val thumb = activity.findViewById<TextView>(R.id.ivThumb)
        // Selecting characters 5 to 9 covers the word text, as the assertion below confirms.
        Selection.setSelection(thumb.text as Spannable, 5, 9)
        val menu = RoboMenu(activity)
        // onCreateActionMode fills the RoboMenu before its first item is clicked; both calls
        // receive a null action mode.
        fun pick() {
            thumb.customSelectionActionModeCallback.onCreateActionMode(null, menu)
            thumb.customSelectionActionModeCallback.onActionItemClicked(null, menu.getItem(0))
        }
        pick()
        val spanned = thumb.text as Spanned
        val span = spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java).single()
        assertEquals("text", spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())
        assertEquals(0xFFF99641.toInt(), span.foregroundColor)
        Selection.setSelection(thumb.text as Spannable, 1, 2)
        pick()
        val twice = thumb.text as Spanned
        // A second pick on characters 1 to 2 leaves the string unchanged. It adds a second span on
        // o while the span on text remains.
        assertEquals("Your text", twice.toString())
        assertEquals(listOf("o", "text"), twice.getSpans(0, twice.length, ForegroundColorSpan::class.java)
            .map { twice.subSequence(twice.getSpanStart(it), twice.getSpanEnd(it)).toString() }.sorted())
    }
}
