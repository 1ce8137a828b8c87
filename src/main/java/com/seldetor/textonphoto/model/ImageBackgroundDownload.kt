/*
 * Plain holder of a category name, image URL and image id, all empty by default.
 */
package com.seldetor.textonphoto.model

class ImageBackgroundDownload(val nameCategory: String = "",  val urlBackground: String = "", val idImage: String = "")
