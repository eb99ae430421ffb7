/*
 * The plain client used for refreshing the session (AppKoinModules' networkModule line): no auth,
 * so a refresh never waits on itself; it resolves the refresh route against the server's base URL
 * and reads the JSON answer.
 */
package app.di

import dataModel.RemoteAddress
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.dsl.module

val RawRefreshHttpClientModule = module {
    single(named("rawRefresh")) {
        HttpClient(get<HttpClientEngine>()) {
            install(ContentNegotiation) { json(get<Json>()) }
            defaultRequest { url(RemoteAddress.baseUrl) }
        }
    }
}
