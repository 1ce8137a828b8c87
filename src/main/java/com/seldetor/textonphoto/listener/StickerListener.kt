package com.seldetor.textonphoto.listener

/**
 * Passes both the clicked sticker string and its list position.
 */
interface StickerListener {
    // bắt sự kiện click
    fun onStickerClickListener(sticker: String, position: Int)
}
