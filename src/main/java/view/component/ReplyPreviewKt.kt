/*
 * Renders a quoted message in two places: a reply bar above the composer with a close button, and
 * a clickable quote inside a message bubble that may show a media thumbnail or a type icon. Both
 * composables read identity from LocalCompositionHolder. They use the same rule to decide whether
 * the quoted sender is the current user. For the author line and body text they share
 * resolveReplyAuthorName and localizedReplySnippet, and the latter builds on replySnippet. Text
 * styles get their direction from replyTextDirection, so neutral or mixed text falls back to the
 * app locale's layout direction.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.core.FileUtils
import app.compose.providers.toAppLanguage
import app.theme.LocalAppColors
import app.theme.getOnOutgoingBubble
import app.time.format.getMessageTypeLabel
import app.time.format.toLocalizedMessagePreview
import java.util.Locale
import app.chat.status.MessageType
import resources.Res
import resources.audio
import resources.close
import resources.contact
import resources.file
import resources.image
import resources.location
import resources.play
import resources.you
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import dataModel.Message
import app.compose.providers.Dimens

/**
 * Draws the composer's reply bar as a row: a colored strip, an author line and a one-line snippet
 * in a weighted column, and a 40 dp circular target that calls onCancel. IntrinsicSize.Min height
 * sizes the row to its content, so the strip's fillMaxHeight matches the text column instead of
 * expanding.
 */
