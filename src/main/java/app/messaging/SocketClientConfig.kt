/*
 * Holds the socket URL and mutable reconnect settings, and builds Socket.IO client options that
 * send the access token twice: in the handshake auth map and as a Bearer Authorization header.
 */
package app.messaging

import app.local.LocalDataSource
import dataModel.RemoteAddress
import io.socket.client.IO

internal class SocketClientConfig(
    localDataSource: LocalDataSource,
) {
    val socketUrl: String = RemoteAddress.soketUrl

    /**
     * Defaults: a starting delay of 1,000, a factor of 2.0, a cap of 30,000, at most 20 attempts,
     * and a counter starting at 0.
     */
    var reconnectDelay: Long = 1_000L
    var reconnectDelayMax: Long = 30_000L
    var reconnectionFactor: Double = 2.0
    var maxReconnectAttempts: Int = 20
    var reconnectCount: Int = 0

    companion object {
        fun buildSocketOptions(accessToken: String, deviceId: String?): IO.Options {
            val opts = IO.Options()
            opts.auth = mapOf(
                "accessToken" to accessToken,
                "x-device-id" to (deviceId ?: ""),
                "x-client-version" to "1.0.0",
                "x-client-type" to "web",
            )
            opts.extraHeaders = mapOf("Authorization" to listOf("Bearer $accessToken"))
            opts.path = "/ws"
            opts.transports = arrayOf("websocket")
            // Options force a fresh, websocket-only connection on path /ws with a 20,000 timeout,
            // and the library's own reconnection is turned off.
            opts.reconnection = false
            opts.timeout = 20_000L
            opts.forceNew = true
            opts.upgrade = true
            opts.rememberUpgrade = false
            return opts
        }
    }
}
