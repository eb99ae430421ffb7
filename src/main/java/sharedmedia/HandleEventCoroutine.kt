/*
 * Builds a suspend block that, once run in a coroutine scope, maps each AuthenticationHandler case
 * onto one SharedMediaViewModel call.
 */
package sharedmedia

import kotlinx.coroutines.CoroutineScope
import app.logging.Log2 as Log

fun handleEvent(event: AuthenticationHandler, viewModel: SharedMediaViewModel): suspend CoroutineScope.() -> Unit {
  return {
    when (event) {
      AuthenticationHandler.CachedPath -> viewModel.emitNavigateBack()
      AuthenticationHandler.CommonLambdaHolder -> Log.i("SharedMediaPageVM: Search pressed")
      is AuthenticationHandler.OnTabSelected -> viewModel.updateState { copy(selectedTab = event.tab) }
      is AuthenticationHandler.ActionRequest -> viewModel.openChatForMessage(event.message)
      is AuthenticationHandler.ContentWidthMode -> viewModel.launchInViewModelScope(sendTextContinuation(viewModel, event.text))
    }
  }
}
