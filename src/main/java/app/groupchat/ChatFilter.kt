/*
 * Holds comparators for ordering announcements, member previews and admins.
 */
package app.groupchat

import dataModel.Message
import java.util.Comparator

// ------------------------------------------------------------------------
// Sorting helpers
// ------------------------------------------------------------------------
object ChatFilter {
    /**
     * A null createdAt sorts as 0, so an undated message comes before any message with a positive
     * timestamp.
     */
    val announcementComparator: Comparator<Message> =
            compareBy<Message> { it.createdAt ?: 0L }
    /**
     * False sorts before true, so negating isSelf puts self entries first.
     */
    val memberComparator: Comparator<PreviewEntry> =
            compareBy<PreviewEntry> { !it.isSelf } // self first
    /**
     * Lowercasing makes the order case-insensitive, so "bob" comes before "Carol".
     */
    val adminComparator: Comparator<GroupAdminItem> =
            compareBy<GroupAdminItem> { it.displayName.lowercase() }
}
