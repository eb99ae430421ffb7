/*
 * One Json configuration shared by every consumer (AppKoinModules' networkModule line).
 */
package app.di

import app.format.configureJson
import kotlinx.serialization.json.Json
import org.koin.dsl.module

val JsonModule = module {
    // A single, so one Json configuration is shared by every consumer that asks for Json.
    single {
        Json {
            configureJson(this, "\$this\$Json", true, true, false)
            // With encodeDefaults, properties still equal to their declared defaults are written
            // to the output instead of being dropped.
            encodeDefaults = true
        }
    }
}
