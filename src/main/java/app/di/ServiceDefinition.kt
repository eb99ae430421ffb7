/*
 * Builds one dependency per call for a Koin container: the integer kind picks which constructor
 * runs, and each constructor argument is looked up in the Scope passed in. Most local repositories
 * share the DatabaseManager built by kind 1 and the CoroutineDispatcher registered under
 * DispatcherQualifiers.IO_DISPATCHER. Several use cases are wired the same way from repositories and
 * FileUploadUseCase2. Kind 26 alone creates its dependency by hand, building an OkHttpClient for
 * the gRPC endpoint. Every lookup happens at invoke time, so each requested type must already be
 * registered in the container, or Koin throws.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import auth.GrpcChannelProvider
import auth.GrpcTokenRefreshHandler
import datasource.ChatDataSource
import app.contact.NewContactPageViewModel
import contactsource.ContactDataSource
import contactwrapper.ContactDataSourceWrapper
import app.database.DatabaseManager
import app.database.DatabaseDriverFactory
import app.data.DataManager
import app.flow.SecureTokenStore
import app.files.BitmapCompressor
import app.core.FileUtils
import app.files.NetworkChecker
import app.chat.sync.CallRepository2
import local.ChatActionRepository
import local.ChatDatabaseDispatcherHolder
import app.chat.sync.ChatRepository3
import app.chat.sync.ChatRepository2
import app.chat.sync.ContactRepository2
import local.ContactSyncDataSourceImpl
import app.chat.sync.DeviceKeyLoader
import app.chat.sync.GroupInfoRepository
import local.GroupSenderKeyRepository
import local.GroupSenderKeyStateRepository
import local.MessageReactionRepository
import local.MessageReceiptRepository
import app.chat.sync.MessageRepository
import app.chat.sync.PreferenceStore
import app.pushtoken.PushTokenApi
import com.squareup.wire.GrpcClient
import app.call.signal.RemoteApiClient
import savedstate.SavedStateViewModel
import app.upload.FileUploadUseCase
import app.upload.FileUploadUseCase2
import app.upload.InviteSmsSender
import app.upload.NetworkDisconnectionUseCase
import app.upload.ProfilePictureSource
import app.upload.ProfilePictureUploader
import app.upload.ResendUnsentMessagesUseCase
import app.upload.SendIncomingShareUseCaseImpl
import app.upload.UploadServiceStarter
import datasource.UserLocalDataSource
import utils.mediaDownload.MediaCache
import dataModel.RemoteAddress

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import repository.AttachmentRepository
import repository.AuthRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.FileUploadRepository
import repository.ProfilePictureRepository
import repository.SocketRepository
import repository.SystemContactDirectory
import repository.UserRepository

import useCase.AuthUseCase
import useCase.ContactPermissionUseCase
import useCase.GetInviteTextUseCase
import useCase.PublishQuantumContactsUseCase
import useCase.SyncContactsUseCase

/**
 * Class representing a service definition.
 */
