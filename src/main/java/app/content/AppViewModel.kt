/*
 * Keeps the root AppState. On construction it seeds the token flows from local storage, binds one
 * BootstrapStateDelegate to the chat socket, and starts collectors that copy the exit, chat title,
 * chat count, notification, font size, language and theme preferences and the device sync overlay into state.
 * UI calls and SharedEvents both go through
 * handleEvent. An update event records the info, and prepareInstall then asks apkDownloader for an
 * APK path. A start request runs startInstall, whose download flow updates state through
 * UpdateStateReducer. An install request emits ChatLockEventBack with the saved path for the
 * installer collector.
 */
package app.content

import app.startup2.InstallStatus as DownloadState
import android.content.Intent
import android.os.Process
import navigation.destinations.LoginGraphDestinations
import app.apkdownload.ApkDownloadRequest
import app.apkdownload.ApkDownloader
import app.base.BaseViewModel
import app.config.LogRegistry
import app.core.AppUtils
import app.files.ShareIntentHandler
import app.contacts.PreferencesStore
import app.data.SessionCrypto
import app.notification.SharedEvents
import app.startup2.AppReadinessCoordinator
import app.token.AuthFlows
import app.socket.BootstrapStateDelegate
import app.socket.ChatDataSource
import app.socket.ChatSocketDataSourceImpl
import app.socket.ChatSocketDataSource as ChatSocketDataSource2
import app.core.AppUtils as TextAppUtils
import datasource.UserLocalDataSource
import entity.response.UpdateEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import repository.ContactRepository
import storage.UserLocalDataSourceImpl
import useCase.NotificationUseCase

/**
 * ViewModel for the root of the app.
 *
 * Seeds the stored tokens, theme and language, listens for [app.notification.SharedEvents],
 * handles [AppEvent]s (leaving to the home screen, update download, retry, cancel and install)
 * and wires the chat socket's bootstrap delegate.
 */
