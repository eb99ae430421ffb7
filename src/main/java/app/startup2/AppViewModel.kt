/*
 * Keeps app-level state: start destination, language, theme preference and the install status of
 * an app update. Construction seeds the shared AuthFlows token flows from stored preferences and
 * clears an expired start delay. Navigation events choose the start graph from whether a current
 * user id exists. Update handling either reuses a verified cached APK or downloads one, mapping
 * the download's states onto installStatus. Both init and getInitialState cast userLocalDataSource
 * to CurrentUserProvider, so any other implementation fails at construction.
 */
package app.startup2

import com.sky.app.BuildConfig
import app.update.AccountStore
import app.token.AuthFlows
import app.socket.ChatSocketDataSource as ChatSocketDataSource2
import app.messaging.LogoutHandler
import app.base.BaseViewModel
import app.core.AppUtils
import datasource.UserLocalDataSource
import app.sync.CurrentUserProvider
import entity.response.UpdateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import repository.ContactRepository
import useCase.NotificationUseCase

class AppViewModel(
    private val userLocalDataSource: UserLocalDataSource,
    private val notificationUseCase: NotificationUseCase,
    private val logoutHandler: LogoutHandler,
    private val chatSocketDataSource: ChatSocketDataSource2,
    private val appUtils: AppUtils,
    private val contactRepository: ContactRepository,
    private val apkDownloader: AccountStore,
    private val readinessCoordinator: AppReadinessCoordinator,
) : BaseViewModel<AppState>() {

    /**
     * Holds the running download so that a second launchUpdate cancels it before starting a new
     * one.
     */
    private var updateJob: Job? = null

    init {
        // Seed the auth token flows from persisted prefs
        val tm         = (userLocalDataSource as CurrentUserProvider).dataManager
        val rawAccess  = tm.getAccessToken()
        AuthFlows.accessToken.value = rawAccess
        // The stored refresh token is decrypted, and an empty result is published as null rather
        // than as an empty string.
        val rawRefresh = tm.decrypt(tm.preferences.getString2("REFRESH_TOKEN_790", ""))
        AuthFlows.refreshToken.value = rawRefresh.ifEmpty { null }

        launchInViewModelScope { readinessCoordinator.clearExpiredStartDelay() }
    }

    fun onEvent(event: AppEvent) {
        // Each event runs in its own coroutine, and handleNavigation launches a further one to
        // clear the start delay.
        launchInViewModelScope {
            when (event) {
                is AppEvent.NavigationEventHandler -> handleNavigation(event)
            }
        }
    }

    private fun handleNavigation(event: AppEvent.NavigationEventHandler) {
        launchInViewModelScope { readinessCoordinator.clearExpiredStartDelay() }
        when (event) {
            is AppEvent.NavigationEventHandler.GoToHome -> {
                updateState { copy(startDestination = Destination.HomeGraph) }
            }
            is AppEvent.NavigationEventHandler.GoToLogin -> {
                // A non-empty current user id selects OnboardingGraph; an empty id selects
                // SplashGraph.
                updateState {
                    copy(startDestination = if (getCurrentUserId().isNotEmpty())
                        Destination.OnboardingGraph
                    else
                        Destination.SplashGraph)
                }
            }
        }
    }

    /**
     * Only the cache is checked, on the IO dispatcher. A cached APK matching the version name and
     * SHA-256 sets ReadyToInstall; otherwise state is left unchanged and nothing is downloaded.
     */
    suspend fun downloadUpdate(update: UpdateEntity) {
        val apkFile = withContext(Dispatchers.IO) {
            apkDownloader.getValidCachedApk(
                versionName = update.versionName,
                expectedSha256 = update.sha256,
            )
        }
        if (apkFile != null) {
            updateState {
                copy(
                    installStatus = InstallStatus.ReadyToInstall(apkFile),
                )
            }
        }
    }

    fun launchUpdate() {
        // Does nothing when no update info is in state.
        val update = currentState.updateInfo ?: return
        updateJob?.cancel()
        updateJob = launchInViewModelScope {
            // Status is reset and then set to Downloading at 0 before the first progress value
            // arrives from the downloader.
            updateState { copy(installStatus = InstallStatus.Idle) }
            updateState { copy(installStatus = InstallStatus.Downloading(0f)) }
            // The file is named from the app name and version, for example "-v2.1.apk" after the
            // app name when the version is 2.1. It is checked against package id, file hash and
            // signing hash.
            apkDownloader.downloadApk(
                url                      = update.urlToDownload,
                fileName                 = "${BuildConfig.APP_NAME}-v${update.versionName}.apk",
                expectedApkPackageName   = BuildConfig.APPLICATION_ID,
                expectedSha256           = update.sha256,
                expectedApkSigningSha256 = BuildConfig.EXPECTED_APK_SIGNING_SHA256,
            ).collect { state ->
                when (state) {
                    is DownloadState.Progress -> updateState {
                        // Only Progress, Done and Error change installStatus; Idle, Downloading
                        // and Ready from the downloader are ignored.
                        copy(installStatus = InstallStatus.Downloading(state.fraction))
                    }
                    is DownloadState.Done    -> updateState {
                        copy(installStatus = InstallStatus.ReadyToInstall(state.file))
                    }
                    is DownloadState.Error   -> updateState {
                        copy(installStatus = InstallStatus.Failed(state.message))
                    }
                    is DownloadState.Idle        -> Unit
                    is DownloadState.Downloading -> Unit
                    is DownloadState.Ready       -> Unit
                }
            }
        }
    }

    /**
     * The theme preference falls back to "system" when no value is stored.
     */
    override fun getInitialState() = AppState(
        language = (userLocalDataSource as CurrentUserProvider).getLanguage(),
        themePreference = parseThemePreference(
            (userLocalDataSource as CurrentUserProvider).dataManager.preferences.getString2("PERSONALIZE_THEME", "system"),
        ),
    )
}
