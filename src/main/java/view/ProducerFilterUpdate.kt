/*
 * Applies one of four updates, all using the same producerIds set, with the update chosen by
 * caseIndex when the instance is built. Each branch casts the input to the type it expects, so a
 * mismatched state throws a ClassCastException.
 */
package view

import dataModel.ProducerInfo
import repository.call.isRemoteProducer
import ui.chatlists.EditChatListMembersState

class ProducerFilterUpdate(
    private val producerIds: Set<String>,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any {
        return when (caseIndex) {
            // Leaves selection mode and sets pendingDeleteChatIds to the result of D5.T_2.e0,
            // given the current set and producerIds.
            0 -> {
                val homeState = state as HomeState
                homeState.copy(
                    isSelectionMode = false,
                    selectedFilter = emptySet(),
                    pendingDeleteChatIds = homeState.pendingDeleteChatIds.plus(producerIds)
                )
            }

            1 -> {
                val homeState = state as HomeState
                homeState.copy(selectedListChatIds = producerIds)
            }

            // Returns whatever isRemoteProducer gives instead of a copied state.
            2 -> isRemoteProducer(
                producerIds,
                state as ProducerInfo
            )

            else -> {
                // Any index above 2, or any negative index, replaces selectedChatIds on the
                // edit-members state.
                val currentState = state as EditChatListMembersState
                currentState.copy(selectedChatIds = producerIds)
            }
        }
    }
}
