/*
 * Manages attachment files on disk through FileUtils. It finds finished downloads in the temp
 * directory, with a .mp4 variant for videos, and keeps one encrypted partial file per upload. It
 * decrypts downloaded ciphertext into its final path and writes raw or cached bytes. Decryption
 * first checks the ciphertext's SHA-256, then streams it through AES-GCM in 64 KiB chunks, storing
 * videos at base.mp4 and other types at the bare base path, which is where findCompletedFile
 * looks. The class keeps no state beyond the FileUtils it wraps.
 */
package utils.mediaDownload

import co.touchlab.kermit.Logger
import app.core.FileUtils
import app.crypto3.CryptoUtils
import app.chat.status.AttachmentType
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.modes.GCMBlockCipher
import org.bouncycastle.crypto.modes.gcm.Tables4kGCMMultiplier
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.KeyParameter
import java.io.File
import java.io.FileOutputStream
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class AttachmentStore(val fileUtils: FileUtils) {

    /**
     * Only IMAGE and VIDEO get thumbnails; any other type, or a null local path, yields null
     * without calling FileUtils.
     */
    fun generateForType(uploadId: String, localFilePath: String?, type: AttachmentType): String? = when (type) {
        AttachmentType.IMAGE -> localFilePath?.let { fileUtils.generateThumbnail(it, uploadId) }
        AttachmentType.VIDEO -> localFilePath?.let { fileUtils.generateVideoThumbnail(it, uploadId) }
        else -> null
    }

    fun findCompletedFile(uploadId: String): String? {
        val base = fileUtils.getTempFilePath(uploadId) ?: return null
        val mp4 = "$base.mp4"
        // The .mp4 variant is checked first because decryptToFile writes videos to the base path
        // plus .mp4; the result is null when getTempFilePath gives null or neither file exists.
        if (fileUtils.exists2(mp4)) return mp4
        if (fileUtils.exists2(base)) return base
        return null
    }

    fun partialPath(uploadId: String): String {
        // The partial name is the extractFileName of the id plus .enc.partial in the temp
        // directory; partialSize, readPartial and discardPartial all derive their path here.
        val sanitized = fileUtils.extractFileName(uploadId)
        return "${fileUtils.getTempDir()}/$sanitized.enc.partial"
    }

    fun partialSize(uploadId: String): Long {
        val path = partialPath(uploadId)
        // A missing partial reports 0 bytes rather than failing.
        return if (fileUtils.exists2(path)) fileUtils.getFileSize(path) else 0L
    }

    fun readPartial(uploadId: String): ByteArray? {
        val path = partialPath(uploadId)
        if (!fileUtils.exists2(path)) return null
        val data = fileUtils.readFileBytes(path)
        // An empty or unreadable partial is treated like a missing one and gives null.
        if (data == null || data.isEmpty()) return null
        return data
    }

    fun discardPartial(uploadId: String) {
        val path = partialPath(uploadId)
        if (fileUtils.exists2(path)) {
            fileUtils.deleteFile(path)
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    fun decryptToFile(
        uploadId: String,
        encryptedData: ByteArray,
        decryptionMaterial: AttachmentDecryptionMaterial,
        type: AttachmentType
    ): String? {
        // The hash covers the ciphertext, so corrupted data is rejected before key material is
        // decoded or any file is written.
        val expectedHash = Base64.decode(decryptionMaterial.sha256)
        val actualHash = CryptoUtils.sha256Digest(encryptedData)
        if (!actualHash.contentEquals(expectedHash)) {
            throw IllegalStateException("Attachment integrity check failed: SHA-256 mismatch")
        }
        
        val basePath = fileUtils.getTempFilePath(uploadId) ?: return null

        val savePath = when (type) {
            AttachmentType.VIDEO -> "$basePath.mp4"
            else -> basePath
        }

        val keyBytes = Base64.decode(decryptionMaterial.key)
        val ivBytes = Base64.decode(decryptionMaterial.iv)
        // A 32-byte key means AES-256 and 12 bytes is the GCM nonce size; other sizes throw
        // IllegalArgumentException before an output file is created.
        require(keyBytes.size == 32) { "AES key must be 32 bytes, got ${keyBytes.size}" }
        require(ivBytes.size == 12) { "GCM IV must be 12 bytes, got ${ivBytes.size}" }

        val aesGcm = GCMBlockCipher(AESEngine(), Tables4kGCMMultiplier())
        // false selects decryption; 128 is the tag length in bits, so the last 16 bytes of
        // encryptedData are the tag that doFinal verifies.
        aesGcm.init(false, AEADParameters(KeyParameter(keyBytes), 128, ivBytes))

        val chunkSize = 65536
        val fileOut = File(savePath)
        fileOut.parentFile?.mkdirs()
        try { FileOutputStream(fileOut).use { output ->
            var offset = 0
            // Room for one chunk plus the 16-byte GCM tag
            val buffer = ByteArray(chunkSize + 16)
            // Example: 150000 bytes are fed as 65536, 65536 and 18928. In decrypt mode GCM holds
            // back tag-sized trailing bytes, so processBytes may return fewer bytes than len.
            while (offset < encryptedData.size) {
                val len = minOf(chunkSize, encryptedData.size - offset)
                val processed = aesGcm.processBytes(
                    encryptedData, offset, len, buffer, 0
                )
                if (processed > 0) output.write(buffer, 0, processed)
                offset += len
            }
            // doFinal emits any held plaintext and checks the tag, throwing on mismatch; the catch
            // deletes the partly written file so no output from failed data remains.
            val finalBytes = aesGcm.doFinal(buffer, 0)
            if (finalBytes > 0) output.write(buffer, 0, finalBytes)
        } } catch (e: Exception) {
            fileOut.delete()
            throw e
        }

        if (type == AttachmentType.VIDEO && savePath != basePath) {
            // Removes a leftover file at the bare base path so only the .mp4 copy of the video
            // remains.
            if (fileUtils.exists2(basePath)) fileUtils.deleteFile(basePath)
        }

        return savePath
    }

    fun saveRawBytes(uploadId: String, bytes: ByteArray): String? {
        val sanitizedId = fileUtils.extractFileName(uploadId)
        // Raw bytes go to the thumbnail directory, not the temp directory; existence is rechecked
        // after writing, and null means no file was produced.
        val path = "${fileUtils.getThumbnailDir()}/$sanitizedId"
        fileUtils.writeBytesToFile(path, "", bytes)
        return if (fileUtils.exists2(path)) path else null
    }

    /**
     * IMAGE failures are logged and give null. LOCATION always throws.
     */
    fun saveImageToCache(uploadId: String, bytes: ByteArray, type: AttachmentType): String? {
        return when (type) {
            AttachmentType.IMAGE -> try {
                // The temp directory is created first because FileOutputStream fails when the
                // parent directory is missing.
                fileUtils.ensureTempDir()
                val tempFile = File(fileUtils.getTempDir(), fileUtils.extractFileName(uploadId))
                FileOutputStream(tempFile).use { fos ->
                    fos.write(bytes)
                    fos.flush()
                }
                // The thumbnail is built from the file just written; its result is ignored and the
                // full-size temp path is returned.
                fileUtils.generateThumbnail(tempFile.path, uploadId)
                tempFile.path
            } catch (e: Exception) {
                Logger.e("saveImageToCache failed: ${e.message}")
                e.printStackTrace()
                null
            }
            AttachmentType.VIDEO -> {
                // Videos are saved with .mp4 appended to the raw id, and whatever saveTempFile
                // returns is passed on.
                val mp4File = fileUtils.saveTempFile(uploadId + ".mp4", bytes)
                mp4File
            }
            AttachmentType.AUDIO -> {
                val savePath = fileUtils.saveTempFile(uploadId, bytes)
                savePath
            }
            AttachmentType.DOCUMENT -> {
                // Documents use the bare base path that findCompletedFile checks, written with no
                // extension; null when no base path is available.
                val basePath = fileUtils.getTempFilePath(uploadId) ?: return null
                fileUtils.writeBytesToFile(path = basePath, extension = "", bytes = bytes)
                basePath
            }
            AttachmentType.LOCATION -> throw NotImplementedError()
        }
    }
}
