/*
 * Sets the request, connect and socket timeouts to one value, for use where an HttpTimeoutConfig
 * block is expected.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

internal class SendOtpTimeoutConfig(private val timeoutMillis: Long) : Function1<HttpTimeoutConfig, Unit> {
  override fun invoke(timeout: HttpTimeoutConfig) {
    timeout.requestTimeoutMillis = timeoutMillis
    timeout.connectTimeoutMillis = timeoutMillis
    timeout.socketTimeoutMillis = timeoutMillis
  }
}
