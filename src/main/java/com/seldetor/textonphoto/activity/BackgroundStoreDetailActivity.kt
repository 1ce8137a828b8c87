/*
 * Shows the backgrounds of one store category fetched from the server, and opens a detail screen
 * for whichever one is tapped. Callers build the launch intent with getIntent, which stores the
 * BgCategory as a serializable extra. onCreate then inflates the layout, tints the status bar and
 * wires the back button, and initApi reads that extra, sends the asynchronous request and attaches
 * the adapter. The response list goes into the adapter, which calls back into onClickItem.
 */
package com.seldetor.textonphoto.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.adapter.BackgroundDetailAdapter
import com.seldetor.textonphoto.api.ApiService
import com.seldetor.textonphoto.api.ServiceBuilder
import com.seldetor.textonphoto.model.BgCategory
import com.seldetor.textonphoto.model.ImageBackground
import com.seldetor.textonphoto.model.ResultBackgroundCategoryDetail
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BackgroundStoreDetailActivity : AppCompatActivity(),BackgroundDetailAdapter.OnClickListener {

    private lateinit var bgCategory : BgCategory
    private var backgroundDetailAdapter = BackgroundDetailAdapter()
    private lateinit var apiService: ApiService
    private lateinit var callApi: Call<ResultBackgroundCategoryDetail>
    companion object{
        fun getIntent(context: Context,bgCategory: BgCategory) : Intent{
            // The extra key must match the one read in initApi, or the cast there fails when the
            // screen opens.
            return Intent(context,BackgroundStoreDetailActivity::class.java).putExtra("idCategoryBackground",bgCategory)
        }
        // Companion state shared by every instance; initApi overwrites it with the name of the
        // category opened most recently.
        var nameCategory = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_store_detail)
        setBackgroundStatusbar()
        setOnClickListener()
        initApi()
    }

    fun setOnClickListener() {
        findViewById<ImageView>(R.id.imageBackCategoryDetail).setOnClickListener {
            finish()
        }
    }
    fun initApi() {
        apiService = ServiceBuilder.buildService(ApiService::class.java)
        // Throws if the activity was started without this extra, so launch it through getIntent.
        bgCategory  = intent.getSerializableExtra("idCategoryBackground") as BgCategory
        callApi = apiService.getAllBackgroundDetail(bgCategory.id)
        findViewById<TextView>(R.id.textViewCategoryDetail).text = bgCategory.nameBackgroundCategory
        nameCategory = bgCategory.nameBackgroundCategory
        // Retrofit on Android delivers these callbacks on the main thread, so the adapter and the
        // Toast can be touched directly.
        callApi.enqueue(object : Callback<ResultBackgroundCategoryDetail> {
            override fun onResponse(
                call: Call<ResultBackgroundCategoryDetail>,
                response: Response<ResultBackgroundCategoryDetail>
            ) {
                // Error responses carry no body
                response.body()?.let { backgroundDetailAdapter.submitList(it.data) }
            }

            // Network and parsing failures land here, and the list stays as it was.
            override fun onFailure(call: Call<ResultBackgroundCategoryDetail>, t: Throwable) {
                Toast.makeText(this@BackgroundStoreDetailActivity, R.string.load_failer, Toast.LENGTH_SHORT).show()
            }
        })
        findViewById<RecyclerView>(R.id.recyclerViewCategoryDetail).adapter = backgroundDetailAdapter
        backgroundDetailAdapter.setOnClick(this)
    }

    fun setBackgroundStatusbar() {
        val window = window
        // The translucent flag must be cleared and the bar-background flag set for statusBarColor
        // to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorEbony)
    }

    override fun onClickItem(
        background: ImageBackground,
        position: Int
    ) {
        // Only the tapped background is passed on; position is not used.
        startActivity(BackgroundDetail.getIntent(this,background))
    }
}
