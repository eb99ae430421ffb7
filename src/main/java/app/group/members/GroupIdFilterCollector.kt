/*
 * Forwards a flow value downstream only when it matches the view model's groupId, with kind
 * choosing whether the value is a group id string or a GroupSettingsUpdate.
 */
package app.group.members

import dataModel.GroupSettingsUpdate
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that belong to the view model's group.
class GroupIdFilterCollector(
    private val downstream: FlowCollector<*>,
    private val viewModel: GroupMembersViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0, 1, 2 -> {
                // Kinds 0 to 2 compare the value itself, so a null value passes only when groupId
                // is null too.
                if (value as String? == viewModel.groupId) {
                    @Suppress("UNCHECKED_CAST")
                    (downstream as FlowCollector<String?>).emit(value)
                }
            }
            else -> {
                // Any other kind casts the value to GroupSettingsUpdate and matches on its groupId
                // field.
                if ((value as GroupSettingsUpdate).groupId == viewModel.groupId) {
                    @Suppress("UNCHECKED_CAST")
                    (downstream as FlowCollector<GroupSettingsUpdate>).emit(value)
                }
            }
        }
    }
}