class AppViewModel(
    val userLocalDataSource : UserLocalDataSource,
    val notificationUseCase :NotificationUseCase,
    private val logoutHandler: ChatDataSource,
    val chatSocketDataSource: ChatSocketDataSource2,
    private val appUtils: AppUtils,
    private val contactRepository: ContactRepository,
    private val apkDownloader: ApkDownloader,
    private val readinessCoordinator: AppReadinessCoordinator

    ) : BaseViewModel<AppState>() {

    /**
     * Only one download runs at a time, because startInstall and ChatLockEvent cancel this job
     * before they replace it or clear it.
     */
    private var installJob: Job? = null // Active APK download

    /** One-off messages to the app shell: install the downloaded APK. */
    private val messageFlow = MutableSharedFlow<Admin>()
    val messages = messageFlow.asSharedFlow()

    /** URLs the app shell opens in the browser. */
    private val externalLinkFlow = MutableSharedFlow<String>()
    val externalLinks = externalLinkFlow.asSharedFlow()

    suspend fun emitMessageEvent(message: Admin) = messageFlow.emit(message)

    /** The start path found a newer version: record it and look for an APK already downloaded. */
    fun onUpdateAvailable(entity: UpdateEntity) = handleEvent(OnUpdateDetected(entity))

    /** Back pressed with nothing left to pop: leave to the launcher home screen. */
    fun onBackPressedAtRoot() = handleEvent(ChatLockEventNoop)

    init {
        AuthFlows.accessToken.value = userLocalDataSource.loadAccessToken()
        // An empty stored refresh token becomes null, so the flow holds either a real token or
        // nothing.
        AuthFlows.refreshToken.value = userLocalDataSource.getRefreshToken().takeIf { it.isNotEmpty() }

        // Shared app-wide events
        launchSafely {
            // Shared events use the same dispatch as events from the UI.
            SharedEvents.events
                .collect {
                    handleEvent(it)

                }
        }

        launchSafely {
            // After the logout wipe: the start destination goes back to the login graph and the app starts
            // again from its launcher activity in a new process.
            logoutHandler.insertUpdate {
                readinessCoordinator.publishReady(LoginGraphDestinations.LoginGraph, null)
                val context = appUtils.context
                context.packageManager.getLaunchIntentForPackage(context.packageName)
                    ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
                Process.killProcess(Process.myPid())
            }

            // Bootstrap delegate bound to the socket and the logout handler, also handed to the sync pipeline
            val socketDataSource = chatSocketDataSource as ChatSocketDataSourceImpl
            val bootstrapDelegate = BootstrapStateDelegate(socketDataSource, logoutHandler)
            // The same delegate instance is set as syncTracker and on the pipeline state, so both
            // share one bootstrap state. The second assignment is skipped when chatSyncManager or
            // pipelineState is null.
            socketDataSource.syncTracker = bootstrapDelegate
            socketDataSource.chatSyncManager?.pipelineState?.bootstrapDelegate = bootstrapDelegate
        }

        // Reset all contacts to offline on app start.
        launchSafely {
            contactRepository.setAllContactsOffline()
        }

        // Live exit state
        launchSafely { exitControlState() }

        // Live chat title sync
        launchSafely { syncActiveChatTitle() }

        // Live chat count sync
        launchSafely { buildChatList() }

        launchSafely { syncNotificationContentPreference() }

        // The personalize page's font size, language and theme and the device sync overlay, each through SettingsCollector.
        launchSafely { FontScaleObserver(this@AppViewModel).observe() }

        launchSafely { ViewStateObserver(this@AppViewModel).observe() }

        launchSafely { LanguageObserver(this@AppViewModel).observe() }

        launchSafely { ThemeObserver(this@AppViewModel).observe() }
    }

    /**
     * Theme and language are read from storage, so the first state already matches the saved
     * preferences.
     */
    override fun getInitialState() =
        AppState(appTheme = loadInitialTheme(), language = loadInitialLanguage())

    fun handleEvent(event: AppEvent) {
        launchSafely {
            when (event) {
                ChatLockEventNoop -> {
                    // An active or pending share session is aborted first, so it is not left over
                    // after the user goes to the home screen.
                    if (ShareIntentHandler.sessionActive || ShareIntentHandler.hasPendingShare()) {
                        LogRegistry.logger.i { "AppUtils: clearing stale share session before normal exit" }
                        ShareIntentHandler.abortSession()
                    }
                    // Opens the launcher home screen. FLAG_ACTIVITY_NEW_TASK lets startActivity
                    // work even when the context is not an activity.
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    appUtils.context.startActivity(intent)
                }

                is OnUpdateDetected -> {
                    // The new info resets the download state to Idle before prepareInstall looks
                    // for an existing APK.
                    updateState { copy(showUpdateDialog = true, updateInfo = event.info, downloadState = DownloadState.Idle) }
                    prepareInstall(event.info)
                }
                // PrivateIntent and ActionKind both start the download, and GroupIntent (later)
                // hides the update sheet.
                PrivateIntent -> startInstall()
                GroupIntent -> updateState { copy(showUpdateDialog = false) }
                ActionKind -> startInstall()
                ChatLockEvent -> {
                    // Cancels any running download and resets the state to Idle, with progress 0
                    // and no error.
                    installJob?.cancel()
                    updateState {
                        copy(
                            downloadState = DownloadState.Idle,
                            downloadProgress = 0,
                            downloadError = null
                        )
                    }
                }
                GalleryAction -> {
                    // Without a downloaded path nothing happens. Otherwise isInstalling is set
                    // before the path is emitted as ChatLockEventBack.
                    val path = (currentState as AppState).downloadedApkPath
                    if (path != null) {
                        updateState { copy(isInstalling = true) }
                        emitMessageEvent(ChatLockEventBack(path))
                    }
                }
            }
        }
    }

    // ── APK download ──

    suspend fun prepareInstall(entity : UpdateEntity) {
        // The lookup by version name and sha256 runs on the IO dispatcher. Only a non-null path is
        // stored, so an earlier downloadedApkPath stays when nothing is found.
        val apkFilePath = withContext(Dispatchers.IO) {
            apkDownloader.findCachedApk(entity.versionName, entity.sha256)
        }
        apkFilePath?.let { path ->
            updateState { copy(downloadedApkPath = path) }
        }

    }

    private fun startInstall() {
        // Without update info there is nothing to download, so the request is ignored.
        val info = (currentState as AppState).updateInfo ?: return
        installJob?.cancel()
        // The job is stored so that ChatLockEvent or a repeated start can cancel it.
        installJob = launchSafely {

            // Every download event becomes a state transform from UpdateStateReducer that is
            // applied to the current state. flowOn moves only the upstream download work to IO.
            apkDownloader.download(ApkDownloadRequest(
                url                  = info.downloadUrl,
                versionName          = info.versionName,
                expectedSha256       = info.sha256,
                expectedSizeBytes    = info.fileSizeBytes,
                serverProvidedApkSignatureSha256 = info.apkSignatureSha256,))
                .flowOn(Dispatchers.IO)
                .collect { event ->
                updateState { UpdateStateReducer.downloadStateReducer(event)(this) }
                }


        }
    }

    /**
     * This method and buildChatList need userLocalDataSource to be the UserLocalDataSourceImpl (PreferenceStore), and
     * loadInitialTheme needs it to be a SecureTokenStore.
     */
    private suspend fun exitControlState() {
        (userLocalDataSource as UserLocalDataSourceImpl).exitFlow.collectLatest { exitVal ->
            updateState { copy(isExitUnApp = exitVal) }
        }
    }

    private suspend fun syncActiveChatTitle() {
        chatSocketDataSource.activeGroupChatTitle.collectLatest { title ->
            val isGroup = chatSocketDataSource.isCurrentGroupContext
            updateState { copy(chatTitle = title, isGroupChat = isGroup) }
        }
    }

    private suspend fun buildChatList() {
        (userLocalDataSource as UserLocalDataSourceImpl).countFlow.collectLatest { count ->
            updateState { copy(groupChatIdLong = count?:0) }
         }
    }


    private suspend fun syncNotificationContentPreference() {
        // The notification preview switch ("NOTIF_SHOW_PREVIEW", on by default), then each value saved.
        val manager = userLocalDataSource.dataManager as SessionCrypto
        val stored = (manager.preferences as PreferencesStore).getBoolean2("NOTIF_SHOW_PREVIEW", true)
        manager.flowDataManager.flowFor(stored, "NOTIF_SHOW_PREVIEW").map { it as? Boolean ?: true }.collectLatest { showContent ->
            updateState { copy(notificationShowContent = showContent) }
        }
    }


    private fun loadInitialTheme(): AppUtils.ThemeMode {
        // A missing PERSONALIZE_THEME entry falls back to "system" before it is parsed into a
        // ThemeMode.
        val themePref = (userLocalDataSource.dataManager.preferences as PreferencesStore).getString2("PERSONALIZE_THEME", "system")
        return TextAppUtils.parseThemeMode(themePref)
    }

    private fun loadInitialLanguage(): String {
        return userLocalDataSource.getLanguage()

    }
}
