/*
 * Lets the user place and rotate the current item through CreatorActivity. Six buttons each pass
 * one RelativeLayout rule constant to setPositionImage. The sbRotate bar sends its progress to
 * rotateView on every change, and the cancel button resets rotation to 0 and moves the bar back to
 * 0. initView must run before any click, because the cancel handler writes sbPos. Every call casts
 * activity to CreatorActivity.
 */
package com.seldetor.textonphoto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

class PositionFragment : Fragment(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned in initView; reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sbPos: SeekBar
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_position, container, false)

        initView(view)
        return view
    }

    private fun initView(v: View) {
        sbPos = v.findViewById(R.id.sbRotate)
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
            View.VISIBLE
        v.findViewById<ImageView>(R.id.ivCancel).setOnClickListener(this)
        v.findViewById<ImageView>(R.id.ivTop).setOnClickListener(this)
        v.findViewById<ImageView>(R.id.ivCenterHorizon).setOnClickListener(this)
        v.findViewById<ImageView>(R.id.ivBot).setOnClickListener(this)
        v.findViewById<ImageView>(R.id.ivLeft).setOnClickListener(this)
        v.findViewById<ImageView>(R.id.ivCenterVertical).setOnClickListener(this)
        v.findViewById<ImageView>(R.id.ivRight).setOnClickListener(this)

        // This is the same bar already stored in sbPos, looked up a second time to register the
        // listener.
        v.findViewById<SeekBar>(R.id.sbRotate).setOnSeekBarChangeListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCancel -> {
                (activity as CreatorActivity).rotateView(0)
                // If the bar was not at 0, changing progress fires onProgressChanged, so
                // rotateView(0) is called a second time from the listener.
                sbPos.progress = 0
            }

            // Each position button passes exactly one rule constant; top, bottom, left, right and
            // the two centres are separate calls.
            R.id.ivTop -> {
                (activity as CreatorActivity).setPositionImage(RelativeLayout.ALIGN_PARENT_TOP)
            }

            R.id.ivCenterHorizon -> {
                (activity as CreatorActivity).setPositionImage(RelativeLayout.CENTER_HORIZONTAL)
            }

            R.id.ivBot -> {
                (activity as CreatorActivity).setPositionImage(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

            R.id.ivLeft -> {
                (activity as CreatorActivity).setPositionImage(RelativeLayout.ALIGN_PARENT_LEFT)
            }

            R.id.ivCenterVertical -> {
                (activity as CreatorActivity).setPositionImage(RelativeLayout.CENTER_VERTICAL)
            }

            R.id.ivRight -> {
                (activity as CreatorActivity).setPositionImage(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }
    }

    /**
     * fromUser is ignored, so changes made in code, such as the cancel reset, rotate the view too;
     * progress is passed as is, within whatever range the layout gives the bar.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when(seekBar?.id){
            R.id.sbRotate ->{
                (activity as CreatorActivity).rotateView(progress)
            }
        }
    }

    /**
     * Nothing is needed when a drag starts or ends, since rotation is applied on each progress
     * change.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }


}
