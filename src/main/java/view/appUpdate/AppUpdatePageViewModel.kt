/*
 * Drives the app update page. It shows the installed version, checks the server for a newer build,
 * and publishes everything through AppUpdateState. When a checked update is available, the page
 * looks for an APK already cached for that version and checksum; if one is found, it jumps
 * straight to ReadyToInstall instead of downloading. startDownload turns the downloader's event
 * flow into progress, ready or failed states. handleIntent maps UI actions onto these suspend
 * methods, each in its own coroutine. All methods share the state through updateState and
 * currentState, and downloadJob holds the one download collector that the next start cancels.
 */
package view.appUpdate

import app.startup2.InstallStatus
import app.core.DeviceUtils
import app.logging.Log2
import app.config.LogLevel2
import app.base.UiState
import app.base.BaseViewModel
import app.apkdownload.ApkDownloader
import app.apkdownload.ApkDownloadRequest
import app.update.DownloadProgress
import app.apkdownload.Failed
import app.apkdownload.Ready
import entity.ResultState
import entity.response.UpdateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import useCase.CheckUpdateUseCase

public class AppUpdatePageViewModel(
  private val checkUpdateUseCase: CheckUpdateUseCase,
  private val deviceUtils: DeviceUtils,
  private val apkDownloader: ApkDownloader,
) : BaseViewModel<AppUpdateState>() {

  /**
   * This is the collector coroutine of the most recent download. startDownload cancels it before
   * it launches a replacement, so a stale download stops writing progress.
   */
  internal var downloadJob: Job? = null

  /**
   * The installed version is shown, and the update check runs once, when the ViewModel is created.
   */
  init {
    // The version name is set before the check begins, so it appears even if the check fails.
    launchInViewModelScope {
      updateState { copy(currentVersion = deviceUtils.getVersionName()) }
      checkForUpdate()
    }
  }

  /**
   * Checks for an update and, when one is available, looks for an already
   * downloaded APK for that version before publishing the result to the UI state.
   */
  internal suspend fun checkForUpdate() {
    // Clears any earlier error and raises isChecking. hasChecked becomes true only on the success
    // branch.
    updateState { s -> s.copy(isChecking = true, errorMessage = null) }
    val currentVersionCode = deviceUtils.getVersionCode()
    when (val outcome = checkUpdateUseCase(currentVersionCode)) {
      is ResultState.Success -> {
        val data: UpdateEntity? = outcome.data
        val hasUpdate = data?.updateAvailable
        val versionName = outcome.data?.versionName
        val message = "AppUpdatePageVM: check-update ok — updateAvailable=$hasUpdate, version=$versionName"
        val logger = Log2.logger
        if (logger.config.minLevel <= LogLevel2.Info) {
          logger.log(LogLevel2.Info, message)
        }
        // The cache is looked up only for an available update with a non-blank URL. For example,
        // updateAvailable=false gives null here, so the state just records the response.
        val cachedApkPath = if (data != null && data.updateAvailable && !data.downloadUrl.isBlank()) {
          // The lookup runs on the IO dispatcher instead of the caller's dispatcher.
          withContext(Dispatchers.IO) {
            apkDownloader.findCachedApk(data.versionName, data.sha256)
          }
        } else {
          null
        }
        // A cached hit sets the state as if a download had finished (ReadyToInstall, 100).
        // Otherwise downloadState and downloadProgress keep their current values.
        updateState { s ->
          if (cachedApkPath != null) {
            s.copy(
              isChecking = false,
              hasChecked = true,
              update = data,
              downloadState = InstallStatus.ReadyToInstall,
              downloadProgress = 100,
              downloadedApkPath = cachedApkPath,
            )
          } else {
            s.copy(isChecking = false, hasChecked = true, update = data)
          }
        }
      }
      is ResultState.Error -> {
        val message = "AppUpdatePageVM: check-update failed — ${outcome.error}"
        val logger = Log2.logger
        if (logger.config.minLevel <= LogLevel2.Error) {
          logger.log(LogLevel2.Error, message)
        }
        // On failure, update and hasChecked are left as they were. A missing error detail becomes
        // an empty message.
        updateState { s -> s.copy(isChecking = false, errorMessage = outcome.error.errorDetailsOrMessage.orEmpty()) }
      }
    }
  }

  /**
   * Probes for a cached downloadable APK by re-running the update check,
   * then looking up a cached file for that version and checksum. If a valid
   * cached APK is found, it is surfaced as [InstallStatus.ReadyToInstall] in the UI state.
   */
  public suspend fun probeCachedApk() {
    // This method runs the server check again instead of reading currentState.update. It never
    // touches isChecking or errorMessage, and on error it returns silently.
    val currentVersionCode = deviceUtils.getVersionCode()
    val outcome = checkUpdateUseCase(currentVersionCode)
    if (outcome !is ResultState.Success) return

    val update = outcome.data
    if (update == null || !update.updateAvailable || update.downloadUrl.isBlank()) {
      return
    }

    val cachedPath = withContext(Dispatchers.IO) {
      apkDownloader.findCachedApk(update.versionName, update.sha256)
    } ?: return

    val message = "AppUpdatePageVM: probe found valid cached APK at $cachedPath"
    val logger = Log2.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
    // downloadError is cleared so an earlier failure does not sit next to ReadyToInstall.
    updateState { s ->
      s.copy(update = update, downloadState = InstallStatus.ReadyToInstall, downloadProgress = 100, downloadedApkPath = cachedPath, downloadError = null)
    }
  }

  /**
   * Starts downloading the APK from [UpdateEntity.downloadUrl] using the
   * stored update info. Progress and result are reported via the UI state.
   */
  public suspend fun startDownload() {
    // The update comes from the current state, so checkForUpdate or probeCachedApk must already
    // have stored one.
    val appUpdateState = currentState
    val update = appUpdateState.update
    val downloadUrl = update?.downloadUrl
    // With no update or a blank URL, the state is marked Failed and no download is launched.
    if (update == null || downloadUrl == null || downloadUrl.isBlank()) {
      val logger = Log2.logger
      if (logger.config.minLevel <= LogLevel2.Error) {
        logger.log(LogLevel2.Error, "AppUpdatePageVM: startDownload called with no update info")
      }
      updateState { it.copy(downloadError = "Missing update info", downloadState = InstallStatus.Failed) }
      return
    }

    downloadJob?.cancel()
    // Progress is reset to 0 before launch, so the page does not show 100 left over from an
    // earlier cached or finished APK.
    updateState { it.copy(downloadState = InstallStatus.Downloading, downloadProgress = 0, downloadError = null) }

    // The method returns as soon as the collector is launched; it does not wait for the download
    // to end.
    downloadJob = launchInViewModelScope {
      apkDownloader.download(
        ApkDownloadRequest(
          url = downloadUrl,
          versionName = update.versionName,
          expectedSha256 = update.sha256,
          expectedSizeBytes = update.fileSizeBytes.takeIf { it > 0L },
          serverProvidedApkSignatureSha256 = update.apkSignatureSha256,
        ),
      ).flowOn(Dispatchers.IO)
        .collect { event ->
          when (event) {
            is DownloadProgress -> {
              updateState { state -> state.copy(downloadProgress = event.percent) }
            }
            is Ready -> {
              updateState { state ->
                state.copy(
                  downloadState = InstallStatus.ReadyToInstall,
                  downloadProgress = 100,
                  downloadedApkPath = event.apkAbsolutePath,
                )
              }
            }
            is Failed -> {
              // On failure, the last reported progress value stays in the state next to the error
              // reason.
              updateState { state ->
                state.copy(downloadState = InstallStatus.Failed, downloadError = event.reason)
              }
            }
          }
        }
    }
  }

  /**
   * The arguments are positional, so they must follow the parameter order of AppUpdateState. The
   * page starts in InstallStatus.Idle.
   */
  override fun getInitialState(): AppUpdateState = AppUpdateState(false, false, null, "", null, InstallStatus.Idle, 0, null, null)

  public fun handleIntent(intent: AppUpdateAction) {
    // Every intent gets its own coroutine, so two CheckForUpdate intents can overlap rather than
    // queue.
    launchInViewModelScope {
      when (intent) {
        is AppUpdateAction.CheckForUpdate -> checkForUpdate()
        is AppUpdateAction.DismissError -> updateState { s -> s.copy(errorMessage = null) }
        is AppUpdateAction.StartDownload -> startDownload()
        // The other actions: HandleActionCoroutine.
        else -> handleAction(intent)
      }
    }
  }
}
