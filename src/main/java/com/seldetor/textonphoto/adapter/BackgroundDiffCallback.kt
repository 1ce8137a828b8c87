package com.seldetor.textonphoto.adapter

import androidx.recyclerview.widget.DiffUtil

import com.seldetor.textonphoto.model.Background

class BackgroundDiffCallback : DiffUtil.ItemCallback<Background>() {
    override fun areItemsTheSame(oldItem: Background, newItem: Background): Boolean {
        return oldItem.urlBackground == newItem.urlBackground
    }

    override fun areContentsTheSame(oldItem: Background, newItem: Background): Boolean {
        return oldItem.urlBackground == newItem.urlBackground && oldItem.nameCategory == newItem.nameCategory
    }
}
