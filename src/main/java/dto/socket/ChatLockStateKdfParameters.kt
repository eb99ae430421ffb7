/*
 * Serializable key-derivation costs: memory, iterations and parallelism.
 */
package dto.socket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChatLockStateKdfParameters(
    @SerialName("memory_kib")
    val memoryKib: Int,
    val iterations: Int,
    val parallelism: Int
)
