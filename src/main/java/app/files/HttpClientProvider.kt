/*
 * Returns one of three objects, chosen by the client selector: a shared Ktor HttpClient cached in
 * ResourceRegistry, a ValueHolder wrapping address, or Koin parameters holding address. For
 * selector 0, the cached client is reused while ResourceRegistry.clientToken equals address.
 */
package app.files

import app.holder.ValueHolder
import app.resources3.ResourceRegistry
import app.upload.SendAuthLambda
import dataModel.RemoteAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.http.Url
import org.koin.core.parameter.parametersOf
import service.LambdaDispatcher

class HttpClientProvider(
    private val address: String,
    val client: Int,
) : () -> Any {
    override fun invoke(): Any = when (client) {
        0 -> {
            val cachedClient = ResourceRegistry.httpClient
            // A new client is built only when none is cached or the token changed
            if (cachedClient == null || ResourceRegistry.clientToken != address) {
                // The previous client and its engine are closed before the new one replaces it in the registry.
                cachedClient?.close()
                cachedClient?.engine?.close()
                val engine = Android.create()
                val host = Url(RemoteAddress.baseUrl).host
                HttpClient(engine, LambdaDispatcher(3)).also {
                    // The auth interceptor, aimed at the host of RemoteAddress.baseUrl, is
                    // installed only when address is not blank.
                    if (!address.isBlank()) {
                        it.plugin(HttpSend).intercept(SendAuthLambda(host, address, null))
                    }
                    ResourceRegistry.clientToken = address
                    ResourceRegistry.httpClient = it
                }
            } else {
                cachedClient
            }
        }

        1 -> ValueHolder(address)
        else -> parametersOf(address)
    }
}
