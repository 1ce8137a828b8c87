/*
 * Lets the user pick the text background color. The colors from Color.listColor() are shown
 * through a ColorAdapter seeded with the host's current background color, and a tap passes the
 * chosen color to the host's setColorBackground.
 */
package com.seldetor.textonphoto.fragment.addtext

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

class BackgroundColorFragment : Fragment(), ColorAdapter.OnClickListener {
    /**
     * The adapter is created with the fragment rather than with the view, so the same adapter is
     * reused if the view is recreated.
     */
    var colorAdapter = ColorAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_background_text, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.background_color))
        colorAdapter.setData(context, Color.listColor(), 1, (activity as CreatorActivity).getBackgroundColor(), "colorAdapter")
        v.findViewById<RecyclerView>(R.id.recyclerviewBackgroundColor).adapter = colorAdapter
        colorAdapter.setOnClickListener(this)
    }

    /**
     * Only the color is used; position and the adapter name are ignored.
     */
    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        (activity as CreatorActivity).setColorBackground(color)
    }
}
