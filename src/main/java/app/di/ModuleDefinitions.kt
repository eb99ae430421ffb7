/*
 * Builds the objects behind dependency-injection definitions as one function object. Each instance
 * is created with a fixed index, and every call switches on that index to build one kind of
 * object, taking its constructor arguments from the Koin scope it is given. Most branches resolve
 * unqualified definitions with get(null, null), while the gRPC-backed branches also ask for the
 * dispatcher registered under DispatcherQualifiers.IO_DISPATCHER. Because the index never changes, one
 * ModuleDefinitions instance always builds the same type; the registering module decides whether
 * each result is a single, a factory or a view model.
 */
package app.di

import datasource.UserLocalDataSource
import app.network.PassthroughInterceptor
import view.profilesetup.ProfileSetupViewModel
import app.messaging2.UploadCallback
import app.context.AutoDownloadPolicy
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.blockeduser.ChatListObserver
import app.chat.camera.DispatchLambda
import app.database.DatabaseDriverFactory
import app.coroutine.UserAccountGrpc
import app.contacts2.ContactFetcher
import app.contacts2.PhoneNormalizer
import app.files.BitmapCompressor
import app.files.NetworkChecker
import app.files.ContextHolder
import app.core.DeviceUtils
import app.core.FileUtils
import app.core.NetworkStatusMonitor
import app.group.GroupServiceRepository
import app.incomingcall.IncomingCallDisplayAccess
import app.share.PlatformShareHandler
import app.upload.ResendUnsentMessagesUseCase
import app.upload.InviteSmsSender
import app.upload.NetworkDisconnectionUseCase
import app.upload.SendIncomingShareUseCase
import app.upload.UploadServiceStarter
import auth.GrpcChannelProvider
import auth.GrpcTokenRefreshHandler
import player.ChatSettingsStore
import app.linkdevice.LinkDevicePageViewModel
import app.contacts.PreferencesStore
import security.SecureKeyGenerator
import repository.ChatListRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.GroupRepository
import repository.SettingsRepository
import repository.SignalRepository
import repository.SocketRepository
import repository.UserRepository
import signal.SignalManager
import ui.chatlists.EditChatListMembersViewModel
import ui.chatlists.ManageChatListsViewModel
import useCase.AddChatToListUseCase
import useCase.ArchiveChatUseCase
import useCase.AuthUseCase
import useCase.AutoDownloadSettingsUseCases
import useCase.CheckAutoDownloadPolicyUseCase
import useCase.ClearChatUseCase
import useCase.CreateChatListUseCase
import useCase.DeleteChatListUseCase
import useCase.DeleteChatUseCase
import useCase.GetChatsUseCase
import useCase.LockChatUseCase
import useCase.ManageChatLockSecretCodeUseCase
import useCase.MigratePendingFolderContactsUseCase
import useCase.ObserveChatListMembersUseCase
import useCase.ObserveChatListsUseCase
import useCase.PinChatUseCase
import useCase.PublishQuantumContactsUseCase
import useCase.RefreshSignalKeysUseCase
import useCase.RemoveChatFromListUseCase
import useCase.RenameChatListUseCase
import useCase.ReorderChatListsUseCase
import useCase.SyncVisibleGroupUnreadUseCase
import useCase.UpdateChatListUseCase
import useCase.UploadSignalKeysUseCase
import verification.VerificationViewModel
import view.AuthViewModelProvider
import view.HomePageViewModel
import view.component.messageViews.MultiActionCallback
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import io.ktor.client.engine.okhttp.OkHttpConfig

/**
 * Koin `single`, `factory` and `viewModel` definition bodies, selected by [index].
 */
