/*
 * Walks the main path from the splash screen. Create opens the background chooser, whose first
 * colour item opens CreatorActivity, and My Works opens the saved-works gallery. Each started
 * intent is fed to a freshly built activity, so the chain is checked end to end rather than screen
 * by screen.
 */
package com.seldetor.textonphoto.activity

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashScreenActivityTest {
    @Test
    fun createReachesEditorAndMyWorksOpens() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnCreate).performClick()
        val create = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseBackgroundActivity::class.java.name, create.component!!.className)
        val choose = Robolectric.buildActivity(ChooseBackgroundActivity::class.java, create).setup().get()
        val rows = choose.findViewById<RecyclerView>(R.id.recyclerViewChooseBackground)
        assertEquals(7, rows.adapter!!.itemCount)
        rows.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerviewBackgroundParent).getChildAt(0).performClick()
        val editor = shadowOf(choose).nextStartedActivity
        assertEquals(CreatorActivity::class.java.name, editor.component!!.className)
        // Only the building of the editor from that intent is checked: it must set up without
        // throwing.
        Robolectric.buildActivity(CreatorActivity::class.java, editor).setup()
        activity.findViewById<Button>(R.id.btnMyWorks).performClick()
        assertEquals(SavedImageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
