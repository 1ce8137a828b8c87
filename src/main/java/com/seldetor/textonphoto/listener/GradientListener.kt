/*
 * Callback reporting which gradient the user selected, by list position.
 */
package com.seldetor.textonphoto.listener

interface GradientListener {
    fun onGradientSelectListener(pos: Int)
}
