/*
 * Edits the shadow of the text being created: it reads the current shadow radius, X and Y offsets
 * and color from the hosting CreatorActivity, shows them on three seek bars and a color list, and
 * sends all four values back through shadowChange whenever any control changes. The four fields
 * hold the latest values so that each call can pass the full set, not just the value that changed.
 * While resumed, it shows the activity's ivClearShadow button, and it hides that button again on
 * pause. The host must be a CreatorActivity, because every activity access is a cast.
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

class ShadowFragment : Fragment(), ColorSeekBar.OnColorChangeListener, SeekBar.OnSeekBarChangeListener,
    ColorAdapter.OnClickListener {
    /**
     * The last known shadow settings, starting at zero offsets and red until initView loads the
     * activity's values.
     */
    private var rad =0f
    private var oX = 0f
    private var oY = 0f
    private var colorCode = android.graphics.Color.RED
    var colorAdapter = ColorAdapter()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_shadow, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).findViewById<TextView>(R.id.tvFeature)
            .setText(getString(R.string.shadow))
        rad = (activity as CreatorActivity).getRadiusShadowTextView()
        // A radius of 0 becomes 1 here only; the activity keeps 0 until some control sends a
        // shadowChange, for example an offset move then sends radius 1.
        if (rad == 0f) rad = 1.0f
        oX = (activity as CreatorActivity).getOxShadowTextView()
        oY = (activity as CreatorActivity).getOyShadowTextView()
        colorCode = (activity as CreatorActivity).getColorShadowTextView()
        // toInt truncates, so a radius of 2.7 shows as progress 2; SeekBar also clamps values
        // outside its range.
        v.findViewById<SeekBar>(R.id.sbRadius).progress = rad.toInt()
        v.findViewById<SeekBar>(R.id.sbOsX).progress = oX.toInt()
        v.findViewById<SeekBar>(R.id.sbOsY).progress = oY.toInt()
        // Passes the current shadow color to the adapter along with the shared color list.
        colorAdapter.setData(context, Color.listColor(), 1, colorCode, "")
        v.findViewById<RecyclerView>(R.id.recyclerviewShadowColor).setAdapter(colorAdapter)
        colorAdapter.setOnClickListener(this)
        // Listeners are attached after the progress values are set, so loading the initial values
        // does not send a shadowChange back to the activity.
        v.findViewById<SeekBar>(R.id.sbRadius).setOnSeekBarChangeListener(this)
        v.findViewById<SeekBar>(R.id.sbOsX).setOnSeekBarChangeListener(this)
        v.findViewById<SeekBar>(R.id.sbOsY).setOnSeekBarChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivClearShadow)
            .setVisibility(View.VISIBLE)
    }

    override fun onPause() {
        super.onPause()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivClearShadow)
            .setVisibility(View.INVISIBLE)
    }

    /**
     * A ColorSeekBar move replaces only the color; radius and offsets keep their stored values.
     */
    override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        colorCode = color
        (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
    }

    /**
     * fromUser is ignored, so changes made in code also update the activity; an unknown or null
     * seek bar id changes nothing.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.sbRadius -> {
                rad = progress.toFloat()
                (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
            }
            R.id.sbOsX -> {
                oX = progress.toFloat()
                (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
            }
            R.id.sbOsY -> {
                oY = progress.toFloat()
                (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    /**
     * A tap on a listed color is handled the same way as a ColorSeekBar change.
     */
    override fun onItemClick(color: Int, position: Int, nameAdapter: String) {
        colorCode = color
        println("-------------------------------------color sha--$color")
        (activity as CreatorActivity).shadowChange(rad, oX, oY, colorCode)
    }
}
