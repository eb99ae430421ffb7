/*
 * Forwards only events for the view model's current group to the wrapped collector, comparing each
 * value's group id with viewModel.groupId and dropping the rest.
 */
package view.group.info

import dataModel.GroupContentUpdate
import dataModel.GroupSettingsUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class GroupFilterCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: GroupInfoViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // kind decides how value is read: kinds 0, 2, 3 and 4 carry the group id as a String, kind
        // 1 as a GroupContentUpdate, any other kind as a GroupSettingsUpdate; a value of another
        // type throws ClassCastException.
        when (kind) {
            0 -> if ((value as String) == viewModel.groupId) collector.emit(value)
            1 -> if ((value as GroupContentUpdate).groupId == viewModel.groupId) collector.emit(value)
            2 -> if ((value as String) == viewModel.groupId) collector.emit(value)
            3 -> if ((value as String) == viewModel.groupId) collector.emit(value)
            4 -> if ((value as String) == viewModel.groupId) collector.emit(value)
            else -> if ((value as GroupSettingsUpdate).groupId == viewModel.groupId) collector.emit(value)
        }
    }
}
