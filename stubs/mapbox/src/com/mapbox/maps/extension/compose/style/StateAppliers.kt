// Stand-in for Mapbox Maps' compose style state appliers (atmosphere, rain, snow, terrain; not
// served by any registry). With no style engine, applying a property only records its name.
package com.mapbox.maps.extension.compose.style

abstract class StyleStateApplier {
    val appliedProperties = mutableListOf<String>()

    fun onPropertyApplied(name: String) {
        appliedProperties.add(name)
    }
}
