/*
 * A search event that carries the Call tied to this click.
 */
package view

import dataModel.Call

data class OnClickCall(
    val call: Call,
) : CallsEvent
