/*
 * Builds one object per dependency-injection definition, picking the branch by the index given to
 * the constructor. Each call casts its first argument to a Koin Scope, resolves the needed
 * dependencies from it by class, sometimes with a qualifier, and constructs a new instance. The
 * second argument is never read. Several branches request types that other branches construct,
 * such as SignalStore, SignalManager, BaseRemoteImpl and ChatMediaLoader. The result of a lookup
 * therefore depends on how those types are bound in the same container.
 */
package app.di

import android.content.Context
import app.database.DatabaseManager
import app.contacts2.AndroidSystemContactDirectory
import app.contactdata.ContactDataSourceWrapper
import app.crypto.CryptoKeyStore
import app.crypto.CryptoService
import app.data.ActionStore
import app.data.CallDao
import app.chat.flow.ChatListDao
import database.ChatMessageDao
import app.chat.sync.ChatRepository2
import app.data.ContactDao
import app.data.ContactDataSource
import app.data.GroupDeviceDataSource
import app.data.GroupInfoDataBase
import database.GroupMemberDataBase
import app.data.LinkPreviewCacheDataSource
import app.chat.sync.MessageRepository
import app.data.MyDevicesCache
import account.SessionStore
import app.files.NetworkChecker
import app.chat.sync.ChatRepository2 as FileChatRepository2
import app.data.DataManager
import app.prefs.AutoDownloadPreferences
import app.pushtoken.RefreshTokenSource
import app.remote.CallRemoteStore
import app.remote.ChatRemoteStore
import app.socket.CallSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.socket.ChatSocketDataSource as ChatSocketDataSource2
import app.socket.LogoutHandlerImpl
import app.socket.PeerDeviceDirectoryImpl
import datasource.UserLocalDataSource
import com.sky.database.Database
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.AttachmentRepository
import repository.AttachmentRepositoryImpl
import repository.CallE2eeKeyManager
import repository.CallMediaManagerImpl
import repository.TorleRoService
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.FileUploadRepositoryImpl
import repository.GroupDevicesRepository
import repository.GroupDevicesRepositoryImpl
import repository.GroupFenceRepository
import repository.GroupRepository
import repository.ProfilePictureRepositoryImpl
import repository.PushTokenProvider
import repository.SignalRepository
import repository.SocketRepository
import repository.SocketRepositoryImpl
import repository.SystemContactDirectory
import repository.UserRepository
import repository.call.CallE2eeKeyManagerImpl
import service.AuthRemoteDataSourceImpl
import service.BaseRemoteImpl
import service.ContactRemoteDataSourceImpl
import service.FileUploadRemoteDataSourceImpl
import service.GroupRemoteDataSourceImpl
import service.LinkPreviewRemoteDataSourceImpl
import service.ProfilePictureRemoteDataSourceImpl
import service.SessionsRemoteDataSourceImpl
import service.SignalRemoteDataSourceImpl
import service.UserRemoteDataSourceImpl
import signal.SignalManager
import signal.SignalManagerImpl
import signal.SignalStore
import useCase.AuthUseCase
import useCase.AutoDownloadSettingsUseCases
import useCase.BlockUserUseCase
import useCase.RefreshGroupCryptoOnRosterChangeUseCaseImpl
import useCase.SyncGroupOnOpenUseCaseImpl

/**
 * The factory holds no state beyond factoryIndex. One instance with a given index always builds
 * the same type. Indices 0 to 28 each have their own branch. Any other value, including a negative
 * one, falls through to AttachmentRepositoryImpl.
 */
