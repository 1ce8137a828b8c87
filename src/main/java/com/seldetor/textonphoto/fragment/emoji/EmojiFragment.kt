/*
 * Shows a five-column grid of emoji in the creator screen and passes a tapped emoji on to the
 * hosting CreatorActivity. onCreateView inflates the layout, attaches an EmojiAdapter that reports
 * taps back through EmojiListener, then sets the activity title. The fragment must be hosted by
 * CreatorActivity, or the casts throw.
 */
package com.seldetor.textonphoto.fragment.emoji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.activity.CreatorActivity
import com.seldetor.textonphoto.adapter.EmojiAdapter
import com.seldetor.textonphoto.listener.EmojiListener

class EmojiFragment : Fragment(), EmojiListener {
    /**
     * Assigned in initView during onCreateView, before any tap can reach this fragment.
     */
    private lateinit var adapter: EmojiAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_emoji, container, false)
        initView(view)
        // Only sets the activity title; the view argument is not used.
        onClickView(view)
        return view
    }


    private fun onClickView(v: View) {
        (activity as CreatorActivity).setTitleFeature(getString(R.string.emoji))
    }

    private fun initView(v: View?) {
        val gridLayoutManager = GridLayoutManager(context, 5)
        // Passing this as the listener routes adapter taps to onEmojiClickListener.
        adapter = EmojiAdapter(context, this)
        // The layout manager is set before the adapter. With a null view or missing RecyclerView,
        // both steps are silently skipped.
        v?.findViewById<RecyclerView>(R.id.rvEmoji)?.apply {
            layoutManager = gridLayoutManager
        }
        v?.findViewById<RecyclerView>(R.id.rvEmoji)?.adapter = adapter
    }

    /**
     * The emoji string reaches the activity unchanged.
     */
    override fun onEmojiClickListener(emoji: String) {
       (activity as CreatorActivity).addEmoji(emoji)
    }


}
