package com.seldetor.textonphoto.activity

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.TestSupport
import com.seldetor.textonphoto.TestSupport.context
import com.seldetor.textonphoto.TestSupport.idle
import com.seldetor.textonphoto.TestSupport.waitFor
import com.seldetor.textonphoto.fragment.BackgroundStoreDownloadFragment
import com.seldetor.textonphoto.model.BgCategory
import com.seldetor.textonphoto.model.ImageBackground
import com.yalantis.ucrop.UCropActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.TextArtServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundStoreTest {
    private lateinit var server: TextArtServer

    @Before
    fun setUp() {
        server = TestSupport.startServer()
        BackgroundStoreActivity.listImage.clear()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    @After
    fun tearDown() = server.stop()

    private fun url(name: String) = server.baseUrl() + "photo/" + name

    private fun store() = Robolectric.buildActivity(BackgroundStoreActivity::class.java).setup()

    private fun detail(name: String) = Robolectric.buildActivity(
        BackgroundDetail::class.java,
        BackgroundDetail.getIntent(context, ImageBackground(categoryId = "2", previewURL = url(name), imageURL = url(name)))
    ).setup()

    private fun savedList() = PreferenceManager.getDefaultSharedPreferences(context).getString("LIST", "")!!

    private fun buttonText(activity: Activity) = activity.findViewById<TextView>(R.id.textViewDownload).text.toString()

    private val downloads get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }

    private fun done(id: Long) = context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

    /**
     * Taps Download, then completes it as the device would: the served file to Downloads/123.jpg
     * (123-1.jpg while 123.jpg is taken) and the broadcast with the download's id.
     */
    private fun download(activity: BackgroundDetail, beforeDone: () -> Unit = {}): ByteArray {
        activity.findViewById<View>(R.id.buttonDownload).performClick()
        beforeDone()
        val manager = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val id = manager.requestCount - 1L
        val bytes = URL(shadowOf(manager.getRequest(id)).uri.toString()).readBytes()
        File(downloads, if (File(downloads, "123.jpg").exists()) "123-1.jpg" else "123.jpg").writeBytes(bytes)
        done(id)
        idle()
        return bytes
    }

    private fun downloadIn(category: String, name: String): ByteArray {
        BackgroundStoreDetailActivity.nameCategory = category
        val controller = detail(name)
        return download(controller.get()).also { controller.pause().stop().destroy() }
    }

    /** Feeds the crop screen's answer back and returns the picture handed to the editor. */
    private fun cropAndEdit(activity: Activity, expectedSource: File): Uri? {
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        assertEquals(Uri.fromFile(expectedSource), crop.intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri"))
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent)
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(CreatorActivity::class.java.name, editor.component!!.className)
        return editor.getParcelableExtra("image")
    }

    @Test
    fun tabsAndPagerStayInStep() {
        val activity = store().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(
            listOf(activity.getString(R.string.text_tab_online), activity.getString(R.string.text_tab_downloaded)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        tabs.getTabAt(1)!!.view.performClick()
        idle()
        assertEquals(1, pager.currentItem)
        pager.currentItem = 0
        idle()
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun onlineTabListsCategoriesFromSecondAndOpensOne() {
        val activity = store().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerviewBackgroundStoreOnline)
        waitFor { activity.findViewById<View>(R.id.progressBarBgStore).visibility == View.GONE && list.childCount == 2 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Sky", "Flowers"), rows.map { it.findViewById<TextView>(R.id.textViewNameCategory).text.toString() })
        val previews = listOf(R.id.imageViewItemCategory1, R.id.imageViewItemCategory2, R.id.imageViewItemCategory3, R.id.imageViewItemCategory4)
        waitFor { previews.all { rows[1].findViewById<ImageView>(it).drawable != null } }
        rows[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BackgroundStoreDetailActivity::class.java.name, started.component!!.className)
        val category = started.getSerializableExtra("idCategoryBackground") as BgCategory
        assertEquals(listOf("3", "Flowers", url("flower4.png")), listOf(category.id, category.nameBackgroundCategory, category.previewurlImage4))
    }

    @Test
    fun onlineTabShowsACategoryOfFewerThanFourAndOutlivesAnErrorAnswer() {
        val data = File(context.cacheDir, "data").apply { File("stubs/server/data/categories/2-Sky").copyRecursively(resolve("categories/1-Sky")) }
        File(data, "categories/1-Sky/sky1.png").copyTo(File(data, "categories/2-Pair/pair1.png"))
        File(data, "categories/1-Sky/sky2.png").copyTo(File(data, "categories/2-Pair/pair2.png"))
        val short = TestSupport.startServer(data)
        try {
            val list = store().get().findViewById<RecyclerView>(R.id.recyclerviewBackgroundStoreOnline)
            waitFor { list.childCount == 1 }
            assertEquals("Pair", list.getChildAt(0).findViewById<TextView>(R.id.textViewNameCategory).text.toString())
        } finally {
            short.stop()
        }
        System.setProperty("textart.api.url", server.baseUrl() + "missing/")
        val activity = store().get()
        waitFor { activity.findViewById<View>(R.id.progressBarBgStore).visibility == View.GONE }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerviewBackgroundStoreOnline).childCount)
    }

    @Test
    fun categoryShowsItsNameAndPhotosAndOpensOne() {
        val intent = BackgroundStoreDetailActivity.getIntent(context, BgCategory("2", "", "", "", "", "Sky"))
        val activity = Robolectric.buildActivity(BackgroundStoreDetailActivity::class.java, intent).setup().get()
        assertEquals("Sky", activity.findViewById<TextView>(R.id.textViewCategoryDetail).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewCategoryDetail)
        waitFor { list.childCount == 4 && (list.getChildAt(3) as ImageView).drawable != null }
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BackgroundDetail::class.java.name, started.component!!.className)
        assertEquals(url("sky2.png"), started.getParcelableExtra<ImageBackground>("ImagePreview")!!.imageURL)
    }

    @Test
    fun downloadCopiesRecordsAndStartsEdit() {
        BackgroundStoreDetailActivity.nameCategory = "Sky"
        val activity = detail("sky1.png").get()
        waitFor { activity.findViewById<ImageView>(R.id.imageBackgroundPreview).drawable != null }
        val bytes = download(activity)
        val copy = File(activity.filesDir, "Download/sky1.png.jpg")
        assertArrayEquals(bytes, copy.readBytes())
        val saved = JSONArray(savedList()).getJSONObject(0)
        assertEquals(
            listOf("Sky", copy.path, url("sky1.png")),
            listOf(saved.getString("nameCategory"), saved.getString("urlBackground"), saved.getString("idImage"))
        )
        assertEquals("Start Edit", buttonText(activity))
        activity.findViewById<View>(R.id.buttonDownload).performClick()
        assertEquals(Uri.fromFile(File(activity.cacheDir, "SAMPLE.jpg")), cropAndEdit(activity, copy))
    }

    @Test
    fun deniedPermissionIsAskedOnceAndGivesTheButtonBack() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = detail("sky1.png").get()
        activity.findViewById<View>(R.id.buttonDownload).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(100, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        activity.onRequestPermissionsResult(100, request.requestedPermissions, intArrayOf())
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.progressbarDowload, R.id.imageViewDownload).map { activity.findViewById<View>(it).visibility })
    }

    @Test
    fun onlyItsOwnDownloadIsCopiedOnceAndNotALeftOverFile() {
        BackgroundStoreDetailActivity.nameCategory = "Sky"
        File(downloads, "123.jpg").writeText("left over")
        val activity = detail("sky1.png").get()
        val bytes = download(activity) { done(99); idle() }
        done(0)
        idle()
        assertArrayEquals(bytes, File(activity.filesDir, "Download/sky1.png.jpg").readBytes())
        assertEquals(1, JSONArray(savedList()).length())
    }

    @Test
    fun downloadedTabGroupsByCategoryRefreshesOnRestartAndEditsATap() {
        val controller = store()
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEmpty).visibility)
        downloadIn("Sky", "sky1.png")
        downloadIn("Wild Flowers", "flower2.png")
        downloadIn("Sky", "sky3.png")
        controller.pause().stop().restart().start().resume()
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llEmpty).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerviewImageDownload)
        val groups = (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.textViewNameBackground).text.toString() to
                it.findViewById<RecyclerView>(R.id.recyclerviewBackgroundParent)
        }
        assertEquals(mapOf("Sky" to 2, "Wild Flowers" to 1), groups.mapValues { it.value.adapter!!.itemCount })
        groups.getValue("Wild Flowers").getChildAt(0).performClick()
        assertEquals(Uri.fromFile(File(activity.cacheDir, "SAMPLE.jpg")), cropAndEdit(activity, File(activity.filesDir, "Download/flower2.png.jpg")))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BackgroundStoreDownloadFragment>().single()
        controller.pause().stop().destroy()
        assertFalse(EventBus.getDefault().isRegistered(fragment))
    }

    @Test
    fun listIsReadBackAsWritten() {
        downloadIn("Sky", "sky4.png")
        downloadIn("Abstract", "abstract1.png")
        val written = BackgroundStoreActivity.listImage.map { listOf(it.nameCategory, it.urlBackground, it.idImage) }
        assertEquals(2, JSONArray(savedList()).length())
        BackgroundStoreActivity.listImage.clear()
        store()
        assertEquals(written, BackgroundStoreActivity.listImage.map { listOf(it.nameCategory, it.urlBackground, it.idImage) })
    }

    @Test
    fun cuttingSplitsBracketedNames() {
        val fragment = BackgroundStoreDownloadFragment()
        fun cut(text: String) = fragment.newListBackgroundByCutting(text).map { it.urlBackground }
        assertEquals(listOf("Sky", "Flowers"), cut("[Sky, Flowers]"))
        assertEquals(listOf("/data/files/Download/sky1.png.jpg"), cut("[/data/files/Download/sky1.png.jpg]"))
        assertEquals(listOf("Sky"), cut("Sky"))
        assertEquals(emptyList<String>(), cut("[]"))
    }

    @Test
    fun checkDownloadBeforeAndAfterADownloadAndInALaterSession() {
        val first = detail("sky1.png").get()
        assertFalse(first.checkDownload())
        assertEquals(context.getString(R.string.download), buttonText(first))
        download(first)
        assertTrue(first.checkDownload())
        BackgroundStoreActivity.listImage.clear()
        store()
        val again = detail("sky1.png").get()
        assertTrue(again.checkDownload())
        assertEquals("Start Edit", buttonText(again))
        again.findViewById<View>(R.id.buttonDownload).performClick()
        cropAndEdit(again, File(again.filesDir, "Download/sky1.png.jpg"))
        assertFalse(detail("sky2.png").get().checkDownload())
    }
}
