/*
 * Sets the state with CallStateUpdater first, then collects every call from the repository through
 * MultiFlowCollector, suspending until that flow ends.
 */
package view.callDetail

import app.messaging.MultiFlowCollector
import app.call.CallStateUpdater

suspend fun CallDetailViewModel.loadAllCalls() {
    val updater = CallStateUpdater(28)
    updateState(updater)
    val loader = callRepository.getAllCalls()
    val collector = MultiFlowCollector(this, 10)
    loader.collect(collector)
}
