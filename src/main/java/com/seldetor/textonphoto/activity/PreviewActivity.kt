package com.seldetor.textonphoto.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.seldetor.textonphoto.R

/**
 * Shows the picture that CreatorActivity has just saved, passed as the "URI_RESULT" Uri.
 */
class PreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        findViewById<ImageView>(R.id.ivPreview).setImageURI(intent.getParcelableExtra<Uri>("URI_RESULT"))
    }
}
