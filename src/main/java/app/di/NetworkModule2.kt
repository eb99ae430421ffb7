package app.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.dsl.module

object NetworkModule2 {
    val module: Module = module {
        // One client per Koin container; like index 9 it has no Auth plugin, so no bearer token is
        // sent.
        single<HttpClient> {
            HttpClient(get<HttpClientEngine>()) {
                install(ContentNegotiation) {
                    json(get<Json>())
                }
            }
        }
    }
}
