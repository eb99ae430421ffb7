package app.di

import app.api.AuthApi
import app.api.ContactApi
import app.api.GroupApi
import app.api.KeyApi
import app.api.LinkPreviewApi
import app.api.MediaApi
import app.api.SessionApi
import app.api.UploadApi
import app.api.UserApi
import app.AppDefinitions
import view.HomePageViewModel
import view.archivedChats.ArchivedChatsViewModel
import view.AuthState
import app.context.AutoDownloadPolicy
import call.CallManager
import call.CallStateHolder
import view.callDetail.CallDetailViewModel
import view.CallsViewModel
import chat.ChatInfoViewModel
import chat.ChatListViewModel
import chat.ChatViewModel
import config.AppConfig
import app.contactcall.ContactsViewModel
import crypto.KeyStoreProvider
import dao.AttachmentDao
import dao.CallDao
import dao.ChatDao
import dao.ContactDao
import dao.DraftDao
import dao.GroupDao
import dao.LinkPreviewDao
import dao.MessageDao
import dao.SessionDao
import dao.SettingsDao
import dao.UserDao
import app.data.DataManager
import dataModel.RemoteAddress
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import domain.ChatActionsUseCase
import domain.LoginStateUseCase
import domain.LoginUseCase
import domain.LogoutUseCase
import domain.MessageSyncUseCase
import domain.RegisterUseCase
import domain.RequestCodeUseCase
import domain.SendMessageUseCase
import domain.SessionUseCase
import domain.VerifyCodeUseCase
import utils.mediaDownload.MediaDownloadManager
import app.groupsettings.EditGroupViewModel
import flow.FlowDataManager
import app.chat.contacts.ForwardMessageViewModel
import app.group.members.GroupViewModel
import app.group.info.GroupInfoViewModel
import app.model.newgroup.GroupSettingsViewModel
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import json.JsonDefaults
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.linkdevice.LinkDevicePageViewModel
import datasource.UserLocalDataSource
import location.LocationProvider
import login.LoginViewModel
import main.MainViewModel
import manager.ClipboardHelper
import manager.ConnectionManager
import manager.ContactSyncManager
import manager.DraftManager
import app.core.FileUtils
import manager.NotificationHelper
import manager.PermissionManager
import manager.PreferencesManager
import manager.TempFileCreator
import manager.TokenManager
import manager.VibrationManager
import media.MediaViewModel
import view.newChat.NewChatViewModel
import app.contact.NewContactPageViewModel
import ui.newgroup.NewGroupViewModel
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import profile.ProfileViewModel
import qrlogin.QrLoginViewModel
import voice.recording.VoiceRecorder
import repository.AttachmentRepository
import repository.AuthRepository
import repository.CallE2eeKeyManager
import repository.CallMediaManager
import repository.CallRepository
import repository.TorleRoService
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.FileUploadRepository
import repository.GroupRepository
import repository.IncomingCallNotificationHandler
import repository.LinkPreviewRepository
import repository.PeerDevicesDirectory
import repository.ProfilePictureRepository
import repository.SessionsRepository
import repository.SettingsRepository
import repository.SignalRepository
import repository.SocketRepository
import repository.SystemContactDirectory
import repository.UserRepository
import search.SearchViewModel
import service.BaseRemoteImpl
import settings.SettingsStore
import settings.SettingsViewModel
import sharedmedia.SharedMediaViewModel
import signal.SignalManager
import signal.SignalStore
import store.CallStore
import store.ChatStore
import store.ContactStore
import store.GroupStore
import store.MessageStore
import store.SessionStore
import store.TokenStore
import store.UserStore
import sync.ProfileSyncManager
import useCase.AutoDownloadSettingsUseCases
import useCase.CheckAutoDownloadPolicyUseCase
import useCase.ResolveDirectChatIdUseCase
import useCase.SendLocationUseCase
import app.model.chat.UserProfileViewModel
import utils.mediaDownload.mediaDownloadModule
import utils.notification.NotificationMarker
import app.zalverio.AudioPlayer
import voice.VoicePlaybackController
import app.chats.WaveformExtractor
import app.model.webview.WebViewViewModel

