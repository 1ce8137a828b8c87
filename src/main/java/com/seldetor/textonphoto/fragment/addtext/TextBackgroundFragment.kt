/*
 * Shows the text background menu: it sets the activity's feature title and sends each of seven
 * option rows to a single click handler. That handler opens the matching editor fragment, such as
 * color, gradient, opacity, border, padding, corner rounding or shadow, through
 * CreatorActivity.loadFragment. The host must be a CreatorActivity.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

class TextBackgroundFragment : Fragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_text_background, container, false)
        initView(v)
        return v
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.background))
        // All seven rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        v.findViewById<LinearLayout>(R.id.llColor).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llGradient).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llOpacity).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llBorder).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llPadding).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llRound).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llShadow).setOnClickListener(this)
    }

    /**
     * Each tap builds a new fragment instance, so an editor does not keep its state between visits
     * and reads its starting values from the activity instead; a click from a view with a null or
     * unlisted id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llColor -> {
                val fragment = BackgroundColorFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llGradient -> {
                val fragment = BackgroundGradientFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llOpacity -> {
                val fragment = BgOpacityFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llBorder -> {
                val fragment = BgBorderFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llPadding -> {
                val fragment = PaddingFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llRound -> {
                val fragment = RoundFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llShadow -> {
                val fragment = ShadowFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
        }
    }
}
