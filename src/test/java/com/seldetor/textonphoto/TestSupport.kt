package com.seldetor.textonphoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.activity.CreatorActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.TextArtServer
import java.io.File
import java.time.Duration

/** Helpers shared by the tests: pictures, the editor, touches, waiting, the stand-in server. */
object TestSupport {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** A PNG of one colour, written to the cache folder. */
    fun picture(name: String = "picture.png", width: Int = 120, height: Int = 80, color: Int = Color.RED): File {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Opens the editor on a picture; rated = true stores the rate answer so no prompt shows. */
    fun openEditor(rated: Boolean = true, picture: File = picture()): ActivityController<CreatorActivity> {
        if (rated) context.getSharedPreferences("Rate", Context.MODE_PRIVATE).edit().putString("checkRate", "2").commit()
        val intent = Intent(context, CreatorActivity::class.java).putExtra("image", Uri.fromFile(picture))
        return Robolectric.buildActivity(CreatorActivity::class.java, intent).setup()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until done() holds, for work that other threads finish. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** A tap, by default in the middle of the view (an item's close button sits at its corner). */
    fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        touch(view, MotionEvent.ACTION_DOWN, x, y)
        touch(view, MotionEvent.ACTION_UP, x, y)
        idle()
    }

    fun longPress(view: View) {
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f)
        idle()
    }

    /** A finger stroke along the points (x0, y0, x1, y1, ...). */
    fun stroke(view: View, vararg points: Float) {
        touch(view, MotionEvent.ACTION_DOWN, points[0], points[1])
        for (i in 2 until points.size step 2) touch(view, MotionEvent.ACTION_MOVE, points[i], points[i + 1])
        touch(view, MotionEvent.ACTION_UP, points[points.size - 2], points[points.size - 1])
        idle()
    }

    /** Clicks the view [id] of the panel shown in R.id.container (a row, button or icon). */
    fun row(activity: Activity, id: Int) {
        activity.findViewById<View>(R.id.container).findViewById<View>(id).performClick()
        idle()
    }

    /** Clicks the view [id] (the item itself when 0) of item [position] of the list [list] in the panel shown. */
    fun item(activity: Activity, list: Int, position: Int, id: Int = 0) {
        val item = activity.findViewById<View>(R.id.container).findViewById<RecyclerView>(list)
            .findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) item else item.findViewById(id)).performClick()
        idle()
    }

    /** Starts the stand-in server on a free port and points both API settings at it. */
    fun startServer(data: File = File("stubs/server/data")): TextArtServer {
        val server = TextArtServer.startOnFreePort(data)
        System.setProperty("textart.api.url", server.baseUrl())
        System.setProperty("textart.quotes.url", server.baseUrl())
        return server
    }
}
