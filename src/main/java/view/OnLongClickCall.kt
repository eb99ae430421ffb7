package view

import dataModel.Call

/**
 * CallClick event that carries the long-clicked Call.
 */
data class OnLongClickCall(val call: Call) : CallClick
