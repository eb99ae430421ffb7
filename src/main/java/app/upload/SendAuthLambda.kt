/*
 * Adds a bearer Authorization header carrying token, but only when the request host equals host,
 * then executes the request through sender.
 */
package app.upload

import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders

class SendAuthLambda(private val host: String, private val token: String) {
    suspend operator fun invoke(
        sender:  Sender,
        builder: HttpRequestBuilder
    ) = sender.execute(builder.also {

            // Exact host match: subdomains receive no token.
            if (it.url.host == host) {
                it.headers.append(
                    HttpHeaders.Authorization,
                    "Bearer $token"
                )
            }
        })
}
