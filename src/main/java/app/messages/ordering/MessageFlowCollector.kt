/*
 * Receives values from several flows and reacts in one of five ways chosen by the constructor's
 * branch number, reading and writing state objects passed in untyped. Each instance keeps no state
 * of its own: counters, flags and the message cache live in the objects it was given, so the same
 * objects must be passed to every collector that should share them. In the default branch, a page
 * of messages flows into the MessageCache, replaces overlapping cached entries, and the cache's
 * sorted list is emitted downstream.
 */
package app.messages.ordering

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat2.MessageCache
import dataModel.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Collector shared by several collect blocks; [branch] selects the behaviour:
//  - 0: invokes one of two callbacks held in states, depending on the emitted Boolean
//  - 1: back progress, applied only while the list holds more than one entry
//  - 2: passes a single value on and rejects a second one
//  - 3: updates a visibility flag from a position pair and a flag
//  - otherwise: merges a message page into the cache and emits the sorted messages
class MessageFlowCollector(
    val target: Any?,
    val source: Any?,
    val extra: Any?,
    val branch: Int
) : FlowCollector<Any?> {
    /**
     * Builds the back-progress collector (branch 1); note that the primary constructor takes
     * target first, while this one takes source first.
     */
    constructor(
        source: androidx.compose.runtime.State<*>,
        target: androidx.compose.runtime.MutableState<Boolean>,
        extra: androidx.compose.runtime.MutableFloatState
    ) : this(target = target, source = source, extra = extra, branch = 1)

    override suspend fun emit(value: Any?) {
        when (branch) {
            3 -> {
                val callDetail = value as Triple<*, *, *>
                val first = (callDetail.first as Number).toInt()
                val second = (callDetail.second as Number).toInt()
                val found = callDetail.third as Boolean

                val firstCounter = target as Ref.IntRef
                val secondCounter = source as Ref.IntRef
                // The second position must move by more than 2 to count, so previous (3,10) then
                // new (3,13) sets the flag false, while (3,11) leaves it unchanged.
                val firstValue = first > firstCounter.element || first == firstCounter.element && second > secondCounter.element + 2
                val secondValue = first < firstCounter.element || first == firstCounter.element && second < secondCounter.element - 2
                // These cases are checked in order: a position at first 0 with second up to 8, or
                // a missing flag, always shows the flag, whatever the direction.
                if (first == 0 && second <= 8) {
                    (extra as MutableState<Boolean>).value = true
                } else if (!found) {
                    (extra as MutableState<Boolean>).value = true
                } else if (firstValue) {
                    (extra as MutableState<Boolean>).value = false
                } else if (secondValue) {
                    (extra as MutableState<Boolean>).value = true
                }
                // The counters are updated on every emission, so the next comparison is against
                // the latest pair rather than the last one that changed the flag.
                firstCounter.element = first
                secondCounter.element = second
            }
            2 -> {
                val callList = target as Ref.BooleanRef
                // The BooleanRef outlives single emissions, so only the first value is forwarded
                // and any later one throws.
                if (callList.element) {
                    throw io.grpc.StatusException(io.grpc.Status.INTERNAL.withDescription("Expected one request for ${extra} but received two"), null)
                } else {
                    callList.element = true
                    (source as kotlinx.coroutines.flow.FlowCollector<Any?>).emit(value)
                }
            }
            1 -> {
                val backEvent = value as androidx.activity.BackEventCompat
                // With one entry or none the event is ignored, and neither state is touched.
                if (((source as State<*>).value as List<*>).size > 1) {
                    (target as MutableState<Boolean>).value = true
                    (extra as MutableFloatState).floatValue = backEvent.progress
                }
            }
            0 -> {
                val pair = value as Boolean
                val item = target as androidx.navigation.NavBackStackEntry
                // The function is read from its State at emission time, so the latest callback is
                // the one invoked.
                val resId = if (pair) {  
                    (source as androidx.compose.runtime.State<*>).value as Function1<Any?, Any?>
                } else {
                    (extra as androidx.compose.runtime.State<*>).value as Function1<Any?, Any?>
                }
                resId.invoke(item) 
            }
            else -> {
                val collector = target as FlowCollector<Any?>
                val messages = value as List<Message>
                val cache = source as MessageCache
                val ownerId = extra as String
                // An empty page still reaches the emit at the end, which then sends the emptied
                // cache.
                if (messages.isEmpty()) {
                    cache.messagesById.clear()
                    cache.lastMessageId = null
                    cache.hasMoreOlder = false
                } else {
                    val incomingIds = HashSet<String>()
                    val itr = messages.iterator()
                    while (itr.hasNext()) {
                        incomingIds.add(itr.next().id)
                    }
                    val itr2 = messages.iterator()
                    if (!itr2.hasNext()) {
                        throw NoSuchElementException()
                    }
                    // The smallest sortId marks where the page begins.
                    var minSortId = itr2.next().sortId
                    while (itr2.hasNext()) {
                        val sortId = itr2.next().sortId
                        if (minSortId > sortId) {
                            minSortId = sortId
                        }
                    }

                    // Cached entries at or above that point that the page lacks are dropped, so
                    // the page replaces that range. Example: cache a(5), b(8), c(12) and page
                    // b(8), d(10) give a minimum of 8; c is removed and a is kept.
                    val stale = cache.messagesById.values
                        .filter { it.sortId >= minSortId && it.id !in incomingIds }
                        .map { it.id }
                    for (id in stale) {
                        cache.messagesById.remove(id)
                    }

                    for (msg in messages) {
                        // Blank client ids are treated as absent, and an entry whose client id
                        // equals its own id needs no merge.
                        val sendingId = msg.clientMessageId?.takeIf { !it.isBlank() }
                        if (sendingId != null && sendingId != msg.id) {
                            val merged = cache.scope(msg, ownerId)
                            if (merged) {
                                // The entry stored under the client id is removed only when
                                // cache.scope returns true for this message and ownerId.
                                val removed = cache.messagesById.remove(sendingId)
                                if (removed != null) {
                                    val message = "MsgOrder: UI_MERGE_BY_CLIENT_ID removingSendingId=${removed.id} sortId=${removed.sortId} forIncomingId=${msg.id} sortId=${msg.sortId}"
                                    val logger = Logger
                                    val level = Severity.Info
                                    // The line is logged only when the threshold held by logger.b
                                    // is at or below Info.
                                    if (logger.config.minSeverity.compareTo(level) <= 0) {
                                        logger.processLog(level, logger.tag, null, message)
                                    }
                                }
                            }
                        }
                        // Stored after the removal above, so the incoming entry is kept under its
                        // own id.
                        cache.messagesById[msg.id] = msg
                    }
                    // Only a page of exactly 100 leaves older loading enabled.
                    cache.hasMoreOlder = messages.size == 100
                    cache.lastMessageId = messages.lastOrNull()?.id
                    // Trimming follows the merge, so new entries count against the limit.
                    cache.trimToLimit()
                }
                collector.emit(cache.getSortedMessages())
            }
        }
    }
}
