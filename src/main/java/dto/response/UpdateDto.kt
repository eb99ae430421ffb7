/*
 * Serializable update-check response whose defaults make missing JSON keys decode as no available
 * or forced update, with null details.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDto(
    val updateAvailable: Boolean = false,
    val forceUpdate: Boolean = false,

    val latestVersion: LatestVersionDto? = null,
    val artifact: ArtifactDto? = null,

    val releaseNotes: List<String>? = null,
)
