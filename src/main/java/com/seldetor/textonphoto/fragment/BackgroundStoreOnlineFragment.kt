/*
 * Fetches the background categories asynchronously when the view is created, turns each one into a
 * BgCategory holding up to four preview URLs, and shows them through BackgroundCategoryAdapter.
 * Tapping a category opens BackgroundStoreDetailActivity for it. The adapter is attached straight
 * away and receives its list only when the response arrives. Both success and failure hide the
 * progress bar, and a failure also shows a toast.
 */
package com.seldetor.textonphoto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.BackgroundStoreDetailActivity
import com.seldetor.textonphoto.adapter.BackgroundCategoryAdapter
import com.seldetor.textonphoto.api.ApiService
import com.seldetor.textonphoto.api.ServiceBuilder
import com.seldetor.textonphoto.model.BackgroundCategory
import com.seldetor.textonphoto.model.BgCategory
import com.seldetor.textonphoto.model.ImageBackground
import com.seldetor.textonphoto.model.ResultBackgroundCategory

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BackgroundStoreOnlineFragment : Fragment(),BackgroundCategoryAdapter.OnClickListener {
    private var apiService: ApiService? = null
    private var callApi: Call<ResultBackgroundCategory>? = null
    private var backgroundCategoryAdapter: BackgroundCategoryAdapter = BackgroundCategoryAdapter()
    private var listBackgroundCategory: List<BackgroundCategory> = emptyList()
    private var listImagePreview: MutableList<BgCategory> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_background_store_online, container, false)
        initApi(view)
        return view
    }

    fun initApi(view: View) {
        // The preview list lives in the fragment and outlasts its view, so it is cleared to keep a
        // recreated view from listing each category twice.
        listImagePreview.clear()
        // A new service is built on every call, so it uses whatever base URL the system property
        // holds at that moment.
        apiService = ServiceBuilder.buildService(ApiService::class.java)
        callApi = apiService!!.getAllBackgroundCategory()
        callApi?.enqueue(object : Callback<ResultBackgroundCategory> {
            override fun onResponse(
                call: Call<ResultBackgroundCategory>,
                response: Response<ResultBackgroundCategory>
            ) {
                view.findViewById<ProgressBar>(R.id.progressBarBgStore).visibility = View.GONE
                // Error responses carry no body and list nothing
                listBackgroundCategory = response.body()?.data ?: emptyList()
                // The loop starts at index 1, so the first category returned is never shown. With
                // five categories, indices 1 to 4 are processed, and with zero or one category the
                // range is empty.
                for (i in 1..listBackgroundCategory.size - 1) {
                    getImagePreview(
                        listBackgroundCategory[i].id,
                        listBackgroundCategory[i].name,
                        listBackgroundCategory[i].images
                    )
                }
                // The list is submitted only after every category has been converted.
                backgroundCategoryAdapter.submitList(listImagePreview)
            }

            override fun onFailure(call: Call<ResultBackgroundCategory>, t: Throwable) {
                view.findViewById<ProgressBar>(R.id.progressBarBgStore).visibility = View.GONE
                Toast.makeText(view.context, R.string.load_failer, Toast.LENGTH_SHORT).show()
            }
        })

        // Tapping a category calls back into onClickItem.
        backgroundCategoryAdapter.setOnClickListener(this)
            val recyclerView =
                view.findViewById<RecyclerView>(R.id.recyclerviewBackgroundStoreOnline)
            recyclerView.adapter = backgroundCategoryAdapter

    }

    fun getImagePreview(
        idCategory: String,
        nameCategory: String,
        listImagePreviews: List<ImageBackground>
    ) {
        // A category with no images is left out. One with images [p0, p1] becomes BgCategory(id,
        // p0, p1, "", "", name).
        if (listImagePreviews.size != 0)
            listImagePreview.add(
                BgCategory(
                    idCategory,
                    listImagePreviews[0].previewURL,
                    // A category of fewer than four leaves the missing previews empty
                    listImagePreviews.getOrNull(1)?.previewURL ?: "",
                    listImagePreviews.getOrNull(2)?.previewURL ?: "",
                    listImagePreviews.getOrNull(3)?.previewURL ?: "",
                    nameCategory
                )
            )
    }

    /**
     * This needs the fragment to be attached, because the context is force-unwrapped both to start
     * the activity and to build its intent.
     */
    override fun onClickItem(bgCategory: BgCategory) {
        context!!.startActivity(
            BackgroundStoreDetailActivity.getIntent(
                context!!,
                bgCategory
            )
        )

    }
}
