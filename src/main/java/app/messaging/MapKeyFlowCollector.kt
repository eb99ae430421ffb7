package app.messaging

import kotlinx.coroutines.flow.FlowCollector
import utils.mediaDownload.DownloadState
import utils.mediaDownload.IdleMediaDownloadState

/**
 * Emits the value stored under [key] in each [Map] it receives.
 *
 * [kind] 0 emits the value as it is; any other [kind] emits it as a [DownloadState], falling back
 * to [IdleMediaDownloadState] when there is none.
 */
internal class MapKeyFlowCollector @Suppress("UNCHECKED_CAST") constructor(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val key: String,
    private val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Map throws ClassCastException. Key and value types are not
        // checked.
        val map = value as Map<Any, Any?>
        when (kind) {
            // A missing key and a null value both emit null.
            0 -> downstream.emit(map[key])
            else -> downstream.emit(map[key] as DownloadState? ?: IdleMediaDownloadState)
        }
    }
}
