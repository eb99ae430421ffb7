/*
 * Serializable response holding a version name and integer version code, both required.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class LatestVersionDto(
    val versionName: String,
    val versionCode: Int
)
