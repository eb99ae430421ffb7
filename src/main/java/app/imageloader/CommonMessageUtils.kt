/*
 * Message and attachment helpers: message ids, the active-message rule, and the MIME type and
 * document kind of an attachment's file.
 */
package app.imageloader

import app.chat.status.MessageType
import app.upload.DocumentType
import app.util.StringUtils
import dataModel.Attachment
import dataModel.Message
import java.util.Locale
import util.UUIDUtils

object CommonMessageUtils {
        // A version 7 UUID: the current time's 48 bits first, then random bits with the version and variant set.
        @JvmStatic
        fun generateUuid(): String = UUIDUtils.newUuidV7String()

        /**
         * Converts value to base 16 with Long.toString, which gives lowercase digits, then pads to
         * width through StringUtils.padStart; toHexPadded(4, 0x7abc) yields "7abc". The radix
         * check runs before the conversion.
         */
        @JvmStatic
        fun toHexPadded(width: Int, value: Long): String {
            val hex = value.toString(16)
            return StringUtils.padStart(width, hex)
        }

        @JvmStatic
        fun isActiveMessage(message: Message): Boolean {
            // System messages are never active, whatever their status. Otherwise the status
            // ordinal decides: 1 to 3 count as active, while 0 and 4 to 7 do not. An ordinal
            // outside 0 to 7 throws NoWhenBranchMatchedException, so every new status needs a
            // place in this mapping.
            if (message.type == MessageType.SYSTEM) return false

            return when (message.status.ordinal) {
                1, 2, 3 -> true
                0, 4, 5, 6, 7 -> false
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun resolveMimeType(androidType: String, attachment: Attachment): String {
            // Resolution runs in three steps. A non-blank type on the attachment wins. Otherwise,
            // the extension from guessExtension is used if MediaHelper maps it. Failing that, a
            // fixed default is chosen by the attachment type's ordinal, with
            // application/octet-stream for ordinals 3 and 4. Any ordinal beyond 4 throws.
            attachment.mimeType?.let { mime ->
                if (!StringUtils.isBlank(mime)) return mime
            }
            guessExtension(androidType, attachment)?.let { extension ->
                mimeTypeFromExtension(extension)?.let { return it }
            }
            return when (attachment.type.ordinal) {
                0 -> "image/jpeg"
                1 -> "video/mp4"
                2 -> "audio/ogg"
                3, 4 -> "application/octet-stream"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun guessExtension(androidType: String, attachment: Attachment): String? {
            // androidType is cut after its last '/' and then after its last '.', so only a dotted
            // tail counts. If that tail is blank, the file name after its last '.' is tried. A
            // blank result at both stages gives null rather than an empty string.
            val typeExtension = StringUtils.substringAfterLast(
                '.',
                StringUtils.substringAfterLast('/', androidType, androidType),
                ""
            )
            if (!StringUtils.isBlank(typeExtension)) return typeExtension
            val nameExtension = attachment.fileName?.let { StringUtils.substringAfterLast('.', it, "") }
            return if (nameExtension != null && !StringUtils.isBlank(nameExtension)) nameExtension else null
        }

        @JvmStatic
        fun attachmentTypeOf(androidType: String, attachment: Attachment): DocumentType? {
            // Whenever guessExtension finds an extension, it decides alone: one outside the six
            // known ones returns null without the MIME type being consulted. Matching goes through
            // lowercase with Locale.ROOT, so "PDF" and "pdf" both map to Pdf.
            val extension = guessExtension(androidType, attachment)
            if (extension != null) {
                when (extension.lowercase(Locale.ROOT)) {
                    "pdf" -> return DocumentType.Pdf
                    "txt", "text" -> return DocumentType.PlainText
                    "docx" -> return DocumentType.WordOpenXml
                    "doc" -> return DocumentType.WordLegacy
                    "xlsx" -> return DocumentType.ExcelOpenXml
                    "xls" -> return DocumentType.ExcelLegacy
                    else -> return null
                }
            }

            // The MIME type is read only when there is no extension. Plain types need an exact
            // match, while the two Open XML kinds match by substring, so text around those names
            // still matches.
            val mime = attachment.mimeType
            if (mime != null && !StringUtils.isBlank(mime)) {
                val mimeText = mime.lowercase(Locale.ROOT)
                when {
                    mimeText == "application/pdf" -> return DocumentType.Pdf
                    mimeText == "text/plain" -> return DocumentType.PlainText
                    StringUtils.containsText(mimeText, "wordprocessingml.document", false) -> return DocumentType.WordOpenXml
                    mimeText == "application/msword" -> return DocumentType.WordLegacy
                    StringUtils.containsText(mimeText, "spreadsheetml.sheet", false) -> return DocumentType.ExcelOpenXml
                    mimeText == "application/vnd.ms-excel" -> return DocumentType.ExcelLegacy
                }
            }
            return null
        }

        @JvmStatic
        fun mimeTypeFromExtension(extension: String): String? {
            // The extension is matched without a dot, ignoring case. Unknown extensions give null;
            // this includes some that mediaCategoryOf still classifies, such as "3gp", "heic",
            // "heif", "m4v" and "mkv" is mapped but "3gp" is not.
            return when (extension.lowercase()) {
                "7z" -> "application/x-7z-compressed"
                "aac" -> "audio/aac"
                "apk" -> "application/vnd.android.package-archive"
                "avi" -> "video/x-msvideo"
                "csv" -> "text/csv"
                "doc" -> "application/msword"
                "gif" -> "image/gif"
                "htm" -> "text/html"
                "jpg" -> "image/jpeg"
                "m4a" -> "audio/mp4"
                "mkv" -> "video/x-matroska"
                "mp3" -> "audio/mpeg"
                "mp4" -> "video/mp4"
                "mov" -> "video/quicktime"
                "ogg" -> "audio/ogg"
                "pdf" -> "application/pdf"
                "png" -> "image/png"
                "ppt" -> "application/vnd.ms-powerpoint"
                "rar" -> "application/vnd.rar"
                "rtf" -> "application/rtf"
                "txt", "text" -> "text/plain"
                "wav" -> "audio/wav"
                "wmv" -> "video/wmv"
                "xls" -> "application/vnd.ms-excel"
                "xml" -> "text/xml"
                "zip" -> "application/zip"
                "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                "html" -> "text/html"
                "jpeg" -> "image/jpeg"
                "json" -> "application/json"
                "opus" -> "audio/opus"
                "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                "webm" -> "video/webm"
                "webp" -> "image/webp"
                "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                else -> null
            }
        }
}