/**
 * Koin module declarations and Ktor client configuration blocks, selected by [id].
 */
class KoinModuleInitializer(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Installed into Ktor's HttpCookies plugin. AcceptAllCookiesStorage keeps every cookie the
     * server sets in memory only, so cookies are lost when the process ends and are never
     * filtered.
     */
    private fun configureCookies(o: Any?): Any? {
        val config = o as HttpCookies.Config
        config.storage = AcceptAllCookiesStorage()
        return Unit
    }

    /**
     * The unqualified HttpClient is a factory, so every injection builds a new client. The
     * "rawRefresh" client is a single shared instance, and it can only be resolved by asking for
     * that exact qualifier name.
     */
    private fun registerHttpClients(o: Any?): Any? {
        val module = o as Module
        module.factory<HttpClient>(definition = CoreDefinitions(8))
        // A lookup without named("rawRefresh") gets the factory client above, never this one.
        module.single<HttpClient>(named("rawRefresh"), definition = CoreDefinitions(9))
        return Unit
    }

    private fun registerScreenViewModels(o: Any?): Any? {
        val module = o as Module
        module.factory<ChatViewModel>(definition = CoreDefinitions(10))
        module.factory<CallsViewModel>(definition = CoreDefinitions(11))
        module.factory<NewContactPageViewModel>(definition = CoreDefinitions(12))
        module.factory<NewChatViewModel>(definition = CoreDefinitions(13))
        return Unit
    }

    /**
     * The cast works because this class is a Function1 taking the Module and returning Unit, which
     * is what ModuleDeclaration erases to at runtime. Only ids whose branch casts `o` to Module
     * may be passed here; other ids throw ClassCastException when the module is built.
     */
    @Suppress("UNCHECKED_CAST")
    private fun registerNetwork(o: Any?): Any? {
        val module = o as Module
        // Id 24 registers TokenManager, KeyStoreProvider and the HttpClientEngine. Id 17 registers
        // both HttpClient definitions. Koin resolves lazily, so this include order does not decide
        // which definition is built first.
        module.includes(org.koin.dsl.module(moduleDeclaration = KoinModuleInitializer(24) as ModuleDeclaration))
        module.single<Json>(definition = CoreDefinitions(14))
        module.includes(org.koin.dsl.module(moduleDeclaration = KoinModuleInitializer(17) as ModuleDeclaration))
        return Unit
    }

    private fun configureJson(o: Any?): Any? {
        val builder = o as JsonBuilder
        // The three flags are passed straight to JsonDefaults.configure.
        JsonDefaults.configure(builder, "\$this\$Json", true, true, false)
        // Set after configure, so encodeDefaults always ends up true whatever configure chose.
        // Properties that still hold their default value are written into the encoded JSON.
        builder.encodeDefaults = true
        return Unit
    }

    private fun registerManagers(o: Any?): Any? {
        val module = o as Module
        module.factory<MainViewModel>(definition = CoreDefinitions(15))
        module.single<AuthState>(definition = CoreDefinitions(16))
        module.single<ConnectionManager>(definition = CoreDefinitions(17))
        module.single<DraftManager>(definition = CoreDefinitions(18))
        module.single<MessageSyncUseCase>(definition = CoreDefinitions(19))
        return Unit
    }

    private fun registerMediaServices(o: Any?): Any? {
        val module = o as Module
        module.single<LocationProvider>(definition = CoreDefinitions(20))
        module.single<DatabaseManager>(definition = CoreDefinitions(21))
        module.single<MediaDownloadManager>(definition = CoreDefinitions(22))
        module.factory<AutoDownloadSettingsUseCases>(definition = CoreDefinitions(23))
        module.single<AutoDownloadPolicy>(definition = CoreDefinitions(24))
        module.factory<CheckAutoDownloadPolicyUseCase>(definition = CoreDefinitions(25))
        return Unit
    }

    private fun registerSession(o: Any?): Any? {
        val module = o as Module
        module.single<SessionUseCase>(definition = CoreDefinitions(26))
        return Unit
    }

    private fun registerHttpEngine(o: Any?): Any? {
        val module = o as Module
        module.single<TokenManager>(definition = CoreDefinitions(27))
        module.single<KeyStoreProvider>(definition = CoreDefinitions(28))
        module.single<HttpClientEngine>(definition = CoreDefinitions(29))
        return Unit
    }

    /**
     * The pinned client is handed to the Ktor OkHttp engine as `preconfigured`, so the engine
     * starts from this client's settings. A connection to a host matching the pattern fails unless
     * its chain contains a certificate with the listed SHA-256 hash. Rotating that certificate
     * without updating this pin breaks every such request.
     */
    private fun configureOkHttp(o: Any?): Any? {
        val config = o as OkHttpConfig
        val builder = OkHttpClient.Builder()
        // Certificate pinning for the API host
        builder.certificatePinner(CertificatePinner.Builder()
            .add("SQonAXDC7SXsfqqHY8wH2Q==", "sha256/KgmAnCorBm7BXLjeBYNy9m0q+TrpXbh4mbRPeoACWmQ=").build())
        // Built once per call of this block. The pinner is the only setting carried by this
        // builder.
        config.preconfigured = builder.build()
        return Unit
    }

    private fun registerCallAndSignal(o: Any?): Any? {
        val module = o as Module
        module.single<CallMediaManager>(definition = ServiceDefinitions(0))
        module.single<CallE2eeKeyManager>(definition = ServiceDefinitions(1))
        module.single<SignalStore>(definition = ServiceDefinitions(2))
        module.single<SignalManager>(definition = ServiceDefinitions(3))
        module.factory<AutoDownloadSettingsUseCases>(definition = ServiceDefinitions(4))
        module.single<AutoDownloadPolicy>(definition = ServiceDefinitions(5))
        module.factory<CheckAutoDownloadPolicyUseCase>(definition = ServiceDefinitions(6))
        module.single<ContactSyncManager>(definition = ServiceDefinitions(7))
        module.single<SystemContactDirectory>(definition = ServiceDefinitions(8))
        return Unit
    }

    /**
     * The API types are factories, so each injection gets a fresh object. SocketRepository is a
     * single, so all of them share one socket repository.
     */
    private fun registerRemote(o: Any?): Any? {
        val module = o as Module
        module.includes(socketCoreModule)
        module.factory<BaseRemoteImpl>(definition = ServiceDefinitions(11))
        module.factory<AuthApi>(definition = ServiceDefinitions(13))
        module.factory<ContactApi>(definition = ServiceDefinitions(14))
        module.factory<SessionApi>(definition = ServiceDefinitions(15))
        module.factory<UserApi>(definition = ServiceDefinitions(16))
        module.factory<KeyApi>(definition = ServiceDefinitions(17))
        module.factory<GroupApi>(definition = ServiceDefinitions(18))
        module.factory<MediaApi>(definition = ServiceDefinitions(19))
        module.factory<LinkPreviewApi>(definition = ServiceDefinitions(9))
        module.factory<UploadApi>(definition = ServiceDefinitions(10))
        // Kept as a single so every consumer shares the same connection state.
        module.single<SocketRepository>(definition = ServiceDefinitions(12))
        return Unit
    }

    private fun registerCallServices(o: Any?): Any? {
        val module = o as Module
        module.single<ProfileSyncManager>(definition = ServiceDefinitions(20))
        module.single<CallStateHolder>(definition = ServiceDefinitions(21))
        module.single<TorleRoService>(definition = ServiceDefinitions(22))
        module.single<PeerDevicesDirectory>(definition = ServiceDefinitions(23))
        module.single<CallManager>(definition = ServiceDefinitions(24))
        return Unit
    }

    /**
     * Dispatches on `id`. Each branch casts `o` to the receiver it expects (Module, a Ktor plugin
     * config or builder) and returns Unit. Any id outside 0..28, including negative ones, falls
     * through to the repository module in `else` rather than failing. Passing the wrong receiver
     * type for an id throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                val module = o as Module
                module.factory<ResolveDirectChatIdUseCase>(definition = AppDefinitions(1))
                module.factory<ChatListViewModel>(definition = AppDefinitions(2))
                module.factory<ContactsViewModel>(definition = AppDefinitions(3))
                module.factory<HomePageViewModel>(definition = AppDefinitions(4))
                module.factory<ArchivedChatsViewModel>(definition = AppDefinitions(5))
                module.factory<CallDetailViewModel>(definition = AppDefinitions(6))
                module.factory<ProfileViewModel>(definition = AppDefinitions(7))
                Unit
            }
            1 -> {
                val module = o as Module
                module.factory<WebViewViewModel>(definition = AppDefinitions(8))
                Unit
            }
            2 -> {
                val module = o as Module
                // The included module's definitions are merged into this one; the declarations
                // below are added alongside them.
                module.includes(useCaseCoreModule)
                // Always created at start, whatever the module's own setting
                module.single<SettingsStore>(createdAtStart = true, definition = AppDefinitions(17))
                module.factory<SettingsViewModel>(definition = AppDefinitions(25))
                module.factory<SearchViewModel>(definition = AppDefinitions(9))
                module.factory<GroupViewModel>(definition = AppDefinitions(10))
                module.factory<GroupInfoViewModel>(definition = AppDefinitions(11))
                module.factory<EditGroupViewModel>(definition = AppDefinitions(12))
                module.factory<NewGroupViewModel>(definition = AppDefinitions(13))
                module.factory<GroupSettingsViewModel>(definition = AppDefinitions(14))
                module.factory<MediaViewModel>(definition = AppDefinitions(15))
                module.factory<SendMessageUseCase>(definition = AppDefinitions(16))
                module.factory<ChatActionsUseCase>(definition = AppDefinitions(18))
                module.single<DraftManager>(definition = AppDefinitions(19))
                module.single<SendLocationUseCase>(definition = AppDefinitions(20))
                module.factory<ForwardMessageViewModel>(definition = AppDefinitions(21))
                module.factory<SharedMediaViewModel>(definition = AppDefinitions(22))
                module.factory<UserProfileViewModel>(definition = AppDefinitions(23))
                module.factory<LinkDevicePageViewModel>(definition = AppDefinitions(24))
                Unit
            }
            3 -> {
                val module = o as Module
                module.includes(notificationCoreModule)
                module.includes(mediaDownloadModule)
                module.single<ChatNotificationHandler>(definition = AppDefinitions(26))
                module.single<IncomingCallNotificationHandler>(definition = AppDefinitions(27))
                module.single<AudioPlayer>(definition = AppDefinitions(28))
                Unit
            }
            4 -> {
                val module = o as Module
                module.single<NotificationHelper>(definition = AppDefinitions(29))
                module.factory<FileUtils>(definition = LocalDefinitions(0))
                module.factory<AppConfig>(definition = LocalDefinitions(1))
                module.factory<NotificationMarker>(definition = LocalDefinitions(2))
                module.single<ClipboardHelper>(definition = LocalDefinitions(3))
                module.single<PreferencesManager>(definition = LocalDefinitions(4))
                Unit
            }
            5 -> {
                val module = o as Module
                module.factory<TempFileCreator>(definition = LocalDefinitions(5))
                module.single<WaveformExtractor>(definition = LocalDefinitions(6))
                module.single<PermissionManager>(definition = LocalDefinitions(7))
                module.single<VibrationManager>(definition = LocalDefinitions(8))
                module.single<VoiceRecorder>(definition = LocalDefinitions(9))
                module.single<VoicePlaybackController>(definition = LocalDefinitions(10))
                Unit
            }
            6 -> {
                val module = o as Module
                // No unqualified CoroutineDispatcher is registered here, so lookups must name the
                // main, io or default qualifier.
                module.single<CoroutineDispatcher>(mainDispatcherQualifier, definition = LocalDefinitions(11))
                module.single<CoroutineDispatcher>(ioDispatcherQualifier, definition = LocalDefinitions(12))
                module.single<CoroutineDispatcher>(defaultDispatcherQualifier, definition = LocalDefinitions(13))
                Unit
            }
            7 -> {
                val module = o as Module
                // Module 7 declares nothing of its own; it only groups these two modules.
                module.includes(presentationModule, dataModule)
                Unit
            }
            8 -> {
                val module = o as Module
                // The DAOs are singles, so every repository works against the same DAO instance.
                module.includes(databaseCoreModule)
                module.single<DataManager>(definition = LocalDefinitions(20))
                module.single<FlowDataManager>(definition = LocalDefinitions(26))
                module.single<DatabaseDriverFactory>(definition = LocalDefinitions(27))
                module.single<UserLocalDataSource>(definition = LocalDefinitions(28))
                module.single<ChatDao>(definition = LocalDefinitions(14))
                module.single<ContactDao>(definition = LocalDefinitions(15))
                module.single<MessageDao>(definition = LocalDefinitions(16))
                module.single<AttachmentDao>(definition = LocalDefinitions(17))
                module.single<CallDao>(definition = LocalDefinitions(18))
                module.single<LinkPreviewDao>(definition = LocalDefinitions(19))
                module.single<UserDao>(definition = LocalDefinitions(21))
                module.single<GroupDao>(definition = LocalDefinitions(22))
                module.single<DraftDao>(definition = LocalDefinitions(23))
                module.single<SessionDao>(definition = LocalDefinitions(24))
                module.single<SettingsDao>(definition = LocalDefinitions(25))
                Unit
            }
            9 -> {
                val module = o as Module
                module.factory<QrLoginViewModel>(definition = LocalDefinitions(29))
                // ViewModels and most use cases are factories, so each screen gets a new instance.
                // LoginStateUseCase is a single so that login state is shared.
                module.factory<LoginViewModel>(definition = CoreDefinitions(0))
                module.factory<LoginUseCase>(definition = CoreDefinitions(1))
                module.factory<RequestCodeUseCase>(definition = CoreDefinitions(2))
                module.factory<VerifyCodeUseCase>(definition = CoreDefinitions(3))
                module.factory<LogoutUseCase>(definition = CoreDefinitions(4))
                module.single<LoginStateUseCase>(definition = CoreDefinitions(5))
                module.factory<RegisterUseCase>(definition = CoreDefinitions(6))
                Unit
            }
            10 -> {
                val module = o as Module
                module.factory<ChatInfoViewModel>(definition = CoreDefinitions(7))
                Unit
            }
            11 -> {
                val config = o as LoggingConfig
                // HEADERS logs request and response lines plus headers, but not bodies.
                config.level = LogLevel.HEADERS
                config.logger = HttpLogger(0)
                // Keep credentials and cookies out of the logged headers
                config.sanitizeHeader { header ->
                    header == HttpHeaders.Authorization || header == HttpHeaders.Cookie || header == HttpHeaders.SetCookie
                }
                Unit
            }
            12 -> {
                val config = o as HttpTimeoutConfig
                // 90000 ms is 90 s. The same limit applies to the whole request and to
                // establishing the connection; the socket timeout is left unset here.
                val timeoutMillis: Long = 90000L
                config.requestTimeoutMillis = timeoutMillis
                config.connectTimeoutMillis = timeoutMillis
                Unit
            }
            13 -> {
                val builder = o as DefaultRequest.DefaultRequestBuilder
                builder.contentType(ContentType.Application.Json)
                // DefaultRequest adds this header only when a request does not already carry
                // "Lang". Request paths that are relative are resolved against
                // RemoteAddress.baseUrl on the line below.
                builder.header("Lang", "fa")
                builder.url(RemoteAddress.baseUrl)
                Unit
            }
            14 -> {
                // Same 90 s request and connect limits as id 12.
                val config = o as HttpTimeoutConfig
                val timeoutMillis: Long = 90000L
                config.requestTimeoutMillis = timeoutMillis
                config.connectTimeoutMillis = timeoutMillis
                Unit
            }
            15 -> {
                // Same defaults as id 13: JSON content type, the "Lang" header and baseUrl.
                val builder = o as DefaultRequest.DefaultRequestBuilder
                builder.contentType(ContentType.Application.Json)
                builder.header("Lang", "fa")
                builder.url(RemoteAddress.baseUrl)
                Unit
            }
            // Ids 16 to 28 delegate to the private methods above, each of which casts `o` itself.
            16 -> configureCookies(o)
            17 -> registerHttpClients(o)
            18 -> registerScreenViewModels(o)
            19 -> registerNetwork(o)
            20 -> configureJson(o)
            21 -> registerManagers(o)
            22 -> registerMediaServices(o)
            23 -> registerSession(o)
            24 -> registerHttpEngine(o)
            25 -> configureOkHttp(o)
            26 -> registerCallAndSignal(o)
            27 -> registerRemote(o)
            28 -> registerCallServices(o)
            else -> {
                val module = o as Module
                module.includes(repositoryCoreModule)
                // Registration order inside a module does not affect resolution. The stores and
                // repositories resolve their dependencies when first requested, not when declared.
                module.single<TokenStore>(definition = RepositoryDefinitions(5))
                module.single<UserStore>(definition = ServiceDefinitions(27))
                module.single<ContactStore>(definition = RepositoryDefinitions(0))
                module.single<CallStore>(definition = RepositoryDefinitions(1))
                module.single<ChatStore>(definition = RepositoryDefinitions(2))
                module.single<GroupStore>(definition = RepositoryDefinitions(3))
                module.single<SessionStore>(definition = RepositoryDefinitions(4))
                module.single<MessageStore>(definition = RepositoryDefinitions(6))
                // UserRepository, ContactRepository and the upload, profile picture, attachment
                // and link preview repositories are factories, so each injection is a new
                // instance. The remaining stores and repositories are singles, shared app-wide.
                module.factory<UserRepository>(definition = RepositoryDefinitions(7))
                module.factory<ContactRepository>(definition = RepositoryDefinitions(8))
                module.single<ChatRepository>(definition = RepositoryDefinitions(9))
                module.single<DirectChatRepository>(definition = RepositoryDefinitions(10))
                module.single<AuthRepository>(definition = RepositoryDefinitions(11))
                module.single<SessionsRepository>(definition = RepositoryDefinitions(12))
                module.single<CallRepository>(definition = RepositoryDefinitions(13))
                module.single<GroupRepository>(definition = RepositoryDefinitions(14))
                module.factory<FileUploadRepository>(definition = RepositoryDefinitions(15))
                module.factory<ProfilePictureRepository>(definition = RepositoryDefinitions(16))
                module.factory<AttachmentRepository>(definition = ServiceDefinitions(25))
                module.factory<LinkPreviewRepository>(definition = ServiceDefinitions(26))
                module.single<SettingsRepository>(definition = ServiceDefinitions(28))
                module.single<SignalRepository>(definition = ServiceDefinitions(29))
                Unit
            }
        }
    }
}
