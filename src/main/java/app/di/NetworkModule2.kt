package app.di

import dataModel.RemoteAddress
import datasource.UserLocalDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

object NetworkModule2 {
    val module: Module = module {
        // One client per Koin container: the routes resolve against the server's base URL, and the
        // session's bearer goes with them; a 401 refreshes the pair (refreshed tokens are saved on IO).
        single<HttpClient> {
            HttpClient(get<HttpClientEngine>()) {
                install(ContentNegotiation) {
                    json(get<Json>())
                }
                defaultRequest { url(RemoteAddress.baseUrl) }
                // Without the plugin a request's own timeout {} block sets only the engine's connect and socket
                // limits; the client's 90 s request and connect limits are the program's (AppKoinModules, HttpClientSetup).
                install(HttpTimeout) { requestTimeoutMillis = 90000L; connectTimeoutMillis = 90000L }
                install(Auth) {
                    BearerAuthConfigurer(CallbackDispatcher(0, CoroutineScope(SupervisorJob() + Dispatchers.IO), get<UserLocalDataSource>()), 1)(this)
                }
            }
        }
    }
}
