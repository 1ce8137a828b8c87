/*
 * Checks the saved-works gallery and the single-picture preview. Pictures are copied into the
 * TextArt folder on external storage with chosen modification times, so the gallery order can be
 * predicted. The lifecycle is driven by hand to show that the folder is read again when the screen
 * comes back.
 */
package com.seldetor.textonphoto.activity

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2000dp")
class SavedImageActivityTest {
    private val folder get() = File(Environment.getExternalStorageDirectory(), "TextArt")

    /**
     * Copies a test picture into TextArt and sets its last-modified time, which decides the
     * gallery order.
     */
    private fun save(name: String, modified: Long) =
        TestSupport.picture(name).copyTo(File(folder, name)).apply { setLastModified(modified) }

    private fun shown(activity: SavedImageActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun listsPicturesNewestFirstAndTapOpensPreview() {
        // The times, in millions of ms, are a 1, b 4, c 3, d 2, e 5, f 6 and g 7. The expected
        // order e, b, c, d, a is newest first among five files. f.PNG and g.txt are newer but are
        // expected not to be listed.
        val files = listOf(save("a.png", 1_000_000), save("b.jpg", 4_000_000), save("c.webp", 3_000_000),
            save("d.jpeg", 2_000_000), save("e.bmp", 5_000_000), save("f.PNG", 6_000_000), save("g.txt", 7_000_000))
        val activity = Robolectric.buildActivity(SavedImageActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rvImage)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        // Taps each cell in turn and collects the path extra of the screen that each tap starts.
        val opened = (0 until grid.adapter!!.itemCount).map {
            grid.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            shadowOf(activity).nextStartedActivity.getStringExtra("path")
        }
        assertEquals(listOf(4, 1, 2, 3, 0).map { files[it].absolutePath }, opened)
    }

    @Test
    fun emptyUntilPicturesAppearThenReadAgainOnStart() {
        // With no folder, the empty view shows. A folder holding only a .txt file still counts as
        // empty. After a .png appears, a restart shows the grid with one item.
        val controller = Robolectric.buildActivity(SavedImageActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(shown(activity, R.id.llEmpty) && !shown(activity, R.id.rvImage))
        folder.mkdirs()
        File(folder, "notes.txt").writeText("x")
        controller.pause().stop().restart().start().resume()
        assertTrue(shown(activity, R.id.llEmpty) && !shown(activity, R.id.rvImage))
        save("a.png", 1_000_000)
        controller.pause().stop().restart().start().resume()
        assertTrue(!shown(activity, R.id.llEmpty) && shown(activity, R.id.rvImage))
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvImage).adapter!!.itemCount)
        activity.findViewById<ImageView>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun previewShowsThePicture() {
        val file = TestSupport.picture("blue.png", 60, 40, Color.BLUE)
        // The intent carries the file path, and the preview must show the 60 by 40 blue picture at
        // full size.
        val intent = ImagePreviewActivity.getIntent(TestSupport.context, file.absolutePath)
        val activity = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        val bitmap = (activity.findViewById<ImageView>(R.id.ivPreview).drawable as BitmapDrawable).bitmap
        assertEquals(listOf(60, 40, Color.BLUE), listOf(bitmap.width, bitmap.height, bitmap.getPixel(30, 20)))
    }
}
