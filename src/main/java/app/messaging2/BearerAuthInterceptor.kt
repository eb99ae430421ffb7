/*
 * Adds a Bearer Authorization header with the token only to requests whose URL host equals the
 * configured host, then forwards the request to sender.
 */
package app.messaging2

import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders

class BearerAuthInterceptor(
    private val host: String,
    private val token: String
) {
    suspend fun intercept(sender: Sender, builder: HttpRequestBuilder): Any? {
        if (builder.url.host == host) {
            builder.headers.append(HttpHeaders.Authorization, "Bearer $token")
        }
        return sender.execute(builder)
    }
}
