/*
 * Captures arguments so a later suspend call forwards them to moveFileFromUri.
 */
package app.upload

class StoreBlobLambda(private val store: FileUploadUseCase, private val first: String,private val second: String) {
    suspend operator fun invoke() = FileUploadUseCase.moveFileFromUri(store, first, second)
}
