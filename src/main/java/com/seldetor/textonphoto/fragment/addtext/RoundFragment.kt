/*
 * Edits the corner radius of the text background in CreatorActivity with one seek bar whose
 * progress is the radius.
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

class RoundFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var v = inflater.inflate(R.layout.fragment_round, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.round_corner))
        v.findViewById<SeekBar>(R.id.sbRound).setOnSeekBarChangeListener(this)
        // The listener is already attached here, so if the truncated radius differs from the bar's
        // current progress, onProgressChanged fires and writes that whole-number radius back
        // through setCornerRadiusBg, e.g. 8.5 becomes 8.
        v.findViewById<SeekBar>(R.id.sbRound).progress = (activity as CreatorActivity).getCornerRadiusBg().toInt()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.sbRound -> {
                (activity as CreatorActivity).setCornerRadiusBg(progressValue.toFloat())
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
