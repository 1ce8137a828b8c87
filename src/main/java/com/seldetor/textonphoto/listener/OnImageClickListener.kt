/*
 * Callback reporting the list position of a tapped image item.
 */
package com.seldetor.textonphoto.listener

interface OnImageClickListener {
    fun onImageClickListener(position: Int)
}
