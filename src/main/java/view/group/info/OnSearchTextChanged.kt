/*
 * Confirm event carrying the current search text as its only value.
 */
package view.group.info

public data class OnSearchTextChanged(val text: String) : GroupInfoEvent
