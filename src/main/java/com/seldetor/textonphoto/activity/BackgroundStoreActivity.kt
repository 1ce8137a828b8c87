/*
 * Shows the online and downloaded backgrounds as two tabs in a ViewPager, and owns listImage, the
 * in-memory list of downloaded backgrounds that BackgroundDetail reads and appends to. onCreate
 * clears that list and refills it from the JSON stored under "LIST" in the default
 * SharedPreferences, which BackgroundDetail rewrites after each download. Each time the activity
 * restarts, it posts a CustomEvent on the default EventBus. Crop results that reach this activity
 * are sent on to CreatorActivity, just as BackgroundDetail does.
 */
package com.seldetor.textonphoto.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.adapter.ViewPagerAdapter
import com.seldetor.textonphoto.model.CustomEvent
import com.seldetor.textonphoto.model.ImageBackgroundDownload
import com.yalantis.ucrop.UCrop
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

class BackgroundStoreActivity : AppCompatActivity() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, BackgroundStoreActivity::class.java)
        }

        /**
         * Lives in the companion, so it stays for the whole process and is shared with
         * BackgroundDetail's checkDownload and download receiver.
         */
        var listImage: MutableList<ImageBackgroundDownload> = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_store)
        setBackgroundStatusbar()
        setOnClickListener()
        initViewpager()
        // Cleared before loading, so a repeated onCreate does not add the stored entries a second
        // time.
        listImage.clear()
        readDataImageDownload()
    }

    fun setOnClickListener(){
        findViewById<ImageView>(R.id.imageViewBackBgStore).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Posted every time the activity comes back after being stopped, for example when
        // BackgroundDetail finishes; the event carries "1".
        EventBus.getDefault().post(CustomEvent("1"))
    }

    fun initViewpager() {
        findViewById<TabLayout>(R.id.tabLayout).addTab(
            findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.text_tab_online))
        )
        findViewById<TabLayout>(R.id.tabLayout).addTab(
            findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.text_tab_downloaded))
        )
        // The tab count passed here is 2, from the two tabs added just above.
        val adapter = ViewPagerAdapter(getSupportFragmentManager(), findViewById<TabLayout>(R.id.tabLayout).getTabCount())
        // Keeps both sides in sync: swiping pages updates the selected tab through this listener,
        // and tapping a tab sets currentItem below.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tabLayout)))
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<TabLayout>(R.id.tabLayout).setOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = tab!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful crop opens the editor, with the cropped Uri under the "image"
            // extra.
            UCrop.REQUEST_CROP -> if (resultCode == RESULT_OK) {
                val intent = Intent(this, CreatorActivity::class.java)
                val resultUri = UCrop.getOutput(data!!)!!
                intent.putExtra("image",resultUri)
                startActivity(intent)
            }
        }
    }

    fun setBackgroundStatusbar() {
        val window: Window = getWindow()
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorEbony)
    }

    fun readDataImageDownload() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The empty default means nothing is saved yet, so parsing is skipped; each stored object
        // must have all three keys, or getString throws JSONException.
        val json = preferences.getString("LIST", "")!!
        if (json != "") {
            val jsonArray = JSONArray(json)
            for (i in 0 until jsonArray.length()) {
                listImage.add(
                    ImageBackgroundDownload(
                        nameCategory = jsonArray.getJSONObject(i).getString("nameCategory"),
                        urlBackground = jsonArray.getJSONObject(i).getString("urlBackground"),
                        idImage = jsonArray.getJSONObject(i).getString("idImage")
                    )
                )
            }
        }
    }
}
