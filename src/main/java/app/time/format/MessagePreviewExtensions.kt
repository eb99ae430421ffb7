package app.time.format

import app.resources2.StringResources
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.runtime.Composable

// Stored preview texts mapped to their localized string resources.
private val localizedMessages: Map<String, StringResource> =
    mapOf(
        "پیام متنی" to StringResources.previewTextMessage.value,
        "پیام صوتی" to StringResources.previewVoiceMessage.value,
        "پیام ویدیویی" to StringResources.previewVideoMessage.value,
        "تصویر" to StringResources.previewImage.value,
        "آلبوم" to StringResources.previewAlbum.value,
        "ویدیو" to StringResources.previewVideo.value,
        "صدا" to StringResources.previewAudio.value,
        "فایل" to StringResources.previewFile.value,
        "لوکیشن" to StringResources.previewLocation.value,
        "تماس صوتی" to StringResources.previewVoiceCall.value,
        "تماس تصویری" to StringResources.previewVideoCall.value,
        "این پیام حذف شده است" to StringResources.previewMessageDeleted.value,
        "این پیام رمزگشایی نشد" to StringResources.previewDecryptionFailed.value
    )

@Composable
fun String.toLocalizedMessagePreview(): String {
    // Lookup needs an exact match on the stored preview text; any other string, including user
    // text, is returned unchanged.
    return localizedMessages[this]?.let { stringResource(it) } ?: this
}
