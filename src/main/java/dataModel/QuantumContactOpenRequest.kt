/*
 * Immutable value whose userId, phoneNumber and directChatId are each nullable.
 */
package dataModel

data class QuantumContactOpenRequest(
    val userId: String?,
    val phoneNumber: String?,
    val directChatId: String?,
)
