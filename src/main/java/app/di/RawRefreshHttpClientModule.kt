/*
 * The plain client used for refreshing the session (AppKoinModules' networkModule line): no plugins,
 * so callers give full URLs and their own headers.
 */
package app.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import org.koin.core.qualifier.named
import org.koin.dsl.module

val RawRefreshHttpClientModule = module {
    single(named("rawRefresh")) { HttpClient(get<HttpClientEngine>()) }
}
