/*
 * Holds the socket URL and builds Socket.IO client options for one connection, along with mutable
 * reconnect settings.
 */
package app.socket

import datasource.UserLocalDataSource
import dataModel.RemoteAddress
import io.socket.client.IO

class SocketConfig(
    userLocalDataSource: UserLocalDataSource
) {

    val socketUrl: String = RemoteAddress.soketUrl

    companion object {
        /**
         * The token is sent twice, in the auth payload and as a Bearer Authorization header; a
         * null deviceId is sent as an empty string.
         */
        fun buildOptions(accessToken: String, deviceId: String?): IO.Options {
            val options = IO.Options()
            options.auth = linkedMapOf(
                "accessToken" to accessToken,
                "x-device-id" to deviceId.orEmpty(),
                "x-client-version" to "1.0.0",
                "x-client-type" to "web"
            )

            options.extraHeaders = linkedMapOf(
                "Authorization" to listOf("Bearer $accessToken")
            )

            options.path = "/ws"
            options.transports = arrayOf("websocket")

            // The client's own reconnection is switched off.
            options.reconnection = false
            options.timeout = 20_000
            // forceNew gives each call its own manager rather than sharing a cached connection.
            options.forceNew = true
            options.upgrade = true
            options.rememberUpgrade = false

            return options
        }
    }

    var reconnectDelay: Long = 1000L
    var reconnectDelayMax: Long = 30_000L
    var reconnectFactor: Double = 2.0
    var reconnectAttempts: Int = 20
    /**
     * Starts at 0.
     */
    var retryCount = 0
}
