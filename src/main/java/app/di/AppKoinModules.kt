/*
 * Wires the app's object graph for Koin: each val is a module of definitions, where single keeps
 * one instance per started container and factory builds a new one on every lookup, and both are
 * created lazily on first resolution. Each get() inside a definition is resolved by the type of
 * the matching constructor parameter. This lets ViewModels pull in use cases, use cases pull in
 * repositories, and repositories pull in local and remote data sources, which in turn rely on the
 * shared HTTP engine, JSON configuration and database. Modules only take effect once loaded into a
 * started container, and a type with no loaded definition fails when it is first requested. The
 * last vals are plain configuration lambdas for the map viewport, the image loader and the chat
 * screen state.
 */
package app.di

import android.os.Build

import appearance.LanguageStore
import appearance.ThemeStore
import audio.AudioPlayer
import audio.VoiceRecorder
import autodownload.AutoDownloadPolicy
import chatscreen.ChatScreenEvent
import chatscreen.ChatScreenState
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import app.contactcall.ContactsViewModel
import database.DatabaseFactory
import dataModel.RemoteAddress
import app.image.BitmapDecoderFactory
import decoder.ImageDecoderFactory
import download.DownloadManager
import app.database.DatabaseDriverFactory
import events.AppEventBus
import fetcher.ImageFetcherFactory
import fetcher.SourceFetcherFactory
import app.files.AccountSessionStore
import app.files.BitmapCompressor
import app.files.GeoCoder
import app.files.NetworkChecker
import app.format.configureJson
import gallery.GalleryViewModel
import imagecache.MemoryCacheConfigBuilder
import imageloader.ImageComponentsBuilder
import keyer.DiskCacheKeyer
import local.ChatLocalDataSource
import local.ContactLocalDataSource
import local.GroupLocalDataSource
import local.LocalDatabase
import local.MessageLocalDataSource
import local.SessionLocalDataSource
import local.SettingsLocalDataSource
import lock.LockedChatsStore
import login.LoginViewModel
import mapper.FileUriMapper
import mapper.ImageKeyMapper
import mapper.ResourceUriMapper
import media.MediaViewerViewModel
import app.notification.NotificationSettingsViewModel
import view.personalize.PersonalizeViewModel
import app.contacts.PreferencesStore
import app.dispatch.ProfilePictureViewModel
import app.factory.LazyValueFactory
import push.PushNotificationManager
import qrcode.QrCodeViewModel
import remote.AuthRemoteDataSource
import remote.CallRemoteDataSource
import remote.ChatRemoteDataSource
import remote.FileRemoteDataSource
import remote.GroupRemoteDataSource
import remote.SessionRemoteDataSource
import remote.SignalRemoteDataSource
import remote.UserRemoteDataSource
import security.SecuritySettingsViewModel
import sessiondetails.SessionDetailsViewModel
import signup.SignUpViewModel
import splash.SplashViewModel
import app.upload.UploadServiceStarter
import verification.VerificationViewModel
import view.AuthViewModel
import view.ChatsViewModel
import view.HomeViewModel
import webrtc.CallSessionController
import webrtc.PeerConnectionManager

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType

import kotlinx.serialization.json.Json

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import okio.FileSystem

import org.koin.core.qualifier.named
import org.koin.dsl.module

import repository.AttachmentRepository
import repository.AuthRepository
import repository.CallE2eeKeyManager
import repository.CallMediaManager
import repository.CallRepository
import repository.TorleRoService
import repository.ChatListRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.FileUploadRepository
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.GroupRepository
import repository.LinkPreviewRepository
import repository.PeerDevicesDirectory
import repository.ProfilePictureRepository
import repository.SessionsRepository
import repository.SettingsRepository
import repository.SignalRepository
import repository.SocketRepository
import repository.SystemContactDirectory
import repository.UserRepository

import service.BaseRemoteImpl

import signal.SignalManager
import signal.SignalStore

