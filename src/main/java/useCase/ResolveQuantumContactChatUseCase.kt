package useCase

import app.support2.normalizePhoneNumber
import dataModel.Contact
import dataModel.QuantumContactOpenRequest

interface ResolveQuantumContactChatUseCase {
    /**
     * Null means no chat could be resolved for the request.
     */
    suspend operator fun invoke(request: QuantumContactOpenRequest): String?
}

/**
 * Resolves the direct chat id for a Quantum contact: the request's own id first, then the
 * contact found by user id, then the contact found by phone number as given and normalized.
 */
suspend fun resolveQuantumChatId(
    request: QuantumContactOpenRequest,
    findByUserId: suspend (String) -> Contact?,
    findByPhone: suspend (String) -> Contact?,
): String? {
    // Blank ids count as absent at every step, so a blank directChatId on the request or a contact
    // falls through to the next lookup.
    request.directChatId?.takeIf { it.isNotBlank() }?.let { return it }
    request.userId?.takeIf { it.isNotBlank() }?.let { userId ->
        findByUserId(userId)?.directChatId?.takeIf { it.isNotBlank() }?.let { return it }
    }
    // With no user-id hit and no usable phone number there is nothing left to try.
    val phoneNumber = request.phoneNumber?.takeIf { it.isNotBlank() } ?: return null
    findByPhone(phoneNumber)?.directChatId?.takeIf { it.isNotBlank() }?.let { return it }
    // The phone is first tried exactly as given; the normalized form gets a second lookup only
    // when it differs.
    val normalizedPhoneNumber = normalizePhoneNumber(phoneNumber)
    if (normalizedPhoneNumber != phoneNumber) {
        findByPhone(normalizedPhoneNumber)?.directChatId?.takeIf { it.isNotBlank() }?.let { return it }
    }
    return null
}
