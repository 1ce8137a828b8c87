/*
 * Lets the user pick a background from images bundled in the app's assets, grouped into category
 * rows, or jump to the online store. onCreate first scans the asset folders into one list field
 * per category with getBackgrounds, then getDataBackgroundParent wraps those lists into titled
 * BackgroundParent rows for the parent adapter. That order matters, because the rows are built
 * straight from the fields the scan fills. When a UCrop crop returns successfully, the cropped
 * image's Uri is forwarded to CreatorActivity.
 */
package com.seldetor.textonphoto.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.adapter.BackgroundParentAdapter
import com.seldetor.textonphoto.model.Background
import com.seldetor.textonphoto.model.BackgroundParent
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException

class ChooseBackgroundActivity : AppCompatActivity() {
    /**
     * These lists start null. getBackgrounds sets every one except the holiday list to empty at
     * the start, so the holiday list stays null unless a "holiday" asset folder is found.
     */
    var listBackgroundLifeStyle: List<Background>? = null
    var listBackgroundHoliday: List<Background>? = null
    var listBackgroundColor: List<Background>? = null
    var listBackgroundNature: List<Background>? = null
    var listBackgroundMacro: List<Background>? = null
    var listBackgroundLove: List<Background>? = null
    var listBackgroundLight: List<Background>? = null
    var backgroundParentAdapter = BackgroundParentAdapter()
    private var SAMPLE_CROPPED_IMAGE_NAME = "SAMPLE"

