/*
 * Shows the photo tool menu. On creation it sets the host's toolbar title from the stored name and
 * makes this fragment the click listener for the opacity, border and position rows. On each resume
 * it shows the go-back button. A tap on a row creates the matching tool fragment and passes it to
 * the host activity's loadFragment. The host must be a CreatorActivity, because every step casts
 * to it.
 */
package com.seldetor.textonphoto.fragment.addphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.fragment.BorderFragment
import com.seldetor.textonphoto.fragment.PositionFragment
import com.seldetor.textonphoto.fragment.addtext.OpacityFragment

/**
 * The toolbar title comes from the constructor's name, so each instance must be created with the
 * title it should show. The name is kept in the arguments, so a fragment the system recreates
 * keeps it.
 */
class AddPhotoFragment() : Fragment(), View.OnClickListener {
    constructor(name: String) : this() {
        arguments = Bundle().apply { putString("name", name) }
    }

    /**
     * Throws if the fragment was made with the no-argument constructor and never given arguments:
     * requireArguments fails when there are no arguments, and the !! fails when the key is
     * missing.
     */
    val name: String get() = requireArguments().getString("name")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_photo, container, false)
        initView(view)
        return view
    }

    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(name)
        v.findViewById<LinearLayout>(R.id.llOpacity).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llBorder).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llPosition).setOnClickListener(this)
    }

    /**
     * This runs on every resume rather than once in onCreateView, so the go-back button is shown
     * again whenever this menu comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.llOpacity -> {
                val fragment = OpacityFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llBorder -> {
               val fragment = BorderFragment()
                (activity as CreatorActivity).loadFragment(fragment)
            }
            R.id.llPosition -> {
                (activity as CreatorActivity).loadFragment(PositionFragment())
            }
        }
    }
}
