/*
 * Sets the text color: it fills a color list that starts with the activity's current text color,
 * and on a tap it applies that color through setColorTextView. The host must be a CreatorActivity.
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

class TextColorFragment : Fragment(),
    ColorAdapter.OnClickListener {
    var colorAdapter = ColorAdapter()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_text_color, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.text_color))
        colorAdapter.setData(context, Color.listColor(), 1, (activity as CreatorActivity).getTextColor(), "")
        v.findViewById<RecyclerView>(R.id.recyclerviewTextColor).setAdapter(colorAdapter)
        colorAdapter.setOnClickListener(this)
    }

    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        (activity as CreatorActivity).setColorTextView(color)
        // Redraws only the tapped row after the color is applied.
        colorAdapter.notifyItemChanged(position)
    }
}
