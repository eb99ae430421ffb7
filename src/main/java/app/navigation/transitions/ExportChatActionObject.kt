/*
 * Suspend lambda that pushes every value of the group chat view model's messages flow into state,
 * using a StateFlowCollector of kind 2.
 */
package app.navigation.transitions

import androidx.compose.runtime.MutableState
import app.groupchat.GroupChatViewModel
import kotlinx.coroutines.CoroutineScope
import view.lockedChats.StateFlowCollector

class StateCollectorAlt(val source:GroupChatViewModel,val state:MutableState<Any>) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope:CoroutineScope) = source.messages.collect(StateFlowCollector(2, state))
}
