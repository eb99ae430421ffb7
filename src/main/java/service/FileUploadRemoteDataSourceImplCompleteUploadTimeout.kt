/*
 * Function object that sets a Ktor HttpTimeoutConfig's request, connect and socket timeouts to one
 * value, usable wherever a (HttpTimeoutConfig) -> Unit block is expected.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

class FileUploadRemoteDataSourceImplCompleteUploadTimeout(
    private val timeoutMillis: Long
) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(timeoutConfig: HttpTimeoutConfig) {
        timeoutConfig.apply {
            requestTimeoutMillis = timeoutMillis
            connectTimeoutMillis = timeoutMillis
            socketTimeoutMillis = timeoutMillis
        }
    }
}
