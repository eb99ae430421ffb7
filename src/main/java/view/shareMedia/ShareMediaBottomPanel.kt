/*
 * Lays out the bottom panel of a share screen: a top row with an optional thumbnail of the shared
 * files beside a caption field, and a lower row with a round send button beside a horizontally
 * scrolling chip row. All state is hoisted. The caller supplies the caption text, the loading
 * flag, the chip list and the current selection, and it receives caption edits, send clicks and
 * chip choices through the callbacks. The loading flag locks the panel while a send runs. It
 * disables the field and the button, dims the button, swaps its icon for a spinner, and is also
 * handed to the chip row content.
 */
package view.shareMedia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.ChatPageLambda
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.files.IncomingShare
import app.core.AppUtils
import app.ui.text.PainterResources
import modifiers.clipRounded
import app.compose.providers.Dimens

/**
 * The field always shows query as passed in and sends each edit to onQueryChange, so the caller
 * must store the new text and pass it back or typing will appear to do nothing.
 */
@Composable
internal fun ShareMediaBottomPanel(
    items: IncomingShare,
    loading: Boolean,
    query: String,
    onQueryChange: (String) -> Unit,
    onClick: () -> Unit,
    chips: List<String>,
    selectedChip: String,
    selectedIds: Set<String>,
    onChipSelect: (String) -> Unit,
) {
    // Every gap and padding in both rows is taken from these composition-provided dimensions, so
    // the two rows share one spacing scale.
    val dimens = Dimens
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimens.spacingLarge,
                vertical = dimens.spacingMedium
            ),
        verticalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail is drawn only when the share carries at least one file URI. With none,
            // the weighted caption box takes the whole row.
            if (items.fileUris.isNotEmpty()) {
                // Keying on the share id and URI list drops the thumbnail's remembered state
                // whenever a different share or file set arrives, rather than carrying it over to
                // new content.
                key(items.id, items.fileUris) {
                    ShareFilePreviewThumbnail(items = items)
                }
            }

            // weight(1f) makes the caption box fill whatever width the thumbnail and spacing
            // leave.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clipRounded(24)
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.65f))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The field is disabled while loading, so the caption cannot change mid-send, and
                // it shows at most four lines of text.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !loading,
                    textStyle = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface
                    ),
                    maxLines = 4,
                    cursorBrush = SolidColor(checkBadgeColor),
                    decorationBox = { innerTextField ->
                        Box(modifier = Modifier, contentAlignment = Alignment.CenterStart) {
                            // The placeholder appears only while query is empty. It is drawn
                            // before innerTextField in the same Box, so the cursor sits on top of
                            // it.
                            if (query.isEmpty()) {
                                Text(
                                    text = "Write something...",
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.9f),
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                            innerTextField()
                        }
                    }
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, the button is drawn at 0.6 alpha instead of 1 and its click handler
            // is disabled, so taps during a send never reach onClick.
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(
                        checkBadgeColor.copy(alpha = if (loading) 0.6f else 1f)
                    )
                    .clickable(enabled = !loading, onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(
                        painter = PainterResources.painterResource(ChatResources.sendIcon),
                        contentDescription = AppUtils.stringResource(ChatLockStrings.sendLabel),
                        modifier = Modifier.size(22.dp),
                        tint = Color.White
                    )
                }
            }

            // weight(1f) gives the chip row the width left after the 50dp button and its spacing.
            LazyRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(dimens.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
                content = remember(chips, selectedChip, selectedIds, loading, onChipSelect) {
                    ChatPageLambda(
                        chips,
                        selectedChip,
                        selectedIds,
                        loading,
                        onChipSelect
                    )
                }
            )
        }
    }
}
