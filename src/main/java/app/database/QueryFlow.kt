package app.database

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A query flow whose values reach the collector through [MappingCollector]. Callers number their
 * kinds from 1 for the call list (the collector's kind 2), so the collector's kind is [kind] + 1:
 * 2 one call, 6 contacts, 7/8 one contact, 9 messages with attachments.
 */
class QueryFlow<T>(
    private val upstream: Flow<*>,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(MappingCollector(collector, kind + 1))
}
