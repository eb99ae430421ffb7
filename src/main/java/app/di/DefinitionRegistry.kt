/*
 * Builds the app's dependency objects by numeric id, so one class can serve as the body of many
 * Koin definitions. invoke picks a constructor with a when on id and pulls each constructor
 * argument from the given Koin scope, so every dependency an id needs must already be registered
 * there. Several ids lean on others: the signal repository in the fallback branch needs
 * SignalManager from id 3, which needs SignalStore from id 2, and most remote data sources take
 * BaseRemoteImpl, which id 11 builds. invoke constructs a fresh object on every call, so any
 * caching depends on how the definition is registered in Koin.
 */
package app.di

import android.content.Context
import app.api.KeyApi
import app.api.LinkPreviewApi
import app.contacts.ContactLookup
import app.context.AutoDownloadPolicy
import app.context.ContextHolder
import app.core.FileCacheManager
import app.crypto3.CryptoManager
import app.crypto3.CryptoService
import app.data.DataManager
import app.database.DatabaseManager
import app.flow.FlowDataManager
import app.flow.FlowDataManagerImpl
import datasource.UserLocalDataSource
import app.core.BitmapEncoder
import app.profile.ProfileSyncManager
import app.storage.ArchiveRepositoryHolder
import app.repository.AttachmentDao
import app.repository.CacheDataBase
import app.storage.CallDao
import app.storage.ContactDao
import app.storage.CurrentDeviceStore
import repository.DataContext
import app.repository.LinkPreviewCacheDataBase
import app.storage.MessageDao
import app.chat.sync.MessageRepository
import app.storage.MyDevicesCache

import com.sky.database.Database

import app.messaging.CallSocketDataSource
import dataSource.socket.ChatSessionDataSource
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.messaging.ChatSocketSessionAction
import app.messaging.DefaultPeerDevicesDirectory

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

import repository.AttachmentRepositoryImpl
import repository.CallE2eeKeyManager
import repository.CallMediaManagerImpl
import repository.TorleRoService
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.LinkPreviewRepositoryImpl
import repository.PushTokenProvider
import repository.SettingsRepository
import repository.SettingsRepositoryImpl
import repository.SignalRepository
import repository.SignalRepositoryImpl
import repository.SocketRepositoryImpl
import repository.SystemContactDirectory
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
import useCase.CheckAutoDownloadPolicyUseCase

/**
 * Koin definition bodies; [id] selects which instance is built.
 */
