package app.di

import dataModel.RemoteAddress
import datasource.UserLocalDataSource
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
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
                install(Auth) {
                    BearerAuthConfigurer(CallbackDispatcher(0, CoroutineScope(SupervisorJob() + Dispatchers.IO), get<UserLocalDataSource>()), 1)(this)
                }
            }
        }
    }
}
