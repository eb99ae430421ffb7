package com.mapbox.maps.extension.compose.style.lights.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.mapbox.maps.extension.compose.style.IdGenerator

/**
 * A `rememberComposable` function to create and remember an instance of [FlatLightState].
 *
 * @param id Optional id for this light.
 * @param key An optional key to be used as a key for the saved value. Refer to [rememberSaveable] doc for more details.
 * @param init A lambda that will be called to configure the [FlatLightState] instance.
 *
 * @return instance of [FlatLightState].
 */
@Composable
public fun rememberFlatLightState(
    id: String = remember { IdGenerator.generateRandomLightId("flat") },
    key: String? = null,
    init: FlatLightState.() -> Unit = {}
): FlatLightState {
    // The init lambda runs only when nothing was restored, so a state restored through the saver
    // skips init, and a later change to id does not rebuild it.
    return rememberSaveable(
        saver = FlatLightState.saver,
        key = key,
        init = {
            FlatLightState(id).also(init)
        }
    )
}
