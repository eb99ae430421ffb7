/*
 * Sets up Ktor bearer authentication in two nested passes. A non-zero kind casts its receiver to
 * AuthConfig and calls bearer with a kind-0 instance that carries the same refresher. That
 * instance then sets the send, load and refresh hooks, reading the host from RemoteAddress.baseUrl
 * on each call. A receiver of the wrong type throws ClassCastException.
 */
package app.di

import view.component.messageViews.MultiActionCallback
import dataModel.RemoteAddress
import app.socket.SetFieldLambda

import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.http.Url

/**
 * Kind 0 configures the bearer provider, any other kind installs it into the auth plugin.
 */
class BearerAuthConfigurer(
    @JvmField val refresher: MultiActionCallback?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val config = receiver as BearerAuthConfig
                val host = Url(RemoteAddress.baseUrl).host
                config.sendWithoutRequest(SetFieldLambda(host, 7))
                config.loadTokens(ChatActionSelected(1, null))
                config.refreshTokens(AppState(refresher, null))
            }

            else -> {
                val config = receiver as AuthConfig
                config.bearer(BearerAuthConfigurer(refresher, 0))
            }
        }
    }
}
