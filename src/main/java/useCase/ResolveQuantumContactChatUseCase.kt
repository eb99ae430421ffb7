package useCase

import dataModel.QuantumContactOpenRequest

interface ResolveQuantumContactChatUseCase {
    /**
     * Null means no chat could be resolved for the request.
     */
    suspend operator fun invoke(request: QuantumContactOpenRequest): String?
}
