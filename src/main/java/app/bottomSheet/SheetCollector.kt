package app.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import repository.CallMediaManager
import utils.mediaDownload.DownloadState
import org.webrtc.SurfaceViewRenderer
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * The mode picks the branch, and payload and owner are cast to that mode's types, so a mismatched
 * pair throws ClassCastException.
 */
public fun SheetCollector(mode: Int, payload: Any, owner: Any): FlowCollector<Any?> = FlowCollector<Any?> { value ->
    when (mode) {
        0 -> {
            // Hide the sheet before the new top entry is emitted; a cancelled
            // hide is ignored so it does not cancel the collecting coroutine.
            val collector = payload as FlowCollector<Any?>
            val list = value as List<*>
            val navigator = owner as BottomSheetNavigator
            try {
                navigator.sheetState.hide()
            } catch (ignored: CancellationException) {
            } finally {
                // Emitted in finally so the top entry, or null for an empty list, is forwarded
                // even when hide throws.
                collector.emit(list.lastOrNull())
            }
        }
        1 -> {
            // Map every requested id to its download state, idle when unknown
            val map = value as Map<String, DownloadState>
            val ids = owner as List<String>
            val collector = payload as FlowCollector<Any?>
            // Example: ids [a, b] with map {a: x} gives {a: x, b: DownloadState.Idle}.
            val result = ids.associateWith { id -> map[id] ?: DownloadState.Idle }
            collector.emit(result)
        }
        2 -> {
            // Reset the flag when the id belongs to the watched list
            val id = value as String
            val ids = payload as List<String>
            val state = owner as MutableState<Boolean>
            if (ids.contains(id)) state.value = false
        }
        3 -> {
            // Skip one value while the flag is set, otherwise forward the id to the current callback
            val id = value as String
            val started = payload as Ref.BooleanRef
            val oldDownloads = owner as State<(id: String) -> Unit>
            if (started.element) {
                // Cleared here, so only the first value is dropped and later ids reach the
                // callback.
                started.element = false
                return@FlowCollector
            }
            oldDownloads.value.invoke(id)
        }
        else -> {
            val sink = owner as SurfaceViewRenderer
            val callMediaManager = payload as CallMediaManager
            callMediaManager.attachExtraRemoteVideoSink(sink)
        }
    }
}