class CreateChatLockSecretCodeBodyContent(val factoryIndex: Int) : Function2<Any, Any, Any> {
    /**
     * Passing anything but a Scope as p1 throws ClassCastException at the cast. Because p2 is
     * ignored, parameters supplied at injection time never reach any constructor.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // p1 = Scope, p2 = ParametersHolder
        return when (factoryIndex) {
            // androidContext() takes the Context registered when the container was started. It
            // fails if none was registered.
            0 -> {
                val s = p1 as Scope
                CallMediaManagerImpl(
                    context = s.androidContext(),
                    signalingService = s.get(TorleRoService::class, null, null),
                    e2eeKeyManager = s.get(CallE2eeKeyManager::class, null, null)
                )
            }
            1 -> {
                val s = p1 as Scope
                AndroidSystemContactDirectory(s.androidContext())
            }
            2 -> {
                val s = p1 as Scope
                CallE2eeKeyManagerImpl(
                    signalManager = s.get(SignalManager::class, null, null),
                    signalRepository = s.get(SignalRepository::class, null, null)
                )
            }
            // The SignalStore is backed by the database that DatabaseManager hands out. Its
            // construction waits for that database to be ready.
            3 -> {
                val s = p1 as Scope
                val databaseManager: DatabaseManager = s.get(DatabaseManager::class, null, null)
                // runBlocking holds the resolving thread until getDatabase completes. Resolving
                // SignalStore from the main thread stalls it for the whole time the database takes
                // to open.
                val database: Database = runBlocking { databaseManager.getDatabase() }
                SignalStore(database)
            }
            // The dispatcher is looked up under ActionKind.dispatcherQualifier. BaseRemoteImpl
            // uses the same qualifier, so both run on the dispatcher bound under it.
            4 -> {
                val s = p1 as Scope
                SignalManagerImpl(
                    store = s.get(SignalStore::class, null, null),
                    dispatcher = s.get(CoroutineDispatcher::class, ActionKind.dispatcherQualifier, null)
                )
            }
            // This branch needs eight dependencies. Index 6 uses five of them, all except the
            // group, chat and attachment repositories. A missing binding for any of them makes
            // resolution fail here.
            5 -> {
                val s = p1 as Scope
                SyncGroupOnOpenUseCaseImpl(
                    socket = s.get(SocketRepository::class, null, null),
                    fence = s.get(GroupFenceRepository::class, null, null),
                    groupDevices = s.get(GroupDevicesRepository::class, null, null),
                    groupRepository = s.get(GroupRepository::class, null, null),
                    chatRepository = s.get(ChatRepository::class, null, null),
                    attachmentRepository = s.get(AttachmentRepository::class, null, null),
                    userRepository = s.get(UserRepository::class, null, null),
                    signalManager = s.get(SignalManager::class, null, null)
                )
            }
            6 -> {
                val s = p1 as Scope
                RefreshGroupCryptoOnRosterChangeUseCaseImpl(
                    socket = s.get(SocketRepository::class, null, null),
                    fence = s.get(GroupFenceRepository::class, null, null),
                    groupDevices = s.get(GroupDevicesRepository::class, null, null),
                    userRepository = s.get(UserRepository::class, null, null),
                    signalManager = s.get(SignalManager::class, null, null)
                )
            }
            // This is the only use case built without touching the scope.
            7 -> {
                AutoDownloadSettingsUseCases()
            }
            8 -> {
                val s = p1 as Scope
                // Context is resolved as an ordinary definition rather than through
                // androidContext(). This works only if a Context binding can be found by class in
                // the scope.
                AutoDownloadPreferences(s.get(Context::class, null, null))
            }
            9 -> {
                val s = p1 as Scope
                // This source is given an HttpClientEngine rather than BaseRemoteImpl. It
                // therefore builds on the engine directly instead of the shared client wrapper.
                LinkPreviewRemoteDataSourceImpl(s.get(HttpClientEngine::class, null, null))
            }
            10 -> {
                val s = p1 as Scope
                SignalRemoteDataSourceImpl(s.get(BaseRemoteImpl::class, null, null))
            }
            // The remote data sources at indices 10 and 13 to 19 all request BaseRemoteImpl. They
            // get whatever instance the container binds to it.
            11 -> {
                val s = p1 as Scope
                BaseRemoteImpl(
                    dispatcher = s.get(CoroutineDispatcher::class, ActionKind.dispatcherQualifier, null),
                    client = s.get(HttpClient::class, null, null)
                )
            }
            12 -> {
                val s = p1 as Scope
                SocketRepositoryImpl(s.get(ChatSocketDataSource2::class, null, null))
            }
            13 -> {
                val s = p1 as Scope
                AuthRemoteDataSourceImpl(
                    remote = s.get(BaseRemoteImpl::class, null, null),
                    userLocalDataSource = s.get(UserLocalDataSource::class, null, null),
                    rawRefreshClient = s.get(HttpClient::class, named("rawRefresh"), null)
                )
            }
            14 -> {
                val s = p1 as Scope
                ContactRemoteDataSourceImpl(s.get(BaseRemoteImpl::class, null, null))
            }
            15 -> {
                val s = p1 as Scope
                SessionsRemoteDataSourceImpl(
                    remote = s.get(BaseRemoteImpl::class, null, null),
                    userLocalDataSource = s.get(UserLocalDataSource::class, null, null)
                )
            }
            16 -> {
                val s = p1 as Scope
                UserRemoteDataSourceImpl(
                    remote = s.get(BaseRemoteImpl::class, null, null),
                    userLocalDataSource = s.get(UserLocalDataSource::class, null, null),
                    refreshTokenSource = s.getOrNull(RefreshTokenSource::class, null, null)
                )
            }
            17 -> {
                val s = p1 as Scope
                GroupRemoteDataSourceImpl(s.get(BaseRemoteImpl::class, null, null))
            }
            18 -> {
                val s = p1 as Scope
                FileUploadRemoteDataSourceImpl(s.get(BaseRemoteImpl::class, null, null))
            }
            19 -> {
                val s = p1 as Scope
                ProfilePictureRemoteDataSourceImpl(s.get(BaseRemoteImpl::class, null, null))
            }
            20 -> {
                val s = p1 as Scope
                // Requires an application to be bound; the loader itself takes no arguments.
                s.androidApplication()
                app.media.ChatMediaLoader()
            }
            21 -> {
                val s = p1 as Scope
                // This is the widest consumer in the file. It asks for SignalManager, the
                // repositories, the DAOs and the ChatMediaLoader type built at index 20, all by
                // class.
                ChatSocketDataSourceImpl(
                    signalManager = s.get(SignalManager::class, null, null),
                    signalRepository = s.get(SignalRepository::class, null, null),
                    userLocalDataSource = s.get(UserLocalDataSource::class, null, null),
                    messageRepository = s.get(MessageRepository::class, null, null),
                    chatRepository2 = s.get(ChatRepository2::class, null, null),
                    chatListDao = s.get(ChatListDao::class, null, null),
                    chatMessageDao = s.get(ChatMessageDao::class, null, null),
                    contactDao = s.get(ContactDao::class, null, null),
                    actionStore = s.get(ActionStore::class, null, null),
                    contactRepository = s.get(ContactRepository::class, null, null),
                    groupRepository = s.get(GroupRepository::class, null, null),
                    groupFenceRepository = s.get(GroupFenceRepository::class, null, null),
                    groupDevicesRepository = s.get(GroupDevicesRepository::class, null, null),
                    myDevicesCache = s.get(MyDevicesCache::class, null, null),
                    chatMediaLoader = s.get(app.media.ChatMediaLoader::class, null, null),
                    chatNotificationHandler = s.get(ChatNotificationHandler::class, null, null),
                    authUseCase = s.get(AuthUseCase::class, null, null),
                    blockUserUseCase = s.get(BlockUserUseCase::class, null, null),
                )
            }
            22 -> {
                val s = p1 as Scope
                val chatSocketDataSource =
                    s.get<ChatSocketDataSource2>(ChatSocketDataSource2::class, null, null) as ChatSocketDataSourceImpl
                // The bound reference captures this particular socket source. Call signals are
                // sent through the same instance the container handed out for
                // ChatSocketDataSource2.
                CallSocketDataSource(chatSocketDataSource::sendCallSignal)
            }
            23 -> {
                PeerDeviceDirectoryImpl()
            }
            24 -> {
                val s = p1 as Scope
                // Two types share a simple name but are distinct lookups:
                // app.sync.ContactDataSource differs from app.data.ContactDataSource, and each
                // needs its own binding.
                LogoutHandlerImpl(
                    userLocalDataSource = s.get(UserLocalDataSource::class, null, null),
                    chatRepository2 = s.get(ChatRepository2::class, null, null),
                    messageRepository = s.get(MessageRepository::class, null, null),
                    chatMessageDao = s.get(ChatMessageDao::class, null, null),
                    chatListDao = s.get(ChatListDao::class, null, null),
                    contactDao = s.get(ContactDao::class, null, null),
                    actionStore = s.get(ActionStore::class, null, null),
                    callDao = s.get(CallDao::class, null, null),
                    myDevicesCache = s.get(MyDevicesCache::class, null, null),
                    chatRepository = s.get(ChatRepository::class, null, null),
                    contactSyncDataSource = s.get(app.sync.ContactDataSource::class, null, null),
                    chatSocketDataSource = s.get(ChatSocketDataSource2::class, null, null),
                    groupInfoDataBase = s.get(GroupInfoDataBase::class, null, null),
                    groupMemberDataBase = s.get(GroupMemberDataBase::class, null, null),
                    contactDataSource = s.get(ContactDataSource::class, null, null),
                    groupDeviceDataSource = s.get(GroupDeviceDataSource::class, null, null),
                    linkPreviewCacheDataSource = s.get(LinkPreviewCacheDataSource::class, null, null),
                    sessionStore = s.get(SessionStore::class, null, null),
                    chatRepository3 = s.get(FileChatRepository2::class, null, null),
                    contactDataSourceWrapper = s.get(ContactDataSourceWrapper::class, null, null),
                    callE2eeKeyManager = s.get(CallE2eeKeyManager::class, null, null),
                    signalManager = s.get(SignalManager::class, null, null),
                    context = s.androidApplication(),
                    systemContactDirectory = s.get(SystemContactDirectory::class, null, null),
                    // PushTokenProvider is optional; without a binding a no-op provider is used.
                    pushTokenProvider = s.getOrNull<PushTokenProvider>(PushTokenProvider::class, null, null)
                        ?: PushTokenProvider.NO_OP,
                )
            }
            25 -> {
                val s = p1 as Scope
                GroupDevicesRepositoryImpl(s.get(GroupDeviceDataSource::class, null, null))
            }
            26 -> {
                val s = p1 as Scope
                FileUploadRepositoryImpl(s.get(ChatRemoteStore::class, null, null))
            }
            27 -> {
                val s = p1 as Scope
                // Dependencies are resolved, but the key store is built without them.
                s.get<CryptoService>(CryptoService::class, null, null)
                s.get<DataManager>(DataManager::class, null, null)
                CryptoKeyStore()
            }
            28 -> {
                val s = p1 as Scope
                ProfilePictureRepositoryImpl(
                    callRemoteStore = s.get(CallRemoteStore::class, null, null),
                    sessionStore = s.get(SessionStore::class, null, null),
                    userRepository = s.get(UserRepository::class, null, null),
                    chatRepository2 = s.get(FileChatRepository2::class, null, null),
                    networkChecker = s.getOrNull<NetworkChecker>(NetworkChecker::class, null, null),
                )
            }
            else -> {
                // Every index that no branch matches ends up here, so an out-of-range index builds
                // an AttachmentRepositoryImpl instead of failing.
                val s = p1 as Scope
                AttachmentRepositoryImpl(s.get(ActionStore::class, null, null))
            }
        }
    }
}
