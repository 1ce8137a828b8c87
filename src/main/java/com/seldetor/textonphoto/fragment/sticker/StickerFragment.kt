/*
 * Shows a five-column sticker grid; a tap loads that sticker's image from the app assets, gives
 * the bitmap to CreatorActivity, then switches the editor to an AddPhotoFragment. The adapter
 * reports taps through StickerListener with a file name and position, and only the name is used.
 * If the image cannot be loaded or decoded, nothing changes in the editor.
 */
package com.seldetor.textonphoto.fragment.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.StickerAdapter
import com.seldetor.textonphoto.application.App
import com.seldetor.textonphoto.fragment.addphoto.AddPhotoFragment
import com.seldetor.textonphoto.listener.StickerListener
import java.io.IOException

class StickerFragment : Fragment(), StickerListener {
    private lateinit var stickerAdapter: StickerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sticker, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View?) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.sticker))
        // The adapter and layout manager are built with the application context from App, not the
        // fragment's own context.
        stickerAdapter = StickerAdapter(App.getContext(), this)
        v?.findViewById<RecyclerView>(R.id.rvSticker)?.apply {
            layoutManager = GridLayoutManager(App.getContext(), 5)
        }
        v?.findViewById<RecyclerView>(R.id.rvSticker)?.adapter = stickerAdapter
    }

    override fun onStickerClickListener(sticker: String, position: Int) {
        val bm = getBitmapFromAsset(App.getContext(), sticker)
        // A null bitmap means the asset was missing or undecodable; in that case no sticker is
        // added and no fragment is loaded.
        if (bm != null) {
            (activity as CreatorActivity).addSticker(bm)
            // The sticker is added before the fragment switch, so the new fragment is loaded after
            // the activity already holds it.
            val fragment = AddPhotoFragment("Add Sticker")
            (activity as CreatorActivity).loadFragment(fragment)
        }
    }

    /**
     * Builds the asset path from the name, so "cat.png" opens "stickers/cat.png". It returns null
     * when opening throws IOException, which is logged, or when BitmapFactory.decodeStream cannot
     * decode the data.
     */
    private fun getBitmapFromAsset(context: Context, fileName: String): Bitmap? {
        val assetManager = context.assets
        var bitmap: Bitmap? = null
        try {
            val inputStream = assetManager.open("stickers/$fileName")
            // use closes the stream even if decoding throws.
            bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

}