import useCase.AddChatToListUseCase
import useCase.AddGroupMembersUseCase
import useCase.ArchiveChatUseCase
import useCase.AuthUseCase
import useCase.AutoDownloadSettingsUseCases
import useCase.CheckAutoDownloadPolicyUseCase
import useCase.CheckUpdateUseCase
import useCase.ClearChatUseCase
import useCase.ContactPermissionUseCase
import useCase.CreateChatListUseCase
import useCase.CreateGroupUseCase
import useCase.DeleteChatListUseCase
import useCase.DeleteChatUseCase
import useCase.DeleteContactUseCase
import useCase.DeleteGroupUseCase
import useCase.DeleteMessagesUseCase
import useCase.GetInviteTextUseCase
import useCase.GetLinkPreviewUseCase
import useCase.GetSelectableContactsUseCase
import useCase.GetTokenUseCase
import useCase.LeaveGroupUseCase
import useCase.LockChatUseCase
import useCase.ManageChatLockSecretCodeUseCase
import useCase.MigratePendingFolderContactsUseCase
import useCase.NotificationUseCase
import useCase.ObserveChatListMembersUseCase
import useCase.ObserveChatListsUseCase
import useCase.PinChatUseCase
import useCase.RefreshGroupCryptoOnRosterChangeUseCase
import useCase.RefreshSignalKeysUseCase
import useCase.RemoveChatFromListUseCase
import useCase.RenameChatListUseCase
import useCase.ReorderChatListsUseCase
import useCase.ResultUseCase
import useCase.SessionUseCase
import useCase.SetChatListMembershipUseCase
import useCase.SyncContactsByUserIdsUseCase
import useCase.SyncContactsUseCase
import useCase.SyncGroupOnOpenUseCase
import useCase.SyncVisibleGroupUnreadUseCase
import useCase.UpdateChatListUseCase
import useCase.UpdateGroupSettingsUseCase
import useCase.UpdateGroupUseCase
import useCase.UploadSignalKeysUseCase
import useCase.call.GetCallerInfoUseCase

// --- FEATURE MODULES ---
val authFeatureModule = module {
    // These are factories, so each screen that injects one gets a fresh instance with its own
    // state. The single get() is resolved by the constructor's parameter type.
    factory { AuthViewModel(get()) }
    factory { LoginViewModel(get()) }
    factory { SignUpViewModel(get()) }
    factory { SplashViewModel(get()) }
}

/**
 * Declares no definitions, so loading it adds nothing to the container.
 */
val emptyFeatureModule = module {
}

val galleryFeatureModule = module {
    factory { GalleryViewModel(get()) }
}

/**
 * Both are singles, so every consumer shares the same instance. LockChatUseCase and
 * RefreshGroupCryptoOnRosterChangeUseCase therefore read and change one LockedChatsStore, and the
 * same AppEventBus object is handed to every holder.
 */
val appStateModule = module {
    single { LockedChatsStore(get()) }
    single { AppEventBus() }
}

val chatListFeatureModule = module {
    factory { ChatsViewModel(get()) }
}

// --- NETWORK ---
val networkModule = module {
    // The nested module is merged through includes, so loading networkModule also loads the
    // engine, checker and driver factory definitions.
    includes(module {
    })


    includes(module {
        // A factory, so each get<HttpClient>() builds a new client over the shared engine. Because
        // it is unqualified, a plain HttpClient lookup returns this client, while the client below
        // is reached only with named("rawRefresh").
        factory {
            HttpClient(get<HttpClientEngine>()) {
                install(HttpTimeout) {
                    // 90000 ms is 90 s, used for both the whole request and the connection phase.
                    // No socket timeout is set here.
                    val timeoutMillis = 90000L
                    requestTimeoutMillis = timeoutMillis
                    connectTimeoutMillis = timeoutMillis
                }
                // Applied to every request from this client: a JSON content type, the fixed Lang
                // header, and the base URL against which relative request paths are resolved.
                defaultRequest {
                    contentType(ContentType.Application.Json)
                    header("Lang", "fa")
                    url(RemoteAddress.baseUrl)
                }
                // A new storage object is created per client, and clients come from a factory, so
                // cookies received by one HttpClient instance are not seen by another. They also
                // live only in memory for that client's lifetime.
                install(HttpCookies) {
                    storage = AcceptAllCookiesStorage()
                }
            }
        }
    })
}

val dataModule = module {
    factory { MediaViewerViewModel(get()) }
    // These singles create the database factory, account session store and geocoder once and share
    // them with everything that asks for those types.
    single { DatabaseFactory(get()) }
    single { AccountSessionStore(get()) }
    single { GeoCoder(get()) }
}

