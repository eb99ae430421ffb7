/*
 * Sets up Ktor bearer authentication in two nested passes. A non-zero kind casts its receiver to
 * AuthConfig and calls bearer with a kind-0 instance that carries the same refresher. That
 * instance then sets the send, load and refresh hooks, reading the host from RemoteAddress.baseUrl
 * on each call. A receiver of the wrong type throws ClassCastException.
 */
package app.di

import dataModel.RemoteAddress
import app.token.AuthFlows

import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.http.Url

/**
 * Kind 0 configures the bearer provider, any other kind installs it into the auth plugin.
 */
class BearerAuthConfigurer(
    @JvmField val refresher: CallbackDispatcher,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val config = receiver as BearerAuthConfig
                val host = Url(RemoteAddress.baseUrl).host
                // The bearer goes with every request to the app's own server, from the session's tokens.
                config.sendWithoutRequest { it.url.host == host }
                config.loadTokens { AuthFlows.accessToken.value?.takeIf { it.isNotBlank() }?.let { BearerTokens(it, AuthFlows.refreshToken.value.orEmpty()) } }
                config.refreshTokens { TokenRefreshLoop(refresher)(this) }
            }

            else -> {
                val config = receiver as AuthConfig
                config.bearer(BearerAuthConfigurer(refresher, 0))
            }
        }
    }
}
