/*
 * Applies one timeout in milliseconds to the request, connect and socket limits of a Ktor timeout
 * config.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class DeleteGroupTimeoutBlock(
        private val timeoutMillis: Long
    ): (HttpTimeoutConfig) -> Unit {
        override fun invoke(timeoutConfig: HttpTimeoutConfig): Unit = timeoutConfig.run {
                    requestTimeoutMillis         = timeoutMillis
                    connectTimeoutMillis         = timeoutMillis
                    socketTimeoutMillis          = timeoutMillis
                }

    }
