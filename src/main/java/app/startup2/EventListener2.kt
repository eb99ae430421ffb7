/*
 * Passes each value from TokenEvents.tokens to the notification use case's setToken through
 * StateCollector kind 5.
 */
package app.startup2

import app.token.TokenEvents

internal class EventListener2(
    private val viewModel: AppViewModel
) {
    suspend fun listen() {
        TokenEvents.tokens.collect(StateCollector(viewModel,5))
    }
}
