/*
 * Implements `ResolveQuantumContactChatUseCase` by delegating to `resolveQuantumChatId`. It
 * supplies `ContactRepository` lookups by user id and by mobile number as that function's two
 * search callbacks.
 */
package useCase

import dataModel.QuantumContactOpenRequest
import repository.ContactRepository

class ResolveQuantumContactChatUseCaseImpl(
    private val contactRepository: ContactRepository,
) : ResolveQuantumContactChatUseCase {

    override suspend fun invoke(request: QuantumContactOpenRequest): String? {
        return resolveQuantumChatId(
            request,
            { userId -> contactRepository.getContactByUserId(userId) },
            { mobileNumber -> contactRepository.getContactByMobileNumber(mobileNumber) },
        )
    }
}
