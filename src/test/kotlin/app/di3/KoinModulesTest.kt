/*
 * Starts the app's Koin lists under Robolectric and checks that definitions resolve into working
 * graphs. Each test overrides only the edges it names, through startApp's extra modules. The fakes
 * are reflection proxies that answer the few methods a path needs and throw on any other call, so
 * an unexpected call fails the test. Beyond resolution, the tests follow behavior through the
 * resolved objects: chat list use cases, session pages, the pin table, contact sync, profile and
 * update pages, the chat socket and a full logout. Tests that build view models swap
 * Dispatchers.Main for an unconfined test dispatcher and reset it in finally.
 */
package app.di3

import app.core.AvatarFileStore
import app.zalverio.AudioPlayer
import org.junit.After
import org.junit.Before
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import repository.ChatListRepository
import repository.PeerDevicesDirectory
import repository.SocketRepository
import entity.ResultState
import dataModel.ChatList
import useCase.SetChatListMembershipUseCase
import useCase.ObserveChatListMembersUseCase
import useCase.UpdateChatListUseCase
import androidx.lifecycle.SavedStateHandle
import app.account.SessionManager
import entity.response.AuthEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.koin.core.parameter.parametersOf
import repository.SessionsRepository
import sessiondetails.SessionDetailsViewModel
import app.database.DatabaseManager
import app.sessions.SessionsUiState
import app.sessions.SessionsViewModel
import kotlinx.coroutines.flow.emptyFlow
import app.chat.sync.ChatRepository2
import app.chat.sync.MessageRepository
import database.CallDao
import datasource.ChatDataSource
import repository.AttachmentRepository
import repository.AuthRepository
import repository.FileUploadRepository
import remote.GroupRemoteDataSource
import repository.ChatRepository
import datasource.ContactLocalDao
import dataModel.Contact
import app.account.AuthStore
import app.account.ProfileUseCase
import app.core.DeviceUtils
import app.qrcode.QRCodeViewModel
import entity.ErrorEntity
import entity.response.ProfileEntity
import repository.UserRepository
import view.appUpdate.AppUpdatePageViewModel
import app.base.Navigate
import app.camera2.CameraMlEvent
import app.camera2.StateHolder
import app.navigation.NavigateUpWithResultData
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import ui.chatlists.EditChatListMembersViewModel
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.socket.refreshAndRetry
import repository.SocketRepositoryImpl
import view.SettingsViewModel
import android.os.Looper
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @Before
    fun setUp() {
        // Runs before each test, so every startApp below finds the stored session key.
        storeSessionKey()
    }

    @After
    fun tearDown() {
        // This is a plain stopKoin: the chat socket's scopes are not cancelled here. Each test
        // that swaps the main dispatcher resets it itself.
        stopKoin()
    }

    @Test
    fun theAppListsLoadWithoutOverridesAndTheSecondaryListResolvesOnTheFirst() {
        // No extra modules, so every definition comes from the app and secondary lists. Any
        // duplicate in the app lists would already fail the start, since overrides are off there.
        val koin = startApp()

        // Getting the same AudioPlayer twice shows it is defined as a single.
        assertSame(koin.get<AudioPlayer>(), koin.get<AudioPlayer>())
        assertNotNull(koin.get<PeerDevicesDirectory>())
        // AvatarFileStore (secondary list) takes FileUtils from ApplicationContextModule (app list).
        assertNotNull(koin.get<AvatarFileStore>())
    }

    @Test
    fun theChatListMembersUseCaseIsANewInstancePerRequestOverTheRepository() {
        // Only observeChatIdsInList is called; it answers the ids of list "L1".
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            ChatListRepository::class.java.classLoader, arrayOf(ChatListRepository::class.java),
        ) { _, method, args ->
            check(method.name == "observeChatIdsInList")
            // args[0] is the list id. Any other id gets an empty set, so the assertion also proves
            // that "L1" reaches the repository.
            flowOf(if (args[0] == "L1") setOf("c1", "c2") else emptySet())
        } as ChatListRepository
        val koin = startApp(module { single { repository } })

        val useCase = koin.get<ObserveChatListMembersUseCase>()
        // Two gets return two instances, so this use case is a factory definition.
        assertNotSame(useCase, koin.get<ObserveChatListMembersUseCase>())
        assertEquals(setOf("c1", "c2"), runBlocking { useCase("L1").first() })
    }

    @Test
    fun anUnchangedMembershipSucceedsWithoutAnyEmitOrLocalWrite() {
        // The stored set is {"c1"}; " c1", "c1" and " " normalize to it, so nothing is written or sent.
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            ChatListRepository::class.java.classLoader, arrayOf(ChatListRepository::class.java),
        ) { _, method, _ ->
            when (method.name) {
                "getList" -> ChatList("L1", "Work", 0, 0L, 0L)
                "getChatIdsInList" -> setOf("c1")
                else -> error("unexpected ${method.name}")
            }
        } as ChatListRepository
        val socket = java.lang.reflect.Proxy.newProxyInstance(
            SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java),
        ) { _, method, _ -> error("unexpected ${method.name}") } as SocketRepository
        val koin = startApp(module { single { repository }; single { socket } })

        // The socket fake throws on any call and the repository fake has no write methods, so this
        // Success also proves that nothing was emitted or written.
        val result = runBlocking { koin.get<SetChatListMembershipUseCase>()("L1", setOf(" c1", "c1", " ")) }
        // Compared by equals, so both the data and the code 200 must match.
        assertEquals(ResultState.Success(Unit, 200), result)
    }

    @Test
    fun savingAFolderUnderAnotherFoldersNameIsRefusedBeforeAnyEmit() {
        // "L2" is already named "Home"; renaming "L1" to " home " collides, case and spaces aside.
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            ChatListRepository::class.java.classLoader, arrayOf(ChatListRepository::class.java),
        ) { _, method, _ ->
            when (method.name) {
                "getList" -> ChatList("L1", "Work", 0, 0L, 0L)
                "getLists" -> listOf(ChatList("L1", "Work", 0, 0L, 0L), ChatList("L2", "Home", 1, 0L, 0L))
                else -> error("unexpected ${method.name}")
            }
        } as ChatListRepository
        val socket = java.lang.reflect.Proxy.newProxyInstance(
            SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java),
        ) { _, method, _ -> error("unexpected ${method.name}") } as SocketRepository
        val koin = startApp(module { single { repository }; single { socket } })

        // The repository fake throws on any write and the socket fake on any call, so this Error
        // must come from the name check before either.
        val result = runBlocking { koin.get<UpdateChatListUseCase>()("L1", " home ", setOf("c1")) }
        assertEquals("CHAT_LIST_DUPLICATE_NAME", (result as ResultState.Error).error.errorCode)
    }

    @Test
    fun theSessionDetailsViewModelResolvesFromTheListsAndShowsTheRoutesSession() {
        // Only getActiveSessions is called, once, by the fetch below.
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            SessionsRepository::class.java.classLoader, arrayOf(SessionsRepository::class.java),
        ) { _, method, _ ->
            check(method.name == "getActiveSessions")
            val sessions = listOf(AuthEntity.Session("d1", "android", null, null, null, null), AuthEntity.Session("d2", "ios", null, null, null, null))
            ResultState.Success(AuthEntity.ActiveSessionsResponse(sessions), 200)
        } as SessionsRepository
        // Set before startApp, so view models created in this block run their launched work
        // eagerly on the unconfined dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(module { single { repository } })
            // Runs before the view model exists. The details page then reads the session that the
            // manager already holds.
            runBlocking { koin.get<SessionManager>().fetchActiveSessions() }

            // The route's SavedStateHandle is the definition's parameter. sessionId d2 selects the
            // second session, whose platform is ios.
            val details = koin.get<SessionDetailsViewModel> { parametersOf(SavedStateHandle(mapOf("sessionId" to "d2"))) }
            assertEquals("ios", details.currentState.session?.platform)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theMovedDefinitionsResolveTheDatabaseAndTheSessionsPageOverOneSessionManager() {
        // The sessions repository answers its stream and fetch; the socket has no device changes.
        val sessions = listOf(AuthEntity.Session("d1", "android", null, null, null, null))
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            SessionsRepository::class.java.classLoader, arrayOf(SessionsRepository::class.java),
        ) { _, method, _ ->
            when (method.name) {
                "observeActiveSessions" -> flowOf(sessions)
                "getActiveSessions" -> ResultState.Success(AuthEntity.ActiveSessionsResponse(sessions), 200)
                "cachedActiveSessions" -> sessions
                else -> error("unexpected ${method.name}")
            }
        } as SessionsRepository
        val socket = java.lang.reflect.Proxy.newProxyInstance(
            SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java),
        ) { _, method, _ -> if (method.name == "observeMyDevicesChanged") emptyFlow<Unit>() else error("unexpected ${method.name}") } as SocketRepository
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(module { single { repository }; single { socket } })

            val database = koin.get<DatabaseManager>()
            // DatabaseManager is a single, and awaitDatabase must yield a database under
            // Robolectric.
            assertSame(database, koin.get<DatabaseManager>())
            assertNotNull(runBlocking { database.awaitDatabase() })
            val viewModel = koin.get<SessionsViewModel>()
            // The view model's sessionsUseCase is the same SessionManager that Koin serves, so the
            // sessions pages share one manager.
            assertSame(koin.get<SessionManager>(), viewModel.sessionsUseCase)
            // currentState is cast to SessionsUiState and must list exactly d1 from the fake's
            // sessions.
            assertEquals(listOf("d1"), (viewModel.currentState as SessionsUiState).sessions.map { it.deviceId })
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theMessageTableAndTheRemoteSourcesResolveWithTheirWholeGraphsFromTheListsAlone() {
        // No fakes at all: every collaborator in these graphs must come from the app and secondary
        // lists.
        val koin = startApp()

        val messages = koin.get<MessageRepository>()
        // The chat database held by the message repository is the very instance served for both
        // ChatRepository2 and ChatDataSource, so one object is bound under both types.
        assertSame(koin.get<ChatRepository2>(), messages.chatDataBase)
        assertSame(koin.get<ChatDataSource>(), messages.chatDataBase)
        assertNotNull(koin.get<AttachmentRepository>())
        assertNotNull(koin.get<CallDao>())
        assertNotNull(koin.get<AuthRepository>())
        assertNotNull(koin.get<FileUploadRepository>())
        assertNotNull(koin.get<GroupRemoteDataSource>())
    }

    @Test
    fun theChatRepositoryResolvesOverItsPinTableAndAPinIsKeptOnce() {
        val koin = startApp()

        val chats = koin.get<ChatRepository>()
        runBlocking {
            // The first pin answers true and the duplicate false. Deleting the chat locally must
            // then drop its pins too.
            assertEquals(true, chats.pinMessageIfAbsent("c1", "m1"))
            assertEquals(false, chats.pinMessageIfAbsent("c1", "m1"))
            chats.deleteChatFromLocal("c1")
            assertEquals(emptyList<String>(), chats.getPinnedMessageIds("c1"))
        }
    }

    @Test
    fun theContactServiceResolvesAndSkipsTheSyncRequestWhenNoContactHasAnIranianMobile() {
        val koin = startApp()

        // "12345" is no +989 mobile and "x" no SHA-256 id, so nothing is posted.
        val result = runBlocking { koin.get<ContactLocalDao>().syncContacts(listOf(Contact(id = "x", mobileNumber = "12345"))) }
        // Compared by equals with an empty list and code 200, so the one contact is not returned
        // as synced.
        assertEquals(ResultState.Success(emptyList<Contact>(), 200), result)
    }

    @Test
    fun theQrCodePageResolvesOverTheSharedProfileStoreAndShowsTheLoadedProfileAndId() {
        // The repository answers the profile and the signed-in id; nothing else is called.
        val profile = ProfileEntity.Profile(" ", null, null, "ann", null, null, "pic1", null, null, null)
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java),
        ) { _, method, _ ->
            when (method.name) {
                "getProfile" -> ResultState.Success(profile, 200)
                "getUserIdValue" -> "u1"
                else -> error("unexpected ${method.name}")
            }
        } as UserRepository
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(module { single { repository } })
            val store = koin.get<AuthStore>()
            // AuthStore and ProfileUseCase resolve to one instance, so the profile fetched through
            // the store is the one the QR page reads.
            assertSame(koin.get<ProfileUseCase>(), store)
            runBlocking { store.fetchProfile() }

            val state = koin.get<QRCodeViewModel>().currentState
            // The page's name is "ann", although the profile's first field is blank. The avatar is
            // pic1, and both the shown id and the QR data are the signed-in id u1.
            assertEquals(listOf("ann", "pic1", "u1", "u1"), listOf(state.name, state.avatar, state.userId, state.qrCodeData))
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theAppUpdatePageChecksWithTheInstalledVersionAndShowsAFailedCheck() {
        var askedVersion: Any? = null
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java),
        ) { _, method, args ->
            check(method.name == "checkUpdate")
            // Records the version the page sends. The assertion below compares it with the
            // installed version code from DeviceUtils.
            askedVersion = args[0]
            // A failed check with code 503 and errorDetails "offline". The page must show
            // errorDetails as its error message.
            ResultState.Error<Any>(ErrorEntity.Error(errorDetails = "offline", responseCode = 503))
        } as UserRepository
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(module { single { repository } })

            // Resolving the page alone triggers the check. With the unconfined main dispatcher,
            // the failure is already in currentState on the next line.
            val viewModel = koin.get<AppUpdatePageViewModel>()
            assertEquals(koin.get<DeviceUtils>().getVersionCode(), askedVersion)
            assertEquals("offline", viewModel.currentState.errorMessage)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theUserRepositoryResolvesFromTheListsAndReadsTheOwnProfileFromTheProfileStore() {
        // No secondary token is stored, so the profile comes from the REST profile store; the HTTP engine answers it.
        var askedPath: String? = null
        // Overrides the app's HttpClientEngine, so every REST call in this Koin is answered here
        // with the same JSON body.
        val engine = MockEngine { request ->
            askedPath = request.url.encodedPath
            respond(
                """{"statusCode":200,"data":{"displayName":"Ann","username":"ann","profilePictureId":"p1","block":true}}""",
                HttpStatusCode.OK,
                headersOf(HttpHeaders.ContentType, "application/json"),
            )
        }
        val koin = startApp(module { single<HttpClientEngine> { engine } })

        val result = runBlocking { koin.get<UserRepository>().getProfile() }
        // Only the end of the path is checked, so the base URL does not matter.
        assertEquals(true, askedPath?.endsWith("user-account/v1/profile"))
        val profile = (result as ResultState.Success<*>).data as ProfileEntity.Profile
        // The JSON field block must land in isBlocked.
        assertEquals(listOf<Any?>("Ann", "ann", "p1", true), listOf(profile.displayName, profile.username, profile.profilePictureId, profile.isBlocked))
    }

    @Test
    fun theChatListMembersPageResolvesInCreateModeAndLoadsFromTheEmptyStores() {
        // The socket is the edge: opening the page sends nothing.
        val socket = java.lang.reflect.Proxy.newProxyInstance(
            SocketRepository::class.java.classLoader, arrayOf(SocketRepository::class.java),
        ) { _, method, _ -> error("unexpected ${method.name}") } as SocketRepository
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(module { single { socket } })
            // An empty listId is what the page treats as create mode.
            val viewModel = koin.get<EditChatListMembersViewModel> { parametersOf(SavedStateHandle(mapOf("listId" to ""))) }

            assertEquals(true, viewModel.isCreateMode)
            // The chats come from a collector on another dispatcher: wait for the loading flag to drop.
            val state = runBlocking { withTimeout(10_000) { viewModel.uiState.first { !it.isLoadingChats && it.chats.isEmpty() && it.listId == "" } } }
            // No contacts are stored, so the other-contacts list is empty too.
            assertEquals(emptyList<Contact>(), state.otherContacts)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theQrScannerPageResolvesAndReturnsOnlyTheFirstCodeFound() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp()
            val viewModel = koin.get<StateHolder>()
            val results = mutableListOf<String?>()
            // Launching on an unconfined dispatcher runs the collector until it suspends in
            // collect, so it is subscribed before the first sendEvent.
            val collector = CoroutineScope(UnconfinedTestDispatcher()).launch {
                // Every event must be a Navigate carrying NavigateUpWithResultData; any other
                // shape fails the cast inside the collector.
                viewModel.events.collect { results += ((it as Navigate).navigationCommand as NavigateUpWithResultData).result }
            }

            viewModel.sendEvent(CameraMlEvent.QrFound("code-1"))
            viewModel.sendEvent(CameraMlEvent.QrFound("code-2"))
            collector.cancel()
            // The second code is dropped: only one navigate-up result is emitted.
            assertEquals(listOf<String?>("code-1"), results)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theGroupInfoPageResolvesOnTheRoutesGroup() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp()
            val viewModel = koin.get<app.model.newgroup.GroupSettingsViewModel> {
                // The route's chatId, title and member count reach the page through its
                // SavedStateHandle parameter.
                parametersOf(SavedStateHandle(mapOf("chatId" to "g1", "groupTitle" to "Hikers", "memberCount" to 4)))
            }
            assertEquals("Hikers", viewModel.currentState.groupName)
            assertEquals(4, viewModel.currentState.membersCount)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theSettingsPageResolvesOverTheChatSocketsRepositoryAndLoadsItsHeader() {
        // The edge: the profile, id and mobile number come from the user repository; the socket's collaborators
        // other modules register (group repository, notifications, blocking) are never called here.
        val profile = ProfileEntity.Profile("Ann", null, null, "ann", null, null, "pic1", null, null, null)
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java),
        ) { _, method, _ ->
            when (method.name) {
                "getProfile" -> ResultState.Success(profile, 200)
                "getUserIdValue" -> "u1"
                else -> flowOf("09121234567")
            }
        } as UserRepository
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(chatSocketHolders(), module {
                single { repository }
                // The group info and member tables the logout wipe empties: the group repository's module registers them.
                single<database.GroupInfoDataBase> { app.chat.sync.GroupInfoRepository(get(), get(app.di.DispatcherQualifiers.IO_DISPATCHER)) }
                single { database.GroupMemberDataBase(get(), get(app.di.DispatcherQualifiers.IO_DISPATCHER)) }
            })
            // Loads the profile into the shared store before the settings page reads it.
            runBlocking { koin.get<AuthStore>().fetchProfile() }

            val viewModel = koin.get<SettingsViewModel>()
            // The page's socket repository is the app's real implementation, not a fake.
            assertEquals(SocketRepositoryImpl::class.java, viewModel.socketRepository.javaClass)
            // The page's handler is the identify handler of the very socket instance that Koin
            // serves.
            assertSame((koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).socketEventHandler.identifyHandler, viewModel.handler)
            val state = viewModel.currentState
            // The app version shown is DeviceUtils' version name.
            assertEquals(listOf<Any?>(profile, "u1", "09121234567", koin.get<DeviceUtils>().getVersionName()),
                listOf(state.profile, state.userId, state.mobileNumber, state.appVersion))
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theChatSocketAndItsRepositoryResolveOverTheAppsOwnSignalAndGroupStores() {
        // Only the three collaborators from other modules are faked. The signal manager, devices
        // cache and group stores checked below come from the lists.
        val koin = startApp(chatSocketHolders())

        val socket = koin.get<ChatSocketDataSource>()
        val repository = koin.get<SocketRepository>()
        assertEquals(SocketRepositoryImpl::class.java, repository.javaClass)
        // The chat socket is a single.
        assertSame(socket, koin.get<ChatSocketDataSource>())
        assertEquals(signal.SignalManagerImpl::class.java, koin.get<signal.SignalManager>().javaClass)
        assertEquals(app.sync.DevicesCache::class.java, koin.get<app.sync.MyDevicesCache>().javaClass)
        // The Signal store reads the app database: a fresh install has no identity yet.
        assertEquals(false, runBlocking { koin.get<signal.SignalManager>().isInitialized() })
    }

    @Test
    fun aLogoutThroughTheAppsHandlerClearsTheSessionAndStoresClosesTheSocketAndNavigates() {
        // The edge: the chat socket, which records that the logout reset (and so disconnected) it.
        var socketResets = 0
        val socket = java.lang.reflect.Proxy.newProxyInstance(
            ChatSocketDataSource::class.java.classLoader, arrayOf(ChatSocketDataSource::class.java),
        ) { _, m, _ ->
            when (m.name) {
                "resetForLogout" -> { socketResets++; null }
                "toString" -> "socket"
                else -> error("unexpected ${m.name}")
            }
        } as ChatSocketDataSource
        // The group info and member tables: the group repository's module (chat view models part) registers them.
        val koin = startApp(module {
            single { socket }
            single<database.GroupInfoDataBase> { app.chat.sync.GroupInfoRepository(get(), get(app.di.DispatcherQualifiers.IO_DISPATCHER)) }
            single { database.GroupMemberDataBase(get(), get(app.di.DispatcherQualifiers.IO_DISPATCHER)) }
        })
        val handler = koin.get<app.socket.ChatDataSource>()
        val users = koin.get<datasource.UserLocalDataSource>()
        // The message DAO's pin table: a pin is added below and must be gone after the logout.
        val pins = koin.get<database.ChatMessageDao>()
        // A chat notification of the signed-out account, posted with its summary (last, on the notifications' IO scope)
        // over the app's notification store (not in quiet mode: the call state probe would need the real socket).
        val tray = shadowOf(koin.get<android.content.Context>().getSystemService(android.app.NotificationManager::class.java))
        // The lambda answering false keeps quiet mode off, so the notification is posted without
        // asking the real socket for the call state.
        utils.notification.ChatNotificationHandlerImpl(koin.get<utils.notification.NotificationUtilsImpl>()) { false }
            .showChatNotification("c1", "Ali", "Hello", "u2", "TEXT", true, false, false, "m1", null)
        // Posting runs on another scope, so the test polls until the notification is in the tray
        // before logging out.
        runBlocking { withTimeout(5_000) { while (tray.getNotification(10001) == null) kotlinx.coroutines.delay(20) } }
        var navigated = false
        val loggedOut = runBlocking {
            // Seeds what the logout must clear: a stored refresh token, an access token and a
            // pinned message in c1.
            users.saveRefreshToken("r1")
            app.token.AuthFlows.accessToken.value = "a1"
            pins.pinMessageIfAbsent("c1", "m1")
            // insertUpdate registers the callback the logout calls to navigate.
            // refreshChats(false) then runs the logout, and its result becomes loggedOut.
            handler.insertUpdate { navigated = true }
            handler.refreshChats(false)
        }

        assertEquals(app.socket.LogoutHandlerImpl::class.java, handler.javaClass)
        // In order: the logout answered true, the socket was reset once, navigation ran, both
        // tokens are null and c1 has no pins left.
        assertEquals(listOf<Any?>(true, 1, true, null, null, emptyList<String>()), listOf(
            loggedOut, socketResets, navigated, app.token.AuthFlows.accessToken.value, app.token.AuthFlows.refreshToken.value,
            runBlocking { pins.getPinnedMessageIds("c1") },
        ))
        // The stored refresh token and session key are gone; the welcome page is skipped at the next start.
        val prefs = koin.get<app.contacts.PreferencesStore>()
        // Read through the app's PreferencesStore: both keys must be removed, and SKIP_WELCOME
        // must be set to true.
        assertEquals(listOf(false, false, true), listOf(
            prefs.preferences.contains("REFRESH_TOKEN_790"), prefs.preferences.contains("SLKgvHOaWU"), prefs.getBoolean2("SKIP_WELCOME", false),
        ))
        // Nothing of its notifications shows to the next account: the tray is empty, no message history or title is kept.
        assertEquals(listOf(0, emptyMap<String, Any?>()), listOf(
            tray.allNotifications.size, koin.get<utils.notification.NotificationUtilsImpl>().prefs().all,
        ))
    }

    @Test
    fun aRefusedSocketUpgradeWithNoRefreshTokenLogsOutThroughTheHandlerTheShellBound() {
        val koin = startApp(chatSocketHolders())
        val socket = koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl
        val loggedOut = kotlinx.coroutines.CompletableDeferred<Boolean>()
        // The logout handler as the app shell binds it (AppViewModel); it records the call.
        socket.syncTracker = object : app.socket.ChatDataSource {
            override suspend fun refreshChats(fresh: Boolean): Boolean { loggedOut.complete(fresh); return true }
            override suspend fun insertUpdate(update: (suspend () -> Unit)?) {}
        }
        app.token.AuthFlows.refreshToken.value = null

        runBlocking {
            // A 401 on the socket upgrade: the refresh has no token to use, a terminal failure.
            socket.lifecycleManager.refreshAndRetry("401")
            // The socket must call the handler with false. withTimeout fails the test if no call
            // arrives within 5 s.
            assertEquals(false, withTimeout(5_000) { loggedOut.await() })
        }
    }

    /**
     * A delivered text message in c1 from u2. The group test copies it with a new id, chat and
     * content.
     */
    private val storedText = dataModel.Message(id = "m1", sortId = 1, chatId = "c1", senderId = "u2", type = app.chat.status.MessageType.TEXT,
        content = "Hello", status = app.chat.status.MessageStatus.DELIVERED, createdAt = 1000)

    @Test
    fun theArchivedChatsAndSharedMediaPagesResolveFromTheListsAndReadTheStoredChat() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(socketEdge())
            runBlocking {
                // Stored as archived, so the archived page must list it.
                koin.get<ChatRepository>().insertChat(dataModel.Chat("c1", app.chat.status.ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1, isArchived = true))
            }
            val archived = koin.get<view.archivedChats.ArchivedChatsViewModel>()
            // The list arrives asynchronously from the store, so the state is polled for up to 5
            // s.
            runBlocking { withTimeout(5_000) { while (archived.currentState.chatList.isEmpty()) kotlinx.coroutines.delay(20) } }
            assertEquals(listOf("c1"), archived.currentState.chatList.map { it.id })

            val media = koin.get<sharedmedia.SharedMediaViewModel> {
                parametersOf(SavedStateHandle(mapOf("userId" to "u2", "chatId" to "c1", "title" to "Ali")))
            }
            assertEquals("Ali", media.currentState.title)
        } finally {
            // Drains pending main-looper work before the main dispatcher is reset, so none of it
            // runs on into the next test.
            shadowOf(Looper.getMainLooper()).idle()
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theDirectAndGroupChatPagesResolveFromTheListsAndShowTheirChatsStoredMessages() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(socketEdge())
            val chats = koin.get<ChatRepository>()
            runBlocking {
                chats.insertChat(dataModel.Chat("c1", app.chat.status.ChatType.DIRECT, "Ali", receiverId = "u2", updatedAt = 1))
                chats.insertMessage(storedText)
                chats.insertChat(dataModel.Chat("g1", app.chat.status.ChatType.GROUP, "Team", updatedAt = 1))
                chats.insertMessage(storedText.copy(id = "g-m1", chatId = "g1", content = "Hello group"))
            }

            val direct = koin.get<app.chat.ChatPageViewModel> {
                parametersOf(SavedStateHandle(mapOf("chatId" to "c1", "userId" to "u2", "chatTitle" to "Ali")))
            }
            // The direct page's voice player is the app's ZalveRioController.
            assertEquals(app.chats.ZalveRioController::class.java, direct.globalVoicePlayer.javaClass)
            runBlocking { withTimeout(5_000) { while (direct.currentState.messages.isEmpty()) kotlinx.coroutines.delay(20) } }
            assertEquals(listOf("Hello"), direct.currentState.messages.map { it.content })

            val group = koin.get<app.groupchat.GroupChatViewModel> {
                parametersOf(SavedStateHandle(mapOf("chatId" to "g1", "groupTitle" to "Team")))
            }
            // The group page gets the app's real GroupRepositoryImpl.
            assertEquals(repository.GroupRepositoryImpl::class.java, group.groupRepository.javaClass)
            runBlocking { withTimeout(5_000) { while (group.currentState.messages.isEmpty()) kotlinx.coroutines.delay(20) } }
            assertEquals(listOf("Hello group"), group.currentState.messages.map { it.content })
        } finally {
            shadowOf(Looper.getMainLooper()).idle()
            Dispatchers.resetMain()
        }
    }

    @Test
    fun theLockedChatsAndSecretCodePagesResolveOnTheirRoutes() {
        // The edge: the chat and user repositories and the lock use cases (their graphs are the socket's).
        val chat = dataModel.Chat(id = "c1", type = app.chat.status.ChatType.DIRECT, title = "Ann", isLocked = true)
        // A local proxy builder whose answer depends on the method name alone.
        fun <T> fake(type: Class<T>, answer: (String) -> Any?): T = type.cast(java.lang.reflect.Proxy.newProxyInstance(
            type.classLoader, arrayOf(type)) { _, m, _ -> answer(m.name) })
        Dispatchers.setMain(UnconfinedTestDispatcher())
        try {
            val koin = startApp(module {
                single { fake(ChatRepository::class.java) { if (it == "getLockedChats") listOf(chat) else error("unexpected $it") } }
                // Every method whose name starts with getChatLockSecretCode answers null, and any
                // other call answers false.
                single { fake(UserRepository::class.java) { if (it.startsWith("getChatLockSecretCode")) null else false } }
                single { fake(useCase.LockChatUseCase::class.java) { error("unexpected $it") } }
                single { fake(useCase.DeleteChatUseCase::class.java) { error("unexpected $it") } }
                single { fake(useCase.ManageChatLockSecretCodeUseCase::class.java) { error("unexpected $it") } }
            })
            // Read right after resolution: with the unconfined main dispatcher, the locked chats
            // page already holds c1.
            assertEquals(listOf("c1"), koin.get<view.lockedChats.LockedChatsViewModel>().currentState.chatList.map { it.id })
            val secretCode = koin.get<view.lockedChats.ChatLockSecretCodeViewModel> {
                parametersOf(SavedStateHandle(mapOf("isChanging" to true)))
            }
            // isChanging from the route's SavedStateHandle must reach the page state.
            assertEquals(true, secretCode.currentState.isChanging)
        } finally {
            Dispatchers.resetMain()
        }
    }
}
