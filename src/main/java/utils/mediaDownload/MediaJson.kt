/*
 * Shares one Json configuration that skips unknown keys in the input instead of failing.
 */
package utils.mediaDownload

import kotlinx.serialization.json.Json

object MediaJson {
    val json = Json { ignoreUnknownKeys = true }
}
