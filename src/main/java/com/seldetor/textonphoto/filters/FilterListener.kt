/*
 * Callback interface that receives the PhotoFilter a user picked.
 */
package com.seldetor.textonphoto.filters

import ja.burhanrashid52.photoeditor.PhotoFilter

interface FilterListener {
    fun onFilterClickListener(photoFilter: PhotoFilter)
}
