/*
 * Passed to timeout() when a request is built, so a single millisecond value sets the request,
 * connect and socket timeouts alike.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

/** Applies a uniform timeout across all HTTP phases. */
internal class TimeoutConfigurer(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {

    override fun invoke(timeout: HttpTimeoutConfig) = with(timeout) {
        requestTimeoutMillis = timeoutMillis
        connectTimeoutMillis = timeoutMillis
        socketTimeoutMillis  = timeoutMillis
    }
}
