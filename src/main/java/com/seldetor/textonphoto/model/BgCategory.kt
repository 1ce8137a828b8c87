/*
 * Serializable category with an id, a name and four preview image URLs.
 */
package com.seldetor.textonphoto.model

import java.io.Serializable

class BgCategory(
        val id: String,
        val previewurlImage1: String,
        val previewurlImage2: String,
        val previewurlImage3: String,
        val previewurlImage4: String,
        val nameBackgroundCategory: String) : Serializable
