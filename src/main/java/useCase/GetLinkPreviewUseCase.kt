/*
 * Passes a URL to the link preview repository and returns whatever it produces.
 */
package useCase

import repository.LinkPreviewRepository

class GetLinkPreviewUseCase(
    private val linkPreviewRepository: LinkPreviewRepository
) {
    suspend operator fun invoke(url: String) = linkPreviewRepository.getLinkPreview(url)
}
