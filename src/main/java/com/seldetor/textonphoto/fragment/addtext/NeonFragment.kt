/*
 * Edits the text's shadow, shown as a neon glow, in CreatorActivity. It reads the current shadow
 * radius and color, shows them on a radius seek bar and a color list, and sends each change back
 * through shadowChange. Radius and color are cached in fields, so every change can pass the full
 * set of shadow values at once. The clear-shadow icon is visible only between onResume and
 * onPause.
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
import androidx.recyclerview.widget.RecyclerView
import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.ColorAdapter
import com.seldetor.textonphoto.utils.Color

class NeonFragment : Fragment(), ColorSeekBar.OnColorChangeListener, SeekBar.OnSeekBarChangeListener, ColorAdapter.OnClickListener {
    var colorAdapter = ColorAdapter()

    /**
     * Starts as red but is replaced by the activity's shadow color in initView.
     */
    private var colorCode: Int = android.graphics.Color.RED
    private var rad: Float = 0F
    /**
     * The shadow offsets are private and not reassigned in this class, so every shadowChange call
     * passes 0 for both.
     */
    private var oX = 0F
    private var oY = 0F

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var v = inflater.inflate(R.layout.fragment_neon, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).findViewById<TextView>(R.id.tvFeature).text = getString(R.string.neon)
        rad = (activity as CreatorActivity).getRadiusShadowTextView()
        colorCode = (activity as CreatorActivity).getColorShadowTextView()
        val seekBar: SeekBar = v.findViewById(R.id.sbRadius)
        // Progress is set before the listener is attached, so opening the panel does not call
        // shadowChange. toInt drops any fraction, e.g. 7.6 becomes 7.
        seekBar.progress = rad.toInt()
        colorAdapter.setData(context, Color.listColor(), 1, colorCode, "")
        v.findViewById<RecyclerView>(R.id.recyclerviewColorNeon).adapter = colorAdapter
        colorAdapter.setOnClickListener(this)
        v.findViewById<SeekBar>(R.id.sbRadius).setOnSeekBarChangeListener(this)
        // Reading progress back keeps rad equal to what the bar holds, which is clamped to the
        // bar's range, e.g. a radius above the bar's max becomes that max.
        rad = v.findViewById<SeekBar>(R.id.sbRadius).progress.toFloat()
    }

    override fun onPause() {
        super.onPause()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivClearShadow).visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivClearShadow).visibility = View.VISIBLE
    }

    override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        colorCode = color
        (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progressValue: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.sbRadius -> {
                rad = progressValue.toFloat()
                (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        colorCode = color
        (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
    }

}
