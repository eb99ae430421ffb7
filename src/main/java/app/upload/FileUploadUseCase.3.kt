/*
 * Encrypts an attachment's file bytes and an optional preview, reusing the Base64 key and IV
 * strings already stored on the Attachment or generating random ones. encryptAttachment first
 * handles the main payload, encrypting it and hashing the ciphertext, then repeats the same steps
 * for the preview when preview bytes are given. If the attachment had no stored key, the new
 * encoded parameters are written through AttachmentRepository under the message id. The resulting
 * ciphertexts are returned in EncryptionMaterial.
 */
package app.upload

import context.AppContext
import crypto.CipherUtil
import dataModel.Attachment
import crypto.spec.Base64Codec
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.AttachmentRepository
import repository.SocketRepository

/**
 * Represents the encrypted outputs produced during the encryption step of an upload.
 *
 * @param encryptedData Ciphertext bytes for the main file.
 * @param previewPlain Optional plaintext preview bytes.
 * @param previewCiphertext Ciphertext for the preview bytes if a preview was generated.
 */
data class EncryptionMaterial(
    val encryptedData: ByteArray,
    val previewPlain: ByteArray?,
    val previewCiphertext: ByteArray?
)

/**
 * Holds the plaintext, ciphertext and encoded encryption metadata for an optional preview asset.
 */
private data class PreviewEncryptionBundle(
    val plain: ByteArray,
    val ciphertext: ByteArray,
    val key: String,
    val iv: String,
    val sha256: String
)

/**
 * Coordinates attachment uploads using the attachment and socket repositories.
 */
class FileUploadUseCase(
    val attachmentRepository: AttachmentRepository,
    val socketRepository: SocketRepository,
    val appContext: AppContext,
    val errorEvents: MutableSharedFlow<Any>
) : FileUploader {

    /**
     * Encrypts the file payload and optional preview, persisting encryption metadata if needed.
     *
     * Existing encryption parameters are reused when present; new keys/IVs are generated otherwise.
     */
    suspend fun encryptAttachment(
        messageId: String,
        attachment: Attachment,
        data: ByteArray,
        previewBytes: ByteArray?
    ): EncryptionMaterial {
        // The same codec spec is passed to every decode and encode below, so strings stored on the
        // attachment and strings written here go through one format.
        val encoder = Base64Codec.spec
        // A stored key string is decoded and reused; only when it is null are 32 fresh random
        // bytes drawn.
        val encryptionKey = attachment.encryptionKey?.let { Base64Codec.decode(encoder, it, 0, 6) }
            ?: ByteArray(32).also { CipherUtil.random.nextBytes(it) }
        // The IV falls back to 12 random bytes on its own, independent of whether the key was
        // stored.
        val encryptionIv = attachment.encryptionIv?.let { Base64Codec.decode(encoder, it, 0, 6) }
            ?: ByteArray(12).also { CipherUtil.random.nextBytes(it) }
        val encrypted = CipherUtil.encrypt(data, encryptionKey, encryptionIv)
        // The digest covers the ciphertext, not the plaintext.
        val encryptedHash = CipherUtil.sha256(encrypted)

        var previewBundle: PreviewEncryptionBundle? = null
        // With no preview bytes the bundle stays null, so every preview field in the repository
        // call and the result is null.
        if (previewBytes != null) {
            // The preview gets its own key and IV, read from the attachment's preview fields or
            // generated separately from the main ones.
            val previewKey = attachment.previewEncryptionKey?.let { Base64Codec.decode(encoder, it, 0, 6) }
                ?: ByteArray(32).also { CipherUtil.random.nextBytes(it) }
            val previewIv = attachment.previewEncryptionIv?.let { Base64Codec.decode(encoder, it, 0, 6) }
                ?: ByteArray(12).also { CipherUtil.random.nextBytes(it) }
            val previewCipher = CipherUtil.encrypt(previewBytes, previewKey, previewIv)
            val previewSha = CipherUtil.sha256(previewCipher)
            previewBundle = PreviewEncryptionBundle(
                plain = previewBytes,
                ciphertext = previewCipher,
                key = Base64Codec.encode(encoder, previewKey),
                iv = Base64Codec.encode(encoder, previewIv),
                sha256 = Base64Codec.encode(encoder, previewSha)
            )
        }

        // Whether anything is persisted depends on the main key alone; when it exists nothing is
        // written, whatever happened for the preview.
        if (attachment.encryptionKey == null) {
            // The stored size is the plaintext length, so a 1000-byte file is recorded as 1000
            // whatever length its ciphertext has.
            attachmentRepository.updateAttachmentEncryption(
                messageId,
                Base64Codec.encode(encoder, encryptionKey),
                Base64Codec.encode(encoder, encryptionIv),
                Base64Codec.encode(encoder, encryptedHash),
                data.size.toLong(),
                previewBundle?.key,
                previewBundle?.iv,
                previewBundle?.sha256
            )
        }

        // previewPlain returns the caller's input bytes unchanged next to their ciphertext.
        return EncryptionMaterial(
            encryptedData = encrypted,
            previewPlain = previewBytes,
            previewCiphertext = previewBundle?.ciphertext
        )
    }

}
