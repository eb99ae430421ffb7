/*
 * Renders one voice-message bubble from values and callbacks fixed at construction, and calling
 * the instance with a content colour emits the layout. A leading slot shows a chip wired to
 * onPlayClick for own messages or a sender avatar otherwise, and the rest of the width holds two
 * stacked rows. The upper row has the primary control, the seekable waveform and an optional
 * dismiss icon. The lower row shows size and duration on the left and message metadata on the
 * right. Every property is a val, so changes in playback, read state or upload progress reach the
 * screen only through a new instance or recomposition.
 */
package view.component.messageViews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.AppUtils
import app.ui.text.PainterResources
import view.component.VoiceWaveformVisualizer
import dataModel.Attachment
import dataModel.Message
import icons.AppIcons
import app.chat.status.MessageStatus
import app.compose.providers.Dimens

/**
 * waveform is an untyped list forwarded unchanged to VoiceWaveformVisualizer, and durationMillis
 * and attachment may be null, in which case the footer and primary control receive nulls.
 */
class VoiceMessageContent(
    val width: Dp,
    val isOwn: Boolean,
    val progress: Float,
    val onPlayClick: () -> Unit,
    val title: String,
    val subtitle: String,
    val textColor: Long,
    val isIncoming: Boolean,
    val isRead: Boolean,
    val isSent: Boolean,
    val isHidden: Boolean,
    val isExpanded: Boolean,
    val spacing: Float,
    val attachment: Attachment?,
    val onRetry: () -> Unit,
    val onCancel: () -> Unit,
    val onOpen: () -> Unit,
    val onDownload: () -> Unit,
    val waveform: List<*>,
    val playbackProgress: Float,
    val onSeek: (Float) -> Unit,
    val isPlaying: Boolean,
    val onDismiss: () -> Unit,
    val sizeLabelWidth: Float,
    val sizeLabelHeight: Float,
    val durationMillis: Long?,
    val message: Message
) {

    /**
     * contentColor tints the chip, the primary control, the dismiss icon, the footer and normally
     * the metadata, while the avatar receives the raw textColor Long instead.
     */
    @Composable
    operator fun invoke(containerColor: Color, contentColor: Color) {
        // The outer width is fixed by width, so the weighted children below divide exactly that
        // space rather than growing to fit their content.
        Column(
            modifier = Modifier.width(width),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // isOwn alone chooses the leading slot; both branches get a 2dp top inset and an
                // itemSpacing end gap, and only the chip is forced to AvatarSize.
                if (isOwn) {
                    PlaybackSpeedChip(
                        progress = progress,
                        textColor = contentColor,
                        onClick = onPlayClick,
                        modifier = Modifier.padding(
                            top = 2.dp,
                            end = Dimens.itemSpacing
                        ).size(AvatarSize),
                        historyMode = true
                    )
                } else {
                    VoiceSenderAvatar(
                        title = title,
                        subtitle = subtitle,
                        textColor = textColor,
                        modifier = Modifier.padding(
                            top = 2.dp,
                            end = Dimens.itemSpacing
                        )
                    )
                }
                // weight(1f) gives this column everything left inside width after the leading
                // slot.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // uploadPercent and attachmentId are computed only from a non-null
                        // attachment, so for a message without a file both arrive as null.
                        VoicePrimaryControl(
                            isIncoming = isIncoming,
                            isRead = isRead,
                            isSent = isSent,
                            isHidden = isHidden,
                            isExpanded = isExpanded,
                            spacing = spacing,
                            uploadPercent = attachment?.let { AppUtils.getUploadPercent(it) },
                            textColor = contentColor,
                            attachmentId = attachment?.id,
                            onRetry = onRetry,
                            onCancel = onCancel,
                            onOpen = onOpen,
                            onDownload = onDownload
                        )
                        // Also weighted, the waveform takes whatever the control and the optional
                        // 28dp icon leave; the start padding is applied after weight, so the
                        // itemSpacing gap comes out of the waveform's own share. It draws
                        // playbackProgress, not the progress given to the chip.
                        VoiceWaveformVisualizer(
                            modifier = Modifier.weight(1f)
                                .padding(start = Dimens.itemSpacing)
                                .height(28.dp),
                            waveform = waveform,
                            progress = playbackProgress,
                            onSeek = onSeek,
                            isActive = isPlaying
                        )
                        // When isHidden is true the icon and its onDismiss click target are not
                        // composed at all, which widens the waveform by 28dp.
                        if (!isHidden) {
                            // size, clip and clickable come before padding, so the tap target and
                            // ripple cover the whole 28dp circle while the glyph is drawn in 28 -
                            // 2 × 4 = 20dp; the tint is contentColor with its alpha set to 0.85.
                            Icon(
                                painter = PainterResources.painter(AppIcons.trailingIcon()),
                                contentDescription = null,
                                modifier = Modifier.size(28.dp).clip(CircleShape).clickable(
                                    onClick = onDismiss
                                ).padding(4.dp),
                                tint = contentColor.copy(alpha = 0.85f)
                            )
                        }
                    }
                    // SpaceBetween pushes the footer block to the start and the metadata to the
                    // end, with rowSpacing separating this row from the waveform row.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(
                            top = Dimens.rowSpacing
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Prefer the stored size; fall back to the plaintext size when it is missing.
                        val fileSize = attachment?.size?.takeIf { it > 0 }
                            ?: attachment?.plaintextSize?.takeIf { it > 0 }
                        // A size of zero or less counts as missing, so size 0 with plaintextSize
                        // 4096 gives 4096, and fileSize is null when both are non-positive or
                        // there is no attachment. The start padding of ButtonSize plus itemSpacing
                        // indents the footer past the leading part of the row above.
                        VoiceFooterLeading(
                            isSent = isSent,
                            isHidden = isHidden,
                            isIncoming = isIncoming,
                            sizeLabelWidth = sizeLabelWidth,
                            sizeLabelHeight = sizeLabelHeight,
                            durationMillis = durationMillis,
                            fileSize = fileSize,
                            textColor = contentColor,
                            modifier = Modifier.padding(
                                start = ButtonSize + Dimens.itemSpacing
                            )
                        )
                        // Deleted messages draw their metadata in the theme's onSurface colour;
                        // every other status keeps contentColor.
                        val metadataColor = if (message.status == MessageStatus.DELETED) {
                            MaterialTheme.colorScheme.onSurface
                        } else {
                            contentColor
                        }
                        MessageMetadata(message, isPlaying, metadataColor)
                    }
                }
            }
        }
    }

}
