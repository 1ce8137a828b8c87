/*
 * Groups a named section with its list of Background items, both empty by default.
 */
package com.seldetor.textonphoto.model

class BackgroundParent(val nameBackground: String = "", val listBackground: List<Background> = listOf())
