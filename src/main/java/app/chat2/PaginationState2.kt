/*
 * Paging bookkeeping of the chat page: the newest sort id the server reported, the oldest one
 * loaded, the sort ids of the unread window opened on, and how many unread messages are still
 * to load. reset() forgets the window and the server's newest id.
 */
package app.chat2

class PaginationState2 {
    var latestSortId: Long = Long.MIN_VALUE
    var oldestSortId: Long = Long.MAX_VALUE
    // Set when a gap forces the next page load to start again from storage
    var pendingForcedPagination = false
    val sortIds = LinkedHashMap<String, Long>()
    var remaining = 0

    fun reset() {
        sortIds.clear()
        remaining = 0
        latestSortId = Long.MIN_VALUE
    }
}
