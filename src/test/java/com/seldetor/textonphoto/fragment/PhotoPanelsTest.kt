/*
 * Checks the photo panel that opens on an added sticker: recreation, opacity, border, and position
 * with rotation. setUp adds the leaf sticker, and the tests read it through its
 * imgPhotoEditorImage and through the canvas child at index 2. The border test adds a second
 * sticker, which becomes child 3, to check how the picture sits inside its outline.
 */
package com.seldetor.textonphoto.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import com.seldetor.textonphoto.activity.CreatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoPanelsTest {
    private lateinit var controller: ActivityController<CreatorActivity>
    private lateinit var activity: CreatorActivity
    private val image get() = activity.findViewById<ImageView>(R.id.imgPhotoEditorImage)
    /**
     * Child 2 of the canvas is the view these tests move and rotate; they treat it as the leaf
     * sticker's item.
     */
    private val item get() = activity.findViewById<ViewGroup>(R.id.ivBackground).getChildAt(2)

    private fun row(id: Int) = TestSupport.row(activity, id)
    private fun bar(id: Int, progress: Int) { activity.findViewById<SeekBar>(id).progress = progress }
    /**
     * Clicks, by its ivSticker image, the sticker row at the index of that file name in
     * assets/stickers.
     */
    private fun sticker(name: String) = TestSupport.item(activity, R.id.rvSticker, activity.assets.list("stickers")!!.indexOf(name), R.id.ivSticker)

    /** Adds the leaf sticker (an opaque square at 8..55 of 64 x 64), which opens the photo panel on it. */
    @Before
    fun setUp() {
        controller = TestSupport.openEditor()
        activity = controller.get()
        row(R.id.llSticker)
        sticker("leaf.png")
    }

    @Test
    fun screenIsRecreatedWhileThePanelShows() {
        // Recreating while the photo panel shows must still leave a panel in the container, one
        // that holds the llSticker row.
        controller.recreate()
        activity = controller.get()
        assertNotNull(activity.findViewById<View>(R.id.container).findViewById<View>(R.id.llSticker))
    }

    @Test
    fun opacityBarSetsThePhotoAlpha() {
        row(R.id.llOpacity)
        // Progress 250 is expected to set the alpha to 0.25.
        bar(R.id.sbOpacity, 250)
        assertEquals(0.25f, image.alpha)
    }

    @Test
    fun borderPickOutlinesThePhoto() {
        row(R.id.llBorder)
        val color = com.seldetor.textonphoto.utils.Color.listColor()[5]
        TestSupport.item(activity, R.id.recyclerViewBorder, 5, R.id.linerLayoutColor)
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(listOf(80, 80), listOf(bitmap.width, bitmap.height))
        // Colour 5 of Color.listColor() is picked, and the 64 by 64 leaf grows to 80 by 80. Along
        // row 40, x 2 stays clear, x 12 has the border colour and x 40 keeps the leaf's green.
        assertEquals(listOf(0, color, Color.rgb(76, 175, 80)), listOf(2, 12, 40).map { bitmap.getPixel(it, 40) })
        // Goes back until the container shows the panel holding llSticker again, so that a second
        // sticker can be added.
        while (activity.findViewById<View>(R.id.container).findViewById<View>(R.id.llSticker) == null) {
            activity.findViewById<View>(R.id.ivGoBack).performClick()
            TestSupport.idle()
        }
        row(R.id.llSticker)
        sticker("heart.png")
        row(R.id.llBorder)
        TestSupport.item(activity, R.id.recyclerViewBorder, 5, R.id.linerLayoutColor)
        val heart = activity.assets.open("stickers/heart.png").use { BitmapFactory.decodeStream(it) }
        val outlined = ((activity.findViewById<ViewGroup>(R.id.ivBackground).getChildAt(3)
            .findViewById<ImageView>(R.id.imgPhotoEditorImage).drawable) as BitmapDrawable).bitmap
        // The heart's pixel at (32, 32) reappears at (40, 40) of the outlined picture. The picture
        // therefore sits 8 pixels in on each axis, which is half of the 16 added to each side
        // length.
        assertEquals(heart.getPixel(32, 32), outlined.getPixel(40, 40))
    }

    @Test
    fun positionPlacesAndRotatesThePhoto() {
        row(R.id.llPosition)
        val placements = listOf(
            Triple(R.id.ivTop, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM),
            Triple(R.id.ivBot, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_TOP),
            Triple(R.id.ivCenterVertical, RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_BOTTOM),
            Triple(R.id.ivLeft, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT),
            Triple(R.id.ivRight, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_LEFT),
            Triple(R.id.ivCenterHorizon, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_RIGHT),
        )
        // Each position icon sets its own rule to TRUE and clears the opposite rule, where 0 means
        // absent. The two centre icons are checked against the rule that the icon before them set.
        for ((icon, set, removed) in placements) {
            row(icon)
            val rules = (item.layoutParams as RelativeLayout.LayoutParams).rules
            assertEquals(listOf(RelativeLayout.TRUE, 0), listOf(rules[set], rules[removed]))
        }
        // The rotate bar's progress is used as the angle in degrees, and ivCancel resets both the
        // item's rotation and the bar to 0.
        bar(R.id.sbRotate, 45)
        assertEquals(45f, item.rotation)
        row(R.id.ivCancel)
        assertEquals(listOf(0f, 0), listOf(item.rotation, activity.findViewById<SeekBar>(R.id.sbRotate).progress))
    }
}
