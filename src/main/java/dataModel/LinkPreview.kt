/*
 * Holds preview data for a URL; every other field is optional and defaults to null.
 */
package dataModel

import kotlinx.serialization.Serializable

@Serializable
data class LinkPreview (

    val url: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val siteName: String? = null,
    val faviconUrl: String? = null,

    )
