/*
 * Acts as a zero-argument function whose mode picks what it returns: mode 0 gives a shared Ktor
 * client for the token in value, mode 1 wraps value in Koin parameters, and other modes pass value
 * to l1.s_2. The mode 0 client lives in LazyValueFactory together with the key it was built for.
 * So every provider sharing that factory gets the same client until a different token arrives and
 * forces a rebuild.
 */
package app.core

import app.messaging2.BearerAuthInterceptor
import app.factory.LazyValueFactory
import dataModel.RemoteAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.plugin
import io.ktor.http.Url
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.parameter.parametersOf
import java.net.SocketTimeoutException

class HttpClientProvider(
    private val value: String,
    private val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (mode) {
        // Reuses the cached client while the token is unchanged
        0 -> LazyValueFactory.client?.takeIf { LazyValueFactory.cachedKey == value } ?: run {
            // The previous client and its engine are closed before its replacement is built, so
            // anyone still holding it must stop using it.
            LazyValueFactory.client?.close()
            LazyValueFactory.client?.engine?.close()
            val engine = Android.create()
            // The host of the base URL goes to the bearer interceptor together with the token.
            val host = Url(RemoteAddress.baseUrl).host
            HttpClient(engine) {
                // Non-2xx responses raise exceptions for callers instead of being returned.
                expectSuccess = true
                install(ContentNegotiation) {
                    // coerceInputValues lets JSON nulls or unknown enum values fall back to a
                    // property's default instead of failing to decode.
                    json(Json { coerceInputValues = true })
                }
                install(HttpCache)
                install(HttpRequestRetry) {
                    retryOnExceptionIf { _, cause -> cause is SocketTimeoutException }
                    retryIf { _, resp -> resp.status.value.let { it == 429 || it == 503 } }

                    // Caps retries at two, with exponentially growing pauses between attempts.
                    retryOnServerErrors(maxRetries = 2)
                    exponentialDelay()
                }
                install(HttpTimeout) {
                    requestTimeoutMillis = AppConfig.Timeout.API_REQUEST_MS
                    connectTimeoutMillis = AppConfig.Timeout.API_CONNECT_MS
                    socketTimeoutMillis = AppConfig.Timeout.API_SOCKET_MS
                }
            }.also { resource ->
                if (value.isNotBlank()) resource.plugin(HttpSend).intercept(
                    BearerAuthInterceptor(
                        host, value, null
                    )
                )
                // The key is stored even for a blank token, so a later blank token reuses this
                // client, which has no auth interceptor.
                LazyValueFactory.cachedKey = value
                LazyValueFactory.client = resource
            }
        }

        1 -> parametersOf(value)
        else -> l1.s_2(value)
    }
}
