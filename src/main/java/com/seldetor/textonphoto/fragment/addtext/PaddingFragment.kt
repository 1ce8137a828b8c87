/*
 * Edits the horizontal and vertical padding of the text in CreatorActivity with two seek bars,
 * starting from the activity's current values.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

class PaddingFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * The last value of each bar is cached so a change to one bar can send both paddings to
     * setPadding together. For example, moving the horizontal bar to 12 while vertical is 4 calls
     * setPadding(12, 4).
     */
    private var pH: Int = 0
    private var pV: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var v = inflater.inflate(R.layout.fragment_padding, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.padding))
        pH = (activity as CreatorActivity).getPadHor()
        pV = (activity as CreatorActivity).getPadVer()
        // Progress is assigned before the listeners are attached, so loading the current padding
        // does not call setPadding.
        v.findViewById<SeekBar>(R.id.sbPaddingH).progress = pH
        v.findViewById<SeekBar>(R.id.sbPaddingV).progress = pV
        v.findViewById<SeekBar>(R.id.sbPaddingH).setOnSeekBarChangeListener(this)
        v.findViewById<SeekBar>(R.id.sbPaddingV).setOnSeekBarChangeListener(this)
    }

    /**
     * Each branch updates only its own field; the other padding keeps its cached value.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.sbPaddingH -> {
                pH = progressValue
                (activity as CreatorActivity).setPadding(pH, pV)
            }
            R.id.sbPaddingV -> {
                pV = progressValue
                (activity as CreatorActivity).setPadding(pH, pV)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
