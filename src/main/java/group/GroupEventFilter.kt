/*
 * Sits between a repository event flow and GroupUpdateCollector and drops every event whose group
 * id differs from the view model's chatId. The kind here must match the downstream collector's
 * kind, because it decides the type each value is cast to; a wrong type throws ClassCastException.
 */
package group

import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards to [downstream] only the events that belong to the view model's group.
 */
class GroupEventFilter(
    val downstream: FlowCollector<Any?>,
    val viewModel: GroupSettingsViewModel,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if ((value as GroupContentUpdate).groupId == viewModel.chatId) {
                downstream.emit(value)
            }
            1 -> if (value as String == viewModel.chatId) {
                downstream.emit(value)
            }
            2 -> if (value as String == viewModel.chatId) {
                downstream.emit(value)
            }
            else -> if ((value as GroupSettingsUpdate).groupId == viewModel.chatId) {
                downstream.emit(value)
            }
        }
    }
}
