/*
 * Lays out one island message as a row of text and highlights the action text where the message
 * holds a "%s" placeholder. The text is split around the first placeholder into a part before it,
 * the bold clickable action text, and a part after it. If no placeholder is found or there is no
 * action text, the full text is shown, followed by the action text when a placeholder was
 * expected. Both clickable paths call onTitleClick before onMessageClick with this message.
 */
package app.zenvozo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.model.ActionEvent
import view.component.CustomTexts.customStringText
import app.compose.providers.Dimens

@Composable
private fun AnimatedVisibilityScope.IslandMessageRow(
    message: ActionEvent,
    hasPlaceholder: Boolean,
    onTitleClick: () -> Unit,
    onMessageClick: (ActionEvent) -> Unit
) {
    val dimens = Dimens
    val email = message.text ?: ""
    // Only the first "%s" counts, so "Ask %s now" gives index 4.
    val placeholderIndex = if (hasPlaceholder) email.indexOf("%s") else -1
    val actionText = message.actionText

    Row(
        modifier = Modifier.padding(start = dimens.rowStart),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // All three conditions must hold to split the text; otherwise the fallback below shows the
        // raw text, with any literal %s still in it.
        if (hasPlaceholder && placeholderIndex >= 0 && actionText != null) {
            // --- 渲染带高亮部分的文本 ---

            val beforeText = email.substring(0, placeholderIndex)
            // Skipping 2 characters drops the placeholder itself, so "Ask %s now" splits into "Ask
            // " and " now".
            val afterText = email.substring(placeholderIndex + 2)

            // 1. 渲染 %s 之前的文本
            if (beforeText.isNotEmpty()) {
                customStringText(
                    text = beforeText,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            // 2. 渲染高亮的 actionText
            customStringText(
                text = actionText,
                modifier = Modifier.clickable {
                    onTitleClick()
                    onMessageClick(message)
                },
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )

            // 3. 渲染 %s 之后的文本
            if (afterText.isNotEmpty()) {
                // End padding goes on the after-text only, so the action text carries none when
                // something follows it.
                customStringText(
                    text = afterText,
                    modifier = Modifier.padding(end = dimens.rowEnd),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

        } else {
            customStringText(
                text = email,
                modifier = Modifier.padding(end = dimens.rowEnd),
                color = MaterialTheme.colorScheme.onSurface
            )
            // This path is also reached with hasPlaceholder true when the text has no %s or
            // actionText is null, and the action text then comes after the whole message.
            if (hasPlaceholder) {
                val modifier = Modifier
                    .clickable {
                        onTitleClick()
                        onMessageClick(message)
                    }
                    .padding(end = dimens.rowEnd)
                customStringText(
                    text = actionText,
                    modifier = modifier,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