    companion object{
        fun getIntent(context: Context) : Intent{
            return Intent(context,ChooseBackgroundActivity::class.java)
        }
    }
    /**
     * getBackgrounds has to run before initRecyclerview, since getDataBackgroundParent reads the
     * lists it fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_background)
        getBackgrounds()
        setBackgroundStatusbar()
        initRecyclerview()
        setOnClickListener()
    }

    fun setOnClickListener() {
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.imageViewStoreOnline).setOnClickListener {
            // Opens the online store, which lists the downloadable categories.
            startActivity(BackgroundStoreActivity.getIntent(this))
        }
    }

    fun setBackgroundStatusbar() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorEbony)
    }

    fun initRecyclerview() {
        // The rows are built once here from the asset scan and are not rebuilt later.
        backgroundParentAdapter.submitList(getDataBackgroundParent())
        backgroundParentAdapter.setContext(this)
        findViewById<RecyclerView>(R.id.recyclerViewChooseBackground).adapter = backgroundParentAdapter
    }

    // Collects the bundled background images from each asset folder
    private fun getBackgrounds(){
        // Presetting empty lists means a category whose folder is absent still produces a row with
        // no items, not a null. Holiday is left out of this step.
        listBackgroundLifeStyle = mutableListOf()
        listBackgroundLight = mutableListOf()
        listBackgroundLove = mutableListOf()
        listBackgroundMacro = mutableListOf()
        listBackgroundNature = mutableListOf()
        listBackgroundColor = mutableListOf()
        val am: AssetManager = assets
        try {
            // AssetManager.list returns the names of entries directly under the given asset path.
            // Folder names are compared exactly and are case-sensitive, and any folder not named
            // below is ignored.
            val backgroundArrayfolder = am.list("background")!!
            for(folderIndex in backgroundArrayfolder.indices){
               if(backgroundArrayfolder[folderIndex] == "holiday"){
                   // Each branch builds its list from scratch before filling it with one
                   // Background per file in that folder.
                   listBackgroundHoliday = mutableListOf()
                   val backgroundArray = am.list("background/"+backgroundArrayfolder[folderIndex])!!
                   for(index in backgroundArray.indices){
                       val sourceUri = "///android_asset/background/" + backgroundArrayfolder[folderIndex] + "/" + backgroundArray[index]
                       val uriBg = Uri.fromFile(File(sourceUri)).toString()
                       (listBackgroundHoliday as MutableList<Background>).add(Background(urlBackground = uriBg,nameCategory = "Holiday" ))
                   }
               }else if(backgroundArrayfolder[folderIndex] == "lifestyle"){
                   listBackgroundLifeStyle = mutableListOf()
                   val backgroundArray = am.list("background/"+backgroundArrayfolder[folderIndex])!!
                   for(index in backgroundArray.indices){
                       val sourceUri = "///android_asset/background/" + backgroundArrayfolder[folderIndex] + "/" + backgroundArray[index]
                       val uriBg = Uri.fromFile(File(sourceUri)).toString()
                       (listBackgroundLifeStyle as MutableList<Background>).add(Background(urlBackground = uriBg,nameCategory = "Lifestyle" ))
                   }
               }else if(backgroundArrayfolder[folderIndex] == "light"){
                   listBackgroundLight = mutableListOf()
                   val backgroundArray = am.list("background/"+backgroundArrayfolder[folderIndex])!!
                   for(index in backgroundArray.indices){
                       val sourceUri = "///android_asset/background/" + backgroundArrayfolder[folderIndex] + "/" + backgroundArray[index]
                       val uriBg = Uri.fromFile(File(sourceUri)).toString()
                       (listBackgroundLight as MutableList<Background>).add(Background(urlBackground = uriBg , nameCategory = "Light"))
                   }

               }else if(backgroundArrayfolder[folderIndex] == "love"){
                   listBackgroundLove = mutableListOf()
                   val backgroundArray = am.list("background/"+backgroundArrayfolder[folderIndex])!!
                   for(index in backgroundArray.indices){
                       val sourceUri = "///android_asset/background/" + backgroundArrayfolder[folderIndex] + "/" + backgroundArray[index]
                       val uriBg = Uri.fromFile(File(sourceUri)).toString()
                       (listBackgroundLove as MutableList<Background>).add(Background(urlBackground = uriBg,nameCategory = "Love" ))
                   }
               }else if(backgroundArrayfolder[folderIndex] == "macro"){
                   listBackgroundMacro = mutableListOf()
                   val backgroundArray = am.list("background/"+backgroundArrayfolder[folderIndex])!!
                   for(index in backgroundArray.indices){
                       val sourceUri = "///android_asset/background/" + backgroundArrayfolder[folderIndex] + "/" + backgroundArray[index]
                       val uriBg = Uri.fromFile(File(sourceUri)).toString()
                       (listBackgroundMacro as MutableList<Background>).add(Background(urlBackground = uriBg ,nameCategory = "Macro"))
                   }
               }else if(backgroundArrayfolder[folderIndex] == "nature"){
                   listBackgroundNature = mutableListOf()
                   val backgroundArray = am.list("background/"+backgroundArrayfolder[folderIndex])!!
                   for(index in backgroundArray.indices){
                       val sourceUri = "///android_asset/background/" + backgroundArrayfolder[folderIndex] + "/" + backgroundArray[index]
                       val uriBg = Uri.fromFile(File(sourceUri)).toString()
                       (listBackgroundNature as MutableList<Background>).add(Background(urlBackground = uriBg,nameCategory = "Nature" ))
                   }
               } else if(backgroundArrayfolder[folderIndex] == "color"){
                   listBackgroundColor = mutableListOf()
                   val backgroundArray = am.list("background/"+backgroundArrayfolder[folderIndex])!!
                   for(index in backgroundArray.indices){
                       val sourceUri = "///android_asset/background/" + backgroundArrayfolder[folderIndex] + "/" + backgroundArray[index]
                       val uriBg = Uri.fromFile(File(sourceUri)).toString()
                       (listBackgroundColor as MutableList<Background>).add(Background(urlBackground = uriBg,nameCategory = "Colors" ))
                   }
               }
            }
        } catch (e: IOException) {
            // An IOException while listing stops the scan. Lists already filled keep their items,
            // and the rest stay as set at the top.
            e.printStackTrace()
        }
    }

    fun getDataBackgroundParent() : List<BackgroundParent>{
        // This requires listBackgroundHoliday to be non-null, which only happens when getBackgrounds
        // found a "holiday" folder. The same applies to the !! on the other lists below.
        for(i in listBackgroundHoliday!!.indices){
            // Debug output only, one line per holiday background URL.
            println("-----------URL BG---------------"+listBackgroundHoliday!![i].urlBackground)
        }
        // Rows always appear in this fixed order, whatever order the assets were listed in. Row
        // titles are set here and can differ from each item's nameCategory, for example "Life
        // Style" against "Lifestyle". toList hands each row its own copy of the list.
        return listOf(
            BackgroundParent(nameBackground = "Colors",listBackground = listBackgroundColor!!.toList()),
            BackgroundParent(nameBackground = "Macro",listBackground = listBackgroundMacro!!.toList()),
            BackgroundParent(nameBackground = "Nature",listBackground = listBackgroundNature!!.toList()),
            BackgroundParent(nameBackground = "Holiday",listBackground = listBackgroundHoliday!!.toList()),
            BackgroundParent(nameBackground = "Life Style",listBackground = listBackgroundLifeStyle!!.toList()),
            BackgroundParent(nameBackground = "Light",listBackground = listBackgroundLight!!.toList()),
            BackgroundParent(nameBackground = "Love",listBackground = listBackgroundLove!!.toList())
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful UCrop result is handled. Other request codes and cancelled crops do
        // nothing.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, CreatorActivity::class.java)
            // The crop's output Uri is passed to the editor under the "image" extra.
            intent.putExtra("image", data?.let { UCrop.getOutput(it) }!!)
            startActivity(intent)
        }
    }
}
