/*
 * Shows the background-editing menu: it inflates the layout, sets the host's title and routes taps
 * on six rows to the host activity. Filter and Replace open a sub-fragment through loadFragment,
 * while Crop, Rotate and the two flips call image operations on the host directly. The fragment
 * keeps no state of its own and must be hosted by CreatorActivity, or every cast to it throws.
 */
package com.seldetor.textonphoto.fragment.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

@Suppress("DEPRECATION")
class BackgroundFragment : Fragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_background, container, false)
        initView(view)
        onClickListener(view)
        return view
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.background))
    }

    /**
     * All six rows share this fragment as their listener, so onClick tells them apart only by view
     * id.
     */
    private fun onClickListener(v: View) {
        v.findViewById<LinearLayout>(R.id.llReplace).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llFilter).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llCrop).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llRotate).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llFlipH).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llFlipV).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.llFilter -> {
                // A new fragment instance is created on each tap, so no sub-screen state carries
                // over between visits.
                val filterFragment = FilterFragment()
                (activity as CreatorActivity).loadFragment(filterFragment)
            }
            R.id.llReplace -> {
                val replaceFragment = ReplaceFragment()
                (activity as CreatorActivity).loadFragment(replaceFragment)
            }
            // The literal is passed to the host unchanged; the host decides what it means.
            R.id.llCrop -> {
                (activity as CreatorActivity).cropImage("ACTION_CROP")
            }
            R.id.llRotate -> {
                (activity as CreatorActivity).rotateImage()
            }
            R.id.llFlipH -> {
                (activity as CreatorActivity).flipH()
            }
            R.id.llFlipV -> {
                (activity as CreatorActivity).flipV()
            }
        }
    }
}