class DefinitionRegistry(val id: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Only the scope is read. The result is typed Any, so the Koin definition that wraps this must
     * state the concrete type. A scope.get for a type with no definition throws, which aborts the
     * whole build.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Ids 1 through 28 each have their own branch; any other id, such as 0 or 29, builds a
        // SignalRepositoryImpl.
        return when (id) {
            // Builds the same key manager as ChatServiceModule's single, passing the signal
            // manager and repository by position instead of by name.
            1 -> CallE2eeKeyManagerImpl(
                scope.get<SignalManager>(),
                scope.get<SignalRepository>(),
            )

            2 -> {
                val databaseManager = scope.get<DatabaseManager>()
                // runBlocking holds the resolving thread until the database is open, because
                // SignalStore's constructor takes a ready Database and does not suspend.
                val database: Database = runBlocking { databaseManager.getDatabase() }
                SignalStore(database)
            }

            // The IO dispatcher is looked up by its qualifier; an unqualified CoroutineDispatcher
            // lookup would not match this qualified registration.
            3 -> SignalManagerImpl(
                scope.get<SignalStore>(),
                scope.get<CoroutineDispatcher>(DispatcherQualifiers.IO_DISPATCHER),
            )

            4 -> AutoDownloadSettingsUseCases()

            // Gets the Context through a plain type lookup, while id 8 uses the androidContext
            // helper.
            5 -> ContextHolder(scope.get<Context>())

            6 -> CheckAutoDownloadPolicyUseCase(
                scope.get<SettingsRepository>(),
                scope.get<AutoDownloadPolicy>(),
            )

            7 -> FlowDataManagerImpl()

            8 -> FileCacheManager(scope.androidContext())

            9 -> LinkPreviewRemoteDataSourceImpl(scope.get<HttpClientEngine>())

            10 -> SignalRemoteDataSourceImpl(scope.get<BaseRemoteImpl>())

            // Is the HTTP base that ids 10 and 13 through 19 take. It pairs the unqualified
            // HttpClient with the IO dispatcher.
            11 -> BaseRemoteImpl(
                scope.get<CoroutineDispatcher>(DispatcherQualifiers.IO_DISPATCHER),
                scope.get<HttpClient>(),
            )

            12 -> SocketRepositoryImpl(scope.get<ChatSocketDataSource>())

            // Besides the base, takes the HttpClient registered under the rawRefresh name, which
            // is a separate definition from the unqualified client used in id 11.
            13 -> AuthRemoteDataSourceImpl(
                scope.get<BaseRemoteImpl>(),
                scope.get<UserLocalDataSource>(),
                scope.get<HttpClient>(named("rawRefresh")),
            )

            14 -> ContactRemoteDataSourceImpl(scope.get<BaseRemoteImpl>())

            15 -> SessionsRemoteDataSourceImpl(
                scope.get<BaseRemoteImpl>(),
                scope.get<UserLocalDataSource>(),
            )

            16 -> UserRemoteDataSourceImpl(scope.get<BaseRemoteImpl>())

            17 -> GroupRemoteDataSourceImpl(scope.get<BaseRemoteImpl>())

            18 -> FileUploadRemoteDataSourceImpl(scope.get<BaseRemoteImpl>())

            19 -> ProfilePictureRemoteDataSourceImpl(scope.get<BaseRemoteImpl>())

            20 -> ProfileSyncManager(scope.androidApplication())

            // Takes thirteen positional arguments that follow the constructor's parameter order.
            // The signal, storage, contact, profile, notification and auth dependencies must all
            // be resolvable.
            21 -> ChatSocketDataSourceImpl(
                scope.get<SignalManager>(),
                scope.get<SignalRepository>(),
                scope.get<UserLocalDataSource>(),
                scope.get<CurrentDeviceStore>(),
                scope.get<MessageRepository>(),
                scope.get<MessageDao>(),
                scope.get<ContactDao>(),
                scope.get<AttachmentDao>(),
                scope.get<ContactRepository>(),
                scope.get<MyDevicesCache>(),
                scope.get<ProfileSyncManager>(),
                scope.get<ChatNotificationHandler>(),
                scope.get<AuthUseCase>(),
            )

            22 -> {
                // The call socket shares the chat socket's concrete implementation
                val chatSocket = scope.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl
                // The cast throws ClassCastException if ChatSocketDataSource resolves to any other
                // implementation; the session action wraps that concrete socket.
                CallSocketDataSource(ChatSocketSessionAction(chatSocket, 17))
            }

            23 -> DefaultPeerDevicesDirectory()

            // Takes twenty-two arguments. Every one except the last must resolve or the lookup
            // throws; only the push token provider is optional.
            24 -> ChatSessionDataSource(
                scope.get<UserLocalDataSource>(),
                scope.get<MessageRepository>(),
                scope.get<CurrentDeviceStore>(),
                scope.get<MessageDao>(),
                scope.get<ContactDao>(),
                scope.get<AttachmentDao>(),
                scope.get<CallDao>(),
                scope.get<MyDevicesCache>(),
                scope.get<ChatRepository>(),
                scope.get<ContactLookup>(),
                scope.get<ChatSocketDataSource>(),
                scope.get<CacheDataBase>(),
                scope.get<ArchiveRepositoryHolder>(),
                scope.get<LinkPreviewCacheDataBase>(),
                scope.get<DataContext>(),
                scope.get<FlowDataManager>(),
                scope.get<BitmapEncoder>(),
                scope.get<CallE2eeKeyManager>(),
                scope.get<SignalManager>(),
                scope.androidApplication(),
                scope.get<SystemContactDirectory>(),
                // Falls back to the no-op provider when none is registered
                scope.getOrNull<PushTokenProvider>() ?: PushTokenProvider.NO_OP,
            )

            25 -> AttachmentRepositoryImpl(scope.get<AttachmentDao>())

            26 -> LinkPreviewRepositoryImpl(
                scope.get<LinkPreviewApi>(),
                scope.get<LinkPreviewCacheDataBase>(),
            )

            27 -> CryptoManager(
                scope.get<CryptoService>(),
                scope.get<DataManager>(),
            )

            // Reads settings through DataManager, the same dependency that CryptoManager takes in
            // id 27.
            28 -> SettingsRepositoryImpl(scope.get<DataManager>())

            else -> SignalRepositoryImpl(
                scope.get<SignalManager>(),
                scope.get<KeyApi>(),
                scope.get<MyDevicesCache>(),
            )
        }
    }
}
