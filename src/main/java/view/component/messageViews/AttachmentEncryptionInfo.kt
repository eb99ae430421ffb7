package view.component.messageViews

import dataModel.Attachment
import utils.mediaDownload.AttachmentDecryptionMaterial

/** The attachment's decryption material; null unless key, IV and hash are all set. */
fun buildEncryptionInfo(attachment: Attachment): AttachmentDecryptionMaterial? {
    val key = attachment.encryptionKey ?: return null
    val iv = attachment.encryptionIv ?: return null
    val sha256 = attachment.encryptionSha256 ?: return null
    return AttachmentDecryptionMaterial(key, iv, sha256)
}

/** The preview's decryption material, checked apart from the file's; null unless all three are set. */
fun buildPreviewEncryptionInfo(attachment: Attachment): AttachmentDecryptionMaterial? {
    val key = attachment.previewEncryptionKey ?: return null
    val iv = attachment.previewEncryptionIv ?: return null
    val sha256 = attachment.previewEncryptionSha256 ?: return null
    return AttachmentDecryptionMaterial(key, iv, sha256)
}
