/*
 * Builds the app's injected objects for Koin: one class stands in for many definitions, and the
 * integer kind chosen at construction picks which object each call produces. Koin calls invoke
 * with the resolving Scope and a ParametersHolder. Each branch pulls its collaborators out of that
 * scope with get, left to right in argument order, and passes them to a constructor. A missing
 * definition makes get throw before the constructor runs, so one unregistered type fails the whole
 * branch. Several crypto branches resolve types only so that those types get resolved, then build
 * an object with no arguments, so asking for one of them can resolve a chain of others.
 */
package app.di

import account.AccountRepositoryImpl
import app.account.SessionManager
import app.account.ProfileUseCase
import app.account.ActiveSessionsUseCase
import app.update.AccountStore
import app.sessions.SessionsViewModel
import view.personalize.PersonalizeViewModel
import app.contacts2.ContactFetcher
import app.crypto.CallCoordinatorBean
import app.crypto.ChatCoordinatorBean
import app.crypto.ChatEncryptionUseCase
import app.crypto.ChatKeyCoordinator
import app.crypto.ContactCoordinatorBean
import app.crypto.CryptoService
import app.crypto.KeyExchangeProtocolService
import remote.AuthRemoteDataSource
import app.api.LinkPreviewApi
import datasource.ContactLocalDao
import remote.GroupGrpcDataSource
import remote.GroupRemoteDataSource
import datasource.ProfileRemoteStore
import app.api.KeyApi
import remote.SessionsRemoteDataSource
import datasource.UserAccountGrpcDataSource
import datasource.UserCache
import chat2.ChatInfoMapper
import app.core.FileUtils
import app.chat.sync.ChatRepository2
import app.core.DeviceUtils
import app.data.DataManager
import app.incomingcall.IncomingCallDisplayAccess
import database.CallDao
import app.chat.flow.ChatListDao
import database.ChatMessageDao
import database.ContactDataBase
import app.contacts.PreferencesStore
import app.chat.sync.GroupFenceDataBase
import database.GroupInfoDataBase
import database.GroupMemberDataBase
import app.repository.LinkPreviewCacheDataBase
import app.chat.sync.MessageRepository
import app.sync.MyDevicesCache
import app.notification.NotificationSettingsViewModel
import app.socket.ChatDataSource
import app.socket.SendGroupMessagesJob
import view.storageManagement.StorageManagementViewModel
import view.appUpdate.AppUpdatePageViewModel
import datasource.UserLocalDataSource
import app.qrcode.QRCodeViewModel
import view.HomeViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ActiveCallProcessGuard
import repository.AttachmentRepository
import repository.AuthRepository
import repository.AuthRepositoryImpl
import repository.CallE2eeKeyManager
import repository.CallMediaManager
import repository.CallRepositoryImpl
import repository.TorleRoService
import repository.ChatListRepositoryImpl
import repository.ChatRepository
import repository.ChatRepositoryImpl
import repository.ContactRepository
import repository.ContactRepositoryImpl
import repository.DirectChatRepository
import repository.DirectChatRepositoryImpl
import repository.GroupFenceRepositoryImpl
import repository.GroupRepositoryImpl
import repository.IncomingCallNotificationHandler
import repository.LinkPreviewRepositoryImpl
import repository.PeerDevicesDirectory
import repository.SessionsRepository
import repository.SessionsRepositoryImpl
import repository.SettingsRepositoryImpl
import repository.SignalRepositoryImpl
import repository.SocketRepository
import repository.UserRepository
import repository.UserRepositoryImpl
import signal.SignalManager
import useCase.AutoDownloadSettingsUseCases
import useCase.CheckUpdateUseCase

/**
 * The kind value is fixed for the life of the instance. Values 0 through 28 each select their own
 * branch, and every other value falls to the final branch. Because the class is a Function2 of
 * Scope and ParametersHolder, an instance fits where Koin expects a definition lambda.
 */