val mediaModule = module {
    single { DownloadManager(get()) }
    // A single, so it keeps whichever AutoDownloadSettingsUseCases instance the factory produced
    // at its first resolution. The argument names only label parameters; each get() still resolves
    // by type.
    single {
        AutoDownloadPolicy(
            networkChecker = get(),
            settingsUseCases = get()
        )
    }
    // Each new use case wraps the same single policy, so all auto-download checks consult one
    // policy object.
    factory {
        CheckAutoDownloadPolicyUseCase(
            policy = get()
        )
    }
}

val audioModule = module {
    // Singles, so every screen shares one player instance and one recorder instance.
    single { AudioPlayer(get()) }
    single { VoiceRecorder(get()) }
}

val serviceModule = module {
    // These call and signal components exist once each. SignalStore is the same instance later
    // handed to SyncContactsUseCase.
    single { CallE2eeKeyManager(get()) }
    single { SignalStore(get()) }
    single { SignalManager(get()) }

    // syncVisibleGroupUnread resolves to the SyncVisibleGroupUnreadUseCase factory in
    // useCaseModule, so each SyncGroupOnOpenUseCase gets its own fresh instance of it.
    factory {
        SyncGroupOnOpenUseCase(
            groupRepository       = get(),
            syncVisibleGroupUnread = get()
        )
    }

    factory {
        // lockedChatsStore is the shared single from appStateModule, so lock state changed through
        // LockChatUseCase is visible here.
        RefreshGroupCryptoOnRosterChangeUseCase(
            lockedChatsStore = get(),
            chatRepository   = get(),
            signalRepository = get()
        )
    }

    factory {
        AutoDownloadSettingsUseCases(
            settingsRepository = get()
        )
    }

    single {
        AutoDownloadPolicy(
            networkChecker = get(),
            settingsUseCases = get()
        )
    }

    factory {
        CheckAutoDownloadPolicyUseCase(
            policy = get()
        )
    }

    single {
        // Has no constructor dependencies, and one compressor is shared app-wide.
        BitmapCompressor()
    }

    single {
        SystemContactDirectory(
            contactFetcher = get()
        )
    }
}

val remoteModule = module {
    // Loading remoteModule also loads httpModule and socketModule, so they need not be listed
    // separately when the container starts.
    includes(httpModule, socketModule)
    // The remote data sources are factories, so each repository receiving one gets its own
    // instance. Only SocketRepository at the end of this module is a single, giving the whole app
    // one shared instance.
    factory { ChatRemoteDataSource(get()) }
    factory { UserRemoteDataSource(get()) }
    factory { CallRemoteDataSource(get()) }
    factory { FileRemoteDataSource(get()) }
    factory { SignalRemoteDataSource(get()) }
    single { SocketRepository(get()) }
}

val callModule = module {
    // Singles, so any state held by push handling, peer connections, signaling, the device
    // directory or the session controller is shared by every caller.
    single { PushNotificationManager(get()) }
    single { PeerConnectionManager(get()) }
    single { TorleRoService(get()) }
    single { PeerDevicesDirectory(get()) }
    single { CallSessionController(get()) }
}

val repositoryModule = module {
    // Loading repositoryModule also loads persistenceModule.
    includes(persistenceModule)
    single { LocalDatabase(get()) }
    // The local data sources are singles, so every repository that depends on one receives the
    // same instance.
    single { MessageLocalDataSource(get()) }
    single { ContactLocalDataSource(get()) }
    single { ChatLocalDataSource(get()) }
    single { GroupLocalDataSource(get()) }
    single { SessionLocalDataSource(get()) }
    single { SettingsLocalDataSource(get()) }
    // Unlike most repositories here, this is a factory, so any state it holds is not shared
    // between callers. The same applies to the upload, profile-picture, attachment and
    // link-preview repositories below.
    factory { UserRepository(get()) }
    single { ChatListRepository(get()) }
    single { DirectChatRepository(get()) }
    single { SessionsRepository(get()) }
    single { GroupRepository(get()) }
    single { GroupFenceRepository(get()) }
    single { GroupDevicesRepository(get()) }
    factory { ProfilePictureRepository(get()) }
    factory { LinkPreviewRepository(get()) }
    single { SignalRepository(get()) }
}

val viewModelModule = module {
    // Singles, so theme and language choices are read from one shared instance by every screen.
    single { ThemeStore(get()) }
    single { LanguageStore(get()) }
    factory { HomeViewModel(get()) }
    factory { SessionDetailsViewModel(get()) }
    factory { VerificationViewModel(get()) }
    factory { PersonalizeViewModel(get()) }
    factory { ProfilePictureViewModel(get()) }
    factory { ContactsViewModel(get()) }
    factory { QrCodeViewModel(get()) }
    factory { SecuritySettingsViewModel(get()) }
}

