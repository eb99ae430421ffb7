package entity.request

// Upload Requests
data class InitiateUploadRequest(
    val ciphertextSize: Long,
    val category: String,
)
