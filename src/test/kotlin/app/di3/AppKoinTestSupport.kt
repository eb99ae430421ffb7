package app.di3

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.koin.core.module.Module
import org.koin.dsl.module
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.appcontent.AppNavGraph
import app.audio.NotificationSoundPlayer
import app.bottomSheet.rememberBottomSheetNavigator
import app.compose.providers.ProvideEveryThing
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.theme.AppTheme
import common.collectAsUiState
import concurrency.ThreadPool
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import navigation.destinations.SplashGraphDestinations
import repository.GroupDevicesRepository
import repository.GroupFenceRepository
import repository.SignalRepository

// The stored session key spares SessionCrypto (the DataManager) the AndroidKeyStore, which Robolectric lacks.
internal fun storeSessionKey() {
    ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("user_preferences.pb", Context.MODE_PRIVATE).edit()
        .putString("SLKgvHOaWU", android.util.Base64.encodeToString(ByteArray(16), android.util.Base64.DEFAULT)).commit()
}

// Starts Koin as the app does: the app lists without overrides, then the secondary list on top; the test's fakes
// (the edge) go in last, over any definition the lists give for the same type.
internal fun startApp(vararg extra: Module): Koin {
    val koin = startKoin {
        allowOverride(false)
        androidContext(ApplicationProvider.getApplicationContext<Application>())
        modules(KoinModules.appModules)
    }.koin
    loadKoinModules(KoinModules.secondaryModules)
    koin.loadModules(extra.toList(), allowOverride = true)
    return koin
}

// A collaborator the test never calls: any call but toString fails.
internal fun <T> unused(type: Class<T>): T = type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
    if (m.name == "toString") type.simpleName else error("unexpected ${m.name}")
})

// The signed-in user's local state as the app's gRPC channel reads it for each call's headers: [userId] and language "fa".
internal fun channelSession(userId: String?) = java.lang.reflect.Proxy.newProxyInstance(datasource.UserLocalDataSource::class.java.classLoader,
    arrayOf(datasource.UserLocalDataSource::class.java)) { _, m, _ ->
    when (m.name) { "getSecondaryToken" -> userId; "getLanguage" -> "fa"; else -> error("unexpected ${m.name}") }
} as datasource.UserLocalDataSource

// The group repository, notification handler and block use case that other modules register for the chat socket,
// faked at the edge for tests that call none of them.
internal fun chatSocketHolders() = module {
    single { unused(repository.GroupRepository::class.java) }
    single { unused(repository.ChatNotificationHandler::class.java) }
    single { unused(useCase.BlockUserUseCase::class.java) }
}

// The server's frame [event] with [data] handed to the app's chat socket handler, as a successful answer.
internal fun Koin.serverSends(event: events.SocketEventType, data: String) =
    (get<app.socket.ChatSocketDataSource>() as app.socket.ChatSocketDataSourceImpl).socketEventHandler
        .handleMessage(event, json.MessageJson("""{"status":"success","data":$data}"""))

// The chat socket's crypto, group-store, devices-cache, sound and logout collaborators, faked at the edge for the
// pages' tests (KoinModules registers the real ones); none of them is called.
internal fun socketEdge() = module {
    single { unused(signal.SignalManager::class.java) }
    single { unused(SignalRepository::class.java) }
    single { unused(GroupFenceRepository::class.java) }
    single { unused(GroupDevicesRepository::class.java) }
    single { unused(app.sync.MyDevicesCache::class.java) }
    single { unused(app.socket.ChatDataSource::class.java) }
    single { NotificationSoundPlayer() }
}

