/*
 * One Json configuration shared by every consumer (AppKoinModules' networkModule line). Its
 * configureJson(this, true, true, false) stands in the merged app/format/ComposeHelpersKt, which is
 * not built; the three flags it sets are set here.
 */
package app.di

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import org.koin.dsl.module

@OptIn(ExperimentalSerializationApi::class)
val JsonModule = module {
    single {
        Json {
            isLenient = true
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
        }
    }
}
