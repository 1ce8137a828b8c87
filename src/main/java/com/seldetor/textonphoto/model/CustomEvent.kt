/*
 * Holds a single mutable, nullable string named eventItem.
 */
package com.seldetor.textonphoto.model

class CustomEvent (
    var eventItem: String?,
) {
}
