/*
 * A search event that carries the Call whose call icon was clicked.
 */
package view

import dataModel.Call

data class OnClickCallIcon(
    val call: Call,
) : CallsEvent
