package com.seldetor.textonphoto.adapter

import androidx.recyclerview.widget.DiffUtil

import com.seldetor.textonphoto.model.BackgroundParent

class BackgroundParentDiffCallBack : DiffUtil.ItemCallback<BackgroundParent>() {
    override fun areItemsTheSame(oldItem: BackgroundParent, newItem: BackgroundParent): Boolean {
        // Rows are matched by name, so names are expected to be unique.
        return oldItem.nameBackground == newItem.nameBackground
    }

    override fun areContentsTheSame(oldItem: BackgroundParent, newItem: BackgroundParent): Boolean {
        // Only the list size is compared, so a same-size change to a row's backgrounds does not
        // rebind it.
        return oldItem.listBackground.size == newItem.listBackground.size
    }

}
