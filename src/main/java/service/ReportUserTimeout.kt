package service

import io.ktor.client.plugins.HttpTimeoutConfig

// Applies the same limit to the request, connect and socket timeouts
fun reportUserTimeout(timeoutMillis: Long): HttpTimeoutConfig.() -> Unit = {
    requestTimeoutMillis = timeoutMillis
    connectTimeoutMillis = timeoutMillis
    socketTimeoutMillis = timeoutMillis
}
