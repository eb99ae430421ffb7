package service

import io.ktor.client.plugins.HttpTimeoutConfig

/** Applies the same timeout to the request, connect and socket phases. */
class AuthRemoteDataSourceImplRequestAnonTokenTimeout(private val timeoutMillis: Long) :
    (HttpTimeoutConfig) -> Unit {
    /**
     * With 5000, connecting, socket inactivity and the whole request are each capped at five
     * seconds.
     */
    override fun invoke(block: HttpTimeoutConfig) {
        block.requestTimeoutMillis = timeoutMillis
        block.connectTimeoutMillis = timeoutMillis
        block.socketTimeoutMillis = timeoutMillis
    }
}
