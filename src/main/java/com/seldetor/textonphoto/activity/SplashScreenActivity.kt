/*
 * Start screen with two entry points: the create button opens the intent built by
 * ChooseBackgroundActivity.getIntent, and the my-works button opens SavedImageActivity, after the
 * status bar has been tinted.
 */
package com.seldetor.textonphoto.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.seldetor.textonphoto.R

class SplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        setBackgroundStatusbar()
        findViewById<Button>(R.id.btnCreate).setOnClickListener {
            startActivity(ChooseBackgroundActivity.getIntent(this))
        }
        findViewById<Button>(R.id.btnMyWorks).setOnClickListener {
            startActivity(Intent(this, SavedImageActivity::class.java))
        }
    }
    /**
     * Clears the translucent-status flag and enables system bar background drawing, both needed
     * for the colorEbony statusBarColor to be applied.
     */
    fun setBackgroundStatusbar() {
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorEbony)
    }
}
