/*
 * Applies one timeout value to all three HttpTimeoutConfig limits. Because it is a function type,
 * it can be passed directly to Ktor's timeout block.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * Timeout Configuration کلاس جداگانه
 */
class SignalRemoteDataSourceImplGetOneTimePreKeyCountTimeout(
    private val timeoutMillis: Long
) : (HttpTimeoutConfig) -> Unit {
    /**
     * Sets all three limits from the same field.
     */
    override fun invoke(timeout: HttpTimeoutConfig) {
        timeout.requestTimeoutMillis = this@SignalRemoteDataSourceImplGetOneTimePreKeyCountTimeout.timeoutMillis
        timeout.connectTimeoutMillis = this@SignalRemoteDataSourceImplGetOneTimePreKeyCountTimeout.timeoutMillis
        timeout.socketTimeoutMillis = this@SignalRemoteDataSourceImplGetOneTimePreKeyCountTimeout.timeoutMillis
    }
}
