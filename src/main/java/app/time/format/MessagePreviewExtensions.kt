package app.time.format

import app.chat.status.MessageType
import app.resources2.BubbleLayoutEngine
import app.resources2.ResourceSupplier2
import dataModel.CallMessageContent
import dataModel.CallType
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.runtime.Composable

/** The resource table entry a supplier (a numbered case) builds. */
private fun Function0<Any?>.resource(): StringResource = invoke() as StringResource

// Stored preview texts mapped to their localized string resources.
private val localizedMessages: Map<String, StringResource> =
    mapOf(
        "پیام متنی" to BubbleLayoutEngine(28).resource(),
        "پیام صوتی" to ResourceSupplier2(3).resource(),
        "پیام ویدیویی" to ResourceSupplier2(1).resource(),
        "تصویر" to BubbleLayoutEngine(24).resource(),
        "آلبوم" to BubbleLayoutEngine(19).resource(),
        "ویدیو" to BubbleLayoutEngine(29).resource(),
        "صدا" to BubbleLayoutEngine(20).resource(),
        "فایل" to BubbleLayoutEngine(23).resource(),
        "لوکیشن" to BubbleLayoutEngine(26).resource(),
        "تماس صوتی" to ResourceSupplier2(2).resource(),
        "تماس تصویری" to ResourceSupplier2(0).resource(),
        "این پیام حذف شده است" to BubbleLayoutEngine(22).resource(),
        "این پیام رمزگشایی نشد" to BubbleLayoutEngine(21).resource()
    )

@Composable
fun String.toLocalizedMessagePreview(): String {
    // Lookup needs an exact match on the stored preview text; any other string, including user
    // text, is returned unchanged.
    return localizedMessages[this]?.let { stringResource(it) } ?: this
}

/**
 * The stored preview text of a message kind (the keys above); a call's text follows its media,
 * and a kind with no label of its own keeps its content.
 */
fun getMessageTypeLabel(type: MessageType, content: String?): String = when (type) {
    MessageType.TEXT -> "پیام متنی"
    MessageType.VOICE -> "پیام صوتی"
    MessageType.CAMERA_VIDEO -> "پیام ویدیویی"
    MessageType.IMAGE -> "تصویر"
    MessageType.ALBUM -> "آلبوم"
    MessageType.VIDEO -> "ویدیو"
    MessageType.AUDIO -> "صدا"
    MessageType.DOCUMENT -> "فایل"
    MessageType.LOCATION -> "لوکیشن"
    MessageType.CALL ->
        if (CallMessageContent.fromJson(content)?.callType.equals(CallType.VIDEO.name, ignoreCase = true)) "تماس تصویری"
        else "تماس صوتی"
    else -> content.orEmpty()
}