// --- DI MODULE ---
val useCaseModule = module {

    // Takes no dependencies, and a new instance is built on each lookup.
    factory { GetTokenUseCase() }

    factory { SessionUseCase(get(), get()) }

    single { ResultUseCase(get()) }

    single { NotificationUseCase() }

    // A single with five dependencies, each inferred from its constructor parameter's type; one
    // instance is shared by every caller.
    single { AuthUseCase(get(), get(), get(), get(), get()) }

    // Unlike most use cases here, this is a single, so any state it keeps between sync runs lasts
    // for the container's lifetime. Its signalStore is the same single defined in serviceModule.
    single {
        SyncContactsUseCase(
            contactRepository = get(),
            systemContactDataSource = get(),
            chatRepository = get(),
            signalRepository = get(),
            signalStore = get()
        )
    }

    factory {
        GetSelectableContactsUseCase(
            contactRepository = get(),
            systemContactDataSource = get()
        )
    }

    factory {
        GetInviteTextUseCase(
            linkProvider = get(),
            authRepository = get()
        )
    }

    factory {
        SyncContactsByUserIdsUseCase(
            contactRepository = get(),
            chatRepository = get()
        )
    }

    factory {
        ContactPermissionUseCase(get())
    }

    factory {
        DeleteContactUseCase(
            chatListRepository = get(),
            chatRepository = get(),
            directChatRepository = get(),
            localContactDataSource = get(),
            signalRepository = get()
        )
    }

    // Mixes lifetimes: getTokenUseCase is a fresh factory instance, while socketRepository and
    // torleRoService are the app-wide singles.
    factory {
        DeleteMessagesUseCase(
            chatRepository = get(),
            groupRepository = get(),
            getTokenUseCase = get(),
            socketRepository = get(),
            torleRoService = get(),
        )
    }

    factory {
        DeleteChatUseCase(
            chatListRepository = get(),
            chatRepository = get(),
            directChatRepository = get(),
            chatDataSource = get()
        )
    }
    factory { ArchiveChatUseCase(get()) }
    factory {
        PinChatUseCase(
            chatListRepository = get(),
            chatDataSource = get()
        )
    }

    factory {
        // Receives the shared LockedChatsStore, CallE2eeKeyManager and AppEventBus singles, so a
        // change made here is seen by every other holder of those objects.
        LockChatUseCase(
            lockedChatsStore = get(),
            callE2eeKeyManager = get(),
            appEventBus = get()
        )
    }
    factory {
        ManageChatLockSecretCodeUseCase(
            chatSecurityDataSource = get()
        )
    }
    factory {
        ClearChatUseCase(
            chatRepository = get(),
            groupRepository = get(),
            chatEncryptionUseCase = get(),
            chatListPeerResolver = get(),
            socketRepository = get(),
            torleRoService = get()
        )
    }

    factory { ObserveChatListsUseCase(get()) }
    factory { ObserveChatListMembersUseCase(get()) }
    factory { CreateChatListUseCase(get()) }
    factory { RenameChatListUseCase(get()) }
    factory { DeleteChatListUseCase(get()) }
    factory { ReorderChatListsUseCase(get()) }
    factory { SetChatListMembershipUseCase(get()) }
    factory { UpdateChatListUseCase(get()) }

    factory { AddChatToListUseCase(get()) }

    factory { MigratePendingFolderContactsUseCase(get()) }
    factory { RemoveChatFromListUseCase(get()) }

    factory {
        CreateGroupUseCase(
            groupRepository = get(),
            chatRepository  = get(),
            chatDataSource  = get()
        )
    }
    factory {
        AddGroupMembersUseCase(get())
    }
    factory {
        UpdateGroupUseCase(get())
    }
    factory {
        UpdateGroupSettingsUseCase(get())
    }
    factory { LeaveGroupUseCase(get()) }
    factory { DeleteGroupUseCase(get()) }

    factory { GetLinkPreviewUseCase(get()) }

    // Each of the four get() calls is inferred from the type of the constructor parameter it
    // fills.
    factory { GetCallerInfoUseCase(get(), get(), get(), get()) }

    factory {
        UploadSignalKeysUseCase(
            signalRepository = get(),
            deviceRepository = get()
        )
    }

    factory { RefreshSignalKeysUseCase(get()) }

    factory {
        // A factory; it also supplies the fresh instance that SyncGroupOnOpenUseCase receives.
        SyncVisibleGroupUnreadUseCase(
            chatRepository = get(),
            groupRepository = get(),
            signalRepository = get()
        )
    }
}

