/*
 * Emits the client's video quality HUD flow, or a single null when there is no client.
 */
package repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import zendanex.ZendanexClient

private suspend fun FlowCollector<Any?>.emitVideoQualityHud(
    client: ZendanexClient?,
) {
    emitAll(
        client?.videoQualityHud ?: flowOf(null),
    )
}
