/*
 * Shows the text tool menu and routes each tap to a tool screen. onCreateView sets the toolbar
 * title, then makes this fragment the click listener for the eleven tool rows. onClick maps the
 * tapped row's id to a new tool fragment and hands it to the host CreatorActivity, together with
 * which toolbar buttons to reveal. The go-back button is also revealed on every resume.
 */
package com.seldetor.textonphoto.fragment.addtext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.fragment.PositionFragment

class AddTextFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_text, container, false)
        // The cast needs a CreatorActivity host; any other activity throws ClassCastException
        // here, before the view is returned.
        initView()
        onClickListener(view)
        return view
    }

    private fun initView() {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.add_text))
    }

    override fun onResume() {
        super.onResume()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {

        // Shows the chosen tool and reveals the requested toolbar buttons
        fun loadFragments(fragment: Fragment, ivClear: Boolean, ivGoback: Boolean) {

            (activity as CreatorActivity).loadFragment(fragment)
            // Buttons are only made visible here, never hidden, so after shadow or neon the clear
            // button stays shown until other code hides it.
            if (ivClear) (activity as CreatorActivity).findViewById<ImageView>(R.id.ivClearShadow).visibility = View.VISIBLE
            if (ivGoback) (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility = View.VISIBLE
        }

        // Null or unknown ids fall through without effect. For example, tapping llShadow loads a
        // ShadowFragment with both the clear and go-back buttons shown, while llFont shows only
        // go-back.
        when(v?.id) {
            R.id.llFont -> {
                loadFragments(FontFragment(), false, true)
            }
            R.id.llColor -> {
                loadFragments(TextColorFragment(), false, true)
            }
            R.id.llShadow ->{
                loadFragments(ShadowFragment(), true, true)
            }
            R.id.llNeon -> {
                loadFragments(NeonFragment(), true, true)
            }
            R.id.llBorder -> {
                loadFragments(BorderTextFragment(), false, true)
            }
            R.id.llPosition -> {
                loadFragments(PositionFragment(), false, true)
            }
            R.id.llColorWord -> {
                loadFragments(ColorWordFragment(), false, true)
            }
            R.id.llFormat -> {
                loadFragments(FormatFragment(), false, true)
            }
            R.id.llOpacity -> {
                loadFragments(OpacityFragment(), false, true)
            }
            R.id.llGradient -> {
                loadFragments(GradientFragment(), false, true)
            }
            R.id.llBackground -> {
                loadFragments(TextBackgroundFragment(), false, true)
            }
        }
    }

    /**
     * Every id here must exist in fragment_add_text; a missing one makes findViewById return null
     * and the call throw. The eleven ids match the eleven branches in onClick, so a new row needs
     * an entry in both places.
     */
    private fun onClickListener(v: View) {
        v.findViewById<LinearLayout>(R.id.llFont).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llColor).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llShadow).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llNeon).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llBorder).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llFormat).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llOpacity).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llGradient).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llBackground).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llPosition).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llColorWord).setOnClickListener(this)
    }
}
