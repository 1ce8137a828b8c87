/*
 * Adapter for a list of background categories: each row shows a category name and four preview
 * images, loaded with Glide from the BgCategory's previewurlImage1 to previewurlImage4.
 * BackgroundCategoryDiffCallback tells ListAdapter which rows changed when a new list is
 * submitted. The click listener, set through setOnClickListener, is fixed into each ViewHolder
 * when it is created. A tap reports the category last bound to that holder, without a position.
 */
package com.seldetor.textonphoto.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.seldetor.textonphoto.R
import com.seldetor.textonphoto.model.BgCategory

class BackgroundCategoryAdapter : ListAdapter<BgCategory, BackgroundCategoryAdapter.ViewHolder>(BackgroundCategoryDiffCallback()){

    /**
     * Private, so setOnClickListener is the only way to set it, and it has to be set before the
     * RecyclerView creates its first row.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClick: OnClickListener){
        this.onClickListener = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundCategoryAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.background_category_item, parent, false)
        val viewHolder = ViewHolder(view)
        // Throws a NullPointerException when no listener was set; holders keep the listener they
        // got here even if it is replaced later.
        viewHolder.setOnClick(onClickListener!!)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BackgroundCategoryAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }


    class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        var bgCategory: BgCategory? = null

        fun bindData(bgCategory: BgCategory){
            // Stored so the click handler reports the category currently shown, since holders are
            // reused for different rows.
            this.bgCategory = bgCategory
            Glide.with(itemView.context).load(bgCategory.previewurlImage1)
                .into(itemView.findViewById<ImageView>(R.id.imageViewItemCategory1))
            Glide.with(itemView.context).load(bgCategory.previewurlImage2)
                .into(itemView.findViewById<ImageView>(R.id.imageViewItemCategory2))
            Glide.with(itemView.context).load(bgCategory.previewurlImage3)
                .into(itemView.findViewById<ImageView>(R.id.imageViewItemCategory3))
            Glide.with(itemView.context).load(bgCategory.previewurlImage4)
                .into(itemView.findViewById<ImageView>(R.id.imageViewItemCategory4))
            itemView.findViewById<TextView>(R.id.textViewNameCategory).text = bgCategory.nameBackgroundCategory
        }

        fun setOnClick(onClickListener: OnClickListener){
            itemView.setOnClickListener {
                onClickListener.onClickItem(bgCategory!!)
            }
        }

    }
    interface OnClickListener{
        fun onClickItem(bgCategory: BgCategory)
    }

}