class ModuleDefinitions(
    private val index: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * The ParametersHolder is never read, so parameters supplied at injection time have no effect
     * on what is built. Each get throws Koin's missing-definition error if its type was not
     * registered, so every type a branch needs must be declared before that branch runs.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        when (index) {
            // Arguments are positional, so their order must match the GroupServiceRepository
            // constructor: channel provider, qualified dispatcher, then token refresh handler.
            0 ->
                GroupServiceRepository(
                    scope.get<GrpcChannelProvider>(null, null),
                    scope.get<CoroutineDispatcher>(DispatcherQualifiers.IO_DISPATCHER, null),
                    scope.get<GrpcTokenRefreshHandler>(null, null),
                )
            // The first two arguments are not resolved instances but ScopeLookup objects holding
            // the current scope with 3 and 4; what they yield is decided by ScopeLookup. The
            // dispatcher and token handler are resolved as in index 0.
            1 ->
                ChatListObserver(
                    ScopeLookup(scope, 3),
                    ScopeLookup(scope, 4),
                    scope.get<CoroutineDispatcher>(DispatcherQualifiers.IO_DISPATCHER, null),
                    scope.get<GrpcTokenRefreshHandler>(null, null),
                )
            // Same shape as index 1, with ScopeLookup built on 1 and 2, so the two branches differ
            // only in the class built and the numbers passed.
            2 ->
                UserAccountGrpc(
                    ScopeLookup(scope, 1),
                    ScopeLookup(scope, 2),
                    scope.get<CoroutineDispatcher>(DispatcherQualifiers.IO_DISPATCHER, null),
                    scope.get<GrpcTokenRefreshHandler>(null, null),
                )
            // Receives a subset of the chat-list use cases that HomePageViewModel also gets:
            // observe, delete, reorder and the pending-folder migration.
            4 ->
                ManageChatListsViewModel(
                    scope.get<ObserveChatListsUseCase>(null, null),
                    scope.get<DeleteChatListUseCase>(null, null),
                    scope.get<ReorderChatListsUseCase>(null, null),
                    scope.get<MigratePendingFolderContactsUseCase>(null, null),
                )
            // SavedStateHandle is fetched from the scope like any other dependency, so this
            // branch, like index 9, can only be resolved where Koin supplies one, as in a
            // view-model definition.
            5 ->
                EditChatListMembersViewModel(
                    scope.get<SavedStateHandle>(null, null),
                    scope.get<GetChatsUseCase>(null, null),
                    scope.get<ChatListRepository>(null, null),
                    scope.get<CreateChatListUseCase>(null, null),
                    scope.get<UpdateChatListUseCase>(null, null),
                    scope.get<ContactRepository>(null, null),
                    scope.get<ChatRepository>(null, null),
                    scope.get<DirectChatRepository>(null, null),
                    scope.get<UserRepository>(null, null),
                    scope.get<MigratePendingFolderContactsUseCase>(null, null),
                )
            // Builds a ktor client from the default engine and a DispatchLambda configuration
            // taking 8, the shared Json and a MultiActionCallback. That callback gets a new
            // CoroutineScope each time this branch runs; its SupervisorJob keeps one failing child
            // coroutine from cancelling its siblings, and Dispatchers.IO runs the work off the
            // main thread.
            6 ->
                HttpClient(
                    scope.get<HttpClientEngine>(null, null),
                    DispatchLambda(8, scope.get<Json>(null, null), MultiActionCallback(3, CoroutineScope(SupervisorJob() + Dispatchers.IO), scope.get<UserLocalDataSource>(null, null))),
                )
            // A second client configured by HttpClientSetup with the shared Json and 0. Both
            // clients resolve HttpClientEngine without a qualifier, so both depend on the same
            // default engine definition.
            7 ->
                HttpClient(
                    scope.get<HttpClientEngine>(null, null),
                    HttpClientSetup(scope.get<Json>(null, null), 0),
                )
            // Needs only the auth use case and the user repository, both resolved without
            // qualifiers.
            8 ->
                AuthViewModelProvider(
                    scope.get<AuthUseCase>(null, null),
                    scope.get<UserRepository>(null, null),
                )
            9 ->
                VerificationViewModel(
                    scope.get<SavedStateHandle>(null, null),
                    scope.get<AuthUseCase>(null, null),
                    scope.get<UserRepository>(null, null),
                    scope.get<ContextHolder>(null, null),
                )
            // Combines upload state, file and device helpers, signal key upload and the socket
            // repository, passed in constructor order.
            10 ->
                ProfileSetupViewModel(
                    scope.get<UploadCallback>(null, null),
                    scope.get<UserRepository>(null, null),
                    scope.get<FileUtils>(null, null),
                    scope.get<UploadSignalKeysUseCase>(null, null),
                    scope.get<DeviceUtils>(null, null),
                    scope.get<SocketRepository>(null, null),
                )
            11 ->
                LinkDevicePageViewModel(
                    scope.get<AuthUseCase>(null, null),
                    scope.get<UserRepository>(null, null),
                    scope.get<SignalRepository>(null, null),
                    scope.get<DeviceUtils>(null, null),
                )
            // Json(builderAction = ...) runs the given KoinModuleInitializer object as the configuration
            // block on a JsonBuilder, so the format settings used by both HTTP clients come from
            // that object.
            12 -> Json(builderAction = KoinModuleInitializer(20) as JsonBuilder.() -> Unit)
            // androidContext() reads the Context registered with Koin at startup and throws if
            // none was given; indices 14, 19 and 21 resolve the same Context through get instead.
            13 -> ChatSettingsStore(scope.androidContext(), scope.get<FileUtils>(null, null))
            14 -> PlatformShareHandler(scope.get<Context>(null, null))
            // Created with no arguments, so it depends on nothing in the graph.
            15 -> SecureKeyGenerator()
            16 -> DefaultsProvider(1)
            // Like indices 18, 23 and 24, only needs the Android context registered with Koin.
            17 -> PreferencesStore(scope.androidContext())
            18 -> DatabaseDriverFactory(scope.androidContext())
            19 -> ContactFetcher(scope.get<PhoneNormalizer>(null, null))
            20 -> AutoDownloadSettingsUseCases()
            21 -> app.context.ContextHolder(scope.get<Context>(null, null))
            // Built exactly like index 28: both pass the default SettingsRepository and
            // AutoDownloadPolicy.
            22 -> CheckAutoDownloadPolicyUseCase(scope.get<SettingsRepository>(null, null), scope.get<AutoDownloadPolicy>(null, null))
            23 -> UploadServiceStarter(scope.androidContext())
            24 -> InviteSmsSender(scope.androidContext())
            // androidApplication() returns the Application registered with Koin and throws when
            // the registered context is not an Application, a narrower requirement than the plain
            // Context used above.
            25 -> NetworkStatusMonitor(scope.androidApplication())
            26 -> {
                // The application must be registered, although the interceptor does not use it.
                scope.androidApplication()
                PassthroughInterceptor()
            }
            // OkHttp.create builds a ktor engine, applying the KoinModuleInitializer object as its OkHttp
            // configuration block.
            27 -> OkHttp.create(KoinModuleInitializer(25) as OkHttpConfig.() -> Unit)
            // Any index not matched by a branch, such as 29 or -1, falls to the else branch below
            // and builds a BitmapCompressor.
            28 -> CheckAutoDownloadPolicyUseCase(scope.get<SettingsRepository>(null, null), scope.get<AutoDownloadPolicy>(null, null))
            else -> BitmapCompressor
        }
}
