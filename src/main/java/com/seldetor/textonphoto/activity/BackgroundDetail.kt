/*
 * Shows one background image passed in through the intent, and lets the user either download it
 * or, once it is downloaded, crop it and open it in the editor. setOnClickListener picks the
 * button's mode by checking the shared list in BackgroundStoreActivity. In download mode, the
 * click goes through the storage permission check and enqueues a DownloadManager request to a
 * fixed public file. The receiver then copies that file into filesDir/Download, appends an entry
 * to the shared list, saves the list as JSON under "LIST" and calls setOnClickListener again. Edit
 * mode starts UCrop into a cache file, and onActivityResult forwards the cropped Uri to
 * CreatorActivity.
 */
package com.seldetor.textonphoto.activity

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.model.ImageBackground
import com.seldetor.textonphoto.model.ImageBackgroundDownload
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class BackgroundDetail : AppCompatActivity() {
    /**
     * Read from the "ImagePreview" extra in onCreate; its imageURL is both the image to load and
     * the key compared against idImage in the shared list.
     */
    private lateinit var imageBackground: ImageBackground
    private lateinit var prefs: SharedPreferences
    /**
     * Private download folder, created in onCreate so that copy always has an existing target
     * directory.
     */
    private lateinit var file: File
    /**
     * Stays empty until the receiver stores the private path of the file it just copied; from then
     * on the edit button crops that path instead of rebuilding it from the URL.
     */
    private var uriImage: String = ""
    /**
     * Base name of the crop output in cacheDir; every crop writes to the same SAMPLE.jpg and
     * overwrites the previous result.
     */
    private var SAMPLE_CROPPED_IMAGE_NAME = "SAMPLE"

    companion object {
        /**
         * Builds the intent onCreate expects; without the "ImagePreview" extra the !! in onCreate
         * throws.
         */
        fun getIntent(context: Context, imageBackground: ImageBackground): Intent {
            return Intent(context, BackgroundDetail::class.java)
                .putExtra("ImagePreview", imageBackground)
        }
    }

    /**
     * Set only right after registerReceiver, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    private var checkBroadcast: Boolean = false
    /**
     * Id of the pending request; the receiver ignores completions with any other id, and clearing
     * it afterwards makes a repeated broadcast for the same id be skipped.
     */
    private var downloadId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_detail)
        file = File(filesDir.toString() + "/Download/")
        if(!file.exists()){
            file.mkdirs()
        }
        setBackgroundStatusbar()
        val bundle = intent.extras!!
        imageBackground = bundle.getParcelable<ImageBackground>("ImagePreview")!!
        Glide.with(this).load(imageBackground.imageURL)
            .into(findViewById<ImageView>(R.id.imageBackgroundPreview))
        setOnClickListener()
    }

    /**
     * Linear scan of the shared list: the image counts as downloaded when some entry's idImage
     * equals its full URL; an empty list gives false.
     */
    fun checkDownload() : Boolean{
        for (i in 0 .. BackgroundStoreActivity.listImage.size-1){
            if(BackgroundStoreActivity.listImage[i].idImage == imageBackground.imageURL){
                return true
            }
        }
        return false
    }

    fun setBackgroundStatusbar() {
        val window: Window = getWindow()
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorEbony)
    }

    fun setOnClickListener() {
        // Chooses the button's mode; the receiver calls this again after a download, and the new
        // listener replaces the old one.
        if(checkDownload() == true){
            findViewById<ProgressBar>(R.id.progressbarDowload).visibility = View.GONE
            findViewById<ImageView>(R.id.imageViewDownload).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewDownload).text = "Start Edit";
            findViewById<ImageView>(R.id.imageViewDownload).setImageDrawable(getResources().getDrawable(R.drawable.ic_magic));
            findViewById<ConstraintLayout>(R.id.buttonDownload)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if(uriImage == "") {
                            val sampleCroppedImageName = SAMPLE_CROPPED_IMAGE_NAME + ".jpg"
                            // The file name is the image URL with its first 28 characters dropped
                            // plus ".jpg", the same rule the receiver uses when saving; a URL
                            // shorter than 28 characters makes substring throw.
                            val fileImage: String = filesDir.absolutePath + "/Download/" +
                                    imageBackground.imageURL.substring(28) + ".jpg"
                            var uCrop: UCrop = UCrop.of(
                                Uri.fromFile(File(fileImage)),
                                Uri.fromFile(File(cacheDir, sampleCroppedImageName))
                            )
                            uCrop.setAction("ACTION_CROP")
                            uCrop.start(this@BackgroundDetail)
                        } else {
                            val sampleCroppedImageName = SAMPLE_CROPPED_IMAGE_NAME + ".jpg"
                            // Crops the path the receiver copied to in this session.
                            var uCrop: UCrop = UCrop.of(Uri.fromFile(File(uriImage)),Uri.fromFile(File(cacheDir, sampleCroppedImageName)))
                            uCrop.setAction("ACTION_CROP")
                            uCrop.start(this@BackgroundDetail)
                        }
                    }
                })
        } else {
            findViewById<ConstraintLayout>(R.id.buttonDownload)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Shows progress before downloadImage runs; if permission is denied,
                        // onRequestPermissionsResult puts the icon back.
                        findViewById<ImageView>(R.id.imageViewDownload).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.progressbarDowload).visibility = View.VISIBLE
                        downloadImage()
                    }
                })
        }

        findViewById<ImageView>(R.id.imageBackBackgroundPreview)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
    }

    /**
     * Runs once, on the download-complete broadcast of this screen's download. It copies the fixed
     * public file into private storage under a URL-derived name, records the entry, saves the whole
     * list, then switches the button to edit mode.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return
            downloadId = null
            // This local file shadows the download-folder field and points at the public file the
            // download wrote.
            var file: File = File(
                Environment.getExternalStorageDirectory().absolutePath
                        + "/" + Environment.DIRECTORY_DOWNLOADS + "/123.jpg"
            )
            var nameImage: String = imageBackground.imageURL.substring(28) + ".jpg"
            println("----------------nameImage-----------------" + nameImage)
            var fileOut = File(
                filesDir.toString() + "/Download/" + nameImage
            )
            // Stored before the copy, so the edit button uses this path on its next click.
            uriImage = filesDir.toString() + "/Download/" + nameImage
            copy(file, fileOut)
            var imageBgDownload: ImageBackgroundDownload = ImageBackgroundDownload(
                nameCategory = BackgroundStoreDetailActivity.nameCategory,
                urlBackground = filesDir.toString() + "/Download/" + nameImage,
                idImage = imageBackground.imageURL
            )
            // Appended without a duplicate check; checkDownload only needs one match.
            BackgroundStoreActivity.listImage.add(imageBgDownload)
            var gson = Gson()
            // The whole list is rewritten each time; its field names must match the keys
            // readDataImageDownload reads back.
            val json: String = gson.toJson(BackgroundStoreActivity.listImage)
            prefs = PreferenceManager.getDefaultSharedPreferences(this@BackgroundDetail)
            val editor = prefs.edit()
            editor.putString("LIST", json)
            editor.apply()
            // Removes the public copy so the next download finds the name free.
            file.delete()
            // checkDownload now finds the new entry, so this switches the button to edit mode.
            setOnClickListener()
        }
    }

    @Throws(IOException::class)
    fun copy(src: File?, dst: File?) {
        // use closes both streams even when read or write throws. read returns -1 at end of file,
        // which stops the loop, and each pass writes only len bytes: a 2500-byte file goes out as
        // 1024, 1024 and 452.
        FileInputStream(src).use { `in` ->
            FileOutputStream(dst).use { out ->
                // Transfer bytes from in to out
                val buf = ByteArray(1024)
                var len: Int
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
            }
        }
    }

    /**
     * Every download lands at Downloads/123.jpg, the exact path the receiver reads. A file left
     * there by a download that finished after its screen closed is deleted first, so the name is
     * free.
     */
    fun startDownloading(imageBackground: ImageBackground) {
        val request = DownloadManager.Request(Uri.parse(imageBackground.imageURL))
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        File(Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_DOWNLOADS + "/123.jpg").delete()
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "123.jpg")
        val manager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // downloadId is set before the receiver is registered, so the first completion broadcast
        // can be matched.
        downloadId = manager.enqueue(request)

        // Copy the image into app storage once the download completes
        registerReceiver(broadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        checkBroadcast = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 matches the request in downloadImage. A denial, or a cancelled request with no
        // results, gives the button back instead of asking again.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadImage()
            } else {
                findViewById<ProgressBar>(R.id.progressbarDowload).visibility = View.GONE
                findViewById<ImageView>(R.id.imageViewDownload).visibility = View.VISIBLE
            }
        }
    }

    private fun downloadImage() {
        // Below API 23, permissions are granted at install time, so the download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The answer comes back in onRequestPermissionsResult with request code 100.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    100
                )
            } else {
                startDownloading(imageBackground)
            }
        } else {
            startDownloading(imageBackground)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful crop moves on; a cancelled crop leaves this screen unchanged.
            // getOutput gives the cache file's Uri from the result data.
            UCrop.REQUEST_CROP -> if (resultCode == RESULT_OK) {
                val intent = Intent(this, CreatorActivity::class.java)
                val resultUri = UCrop.getOutput(data!!)!!
                intent.putExtra("image", resultUri)
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(checkBroadcast == true){
            unregisterReceiver(broadcastReceiver)
        }
    }
}
