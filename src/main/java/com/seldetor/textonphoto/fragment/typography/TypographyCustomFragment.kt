/*
 * Shows three option rows for styling a typography image: color, gradient and opacity. Tapping a
 * row asks the host CreatorActivity to load the matching screen. initView makes this fragment the
 * click listener for every row and resets the activity title, so all routing happens in the single
 * onClick switch. The fragment must live inside CreatorActivity, because each step casts the
 * activity to it.
 */
package com.seldetor.textonphoto.fragment.typography

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.fragment.addtext.OpacityFragment

class TypographyCustomFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_typography_custom, container, false)

        initView(view)
        return view
    }

    /**
     * Called from onCreateView before the view is returned, so the title is set again each time
     * the view is recreated.
     */
    fun initView(view: View) {
        val linerLayoutCustomTypographyColor = view.findViewById<LinearLayout>(R.id.linerLayoutCustomTypographyColor)
        linerLayoutCustomTypographyColor.setOnClickListener(this)

        val linerLayoutCustomTypographyGradient = view.findViewById<LinearLayout>(R.id.linerLayoutCustomTypographyGradient)
        linerLayoutCustomTypographyGradient.setOnClickListener(this)

        val linerLayoutCustomTypographyOpacity = view.findViewById<LinearLayout>(R.id.linerLayoutCustomTypographyOpacity)
        linerLayoutCustomTypographyOpacity.setOnClickListener(this)

        (activity as CreatorActivity).setTitleFeature(getString(R.string.typography))
    }

    override fun onClick(v: View?) {
        // Only the three row ids are registered here, so any other id falls through the when
        // without action.
        when(v!!.id) {
            // Color
            R.id.linerLayoutCustomTypographyColor -> {
                val addColorTypographyFragment = AddColorTypographyFragment()
                (activity as CreatorActivity).loadFragment(addColorTypographyFragment)
            }

            // Gradient
            R.id.linerLayoutCustomTypographyGradient -> {
                val addGradientTypographyFragment = AddGradientTypographyFragment()
                (activity as CreatorActivity).loadFragment(addGradientTypographyFragment)
            }

            // Opacity
            R.id.linerLayoutCustomTypographyOpacity -> {
                val opacityFragment = OpacityFragment()
                (activity as CreatorActivity).loadFragment(opacityFragment)
            }
        }
    }
}
