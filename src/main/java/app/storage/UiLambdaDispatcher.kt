/*
 * Single `Function1` that chooses its behaviour by the index fixed at construction, casting the
 * untyped argument to whatever that case expects. A wrong argument type for the chosen index fails
 * with a `ClassCastException` at the cast. Cases cover state reducers for storage and call-detail
 * screens, JSON configuration, download-item keys, Koin registrations, codec descriptions and HTTP
 * builder calls.
 */
package app.storage

import android.media.MediaCodecInfo
import callDetail.CallDetailState
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.module.Module
import useCase.ManageChatLockSecretCodeUseCaseImpl
import utils.mediaDownload.DownloadItem
import utils.mediaDownload.MediaCache
import utils.mediaDownload.MediaDownloadManager
import utils.mediaDownload.MediaDownloader

class UiLambdaDispatcher(private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Same result as `SettingsLambda` without its settings replacement: it only closes the
        // media settings sheet.
        0 -> (p1 as StorageManagementState).copy(showMediaSettingsSheet = false)
        1 -> ManageChatLockSecretCodeUseCaseImpl.configureJson(p1 as JsonBuilder)
        // Cases 2 and 4 return the same media id, and cases 3 and 5 the same key.
        2 -> (p1 as DownloadItem).media.id
        3 -> (p1 as DownloadItem).key
        4 -> (p1 as DownloadItem).media.id
        5 -> (p1 as DownloadItem).key
        6 -> {
            val module = p1 as Module
            // Registers each as a Koin `single`, so the module gives one shared instance of each
            // type.
            module.single { MediaCache() }
            module.single { MediaDownloader() }
            module.single { MediaDownloadManager() }
            Unit
        }
        7 -> {
            val builder = p1 as JsonBuilder
            // Lets JSON decoding skip unknown fields and accept relaxed syntax.
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }
        8 -> {
            val info = p1 as MediaCodecInfo
            "${info.name} (${info.supportedTypes.joinToString()})"
        }
        // The empty default request and url blocks of ktor's builders (BuildersJvmKt, HttpRequestKt): nothing to set.
        9 -> Unit
        10 -> Unit
        11 -> Unit
        12 -> Unit
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        18 -> Unit
        19 -> Unit
        20 -> Unit
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> Unit
        27 -> (p1 as CallDetailState).copy(showCallConfirmation = false, pendingCallType = null)
        // Any index not matched above, including negatives and values over 28, falls through to
        // here and needs a `CallDetailState` argument.
        28 -> (p1 as CallDetailState).copy(showNetworkErrorDialog = true, isNetworkAvailable = false)
        else -> (p1 as CallDetailState).copy(showBlockUserConfirmation = true)
    }
}
