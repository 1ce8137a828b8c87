/*
 * Lists every font file in the asset folder "font" in a RecyclerView through FontAdapter, with the
 * current font value taken from CreatorActivity. A click in the adapter comes back through
 * onStickerClickListener, which passes the name and position to the activity and then rebinds all
 * rows. getFonts reads assets from the fragment's context, so it is only called from initView
 * while the fragment is attached.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.FontAdapter
import com.seldetor.textonphoto.application.App
import com.seldetor.textonphoto.listener.StickerListener
import com.seldetor.textonphoto.model.Font
import java.io.IOException
import java.io.InputStream

class FontFragment : Fragment(), StickerListener {
    /**
     * Value from CreatorActivity.getFont(), passed to the adapter when it is built.
     */
    private var font: Int = 0
    private lateinit var fontAdapter: FontAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_font, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.font))
        println(
            "------------------FONT DEFAULT------------" + (activity as CreatorActivity).getFont()
                .toString()
        )
        font = (activity as CreatorActivity).getFont()
        fontAdapter = FontAdapter(App.getContext(), this, font, getFonts())
        println("------------Font---------------" + (activity as CreatorActivity).getFont())
        val recyclerViewFont = v.findViewById(R.id.recyclerViewFont) as RecyclerView
        recyclerViewFont.adapter = fontAdapter
    }

    /**
     * Builds one Font per asset file, in the order the listing returns them, with the file name
     * and an empty second field. Returns null when listing the folder throws an IOException.
     */
    private fun getFonts(): List<Font>? {
        val assetManager = context!!.assets
        return try {
            val files = assetManager.list("font")!!
            val fonts = ArrayList<Font>()
            for (i in files.indices) {
                // Loading each typeface makes an unreadable asset fail here, before the list
                // reaches the adapter.
                val typeface =
                    Typeface.createFromAsset(context!!.assets, "font/" + files[i])
                fonts.add(Font(files[i], ""))
            }
            fonts

        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * notifyDataSetChanged rebinds every row so the adapter can redraw which entry is current
     * after the activity changes its font.
     */
    override fun onStickerClickListener(sticker: String, position: Int) {
        (activity as CreatorActivity).setFont(sticker, position)
        fontAdapter.notifyDataSetChanged()
    }

    /**
     * Opens "stickers/" plus the given name and decodes it. Returns null when opening fails or
     * when the data cannot be decoded.
     */
    private fun getBitmapFromAsset(context: Context, strName: String): Bitmap? {
        val assetManager = context.assets
        var istr: InputStream?
        var bitmap: Bitmap? = null
        try {
            istr = assetManager.open("stickers/" + strName)
            bitmap = BitmapFactory.decodeStream(istr)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bitmap
    }
}
