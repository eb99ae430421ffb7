/*
 * Serializable KDF settings; memoryKib is read and written under the key memory_kib.
 */
package useCase

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ChatLockStateKdfParamsBody(
    @SerialName("memory_kib")
    val memoryKib: Int,
    val iterations: Int,
    val parallelism: Int,
)
