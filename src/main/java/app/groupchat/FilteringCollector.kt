/*
 * Wraps another FlowCollector and forwards only values for the filter's chat, comparing a group id
 * with filter.chatId. kind selects how values are read: 0, 2, 3 and 4 expect a String id, 1 a
 * GroupContentUpdate, others a GroupSettingsUpdate.
 */
package app.groupchat

import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate

class FilteringCollector(
    private val delegate: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val filter: GroupChatViewModel,
    private val kind: Int
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val matches = when (kind) {
            0, 2, 3, 4 -> {
                val deletedGroupId = value as String
                deletedGroupId == filter.chatId
            }
            1 -> {
                val groupUpdate = value as GroupContentUpdate
                groupUpdate.groupId == filter.chatId
            }
            else -> {
                val settings = value as GroupSettingsUpdate
                settings.groupId == filter.chatId
            }
        }
        if (matches) {
            delegate.emit(value)
        }
    }
}
