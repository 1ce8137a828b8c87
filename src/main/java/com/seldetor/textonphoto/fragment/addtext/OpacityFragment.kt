/*
 * Sets the text's opacity in CreatorActivity with a seek bar that works in thousandths. The stored
 * float is scaled by 1000 for the bar, and each progress change is divided by 1000 and sent to
 * setOpacity.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

class OpacityFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var v = inflater.inflate(R.layout.fragment_opacity, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).findViewById<TextView>(R.id.tvFeature).text = getString(R.string.opacity)
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility = View.VISIBLE
        // Scales the opacity to the bar's units, e.g. 0.75 becomes 750; toInt drops anything finer
        // than a thousandth.
        var opacity = ((activity as CreatorActivity).getOpacityTextView()*1000).toInt()
        var seekBarOpacity = v.findViewById<SeekBar>(R.id.sbOpacity)

        // Set before the listener is registered, so this initial value is not sent back to
        // setOpacity.
        seekBarOpacity.progress = opacity
        v.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.sbOpacity -> (activity as CreatorActivity).setOpacity(progressValue.toFloat() / 1000)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

}
