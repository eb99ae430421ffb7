/*
 * Relays each full-reconnect request from the client to the manager's ICE restart fallback signal.
 */
package repository

import zendanex.ZendanexClient

private suspend fun watchIceRestartFallback(
    client: ZendanexClient,
    manager: CallMediaManagerImpl,
) {
    client.fullReconnectNeeded.collect {
        manager._iceRestartFallbackNeeded.tryEmit(Unit)
    }
}
