/*
 * Renders a one-line send bar with a title cell, a single-line text field with an optional hint
 * line beneath it, and a round send button. Text edits go straight back to the caller through
 * onTextChange. Both the keyboard Send action and the button call onSend only while enabled is
 * true. The loading flag locks the text field and swaps the send icon for a spinner. The caller
 * owns text, enabled and loading and must pass in new values itself.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

/**
 * Apart from one remembered lambda it holds no state, so every change to text, enabled or loading
 * arrives only as a new parameter on recomposition.
 */
@Composable
private fun ShareSendBar(
    title: String,
    selected: Boolean,
    expanded: Boolean,
    text: String,
    onTextChange: (String) -> Unit,
    enabled: Boolean,
    loading: Boolean,
    supportingText: String,
    placeholder: String,
    onSend: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
    ) {
        // title, selected and expanded are passed to HomeState unchanged.
        HomeState(name = title, isSelected = selected, isExpanded = expanded)
        // weight(1f) gives this column whatever width the title cell and the 48 dp button leave
        // over.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            val textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface)
            // Editing is blocked by loading alone, while enabled gates only sending. The Send key
            // handler is remembered with enabled and onSend as keys, so it is rebuilt whenever
            // either changes and never calls an outdated onSend or sends while disabled.
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading,
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(
                    onSend = remember<KeyboardActionScope.() -> Unit>(enabled, onSend) {
                        { if (enabled) onSend() }
                    },
                ),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                singleLine = true,
                decorationBox = { inner -> ShareSendPlaceholder(text, placeholder) { inner() } },
            )
            // isBlank hides the line for empty or whitespace-only text, so "  " shows nothing.
            if (!supportingText.isBlank()) {
                Text(
                    text = supportingText,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // When disabled, the button dims to 40% alpha and stops taking clicks. Its clickability
        // follows enabled only, not loading.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = if (enabled) 1f else 0.4f))
                .clickable(enabled = enabled, onClick = onSend),
            contentAlignment = Alignment.Center,
        ) {
            // While loading, the spinner replaces the icon at the same 22 dp size, so the button's
            // content keeps its footprint.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(
                    painter = painterResource(ic_send_filled),
                    contentDescription = stringResource(sharing_sheet_send_action),
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
            }
        }
    }
}
