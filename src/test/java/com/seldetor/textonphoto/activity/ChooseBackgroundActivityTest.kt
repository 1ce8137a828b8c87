/*
 * Checks the background chooser screen: its seven category rows and their item counts, the two
 * ways a pick reaches CreatorActivity, and the store and back icons. A plain-colour pick is copied
 * straight into app storage. A Nature pick goes through the uCrop screen first and reaches the
 * editor only once a successful crop result comes back. Each test starts from a fresh activity
 * built in open(), and openedImage() returns the "image" Uri that the editor was started with.
 */
package com.seldetor.textonphoto.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
class ChooseBackgroundActivityTest {
    private lateinit var activity: ChooseBackgroundActivity
    private lateinit var rows: RecyclerView

    @Before
    fun open() {
        activity = Robolectric.buildActivity(ChooseBackgroundActivity::class.java).setup().get()
        rows = activity.findViewById(R.id.recyclerViewChooseBackground)
    }

    /**
     * Returns the inner horizontal list of the row at that child index; this works only for rows
     * that are currently laid out.
     */
    private fun row(index: Int) = rows.getChildAt(index).findViewById<RecyclerView>(R.id.recyclerviewBackgroundParent)

    private fun openedImage(): Uri {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CreatorActivity::class.java.name, started.component!!.className)
        return started.getParcelableExtra("image")!!
    }

    @Test
    fun listsSevenRowsInOrder() {
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.textViewNameBackground).text.toString() }
        assertEquals(listOf("Colors", "Macro", "Nature", "Holiday", "Life Style", "Light", "Love"), titles)
        assertEquals(listOf(3, 2, 3, 2, 2, 3, 2), (0 until 7).map { row(it).adapter!!.itemCount })
    }

    @Test
    fun colorsPickOpensEditorWithCopiedFile() {
        // The second item of the Colors row is expected to match the asset color2.png, copied as a
        // file under filesDir/ImageDefault.
        row(0).getChildAt(1).performClick()
        val file = File(openedImage().path!!)
        assertEquals(File(activity.filesDir, "ImageDefault"), file.parentFile)
        val asset = BitmapFactory.decodeStream(activity.assets.open("background/color/color2.png"))
        assertTrue(BitmapFactory.decodeFile(file.path).sameAs(asset))
    }

    @Test
    fun naturePickIsCroppedThenOpensEditor() {
        row(2).getChildAt(0).performClick()
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        assertEquals(UCropActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A cancelled crop must not open the editor, so nothing more may be started.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(activity).nextStartedActivity)

        // The crop screen is built from the same intent, and its first inner view is clicked; the
        // test expects this to finish it with RESULT_OK and a result intent to hand back.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        (cropper.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        val result = shadowOf(cropper).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result)

        val file = File(openedImage().path!!)
        val bytes = file.readBytes()
        // 0xFF 0xD8 is the JPEG start marker, so the cropped picture is expected to be stored as a
        // JPEG, 80 by 80.
        assertTrue(bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
        val square = BitmapFactory.decodeFile(file.path)
        assertEquals(listOf(80, 80), listOf(square.width, square.height))
    }

    @Test
    fun backClosesAndStoreOpensStore() {
        activity.findViewById<ImageView>(R.id.imageViewStoreOnline).performClick()
        assertEquals(BackgroundStoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<ImageView>(R.id.imageViewBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
