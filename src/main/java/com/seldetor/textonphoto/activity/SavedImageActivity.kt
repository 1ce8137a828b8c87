/*
 * Lists the image files found in the TextArt folder at the external storage root as a two-column
 * grid, or shows an empty-state layout when there are none. getData rebuilds listImage and a fresh
 * ImageAdapter on each call. It runs from initView during onCreate and again from onStart, so
 * returning to this screen shows newly saved files. The activity is its own OnImageClickListener
 * and opens ImagePreviewActivity with the tapped file's absolute path.
 */
package com.seldetor.textonphoto.activity

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.adapter.ImageAdapter
import com.seldetor.textonphoto.listener.OnImageClickListener
import java.io.File
import java.util.ArrayList
import java.util.Collections

class SavedImageActivity : AppCompatActivity(),OnImageClickListener {
    /**
     * The current ImageAdapter is built over this same list, so adapter positions index it
     * directly.
     */
    private lateinit var listImage: ArrayList<File>
    private lateinit var imageAdapter: ImageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_image)
        initView()
    }

    private fun initView(){
        // Clearing the translucent flag and drawing system bar backgrounds lets the statusBarColor
        // assignment below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = ContextCompat.getColor(this,R.color.colorEbony);

        listImage = ArrayList()
        getData()

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreate, so on first launch the folder is read twice.
        getData()
    }

    private fun getData(){
        val filePath = Environment.getExternalStorageDirectory().toString() + "/TextArt"
        val directory = File(filePath)
        // A missing folder and a folder with no matching images end in the same empty state.
        if (!directory.exists()){
            findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvImage).visibility = View.GONE
        }else{
            listImage =  getFile(directory)
            if (listImage.isEmpty()){
                findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvImage).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvImage).visibility = View.VISIBLE

                val gridLayoutManager = GridLayoutManager(this,2)
                imageAdapter = ImageAdapter(this,listImage,this)
                findViewById<RecyclerView>(R.id.rvImage).layoutManager = gridLayoutManager
                findViewById<RecyclerView>(R.id.rvImage).adapter = imageAdapter
            }
        }
    }

    // Collects the image files directly inside dir, sorted with ImageComparator in reverse order
    private fun getFile(dir: File): ArrayList<File> {
        var fileList = ArrayList<File>()
        val listFile = dir.listFiles()
        if (listFile != null && listFile.isNotEmpty()) {
            for (i in listFile.indices) {
                if (listFile[i].isDirectory) {
                    getFile(listFile[i])
                } else {
                    // Suffix checks are case-sensitive, so a file named photo.JPG is not
                    // collected.
                    if (listFile[i].name.endsWith(".png")
                        || listFile[i].name.endsWith(".jpg")
                        || listFile[i].name.endsWith(".jpeg")
                        || listFile[i].name.endsWith(".bmp")
                        || listFile[i].name.endsWith(".webp")
                    ) {
                        fileList.add(listFile[i])
                    }
                }
            }
        }
        // Reversing flips the comparator's order: if ImageComparator yields a, b, c, the grid
        // shows c, b, a.
        Collections.sort(fileList, ImageComparator())
        Collections.reverse(fileList)
        return fileList
    }

    override fun onImageClickListener(position: Int) {
        // position is an index into listImage, which is the list the adapter was built on.
        val path = listImage[position].absolutePath
        startActivity(ImagePreviewActivity.getIntent(this,path))
    }
}