internal class DefinitionFactory(private val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * The parameters argument is never read, so values supplied with parametersOf at injection
     * time do not change what is built. The return type is Any, so whoever registers a kind must
     * know which concrete type that branch returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> {
            LinkPreviewRepositoryImpl(
                linkPreviewRemoteDataSource = scope.get<LinkPreviewApi>(),
                linkPreviewCacheDataBase = scope.get<LinkPreviewCacheDataBase>()
            )
        }

        1 -> {
            SettingsRepositoryImpl(dataManager = scope.get<DataManager>())
        }

        2 -> {
            SignalRepositoryImpl(
                signalManager = scope.get<SignalManager>(),
                signalRemoteDataSource = scope.get<KeyApi>(),
                myDevicesCache = scope.get<MyDevicesCache>()
            )
        }

        3 -> {
            // Dependencies are resolved, but the constructor takes no arguments.
            scope.get<DataManager>()
            // The discarded DataManager is resolved before CryptoService. Kind 5, which builds a
            // CryptoService, also resolves DataManager first.
            scope.get<CryptoService>()
            ContactCoordinatorBean()
        }

        4 -> {
            // ContactCoordinatorBean is the type kind 3 builds. If that is its registered
            // definition, asking for a ChatCoordinatorBean also resolves CryptoService and
            // DataManager.
            scope.get<CryptoService>()
            scope.get<ContactCoordinatorBean>()
            ChatCoordinatorBean()
        }

        5 -> {
            scope.get<DataManager>()
            CryptoService()
        }

        6 -> {
            // Both results are thrown away. Resolution still fails here if ChatCoordinatorBean or
            // MessageRepository has no definition.
            scope.get<ChatCoordinatorBean>()
            scope.get<MessageRepository>()
            ChatEncryptionUseCase()
        }

        7 -> {
            // This is the first crypto type that keeps its collaborators. It takes the
            // ChatRepository binding, which kind 13 can supply, and the ChatCoordinatorBean from
            // kind 4.
            CallCoordinatorBean(
                chatRepository = scope.get<ChatRepository>(),
                e2eeManager = scope.get<ChatCoordinatorBean>()
            )
        }

        8 -> {
            scope.get<ChatCoordinatorBean>()
            KeyExchangeProtocolService()
        }

        // ChatKeyCoordinator sits at the top of the crypto chain. Its three lookups reach
        // ChatCoordinatorBean by three paths, through kinds 7, 8 and 6.
        9 -> {
            scope.get<CallCoordinatorBean>()
            scope.get<KeyExchangeProtocolService>()
            scope.get<ChatEncryptionUseCase>()
            ChatKeyCoordinator()
        }

        10 -> {
            UserRepositoryImpl(
                userLocalDataSource = scope.get<UserLocalDataSource>(),
                userRemoteDataSource = scope.get<ProfileRemoteStore>(),
                blockedGrpcDataSource = scope.get<UserCache>(),
                userAccountGrpcDataSource = scope.get<UserAccountGrpcDataSource>()
            )
        }

        12 -> {
            ChatListRepositoryImpl(chatListDataBase = scope.get<ChatListDao>())
        }

        14 -> {
            // Both dependencies are interfaces, so this receives whatever is bound to
            // ChatRepository and UserRepository, such as the objects from kinds 13 and 10.
            DirectChatRepositoryImpl(
                chatRepository = scope.get<ChatRepository>(),
                userRepository = scope.get<UserRepository>()
            )
        }

        15 -> {
            // SessionsRemoteDataSource is resolved here and again in kind 16. Whether both get the
            // same instance depends on how that type is registered.
            AuthRepositoryImpl(
                authRemoteDataSource = scope.get<AuthRemoteDataSource>(),
                sessionsRemoteDataSource = scope.get<SessionsRemoteDataSource>()
            )
        }

        16 -> {
            SessionsRepositoryImpl(
                sessionsRemoteDataSource = scope.get<SessionsRemoteDataSource>(),
                socketRepository = scope.get<SocketRepository>()
            )
        }

        18 -> {
            // SendGroupMessagesJob is built right here with the current scope and the literal
            // arguments null and 1, not resolved through Koin. Each invoke of this kind therefore
            // creates a new one.
            GroupRepositoryImpl(
                groupRemoteDataSource = scope.get<GroupRemoteDataSource>(),
                groupGrpcDataSource = scope.get<GroupGrpcDataSource>(),
                groupInfoDataBase = scope.get<GroupInfoDataBase>(),
                groupMemberDataBase = scope.get<GroupMemberDataBase>(),
                chatDataBase = scope.get<ChatRepository2>(),
                chatRepository = scope.get<ChatRepository>(),
                attachmentRepository = scope.get<AttachmentRepository>(),
                userLocalDataSource = scope.get<UserLocalDataSource>(),
                sendGroupStatus = SendGroupMessagesJob(scope, null, 1)
            )
        }

        19 -> {
            // Takes the GroupFenceDataBase binding.
            GroupFenceRepositoryImpl(groupFenceDataBase = scope.get<GroupFenceDataBase>())
        }

        20 -> {
            // ChatInfoMapper depends only on the UserRepository binding.
            ChatInfoMapper(userLocal = scope.get<UserRepository>())
        }

        21 -> {
            // Built by the same factory as the repositories. Whether it is held as a view model or
            // a plain object depends on how this kind is registered.
            PersonalizeViewModel(
                userRepository = scope.get<UserRepository>()
            )
        }

        23 -> {
            // Combines the user binding with the AuthRepository binding, which kind 15 can supply
            // as an AuthRepositoryImpl.
            AccountRepositoryImpl(
                userRepository = scope.get<UserRepository>(),
                authRepository = scope.get<AuthRepository>()
            )
        }

        24 -> {
            // AutoDownloadSettingsUseCases is resolved as one object rather than as separate use
            // cases.
            StorageManagementViewModel(
                autoDownloadUseCases = scope.get<AutoDownloadSettingsUseCases>()
            )
        }

        25 -> {
            // DeviceUtils is shared with kind 27. It is the same object only if its own
            // registration is a single.
            AppUpdatePageViewModel(
                checkUpdateUseCase = scope.get<CheckUpdateUseCase>(),
                deviceUtils = scope.get<DeviceUtils>(),
                apkDownloader = scope.get<AccountStore>()
            )
        }

        27 -> {
            // The five lookups run left to right. A missing ChatDataSource is found only after the
            // first four have resolved.
            HomeViewModel(
                profileUseCase = scope.get<ProfileUseCase>(),
                userRepository = scope.get<UserRepository>(),
                socketRepository = scope.get<SocketRepository>(),
                deviceUtils = scope.get<DeviceUtils>(),
                chatDataSource = scope.get<ChatDataSource>()
            )
        }

        28 -> {
            // Needs the same two collaborators as the first two HomeViewModel arguments.
            QRCodeViewModel(
                profileUseCase = scope.get<ProfileUseCase>(),
                userRepository = scope.get<UserRepository>()
            )
        }

        else -> {
            // This branch covers kind 29 and every value outside 0 to 28, negatives included. A
            // wrong kind therefore produces a SessionsViewModel instead of an error.
            SessionsViewModel(
                sessionsUseCase = scope.get<SessionManager>(),
                authRepository = scope.get<AuthRepository>(),
                socketRepository = scope.get<SocketRepository>()
            )
        }
    }
}
