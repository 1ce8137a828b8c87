/*
 * Adapter that shows ImageBackground items by loading each one's previewURL with Glide into the
 * background_child_item layout, the same layout BackgroundAdapter uses. ListAdapter with
 * BackgroundDetailDiffCallback works out row changes when a list is submitted. The click listener
 * is passed to each ViewHolder once at creation, so it must be set before the first row is built.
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
import com.seldetor.textonphoto.model.ImageBackground

class BackgroundDetailAdapter : ListAdapter<ImageBackground, BackgroundDetailAdapter.ViewHolder>(BackgroundDetailDiffCallback()) {

    var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.background_child_item, parent, false)
        val viewHolder = ViewHolder(view)
        // A missing listener fails here with a NullPointerException, at the moment the first row
        // is created.
        viewHolder.setOnClickListener(onClickListener!!)
        return viewHolder
    }

    fun setOnClick(onClick: OnClickListener) {
        this.onClickListener = onClick
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

       var imageBackground: ImageBackground? = null

        fun bindData(imageBackground: ImageBackground) {
            // Kept so a tap reports the item now bound, not the one this reused holder showed
            // earlier.
            this.imageBackground = imageBackground
            Glide.with(itemView.context).load(imageBackground.previewURL)
                .into(itemView.findViewById<ImageView>(R.id.imageViewSourceBackground))
        }
        fun setOnClickListener(onClickListener: OnClickListener) {
            itemView.setOnClickListener {
                // Reports the bound item with adapterPosition, which is -1 (NO_POSITION) if the
                // item has left the adapter.
                onClickListener.onClickItem(
                    imageBackground!!,
                    adapterPosition
                )
            }
        }

    }
    interface OnClickListener {
        fun onClickItem(background: ImageBackground, position: Int)
    }

}
