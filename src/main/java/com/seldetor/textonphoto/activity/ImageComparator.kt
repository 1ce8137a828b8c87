package com.seldetor.textonphoto.activity

import java.io.File

/**
 * Orders files by last-modified time, oldest first.
 */
class ImageComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return o1.lastModified().compareTo(o2.lastModified())
    }
}
