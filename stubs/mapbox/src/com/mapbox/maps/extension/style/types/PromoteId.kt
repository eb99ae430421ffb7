// Stand-in for Mapbox Maps' PromoteId (com.mapbox.maps.extension.style.types; not served by any
// registry): which feature property a source uses as the feature id.
package com.mapbox.maps.extension.style.types

data class PromoteId(val propertyName: String, val sourceId: String? = null) {
    companion object {
        /** The promote id for [propertyName] on the source of [promoteId]. */
        @JvmStatic
        fun a(promoteId: PromoteId, propertyName: String): PromoteId = promoteId.copy(propertyName = propertyName)
    }
}
