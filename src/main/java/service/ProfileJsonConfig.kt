/*
 * Acts as a JsonBuilder lambda that applies the shared configureJson settings, so profile Json
 * instances can be built from it.
 */
package service

import app.format.configureJson
import kotlinx.serialization.json.JsonBuilder

/** Shared [Json] configuration for profile feature serialization. */
internal object ProfileJsonConfig : (JsonBuilder) -> Unit {

    /** Configures the profile [Json] instance. */
    override fun invoke(builder: JsonBuilder) = with(builder) {
        configureJson("\$this\$Json", true, true, false)
    }
}
