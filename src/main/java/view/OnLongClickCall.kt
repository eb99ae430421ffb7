package view

import dataModel.Call

/**
 * Calls-screen event that carries the long-clicked Call.
 */
data class OnLongClickCall(val call: Call) : CallsEvent
