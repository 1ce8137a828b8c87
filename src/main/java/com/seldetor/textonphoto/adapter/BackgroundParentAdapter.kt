/*
 * Shows background categories as rows, each holding a child list served by its own
 * BackgroundAdapter, and turns a tapped background into an image file for editing. All rows share
 * one RecycledViewPool, so child item views can be reused across rows. Each ViewHolder registers
 * this adapter as its child adapter's click listener, so every tap ends in onClickItem. Taps in
 * the "Colors" category copy the asset bitmap to internal storage and open CreatorActivity with
 * its file Uri. Other taps send the image to UCrop for cropping first. setContext must be called
 * before any tap, because saving, launching and cropping all use that context.
 */
package com.seldetor.textonphoto.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.model.Background
import com.seldetor.textonphoto.model.BackgroundParent
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

class BackgroundParentAdapter :
    ListAdapter<BackgroundParent, BackgroundParentAdapter.ViewHolder>(BackgroundParentDiffCallBack()),
    BackgroundAdapter.OnClickListener {
    /**
     * Set through setContext. onClickItem and saveToInternalStorage dereference it with !!, and
     * the crop path casts it to Activity.
     */
    private var context: Context? = null
    /**
     * One pool shared by every row's inner RecyclerView, passed to each ViewHolder when it is
     * created.
     */
    private val recyclerViewPool = RecyclerView.RecycledViewPool()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.background_parent_item, parent, false), recyclerViewPool
        )
    }

    fun setContext(context: Context) {
        this.context = context
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    fun getBitmapFromAsset(context: Context, filePath: String?): Bitmap? {
        val assetManager = context.assets
        val `is`: InputStream
        var bitmap: Bitmap? = null
        try {
            `is` = assetManager.open(filePath!!.replace("file:///android_asset/", ""))
            bitmap = `is`.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            println("------------------LOI BITMAP-----")
        }
        return bitmap

    }
    /**
     * Writes the bitmap as PNG and returns the absolute path, which onClickItem turns into a file
     * Uri.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap): String {
        val directory: File = context!!.filesDir
        val pathDir = directory.absolutePath
        // A random UUID gives each save its own file under filesDir/ImageDefault, created here
        // when missing.
        val mypath = "ImageDefault/" + UUID.randomUUID().toString() + ".png"
        val file = File(pathDir,mypath)
        file.parentFile!!.mkdirs()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file.absolutePath
    }
    /**
     * Called by a child BackgroundAdapter when one of its items is tapped.
     */
    override fun onClickItem(background: Background, position: Int) {
        if (background.nameCategory == "Colors"){
            val intent = Intent(context, CreatorActivity::class.java)
            val bitmap = getBitmapFromAsset(context!!, background.urlBackground)!!
            val pathFile = saveToInternalStorage(bitmap)
            intent.putExtra("image", Uri.fromFile(File(pathFile)))
            context!!.startActivity(intent)
        }
        else{
            println("------------------------"+background.nameCategory)
            val file = background.urlBackground
            // Every crop writes to the same cacheDir/SAMPLE.jpg and replaces the previous result.
            val fileName = StringBuilder("SAMPLE").append(".jpg").toString()
            var pathFile = file
            // Asset images are first copied to internal storage to get a real file. Any other url
            // is used directly as a file path.
            if (file.contains("file:///android_asset")){
                val bitmap = getBitmapFromAsset(context!!, background.urlBackground)!!
                pathFile = saveToInternalStorage(bitmap)
            }
            val sourceUri = Uri.fromFile(File(pathFile))
            val destinationUri = Uri.fromFile(File(context!!.cacheDir, fileName))
            val uCrop = UCrop.of(sourceUri, destinationUri)
            uCrop.setAction("ACTION_CROP")
            // UCrop is started from the Activity, so its result goes back to that Activity and not
            // to this adapter.
            uCrop.start(context as Activity)
        }
    }

    inner class ViewHolder(view: View, recyclerViewPool: RecyclerView.RecycledViewPool) :
        RecyclerView.ViewHolder(view) {
        private val textView: TextView = itemView.findViewById(R.id.textViewNameBackground)
        private  var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerviewBackgroundParent)
        val backgroundChildAdapter = BackgroundAdapter()
        /**
         * Each row builds its child adapter once, when the holder is created. bindData only swaps
         * the list when the holder is reused.
         */
        init {
            recyclerView.setRecycledViewPool(recyclerViewPool)
            recyclerView.adapter = backgroundChildAdapter
            backgroundChildAdapter.setOnClick(this@BackgroundParentAdapter)
        }

        fun bindData(backgroundParent: BackgroundParent) {
            textView.text = backgroundParent.nameBackground
            backgroundChildAdapter.submitList(backgroundParent.listBackground)
        }

    }
}