@Composable
public fun ComposerReplyBar(
    message: Message,
    onCancel: () -> Unit,
    modifier: Modifier
) {
    // The identity holder supplies myUserId, peerDisplayName and isDirectChat for the sender check
    // and the author name.
    val identity = LocalCompositionHolder.defaultLocal.current
    val senderId = message.senderId
    val myUserId = identity.myUserId
    // A missing or blank sender counts as the current user
    val isMe = senderId == null || senderId.isBlank() || (!myUserId.isBlank() && senderId == myUserId)

    // Own messages get the tertiary accent and others get primary; the same color paints the side
    // strip and the author name.
    val accentColor = if (isMe) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary
    // A null peer name becomes an empty string, which resolveReplyAuthorName's blank checks then
    // skip.
    val authorName = resolveReplyAuthorName(message, isMe, identity.peerDisplayName.orEmpty(), identity.isDirectChat)
    val snippet = localizedReplySnippet(message)
    val shape = RoundedCornerShape(DpConstants.mediumPadding.dp)
    // The theme holds this color as a number, which is converted to ULong and passed to Color's
    // packed-value constructor.
    val backgroundColor = Color(LocalAppColors.current.replyPreviewBackground.toULong())
    val dimens = Dimens

    Row(
        modifier = modifier.height(IntrinsicSize.Min).clip(shape).background(backgroundColor, shape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.width(DpConstants.smallPadding.dp).fillMaxHeight().background(accentColor))

        // weight(1f) gives the column all width left after the strip and close button, so long
        // text ellipsizes instead of pushing the button out.
        Column(
            modifier = Modifier.weight(1f).padding(start = dimens.medium, top = DpConstants.largePadding.dp, end = dimens.small, bottom = DpConstants.largePadding.dp),
            verticalArrangement = Arrangement.spacedBy(dimens.extraSmall)
        ) {
            ReplyPreviewLine(authorName, accentColor, MaterialTheme.typography.labelMedium, FontWeight.SemiBold)
            ReplyPreviewLine(snippet, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f), MaterialTheme.typography.bodySmall)
        }

        // remember keeps one interaction source across recompositions, so the ripple state is not
        // reset.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .padding(end = dimens.small)
                .size(40.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    role = Role.Button,
                    onClick = onCancel
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(painterResource(Res.drawable.close), "Cancel Reply", Modifier.size(dimens.iconSize), MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * Draws the quote shown inside a bubble; the whole row calls onReplyClick. isOutgoing switches the
 * accent, background and text colors to the outgoing-bubble palette. For media types it first
 * resolves a local file to show as a thumbnail; when none is found, a type icon may appear before
 * the snippet instead.
 */
@Composable
public fun ReplyPreview(
    isOutgoing: Boolean,
    replyToMessage: Message,
    onReplyClick: () -> Unit,
    modifier: Modifier
) {
    val identity = LocalCompositionHolder.defaultLocal.current
    // FileUtils from Koin provides the existence checks, the temp-path lookup, the thumbnail
    // lookup and thumbnail generation.
    val fileUtils = koinInject<FileUtils>()

    // Stays null for non-media types or when no usable file is found; null means no thumbnail and
    // allows the type icon.
    var imagePath: String? = null

    // Only these four types look for a preview image, and only the first attachment is considered.
    // This block is not inside remember, so the file checks and any thumbnail generation run again
    // on each recomposition.
    if (replyToMessage.type == MessageType.IMAGE || replyToMessage.type == MessageType.ALBUM || replyToMessage.type == MessageType.VIDEO || replyToMessage.type == MessageType.CAMERA_VIDEO) {
        val attachment = replyToMessage.attachments.firstOrNull()
        if (attachment != null) {
            var localPath = attachment.localPath
            // A blank local path is treated as absent, so exists2 is never asked about it.
            if (localPath != null && localPath.isBlank()) {
                localPath = null
            }
            val existingLocalPath = if (localPath != null && fileUtils.exists2(localPath)) localPath else null

            // The temp path is keyed by uploadId and gets the same blank and existence filtering
            // as the local path.
            var tempFilePath = fileUtils.getTempFilePath(attachment.uploadId)
            if (tempFilePath != null && tempFilePath.isBlank()) {
                tempFilePath = null
            }
            val existingTempPath = if (tempFilePath != null && fileUtils.exists2(tempFilePath)) tempFilePath else null

            // The local file wins over the temp file; if neither exists, source is null.
            var source = existingLocalPath ?: existingTempPath
            val uploadId = attachment.uploadId

            // Prefer a thumbnail; keep the original file when none can be found or made
            val thumbnailPath = fileUtils.getThumbnailPath(uploadId) ?: source?.let { fileUtils.generateThumbnail(it, uploadId) }
            // A cached thumbnail from getThumbnailPath is used even when source is null, while
            // generateThumbnail runs only when a source file exists. Example: no cached thumbnail
            // and an existing local file gives the generated path; if generation returns null, the
            // local file itself is shown.
            if (thumbnailPath != null) {
                source = thumbnailPath
            }
            imagePath = source
        }
    }

    val type = replyToMessage.type
    // Keyed on type and chosen by ordinal position: ordinals 0 and 8 give no icon, each other
    // ordinal up to 10 maps to a drawable, and any higher ordinal throws during composition.
    val iconResource = remember(type) {
        when (replyToMessage.type.ordinal) {
            0, 8 -> null
            1, 6 -> Res.drawable.image
            2, 3 -> Res.drawable.audio
            4, 5 -> Res.drawable.play
            7 -> Res.drawable.file
            9 -> Res.drawable.location
            10 -> Res.drawable.contact
            else -> throw NoWhenBranchMatchedException()
        }
    }

    val senderId = replyToMessage.senderId
    val myUserId = identity.myUserId
    // This is the same rule as in the composer bar. When myUserId is blank, only a missing or
    // blank sender counts as the current user.
    val isMe = senderId == null || senderId.isBlank() || (!myUserId.isBlank() && senderId == myUserId)
    val onOutgoingBubble = MaterialTheme.colorScheme.getOnOutgoingBubble()

    // Own quotes keep the tertiary accent even on outgoing bubbles; other senders use the
    // on-bubble color on outgoing bubbles and primary otherwise.
    val accentColor = if (isMe) MaterialTheme.colorScheme.tertiary else if (isOutgoing) onOutgoingBubble else MaterialTheme.colorScheme.primary
    // The container is a translucent tint: 14% of the on-bubble color when outgoing, 6% of
    // onSurface otherwise.
    val containerColor = if (isOutgoing) onOutgoingBubble.copy(alpha = 0.14f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)
    val onSurface = if (isOutgoing) onOutgoingBubble.copy(alpha = 0.85f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f)

    val authorName = resolveReplyAuthorName(replyToMessage, isMe, identity.peerDisplayName.orEmpty(), identity.isDirectChat)
    val snippet = localizedReplySnippet(replyToMessage)

    // TEXT and SYSTEM quotes get up to two snippet lines and never show a type icon.
    val isTextType = replyToMessage.type == MessageType.TEXT || replyToMessage.type == MessageType.SYSTEM
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(DpConstants.mediumPadding.dp)
    val dimens = Dimens

    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clip(shape)
            .background(containerColor, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = accentColor.copy(alpha = 0.25f)),
                onClick = onReplyClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.width(DpConstants.smallPadding.dp).fillMaxHeight().background(accentColor))

        Row(
            modifier = Modifier.padding(start = dimens.medium, top = DpConstants.largePadding.dp, end = dimens.medium, bottom = DpConstants.largePadding.dp),
            horizontalArrangement = Arrangement.spacedBy(dimens.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets the column shrink to short text but caps it at the
            // leftover width, so long text ellipsizes before the thumbnail.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(dimens.extraSmall)
            ) {
                CustomWeightedText(
                    text = authorName,
                    color = accentColor,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium.copy(textDirection = replyTextDirection())
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimens.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon appears only when no thumbnail was found. Example: an image quote
                    // whose file is missing shows the icon, while a found file shows the thumbnail
                    // instead.
                    if (!isTextType && imagePath == null && iconResource != null) {
                        Icon(painterResource(iconResource), null, Modifier.size(DpConstants.iconPadding.dp), onSurface)
                    }
                    CustomWeightedText(
                        text = snippet,
                        modifier = Modifier.weight(1f, fill = false),
                        color = onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (isTextType) 2 else 1,
                        style = MaterialTheme.typography.bodySmall.copy(textDirection = replyTextDirection())
                    )
                }
            }

            // Copying into a val lets the null check narrow it to String for ReplyThumbnail.
            val thumbnailSource = imagePath
            if (thumbnailSource != null) {
                // The play overlay is drawn only for VIDEO and CAMERA_VIDEO; IMAGE and ALBUM
                // thumbnails stay plain.
                ReplyThumbnail(thumbnailSource, replyToMessage.type == MessageType.VIDEO || replyToMessage.type == MessageType.CAMERA_VIDEO)
            }
        }
    }
}

/**
 * Draws one full-width line of the composer bar, ellipsized at maxLines (default 1), after
 * applying replyTextDirection to the given style.
 */
@Composable
public fun ReplyPreviewLine(
    text: String,
    color: Color,
    textStyle: TextStyle,
    fontWeight: FontWeight? = null,
    maxLines: Int = 1
) {
    val style = textStyle.copy(textDirection = replyTextDirection())
    CustomWeightedText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = color,
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style
    )
}

