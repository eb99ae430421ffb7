/*
 * Turns each APK download event into a function from old state to new state, in two forms: one for
 * AppState and one for DownloadState2. Each dispatcher covers DownloadProgress, DownloadReady and
 * DownloadFailed, and AppViewModel applies downloadStateReducer to every event of its download
 * flow.
 */
package app.content

import app.startup2.InstallStatus as DownloadState
import app.apkdownload.Failed as DownloadFailed
import app.update.DownloadProgress
import app.apkdownload.Ready as DownloadReady
import app.apkdownload.DownloadState as ApkDownloadState
import app.startup2.InstallStatus as UiDownloadState
import view.appUpdate.AppUpdateState as DownloadState2

/** State reducers for APK download events. */
object UpdateStateReducer {

    /**
     * Progress sets Downloading and copies the percent, while the path and error keep their old
     * values.
     */
    private val progress: (DownloadProgress) -> (AppState) -> AppState = { ev ->
        { s -> s.copy(downloadState = DownloadState.Downloading, downloadProgress = ev.percent) }
    }
    private val ready: (DownloadReady) -> (AppState) -> AppState = { ev ->
        { s -> s.copy(downloadState = DownloadState.ReadyToInstall, downloadedApkPath = ev.apkAbsolutePath) }
    }
    private val failed: (DownloadFailed) -> (AppState) -> AppState = { ev ->
        { s -> s.copy(downloadState = DownloadState.Failed, downloadError = ev.reason) }
    }

    /**
     * For example, DownloadProgress with percent 40 yields a transform that sets Downloading and
     * progress 40 and leaves the rest of the state unchanged.
     */
    val downloadStateReducer: (ApkDownloadState) -> (AppState) -> AppState = { ds ->
        when (ds) {
            is DownloadProgress -> progress(ds)
            is DownloadReady    -> ready(ds)
            is DownloadFailed   -> failed(ds)
            // DownloadComplete: the bytes are on disk and the checks run.
            else                -> { s -> s.copy(downloadState = DownloadState.Verifying) }
        }
    }

    /**
     * Unlike the AppState form, progress here leaves downloadState unchanged, and ready forces
     * progress to 100.
     */
    private val progress2: (DownloadProgress) -> (DownloadState2) -> DownloadState2 = { ev ->
        { s -> s.copy(downloadProgress = ev.percent) }
    }
    private val ready2: (DownloadReady) -> (DownloadState2) -> DownloadState2 = { ev ->
        { s -> s.copy(downloadState = UiDownloadState.ReadyToInstall, downloadProgress = 100, downloadedApkPath = ev.apkAbsolutePath) }
    }
    private val failed2: (DownloadFailed) -> (DownloadState2) -> DownloadState2 = { ev ->
        { s -> s.copy(downloadState = UiDownloadState.Failed, downloadError = ev.reason) }
    }

    /**
     * playBackSpeed dispatches the same three event kinds onto DownloadState2.
     */
    val playBackSpeed: (ApkDownloadState) -> (DownloadState2) -> DownloadState2 = { ds ->
        when (ds) {
            is DownloadProgress -> progress2(ds)
            is DownloadReady    -> ready2(ds)
            is DownloadFailed   -> failed2(ds)
            else                -> { s -> s.copy(downloadState = UiDownloadState.Verifying) }
        }
    }
}