class ServiceDefinition(
    /**
     * Selects which dependency this definition creates.
     */
    @JvmField val kind: Int,


) : Function2<Scope, ParametersHolder, Any?> {

    /**
     * Every argument comes through p1.get, so building one object can build others first. For
     * example, kind 9 asks for ContactDataSourceWrapper, which kind 0 can build, and that in turn
     * asks for ContactDataSource. The result is typed Any?, so the registration that uses a kind
     * must declare the class that kind actually creates.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Any kind not listed falls through to the else branch and yields a
        // GrpcTokenRefreshHandler. That includes negative values and anything above 28.
        return when (kind) {
            // Wraps the registered ContactDataSource; kind 9 later asks for both this wrapper and
            // the unwrapped source.
            0 -> ContactDataSourceWrapper(contactDataSource = p1.get<ContactDataSource>(qualifier = null, parameters = null))
            1 -> DatabaseManager(p1.get<DatabaseDriverFactory>(qualifier = null, parameters = null))
            2 -> PreferenceStore(
                dataManager = p1.get<DataManager>(qualifier = null, parameters = null),
            )

            // The dispatcher is looked up by DispatcherQualifiers.IO_DISPATCHER, not by type alone, so it
            // stays distinct from any other CoroutineDispatcher in the container. Kinds 3 to 8 and
            // 11 to 17 all pair it with DatabaseManager this way.
            3 -> ChatRepository2(
                database = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                ioDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            4 -> ContactRepository2(
                dataBase = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                ioDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            // Unlike the other database repositories, this one also needs ChatStore and
            // UserLocalDataSource, so both must be registered before a MessageRepository can be
            // resolved.
            5 -> MessageRepository(
                database = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                ioDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
                chatDataBase = p1.get<ChatDataSource>(qualifier = null, parameters = null),
                userLocalDataSource = p1.get<UserLocalDataSource>(qualifier = null, parameters = null),
            )

            6 -> CallRepository2(
                dataBase = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                ioDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            7 -> ChatRepository3(
                dataBase = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                ioDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            8 -> ChatDatabaseDispatcherHolder(
                databaseManager = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                databaseDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            // Needs both ContactDataSource and the ContactDataSourceWrapper that kind 0 builds
            // around it.
            9 -> SecureTokenStore(
                contactDataSource = p1.get<ContactDataSource>(qualifier = null, parameters = null),
                contactDataSourceWrapper = p1.get<ContactDataSourceWrapper>(qualifier = null, parameters = null),
            )

            // Takes only the DatabaseManager, with no qualified dispatcher, unlike its neighbours.
            10 -> ContactSyncDataSourceImpl(
                databaseManager = p1.get<DatabaseManager>(qualifier = null, parameters = null),
            )

            11 -> DeviceKeyLoader(
                dataBase = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                ioDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            12 -> GroupInfoRepository(
                dataBase = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                ioDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            13 -> GroupSenderKeyStateRepository(
                databaseManager = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                databaseDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            14 -> GroupSenderKeyRepository(
                databaseManager = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                databaseDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            15 -> ChatActionRepository(
                databaseManager = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                databaseDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            16 -> MessageReactionRepository(
                databaseManager = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                databaseDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            17 -> MessageReceiptRepository(
                databaseManager = p1.get<DatabaseManager>(qualifier = null, parameters = null),
                databaseDispatcher = p1.get<CoroutineDispatcher>(qualifier = DispatcherQualifiers.IO_DISPATCHER, parameters = null),
            )

            // SavedStateHandle is fetched from the scope like any other dependency, so kinds 18
            // and 19 resolve only where the container can supply one.
            18 -> SavedStateViewModel(savedStateHandle = p1.get<SavedStateHandle>(qualifier = null, parameters = null))
            // Pulls ten dependencies from the scope; if any one of them has no registration, the
            // whole view model fails to resolve.
            19 -> NewContactPageViewModel(
                savedStateHandle = p1.get<SavedStateHandle>(qualifier = null, parameters = null),
                contactRepository = p1.get<ContactRepository>(qualifier = null, parameters = null),
                authRepository = p1.get<AuthRepository>(qualifier = null, parameters = null),
                syncContactsUseCase = p1.get<SyncContactsUseCase>(qualifier = null, parameters = null),
                systemContactDirectory = p1.get<SystemContactDirectory>(qualifier = null, parameters = null),
                contactPermissionUseCase = p1.get<ContactPermissionUseCase>(qualifier = null, parameters = null),
                publishQuantumContactsUseCase = p1.get<PublishQuantumContactsUseCase>(qualifier = null, parameters = null),
                userRepository = p1.get<UserRepository>(qualifier = null, parameters = null),
                getInviteTextUseCase = p1.get<GetInviteTextUseCase>(qualifier = null, parameters = null),
                sendInviteSmsUseCase = p1.get<InviteSmsSender>(qualifier = null, parameters = null),
            )

            20 -> ProfilePictureUploader(
                profilePictureRepository = p1.get<ProfilePictureRepository>(qualifier = null, parameters = null),
                fileUtils = p1.get<FileUtils>(qualifier = null, parameters = null),
            )

            21 -> ProfilePictureSource(profilePictureRepository = p1.get<ProfilePictureRepository>(qualifier = null, parameters = null))
            // Kinds 22, 23 and 25 take FileUploadUseCase2 as their upload dependency, while kind
            // 24 builds FileUploadUseCase from nine dependencies of its own.
            22 -> ResendUnsentMessagesUseCase(
                chatRepository = p1.get<ChatRepository>(qualifier = null, parameters = null),
                contactRepository = p1.get<ContactRepository>(qualifier = null, parameters = null),
                socketRepository = p1.get<SocketRepository>(qualifier = null, parameters = null),
                attachmentRepository = p1.get<AttachmentRepository>(qualifier = null, parameters = null),
                fileUploadUseCase = p1.get<FileUploadUseCase2>(qualifier = null, parameters = null),
                fileUtils = p1.get<FileUtils>(qualifier = null, parameters = null),
            )

            23 -> NetworkDisconnectionUseCase(
                fileUploadUseCase = p1.get<FileUploadUseCase2>(qualifier = null, parameters = null),
                attachmentRepository = p1.get<AttachmentRepository>(qualifier = null, parameters = null),
                contactRepository = p1.get<ContactRepository>(qualifier = null, parameters = null),
            )

            24 -> FileUploadUseCase(
                fileUtils = p1.get<FileUtils>(qualifier = null, parameters = null),
                fileUploadRepository = p1.get<FileUploadRepository>(qualifier = null, parameters = null),
                chatRepository = p1.get<ChatRepository>(qualifier = null, parameters = null),
                attachmentRepository = p1.get<AttachmentRepository>(qualifier = null, parameters = null),
                socketRepository = p1.get<SocketRepository>(qualifier = null, parameters = null),
                bitmapCompressor = p1.get<BitmapCompressor>(qualifier = null, parameters = null),
                uploadServiceStarter = p1.get<UploadServiceStarter>(qualifier = null, parameters = null),
                mediaCache = p1.get<MediaCache>(qualifier = null, parameters = null),
                networkChecker = p1.get<NetworkChecker>(qualifier = null, parameters = null),
            )

            25 -> SendIncomingShareUseCaseImpl(
                fileUploadUseCase = p1.get<FileUploadUseCase>(qualifier = null, parameters = null),
                chatRepository = p1.get<ChatRepository>(qualifier = null, parameters = null),
                socketRepository = p1.get<SocketRepository>(qualifier = null, parameters = null),
                contactRepository = p1.get<ContactRepository>(qualifier = null, parameters = null),
                fileUtils = p1.get<FileUtils>(qualifier = null, parameters = null),
            )

            // Builds the client directly rather than resolving it, so this branch reads
            // RemoteAddress.grpcUrl when the definition runs and asks the scope for nothing.
            26 -> run {
                val grpcUrl: String = RemoteAddress.grpcUrl
                // TLS endpoints negotiate HTTP/2, plain ones need prior knowledge
                val httpclient = OkHttpClient.Builder().protocols(
                    protocols = if (grpcUrl.startsWith(
                            prefix = "https",
                            ignoreCase = false,
                        )
                    ) {
                        listOf(
                            Protocol.HTTP_2,
                            Protocol.HTTP_1_1,
                        )
                    } else {
                        // H2_PRIOR_KNOWLEDGE must be the only entry, because OkHttp's builder
                        // rejects a list that mixes it with other protocols.
                        listOf(Protocol.H2_PRIOR_KNOWLEDGE)
                    },
                ).callTimeout(timeout = 30L, unit = TimeUnit.SECONDS).build()
                // The 30-second callTimeout set above bounds each whole call. This check accepts
                // either branch's list, [HTTP_2, HTTP_1_1] or [H2_PRIOR_KNOWLEDGE]. It throws
                // IllegalArgumentException with the message shown if the list is changed to drop
                // both.
                require(
                    value = Protocol.HTTP_2 in httpclient.protocols ||
                        Protocol.H2_PRIOR_KNOWLEDGE in httpclient.protocols,
                ) { "OkHttpClient is not configured with a HTTP/2 protocol which is required for gRPC connections." }
                // toHttpUrl throws IllegalArgumentException when the string is not a valid http or
                // https URL, so a malformed grpcUrl fails at this line.
                val parsedUrl: HttpUrl? = RemoteAddress.grpcUrl.toHttpUrl()
                val url = requireNotNull(parsedUrl) { "baseUrl is not set" }
                RemoteApiClient(
                   client = httpclient,
                   baseUrl = url,
                )
            }

            // Resolves GrpcClient by type; whether that yields the RemoteApiClient from kind 26
            // depends on how that type is registered.
            27 -> PushTokenApi(client = p1.get<GrpcClient>(qualifier = null, parameters = null))
            // Needs only UserLocalDataSource, the same type that MessageRepository in kind 5
            // takes.
            28 -> GrpcChannelProvider(userLocalDataSource = p1.get<UserLocalDataSource>(qualifier = null, parameters = null))
            else -> GrpcTokenRefreshHandler(authUseCase = p1.get<AuthUseCase>(qualifier = null, parameters = null))
        }
    }
}
