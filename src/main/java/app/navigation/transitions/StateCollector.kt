/*
 * Suspend lambda that feeds each value of the chat view model's messages flow into state, through
 * a StateFlowCollector built with kind 1.
 */
package app.navigation.transitions

import androidx.compose.runtime.MutableState
import app.chat.ChatPageViewModel
import kotlinx.coroutines.CoroutineScope
import view.lockedChats.StateFlowCollector

class StateCollector(val source:ChatPageViewModel,val state:MutableState<Any>) : suspend (CoroutineScope) -> Unit
{
	override suspend fun invoke(scope:CoroutineScope) = source.messages.collect(StateFlowCollector(1, state))
}
