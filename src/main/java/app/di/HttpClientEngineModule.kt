/*
 * The one OkHttp engine every HttpClient is built on, with its certificate pin (AppKoinModules'
 * networkModule line).
 */
package app.di

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import org.koin.dsl.module

val HttpClientEngineModule = module {
    single<HttpClientEngine> {
        OkHttp.create {
            val builder = OkHttpClient.Builder()
            // Pin the server's public key so that only its certificate is accepted
            builder.certificatePinner(
                CertificatePinner.Builder()
                    .add("SQonAXDC7SXsfqqHY8wH2Q==", "sha256/KgmAnCorBm7BXLjeBYNy9m0q+TrpXbh4mbRPeoACWmQ=")
                    .build()
            )
            preconfigured = builder.build()
        }
    }
}
