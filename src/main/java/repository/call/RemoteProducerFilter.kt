/*
 * Drops producers whose peerId is in localPeerIds, keeping all of them when the set is empty. It
 * then keeps the first producer, in list order, for each peerId and kind pair.
 */
package repository.call

import dataModel.ProducerInfo

/**
 * Utilities to select remote producers for consumption.
 */

internal fun List<ProducerInfo>.remoteProducersForConsume(
    localPeerIds: Set<String> = emptySet()
): List<ProducerInfo> {
    if (isEmpty()) return emptyList()

    return asSequence()
        .filter { producer -> localPeerIds.isEmpty() || producer.peerId !in localPeerIds }
        // De-dupe by (peerId, kind); consume only one producer per pair.
        .groupBy { Pair(it.peerId, it.kind) }
        .mapNotNull { (_, list) -> list.firstOrNull() }
        .toList()
}

/** [producers] less those already consumed (by producer id), one per peerId and kind as above. */
@JvmName("remoteProducersNotYetConsumed")
internal fun remoteProducersForConsume(
    producers: List<ProducerInfo>,
    alreadyConsumedProducerIds: Set<String>,
): List<ProducerInfo> =
    producers.filter { it.producerId !in alreadyConsumedProducerIds }.remoteProducersForConsume()