/**
 * Loads path through ImageLoaderWithAuth, cropped into a square with rounded corners on a 12%
 * black background; when showVideoIcon is set, a 14 dp white play icon is centered on top.
 */
@Composable
public fun ReplyThumbnail(
    path: String,
    showVideoIcon: Boolean
) {
    Box(contentAlignment = Alignment.Center) {
        ImageLoaderWithAuth(
            path,
            null,
            Modifier
                .size(DpConstants.extraLargePadding.dp)
                .clip(RoundedCornerShape(DpConstants.tinyPadding.dp))
                .background(Color.Black.copy(alpha = 0.12f)),
            contentScale = ContentScale.Crop
        )

        if (showVideoIcon) {
            Icon(painterResource(Res.drawable.play), null, Modifier.size(14.dp), Color.White)
        }
    }
}

/**
 * Non-blank TEXT content is returned trimmed and unchanged. Every other case holds a type label
 * from replySnippet, which is passed through toLocalizedMessagePreview. Example: TEXT with "  hi "
 * gives "hi", while TEXT with only spaces gives the localized label.
 */
@Composable
public fun localizedReplySnippet(message: Message): String {
    var snippet = replySnippet(message)
    if (message.type != MessageType.TEXT || message.content.isNullOrBlank()) {
        snippet = snippet.toLocalizedMessagePreview()
    }
    return snippet
}

/**
 * Not composable, so it can run outside composition; blank or null TEXT content falls back to
 * getMessageTypeLabel, as every other type does.
 */
public fun replySnippet(message: Message): String {
    return when (message.type) {
        MessageType.TEXT -> {
            val trimmed = message.content?.trim() ?: ""
            if (!trimmed.isBlank()) trimmed else getMessageTypeLabel(message.type, message.content)
        }
        else -> getMessageTypeLabel(message.type, message.content)
    }
}

@Composable
public fun replyTextDirection(): TextDirection {
    // Reads the JVM default locale, not a Compose configuration. ContentOrRtl and ContentOrLtr
    // take direction from the text's first strong character and use the locale direction only as
    // the fallback.
    return if (Locale.getDefault().language.toAppLanguage().layoutDirection == LayoutDirection.Rtl) TextDirection.ContentOrRtl else TextDirection.ContentOrLtr
}

/**
 * Resolves the author in order: the localized "you" string for own messages; then, in a direct
 * chat, a non-blank peer name, even when the message has its own displayName; then the message's
 * displayName, then the peer name, else an empty string. Example: in a group chat with a null
 * displayName and a peer name P, the result is P.
 */
@Composable
public fun resolveReplyAuthorName(message: Message, isMe: Boolean, peerDisplayName: String, isDirectChat: Boolean): String {
    if (isMe) {
        return stringResource(Res.string.you)
    }
    if (isDirectChat && !peerDisplayName.isBlank()) {
        return peerDisplayName
    }
    return message.displayName?.takeIf { !it.isBlank() }
        ?: peerDisplayName.takeIf { !it.isBlank() }
        ?: ""
}
