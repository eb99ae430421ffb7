/*
 * Configures a Ktor HttpClient according to mode. Mode 0 is the client-wide configuration block,
 * and any other mode configures ContentNegotiation. Mode 0 installs ContentNegotiation through a
 * new HttpClientSetup in mode 1, so the same class handles both the outer block and the nested
 * plugin block, and both share one Json instance.
 */
package app.di

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

class HttpClientSetup(
    private val json: Json,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (mode) {
            // Client setup: default request, JSON content negotiation and timeouts.
            0 -> {
                // In mode 0 the receiver must be an HttpClientConfig, otherwise this cast throws.
                val config = receiver as HttpClientConfig<*>
                config.defaultRequest(KoinModuleInitializer(mode = 13))
                config.install(ContentNegotiation, HttpClientSetup(json = json, mode = 1))
                config.install(HttpTimeout, KoinModuleInitializer(mode = 14))
            }

            // Content negotiation setup with the shared Json instance.
            else -> {
                (receiver as ContentNegotiationConfig).json(json)
            }
        }
    }
}
