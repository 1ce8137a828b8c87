/*
 * Lets the user pick a solid color for the typography image. It fills a ColorAdapter with the
 * palette from Color.listColor() and the activity's current image color, then applies a tapped
 * color through CreatorActivity.setColorImageView. The adapter is created with the fragment and
 * filled each time the view is built.
 */
package com.seldetor.textonphoto.fragment.typography

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.ColorAdapter
import com.seldetor.textonphoto.utils.Color

class AddColorTypographyFragment : Fragment(), ColorAdapter.OnClickListener {
    /**
     * Created with the fragment instance, so it already exists when initView fills it; it is
     * public and can be replaced from outside.
     */
    var colorAdapter: ColorAdapter = ColorAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_color_typography, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View?) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.color))
        // The current image color comes from CreatorActivity; the literals 1 and "" are passed to
        // ColorAdapter as they stand.
        colorAdapter.setData(
            context,
            Color.listColor(),
            1,
            (activity as CreatorActivity).getImageColor(),
            ""
        )
        v?.findViewById<RecyclerView>(R.id.recyclerViewColorTypo)?.adapter = colorAdapter
        // The click listener is registered after the adapter is attached to the RecyclerView.
        colorAdapter.setOnClickListener(this)
    }

    /**
     * Only the color is applied; position and nameAdapter are ignored.
     */
    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        (activity as CreatorActivity).setColorImageView(color)
    }
}
