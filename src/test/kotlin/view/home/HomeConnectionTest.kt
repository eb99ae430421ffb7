/*
 * Checks that the home page view model reports the chat socket as connected once the app's Koin
 * graph starts with a session token and an online network. A local server socket on a free port
 * gives the chat socket an address to reach. The test waits until the socket has registered a
 * connect listener, fires those listeners itself, and then waits for ConnectedStatus in the home
 * state. The finally block detaches and disconnects the socket and resets the shared access token
 * and socket URL, which are global values that later tests read.
 */
package view.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.chat.status.ConnectedStatus
import app.di3.AppKoinPageTest
import app.di3.socketEdge
import app.di3.startApp
import app.socket.ChatSocketDataSource
import app.socket.ChatSocketDataSourceImpl
import app.token.AuthFlows
import dataModel.RemoteAddress
import datasource.UserLocalDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import view.HomePageViewModel

/** The home page's top bar state from the app's lists, signed in and online, as the chat socket comes up. */
@RunWith(RobolectricTestRunner::class)
class HomeConnectionTest : AppKoinPageTest() {
    @Test
    fun theHomePageOpensTheChatSocketAndShowsItConnected() {
        // A server that takes the socket's connection and never answers; the socket's own connect event stands for its answer.
        java.net.ServerSocket(0).use { server ->
            RemoteAddress.soketUrl = "http://127.0.0.1:${server.localPort}"
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            // The internet capability is set before startApp, so the network already reads as
            // online when the graph is built.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val koin = startApp(socketEdge())
            runBlocking { koin.get<UserLocalDataSource>().saveSessionToken("a1") }
            val home = koin.get<HomePageViewModel>()
            val manager = (koin.get<ChatSocketDataSource>() as ChatSocketDataSourceImpl).lifecycleManager
            try {
                // Firing connect before any listener exists would reach no one, so the test first
                // waits for the socket to register one.
                waitFor { manager.socket?.hasListeners("connect") == true }
                manager.socket!!.listeners("connect").forEach { it.call() }
                waitFor { home.currentState.socketConnectionStatus == ConnectedStatus }
            } finally {
                manager.socket?.run { off(); disconnect() }
                AuthFlows.accessToken.value = null
                RemoteAddress.soketUrl = ""
            }
        }
    }
}
