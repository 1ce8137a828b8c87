package com.seldetor.textonphoto.fragment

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

/**
 * Outline colour of the focused photo or sticker.
 */
class BorderFragment : Fragment(), ColorAdapter.OnClickListener {
    var colorAdapter = ColorAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_border, container, false)
        (activity as CreatorActivity).setTitleFeature(getString(R.string.border))
        colorAdapter.setData(context, Color.listColor(), 1, (activity as CreatorActivity).getColorBoder(), "")
        v.findViewById<RecyclerView>(R.id.recyclerViewBorder).adapter = colorAdapter
        colorAdapter.setOnClickListener(this)
        return v
    }

    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        (activity as CreatorActivity).setBoderColor(color)
    }
}
