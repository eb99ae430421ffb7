/*
 * Maps an integer kind to the object built for it, so one class can stand in for many Koin
 * definition lambdas. Each invoke builds a fresh object from the given Scope, pulling the Android
 * context, the application or other registered services from it. How often that happens depends on
 * how the instance is registered. The ParametersHolder is ignored and the result is typed Any, so
 * the registration must supply the concrete type.
 */
package app.di

import app.contacts.ContactLookup
import app.core.AppHelper
import app.core.AppVersionProvider
import app.core.AvatarFileStore
import app.core.ContextHolder
import app.core.FileUtils
import app.core.NetworkStateRepository
import app.data.SessionCrypto
import app.database.DatabaseManager
import app.model.webview.WebViewViewModel
import app.sync.AppSettings
import app.sync.CallRepository2
import app.sync.ChatDataSource
import app.sync.ChatParticipantRepository
import app.sync.ChatRepository2
import app.sync.CoroutineChatRepository
import app.sync.DatabaseContext
import app.sync.DatabaseRepository
import app.sync.DevicesCache
import app.sync.MessageRepositoryImpl
import app.sync.MessageStore
import app.sync.ProfilePictureCacheStore
import app.zalverio.AudioPlayer
import app.chats.WaveformExtractor
import voice.recording.VoiceRecorder
import utils.notification.NotificationUtilsImpl
import fonts.FontProvider
import flow.FlowDataManager
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its function shape matches Koin's Scope.(ParametersHolder) -> T definition, so an instance can
 * be passed where a definition lambda goes, with kind fixed per instance.
 */
class ServiceDefinitions(val kind: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Kinds 0 to 28 each pick one branch, and any other value, including negatives, builds a
     * WebViewViewModel: kind 7 yields FileUtils, while kind 99 yields a WebViewViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> AppVersionProvider(scope.androidContext())
        1 -> {
            // Fails early when no Android context is registered
            scope.androidContext()
            // The context fetched above is discarded, since FontProvider takes no arguments.
            FontProvider()
        }
        2 -> NotificationUtilsImpl(scope.androidContext())
        3 -> NetworkStateRepository(scope.androidContext())
        4 -> ContextHolder(scope.androidContext())
        5 -> {
            // Fails early when no Android application is registered
            scope.androidApplication()
            AppHelper()
        }
        6 -> AudioPlayer()
        7 -> FileUtils(scope.androidApplication())
        // Looks up FileUtils by explicit class, so a FileUtils definition must be reachable from
        // this scope or Koin throws.
        8 -> AvatarFileStore(scope.get(FileUtils::class))
        9 -> VoiceRecorder()
        10 -> WaveformExtractor()
        // Coroutine dispatchers
        11 -> Dispatchers.Main
        // Returns the DispatcherProvider object itself, so every call yields the same value.
        12 -> DispatcherProvider
        13 -> Dispatchers.Default
        // Repository kinds take the dispatcher bound to ioDispatcherQualifier rather than Main or
        // Default, while databaseManager is resolved by its parameter type.
        14 -> CoroutineChatRepository(
            databaseManager = scope.get(),
            ioDispatcher = scope.get(ioDispatcherQualifier)
        )
        15 -> ChatRepository2(
            databaseManager = scope.get(),
            ioDispatcher = scope.get(ioDispatcherQualifier)
        )
        16 -> MessageRepositoryImpl(
            databaseManager = scope.get(),
            ioDispatcher = scope.get(ioDispatcherQualifier),
            archiveRepositoryHolder = scope.get(),
            userLocalDataSource = scope.get()
        )

        17 -> MessageStore(
            databaseManager = scope.get(),
            ioDispatcher = scope.get(ioDispatcherQualifier)
        )
        18 -> CallRepository2(
            databaseManager = scope.get(),
            ioDispatcher = scope.get(ioDispatcherQualifier)
        )
        19 -> DatabaseRepository(
            databaseManager = scope.get(),
            ioDispatcher = scope.get(ioDispatcherQualifier)
        )
        20 -> SessionCrypto(
            contactLookup = scope.get(),
            flowDataManager = scope.get()
        )
        21 -> ProfilePictureCacheStore(databaseManager = scope.get())
        22 -> ChatDataSource(
            databaseManager = scope.get(),
            ioDispatcher = scope.get(ioDispatcherQualifier)
        )
        // In this positional form, the first argument is resolved by the constructor's first
        // parameter type and the second by the IO qualifier.
        23 -> DatabaseContext(scope.get(), scope.get(ioDispatcherQualifier))
        24 -> DevicesCache(scope.get(), scope.get(ioDispatcherQualifier))
        25 -> ChatParticipantRepository(scope.get(), scope.get(ioDispatcherQualifier))
        26 -> FlowDataManager(scope.get())
        27 -> DatabaseManager(scope.get())
        28 -> AppSettings(scope.get())
        else -> WebViewViewModel(scope.get())
    }
}
