/*
 * Maps a seek bar to the background opacity held by CreatorActivity, scaling the float by 1000 in
 * each direction.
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

class BgOpacityFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bg_opacity, container, false)
        initView(view)
        return view
    }

    /**
     * Writes the title and shows the back button directly on the activity's views instead of going
     * through setTitleFeature.
     */
    private fun initView(v: View) {
            (activity as CreatorActivity?)!!.findViewById<TextView>(R.id.tvFeature)
                .text = getString(R.string.opacity)
            (activity as CreatorActivity?)!!.findViewById<ImageView>(R.id.ivGoBack)
                .visibility = View.VISIBLE
            // An opacity of 0.5 becomes progress 500, and toInt truncates, so 0.3337 becomes 333;
            // the listener is attached only afterwards, so this initial value is not sent back.
            v.findViewById<SeekBar>(R.id.sbOpacity).progress = ((activity as CreatorActivity?)!!.getBgOpacity() * 1000).toInt()
            v.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress 250 is sent as 0.25.
        if (seekBar?.id == R.id.sbOpacity) {
            (activity as CreatorActivity?)!!.setBgOpacity(progress.toFloat() / 1000)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
