/*
 * Shows the feature menu inside CreatorActivity and routes each tapped row to the host activity.
 * Five rows create a fresh editing fragment, hand it to the activity's loadFragment and make the
 * activity's ivGoBack button visible. The photo row calls chooseImage instead, and the text row
 * calls loadFragmentAddText. onResume hides ivGoBack again, so the button is shown only after a
 * row has opened a sub-screen. Every call casts activity to CreatorActivity, so the fragment must
 * be hosted by that activity or the cast throws.
 */
package com.seldetor.textonphoto.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.fragment.background.BackgroundFragment
import com.seldetor.textonphoto.fragment.draw.DrawFragment
import com.seldetor.textonphoto.fragment.emoji.EmojiFragment
import com.seldetor.textonphoto.fragment.sticker.StickerFragment
import com.seldetor.textonphoto.fragment.typography.TypoFragment

/**
 * The fragment is its own click listener, so one onClick serves all seven rows and tells them
 * apart by view id.
 */
class MainFragment : Fragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main, container, false)

        initView(view)

        return view
    }

    /**
     * Called from onCreateView, when the fragment is already attached, so activity is available
     * for the title call and the cast.
     */
    private fun initView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.feature))
        v.findViewById<LinearLayout>(R.id.llBackground).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llAddText).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llAddPhoto).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llTypo).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llEmoji).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llSticker).setOnClickListener(this)
        v.findViewById<LinearLayout>(R.id.llDraw).setOnClickListener(this)
    }

    override fun onResume() {
        // Runs on every resume, not just the first display, so ivGoBack is hidden each time this
        // menu becomes active again.
        super.onResume()
        (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
            View.INVISIBLE
    }

    override fun onClick(v: View?) {
        // A null v gives a null id, which matches no branch, so nothing happens; ids not listed
        // are likewise ignored.
        when (v?.id) {
            R.id.llTypo -> {
                // A new fragment instance is built on every tap; none is cached or reused.
                val fragment = TypoFragment()
                (activity as CreatorActivity).loadFragment(fragment)
                (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
                    View.VISIBLE
            }

            // This row loads no fragment and leaves ivGoBack unchanged, only passing the
            // "ADD_IMAGE" string to chooseImage.
            R.id.llAddPhoto -> {
                (activity as CreatorActivity).chooseImage("ADD_IMAGE")
            }

            // The text screen is built by the activity from the true flag rather than created
            // here.
            R.id.llAddText -> {
                (activity as CreatorActivity).loadFragmentAddText(true)
                (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
                    View.VISIBLE
            }

            R.id.llBackground -> {
                val fragment = BackgroundFragment()
                (activity as CreatorActivity).loadFragment(fragment)
                (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
                    View.VISIBLE
            }

            // The only branch that also calls drawMode, after the fragment is loaded and ivGoBack
            // is shown.
            R.id.llDraw -> {
                val fragment = DrawFragment()
                (activity as CreatorActivity).loadFragment(fragment)
                (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
                    View.VISIBLE
                (activity as CreatorActivity).drawMode()
            }

            R.id.llEmoji -> {
                val fragment = EmojiFragment()
                (activity as CreatorActivity).loadFragment(fragment)
                (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
                    View.VISIBLE
            }

            R.id.llSticker -> {
                val fragment = StickerFragment()
                (activity as CreatorActivity).loadFragment(fragment)
                (activity as CreatorActivity).findViewById<ImageView>(R.id.ivGoBack).visibility =
                    View.VISIBLE
            }
        }
    }

}
