/*
 * RecyclerView adapter that shows Background items as images, with ListAdapter and
 * BackgroundDiffCallback deciding which rows change when a new list is submitted. Each ViewHolder
 * gets the adapter's click listener once, at creation, and remembers the Background last bound to
 * it. A tap therefore reports that item and its current adapter position. The listener must be
 * set, through setOnClick or the property, before the first holder is created.
 */
package com.seldetor.textonphoto.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.model.Background

class BackgroundAdapter : ListAdapter<Background, BackgroundAdapter.ViewHolder>(BackgroundDiffCallback()) {

    var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.background_child_item, parent, false)
        val viewHolder = ViewHolder(view)
        // The !! throws a NullPointerException if no listener was set yet, and a listener set
        // later only reaches holders created after it.
        viewHolder.setOnClickListener(onClickListener!!)
        return viewHolder
    }

    fun setOnClick(onClick: OnClickListener) {
        this.onClickListener = onClick
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val background = getItem(position)
        holder.bindData(background)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var background: Background? = null

        fun bindData(background: Background) {
            this.background = background
            // An empty URL falls back to loading sourceBackgroundId; any other value is loaded as
            // a URL.
            if (background.urlBackground == "") {
                Glide.with(itemView.context).load(background.sourceBackgroundId).into(
                    itemView.findViewById<ImageView>(R.id.imageViewSourceBackground))
            } else {
                Glide.with(itemView.context).load(background.urlBackground).into(
                    itemView.findViewById<ImageView>(R.id.imageViewSourceBackground))
            }
        }

        fun setOnClickListener(onClickListener: OnClickListener) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder's item is no longer
            // in the adapter, such as during a pending removal.
            itemView.setOnClickListener { onClickListener.onClickItem(background!!, adapterPosition) }
        }

    }

    interface OnClickListener {
        fun onClickItem(background: Background, position: Int)
    }
}
