package com.seldetor.textonphoto.adapter

import androidx.recyclerview.widget.DiffUtil

import com.seldetor.textonphoto.model.BackgroundParent

class BackgroundParentDiffCallBack : DiffUtil.ItemCallback<BackgroundParent>() {
    override fun areItemsTheSame(oldItem: BackgroundParent, newItem: BackgroundParent): Boolean {
        // Rows are matched by name, so names are expected to be unique.
        return oldItem.nameBackground == newItem.nameBackground
    }

    override fun areContentsTheSame(oldItem: BackgroundParent, newItem: BackgroundParent): Boolean {
        // The row's background files are compared in order, so any change to them rebinds it.
        return oldItem.listBackground.map { it.urlBackground } == newItem.listBackground.map { it.urlBackground }
    }

}
