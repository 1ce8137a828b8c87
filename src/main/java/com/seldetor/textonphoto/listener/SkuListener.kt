/*
 * Callback that passes on the position of the clicked item.
 */
package com.seldetor.textonphoto.listener

interface SkuListener {
    fun onSkuClickListener(position: Int)
}
