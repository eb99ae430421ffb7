/*
 * Wraps file storage responses; an upload result carries a file id that may be null.
 */
package entity.response

sealed class FileStorageEntity {
    data class UploadFile(
        val fileId : String?
    ) : FileStorageEntity()
}