// The app's lists over the socket edge, with a session that decrypts to [plaintext] and a connected chat socket that
// hands each event going out, with its arguments joined, to [record]; [extra] goes in last.
internal fun startOverRecordingSocket(record: (event: String, args: String) -> Unit, plaintext: String = "", vararg extra: Module): Koin {
    val koin = startApp(socketEdge(), module {
        single { java.lang.reflect.Proxy.newProxyInstance(signal.SignalManager::class.java.classLoader, arrayOf(signal.SignalManager::class.java)) { _, m, _ ->
            if (m.name == "decrypt") plaintext else error("unexpected ${m.name}")
        } as signal.SignalManager }
    }, *extra)
    (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager.socket = object : Socket(Manager(), "/", null) {
        override fun emit(event: String, vararg args: Any?): Emitter = also { record(event, args.joinToString()) }
        override fun connected() = true
    }
    return koin
}

// Stops Koin, first cancelling the chat socket's scope and its message handler's where this Koin made the app's socket: their
// outbound lanes, flushes, collectors and delayed notification posts would otherwise run on into the next tests (a lane with
// an unsent message retries every 250 ms; a post 700 ms after a received message meets a closed Koin).
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal fun stopAppKoin() {
    org.koin.core.context.GlobalContext.getOrNull()?.let { koin ->
        if (koin.instanceRegistry.instances.values.any { it.beanDefinition.primaryType == ChatSocketDataSource::class && it.isCreated() })
            (koin.get<ChatSocketDataSource>() as? ChatSocketDataSourceImpl)?.let {
                it.scope.cancel()
                it.socketEventHandler.messageEventHandler.scope.cancel()
            }
    }
    stopKoin()
}

private val servedHere = mutableListOf<io.grpc.Server>()

// A gRPC server on this machine with [services], the app's channel pointed at it; an AppKoinPageTest shuts it down
// after the test, any other test itself.
internal fun serveGrpcHere(vararg services: io.grpc.BindableService): io.grpc.Server =
    io.grpc.okhttp.OkHttpServerBuilder.forPort(0, io.grpc.InsecureServerCredentials.create()).apply { services.forEach { addService(it) } }
        .build().start().also {
            servedHere += it
            dataModel.RemoteAddress.grpcHost = "localhost"
            dataModel.RemoteAddress.grpcPort = it.port
            dataModel.RemoteAddress.grpcUseTls = false
        }

// The app's navigation graph composed as MainActivity composes it: the providers, the theme and the bottom-sheet navigator.
@Composable
internal fun AppGraphAsMainActivity(): NavHostController {
    val sheets = rememberBottomSheetNavigator()
    val nav = rememberNavController(sheets)
    ProvideEveryThing({}, nav, null, "en") {
        AppTheme(false) { AppNavGraph(Modifier, nav, sheets, false, ThreadPool(1), SplashGraphDestinations.SplashGraph) }
    }
    return nav
}

// The app shell as App composes it (MainAppContent over AppContent at the home graph) on [rule]; [backPresses] takes the
// presses MainActivity's handler sends. The nav controller is there once the content has composed (idle the graph first).
internal fun androidx.compose.ui.test.junit4.ComposeContentTestRule.setAppShell(backPresses: ThreadPool): () -> NavHostController {
    lateinit var nav: NavHostController
    setContent {
        val viewModel = org.koin.compose.viewmodel.koinViewModel<app.content.AppViewModel>()
        app.content.MainAppContent(viewModel, backPresses, viewModel.uiState.collectAsUiState().value, navigation.destinations.HomeGraphDestinations.HomeGraph) { navController, sheets ->
            nav = navController
            app.content.AppContent(viewModel.messages, navController, sheets, backPresses, navigation.destinations.HomeGraphDestinations.HomeGraph)
        }
    }
    return { nav }
}

// The page view models' tests: the stored session key and an unconfined main dispatcher before each test; after it,
// the main looper's pending work, then Koin, the dispatcher and the gRPC servers served here let go.
abstract class AppKoinPageTest {
    @Before
    fun setUpAppKoinPage() {
        storeSessionKey()
        swapMain { Dispatchers.setMain(UnconfinedTestDispatcher()) }
    }

    @After
    fun tearDownAppKoinPage() {
        shadowOf(Looper.getMainLooper()).idle()
        stopAppKoin()
        swapMain { Dispatchers.resetMain() }
        servedHere.onEach { it.shutdownNow() }.clear()
    }

    // The app's work still running on other threads reads Dispatchers.Main while it is swapped; kotlinx-coroutines-test then
    // refuses that swap or the next one, and the swap is tried again.
    private fun swapMain(swap: () -> Unit) {
        repeat(50) { if (runCatching(swap).isSuccess) return; Thread.sleep(10) }
        swap()
    }

    protected fun waitFor(check: suspend () -> Boolean) = runBlocking {
        withTimeout(15_000) { while (!check()) delay(20) }
    }
}

// The app's graph composed with [koin] on [rule] (clock advanced by hand), opened at the home page.
internal fun androidx.compose.ui.test.junit4.ComposeContentTestRule.openAppGraphHome(koin: Koin): NavHostController {
    org.robolectric.Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
    com.sky.app.composeWithThisKoin(koin)
    mainClock.autoAdvance = false
    lateinit var nav: NavHostController
    setContent { nav = AppGraphAsMainActivity() }
    idleAppGraph()
    nav.navigate(navigation.destinations.HomeGraphDestinations.HomeDestination)
    idleAppGraph()
    return nav
}

internal fun androidx.compose.ui.test.junit4.ComposeContentTestRule.idleAppGraph() =
    repeat(10) { mainClock.advanceTimeBy(200); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }

// A tap on [part] of the shown [text] where it is drawn (the native graphics give the text real glyph widths).
internal fun androidx.compose.ui.test.junit4.ComposeContentTestRule.clickTextPart(text: String, part: String) {
    val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
    onNodeWithText(text, useUnmergedTree = true).performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult) { it(layouts) }
    onNodeWithText(text, useUnmergedTree = true).performTouchInput { click(layouts.single().getBoundingBox(text.indexOf(part)).center) }
}