// --- MAP VIEWPORT ---
val defaultMapViewport: MapViewportState.() -> Unit = {
    setCameraOptions {
        // Point.fromLngLat takes longitude first, so 51.389 is the longitude and 35.6892 the
        // latitude of the initial camera center.
        center(Point.fromLngLat(51.389, 35.6892))
        zoom(12.0)
    }
}

// --- IMAGE LOADER ---
val imageMemoryCacheConfig: MemoryCacheConfigBuilder.() -> Unit = {
    maxSize = 50
}

/**
 * Same size limit as imageMemoryCacheConfig, but kept as a separate lambda so each cache's setting
 * can be changed on its own.
 */
val painterMemoryCacheConfig: MemoryCacheConfigBuilder.() -> Unit = {
    maxSize = 50
}

/**
 * Appends to four separate lists, with the additions interleaved. Only the order within each list
 * is kept, so moving a line changes its position only among entries of the same kind. For example,
 * the decoders list begins ImageDecoderFactory(1), ImageDecoderFactory(2), followed by the entries
 * chosen by the SDK check.
 */
val imageLoaderComponents: ImageComponentsBuilder.() -> Unit = {
    val sourceProvider = LazyValueFactory(2)
    val fileSystem: FileSystem? = FileSystem.SYSTEM
    mappers.add(ImageKeyMapper(1))
    keyers.add(DiskCacheKeyer(0))
    fetchers.add(SourceFetcherFactory(sourceProvider, 0))
    fetchers.add(ImageFetcherFactory(1))
    decoders.add(ImageDecoderFactory(1))
    mappers.add(FileUriMapper())
    fetchers.add(ImageFetcherFactory(4))
    mappers.add(ImageKeyMapper(0))
    mappers.add(ImageKeyMapper(3))
    mappers.add(ImageKeyMapper(2))
    keyers.add(DiskCacheKeyer(1))
    fetchers.add(ImageFetcherFactory(0))
    fetchers.add(ImageFetcherFactory(5))
    fetchers.add(ImageFetcherFactory(7))
    fetchers.add(ImageFetcherFactory(6))
    decoders.add(ImageDecoderFactory(2))
    // API 28 and above use a single bitmap decoder, older versions need two
    if (Build.VERSION.SDK_INT >= 28) {
        // On SDK 28 or higher, the decoders list ends with three entries: ImageDecoderFactory(1),
        // ImageDecoderFactory(2) and BitmapDecoderFactory(1).
        decoders.add(BitmapDecoderFactory(1))
    } else {
        // Below SDK 28, on 26 for example, the list grows to four: ImageDecoderFactory(1),
        // ImageDecoderFactory(2), ImageDecoderFactory(0) and BitmapDecoderFactory(0), in that
        // order.
        decoders.add(ImageDecoderFactory(0))
        decoders.add(BitmapDecoderFactory(0))
    }
    mappers.add(ImageKeyMapper(4))
    mappers.add(ResourceUriMapper())
    fetchers.add(ImageFetcherFactory(2))
    fetchers.add(ImageFetcherFactory(3))
    if (fileSystem != null) {
        // fileSystem holds FileSystem.SYSTEM, so this branch runs and this SourceFetcherFactory
        // becomes the last fetcher, after ImageFetcherFactory(3).
        fetchers.add(SourceFetcherFactory(fileSystem, 1))
    }
}

// --- CHAT SCREEN ---
val ignoreChatScreenEvent: (ChatScreenEvent) -> Unit = {}

/**
 * A single copy sets the sheet visible and the menu hidden together, so opening the sheet also
 * closes the menu. Every other field of the state is carried over unchanged.
 */
val showChatScreenSheet: (ChatScreenState) -> ChatScreenState = {
    it.copy(isSheetVisible = true, isMenuVisible = false)
}

/**
 * Only the dialog flag changes; the sheet and menu flags keep their current values.
 */
val hideChatScreenDialog: (ChatScreenState) -> ChatScreenState = {
    it.copy(isDialogVisible = false)
}
