/*
 * Mutable pair of a font name and a check string, both empty by default.
 */
package com.seldetor.textonphoto.model

class Font(var nameFont: String = "", var checkFont: String = "")
