package com.seldetor.textonphoto.activity

import android.widget.Button
import com.seldetor.textonphoto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    @Test
    fun buttonsOpenCreateAndMyWorks() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btnCreate).performClick()
        assertEquals(ChooseBackgroundActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<Button>(R.id.btnMyWorks).performClick()
        assertEquals(SavedImageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
