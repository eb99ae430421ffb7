/*
 * Chat list click event carrying the filter the user picked.
 */
package view

internal data class OnSelectFilter(val filter: ChatFilter) : ChatListClick
