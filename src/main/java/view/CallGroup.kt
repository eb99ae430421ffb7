/*
 * Pairs one Call with a list of Calls; equality compares both fields.
 */
package view

import dataModel.Call

data class CallGroup(val call: Call, val calls: List<Call>)
