/*
 * Sets the request, connect and socket timeouts of an HttpTimeoutConfig to one value, as a timeout
 * configuration block.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class UploadKeysTimeoutConfig(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(cfg: HttpTimeoutConfig) {
        cfg.requestTimeoutMillis = timeoutMillis
        cfg.connectTimeoutMillis = timeoutMillis
        cfg.socketTimeoutMillis = timeoutMillis
    }
}
