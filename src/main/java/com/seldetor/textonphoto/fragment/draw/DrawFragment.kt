/*
 * Drawing panel whose size, opacity and colour controls and paint/erase toggle forward every
 * change to the host activity. The only state is the tag on ivPaint, "on" or "off". onClick sets
 * it, and onProgressChanged reads it to send the size slider to either the brush or the eraser.
 * onResume resets opacity to 100 and shows undo/redo, and onPause calls stopDraw and hides them
 * again. Drawing controls are therefore active only while this panel is in the foreground.
 */
package com.seldetor.textonphoto.fragment.draw

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.rtugeek.android.colorseekbar.ColorSeekBar
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

class DrawFragment : Fragment(), ColorSeekBar.OnColorChangeListener, SeekBar.OnSeekBarChangeListener,
    View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_draw, container, false)
        initView(view)
        setOnClickListener(view)
        return view
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initView(v: View) {
        (activity as CreatorActivity).findViewById<TextView>(R.id.tvFeature)
            .text = getString(R.string.draw)
        v.findViewById<SeekBar>(R.id.sbSize).setOnSeekBarChangeListener(this)
        v.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
        v.findViewById<ColorSeekBar>(R.id.sbColor).setOnColorChangeListener(this)
        // The tag starts as "on", so the size slider drives the brush until erase is tapped.
        v.findViewById<ImageView>(R.id.ivPaint).tag = "on"
        Log.d("TAG", "initView: ${v.findViewById<ColorSeekBar>(R.id.sbColor).alpha}")
        Log.d("TAG", "initView: ")
    }

    /**
     * Runs on every return to the foreground, so opacity returns to 100 even if the slider was
     * moved earlier.
     */
    override fun onResume() {
        super.onResume()
        (activity as CreatorActivity).setOpacityPaint(100)
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivUndo).visibility = View.VISIBLE
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivReUndo).visibility = View.VISIBLE
    }

    /**
     * Stops drawing and hides undo/redo whenever the panel leaves the foreground, including when
     * another fragment replaces it.
     */
    override fun onPause() {
        super.onPause()
        (activity as CreatorActivity).stopDraw()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivUndo).visibility =
            View.INVISIBLE
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivReUndo).visibility =
            View.INVISIBLE
    }

    private fun setOnClickListener(v: View) {
        v.findViewById<ImageView>(R.id.ivPaint).setOnClickListener(this)
        v.findViewById<ImageView>(R.id.ivErase).setOnClickListener(this)
    }

    /**
     * Only the resulting colour is used; the bar positions are ignored.
     */
    override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        (activity as CreatorActivity).setColorPaint(color)
    }

    /**
     * fromUser is not checked, so changes made in code are forwarded to the host as well.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.sbSize -> {
                // view!! relies on the view existing, which holds while its sliders can report
                // changes. With tag "off" (set by erase), a progress of 30 goes to
                // setEraserSize(30) instead of setBrushSize(30).
                if ( (view!!.findViewById<ImageView>(R.id.ivPaint).tag).equals("on")) {
                    (activity as CreatorActivity).setBrushSize(progress)
                } else {
                    (activity as CreatorActivity).setEraserSize(progress)
                }
            }
            // Progress goes through unchanged, so its range is whatever maximum the layout gives
            // sbOpacity.
            R.id.sbOpacity -> {
                (activity as CreatorActivity).setOpacityPaint(progress)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivPaint -> {
                // Each mode swaps both icons and the tag together, so the icons, the tag and the
                // host's mode stay in step.
                view!!.findViewById<ImageView>(R.id.ivPaint).setImageDrawable(resources.getDrawable(R.drawable.ic_paint_on))
                view!!.findViewById<ImageView>(R.id.ivPaint).tag = "on"
                view!!.findViewById<ImageView>(R.id.ivErase).setImageDrawable(resources.getDrawable(R.drawable.ic_erase_off))
                (activity as CreatorActivity).drawMode()
            }
            R.id.ivErase -> {
                view!!.findViewById<ImageView>(R.id.ivPaint).setImageDrawable(resources.getDrawable(R.drawable.ic_paint_off))
                view!!.findViewById<ImageView>(R.id.ivPaint).tag = "off"
                view!!.findViewById<ImageView>(R.id.ivErase).setImageDrawable(resources.getDrawable(R.drawable.ic_erase_on))
                (activity as CreatorActivity).eraseMode()
            }
        }
    }

    /**
     * These two callbacks are required by the listener interface and do nothing.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
