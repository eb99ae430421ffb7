package service

import io.ktor.client.plugins.HttpTimeoutConfig

// Applies one timeout to the request, connect and socket phases.
class RotateSignedPreKeyTimeout(private val timeoutMillis: Long) : (HttpTimeoutConfig) -> Unit {
    /**
     * Uses the same rule as replenishOneTimePreKeysPost, with one value for all three phases.
     */
    override fun invoke(cfg: HttpTimeoutConfig) {
        cfg.requestTimeoutMillis = timeoutMillis
        cfg.connectTimeoutMillis = timeoutMillis
        cfg.socketTimeoutMillis = timeoutMillis
    }
}
