package com.seldetor.textonphoto.adapter

import androidx.recyclerview.widget.DiffUtil

import com.seldetor.textonphoto.model.ImageBackground

class BackgroundDetailDiffCallback : DiffUtil.ItemCallback<ImageBackground>() {
    override fun areItemsTheSame(oldItem: ImageBackground, newItem: ImageBackground): Boolean {
        return oldItem.imageURL == newItem.imageURL
    }

    override fun areContentsTheSame(oldItem: ImageBackground, newItem: ImageBackground): Boolean {
        return oldItem.previewURL == newItem.previewURL
    }
}
