package app.chat.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A query flow whose values reach the collector through [ChatFlowCollector]. Callers number their
 * kinds from 1 for the call list (the collector's mode 2), so the collector's mode is [kind] + 1:
 * 3 chats with last message, 4/5 archived list/count, 6/7 locked count/list, 8 list member ids,
 * 9/10/11 contacts, 13 messages with attachments.
 */
class CombinedFlow(
    private val upstream: Flow<*>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(ChatFlowCollector(collector, kind + 1))
}
