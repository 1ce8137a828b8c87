/*
 * Serializable background record in which every field has a default, so a no-argument instance has
 * empty strings and id 0.
 */
package com.seldetor.textonphoto.model

import java.io.Serializable

class Background(
        val idBackground: String = "",
        val sourceBackgroundId: Int = 0,
        val nameCategory: String = "",
        val urlBackground: String = "",
) : Serializable
