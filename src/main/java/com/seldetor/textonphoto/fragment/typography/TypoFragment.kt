/*
 * Loads the typography catalog from the remote API when its view is built and shows it in a list.
 * Tapping an entry hands its URL to the host activity's editor and opens the customisation screen.
 * onCreateView inflates the layout and starts an asynchronous Retrofit call. The call's callback
 * either fills the RecyclerView with a new adapter, or hides the spinner and shows a toast. The
 * fragment must be hosted by CreatorActivity, because both the title update and the click handler
 * cast the activity to that type.
 */
package com.seldetor.textonphoto.fragment.typography

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.TypographyAdapter
import com.seldetor.textonphoto.api.ApiService
import com.seldetor.textonphoto.api.ServiceBuilder
import com.seldetor.textonphoto.model.ResultTypography

import ja.burhanrashid52.photoeditor.PhotoEditor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TypoFragment : Fragment(), TypographyAdapter.OnClickListener {
    /**
     * Reassigned on every getDataTypography call, so it only ever refers to the most recent
     * request.
     */
    private var callApi: Call<ResultTypography>? = null
    private var mPhotoEditor: PhotoEditor? = null
    private var apiService: ApiService? = null
    private var typographyAdapter: TypographyAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_typo, container, false)

        getDataTypography(view)
        return view
    }

    /**
     * Sets the title, then enqueues the request. The callback uses the view passed in rather than
     * the fragment's own view, so it works even though onCreateView has not yet returned it.
     */
    fun getDataTypography(view: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.typography))
        apiService = ServiceBuilder.buildService(ApiService::class.java)
        callApi = apiService!!.getAllTypography()
        callApi!!.enqueue(object : Callback<ResultTypography?> {
            // Retrofit also delivers non-2xx replies here, and their body is null, so setData then
            // receives null data.
            override fun onResponse(call: Call<ResultTypography?>,
                                    response: Response<ResultTypography?>) {
                view.findViewById<ProgressBar>(R.id.progressBarTypo).visibility = View.GONE
                typographyAdapter = TypographyAdapter()
                typographyAdapter?.setData(context, response.body()?.data)
                typographyAdapter?.setOnClickListener(this@TypoFragment)

                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerviewTypography)
                recyclerView.adapter = typographyAdapter
            }

            override fun onFailure(call: Call<ResultTypography?>, t: Throwable) {
                view.findViewById<ProgressBar>(R.id.progressBarTypo).visibility = View.GONE
                Toast.makeText(view.context, R.string.load_failer, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Adds the image to the activity's editor first, then swaps in TypographyCustomFragment.
     */
    override fun onItemClick(urlTypography: String) {
        (activity as CreatorActivity).mPhotoEditor.addImageTypo(urlTypography)
        val typographyCustomFragment = TypographyCustomFragment()
        (activity as CreatorActivity).loadFragment(typographyCustomFragment)
    }
}
