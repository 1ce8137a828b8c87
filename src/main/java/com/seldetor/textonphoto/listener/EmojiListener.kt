package com.seldetor.textonphoto.listener

/**
 * Receives the emoji string of the item the user clicked.
 */
interface EmojiListener {
    // bắt sự kiện click
    fun onEmojiClickListener(emoji: String)
}
