/*
 * Edits the outline of the text: a colour list picks the border colour and a seek bar picks its
 * size. Each change sends both values to CreatorActivity.setBorderText. Both values are read from
 * the activity before any view is wired, so the screen opens on the current border.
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

class BorderTextFragment : Fragment(), ColorAdapter.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the last colour and size sent, so a colour tap reuses the current size and a size
     * change reuses the current colour.
     */
    private var colorB = 0
    private var size = 0
    var colorAdapter: ColorAdapter = ColorAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_border_text, container, false)
        initView(view)
        return view
    }

    /**
     * The current border colour is read before the adapter is set up, so the adapter marks it.
     */
    private fun initView(v: View) {
        (activity as CreatorActivity?)!!.setTitleFeature(getString(R.string.text_border))
        size = (activity as CreatorActivity?)!!.getSizerTextBorder()
        colorB = (activity as CreatorActivity?)!!.getColorTextBorder()
        colorAdapter.setData(context, Color.listColor(), 1, colorB, "")
        val recyclerViewColorBoder =
            v.findViewById<RecyclerView>(R.id.recyclerViewColorBoder)
        recyclerViewColorBoder.adapter = colorAdapter
        colorAdapter.setOnClickListener(this)
        // Progress is set before the listener is attached, so opening the screen does not call
        // setBorderText; only later changes do.
        v.findViewById<SeekBar>(R.id.sbSizeBoderAddText).progress = size
        v.findViewById<SeekBar>(R.id.sbSizeBoderAddText).setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar?.id == R.id.sbSizeBoderAddText) {
            size = progress
            (activity as CreatorActivity?)!!.setBorderText(colorB, size)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * position and nameAdapter are not used; only the colour is stored and sent with the current
     * size.
     */
    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        colorB = color
        (activity as CreatorActivity?)!!
            .setBorderText(colorB, size)
    }
}
