/*
 * Lets the user pick a border colour from a colour list and a border size from a seek bar, and
 * sends both to CreatorActivity.setBorder whenever either changes. The starting values come from
 * the activity, so the seek bar and the marked colour show the border already applied.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.ColorAdapter
import com.seldetor.textonphoto.utils.Color

class BgBorderFragment : Fragment(), SeekBar.OnSeekBarChangeListener, ColorAdapter.OnClickListener {
    /**
     * colorB and size hold the last values sent, so a change to one always resends the other
     * unchanged.
     */
    private var colorB = 0
    private var size = 0
    var colorAdapter: ColorAdapter = ColorAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_bg_border, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View) {
        (activity as CreatorActivity?)!!.setTitleFeature(getString(R.string.border))
        val recyclerviewBgBoder =
            v.findViewById<RecyclerView>(R.id.recyclerviewBgBoder)
        recyclerviewBgBoder.adapter = colorAdapter
        colorAdapter.setOnClickListener(this)
        // The listener is attached before progress is set. If the stored size differs from the
        // current progress, setting it fires onProgressChanged and calls setBorder once with the
        // stored colour and size. colorB is read first, so that call does not send 0.
        v.findViewById<SeekBar>(R.id.sbSize).setOnSeekBarChangeListener(this)
        size = (activity as CreatorActivity).getSizerBorder()
        colorB = (activity as CreatorActivity).getColorBorder()
        println("------------TRUOC--------" + colorB)
        v.findViewById<SeekBar>(R.id.sbSize).progress = size
        colorAdapter.setData(context, Color.listColor(), 1, colorB, "")
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar?.id == R.id.sbSize) {
            size = progress
            (activity as CreatorActivity?)!!.setBorder(colorB, size)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        colorB = color
        println("------------SAU--------" + colorB)
        (activity as CreatorActivity).setBorder(colorB, size)
    }

}
