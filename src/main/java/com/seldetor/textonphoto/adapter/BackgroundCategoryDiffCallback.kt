package com.seldetor.textonphoto.adapter

import androidx.recyclerview.widget.DiffUtil

import com.seldetor.textonphoto.model.BgCategory

class BackgroundCategoryDiffCallback : DiffUtil.ItemCallback<BgCategory>() {
    override fun areItemsTheSame(oldItem: BgCategory, newItem: BgCategory): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BgCategory, newItem: BgCategory): Boolean {
        return oldItem.nameBackgroundCategory == newItem.nameBackgroundCategory &&
                oldItem.previewurlImage1 == newItem.previewurlImage1
    }
}
