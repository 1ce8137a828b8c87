package com.seldetor.textonphoto.fragment.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity

/**
 * Picks a new background picture from the gallery.
 */
class ReplaceFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_replace, container, false)
        (activity as CreatorActivity).setTitleFeature(getString(R.string.replace))
        view.findViewById<LinearLayout>(R.id.llGallery).setOnClickListener {
            (activity as CreatorActivity).chooseImage("REPLACE")
        }
        return view
    }
}
