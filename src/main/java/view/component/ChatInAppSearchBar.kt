/*
 * Draws the top bar for searching inside a chat: a rounded pill holding a back icon, a single-line
 * text field, and up and down arrows that appear once there are matches. The caller owns the
 * query, the match count and the current index, and the bar only reports edits, closing and
 * navigation through callbacks. A remembered focus requester is attached to the text field, so the
 * keyboard can open as the bar appears. SearchNavIcon draws one arrow, tinted and clickable when
 * enabled and dimmed and inert when not.
 */
package view.component

import app.theme.getPrimaryIconDark
import resources.Res
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.compose.providers.LocalDimens
import app.theme.AppTheme

@Composable
internal fun ChatInAppSearchBar(
    query: String,
    totalMatches: Int,
    onQueryChanged: (String) -> Unit,
    onClose: () -> Unit,
    onPreviousMatch: () -> Unit,
    onNextMatch: () -> Unit,
    modifier: Modifier = Modifier,
    currentMatch: Int = 0,
    isFocused: Boolean = false,
) {
    // Remembered so the same requester stays attached to the text field across recompositions; a
    // new one each pass would lose the link.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the bar enters composition and reads the query only at
    // that moment; later edits never re-request focus.
    LaunchedEffect(Unit) {
        if (query.isEmpty()) focusRequester.requestFocus()
    }
    val hasMatches = totalMatches > 0
    // "current / total" label, shown only while there are matches
    val result = if (isFocused && totalMatches > 0) {
        stringResource(
            Res.strings.chat_wallpaper_search_results,
            (currentMatch + 1).toString().toLocalizedDigits(),
            totalMatches.toString().toLocalizedDigits()
        )
    } else {
        null
    }
    LtrLayout {
        val dm = LocalDimens.current
        val bg = MaterialTheme.colorScheme.surfaceContainerHigh
        val textColor = MaterialTheme.colorScheme.onSurface
        val hint = MaterialTheme.colorScheme.onSurfaceVariant
        // Fixed 56dp height below the status bar inset, so the bar never sits under system icons.
        Row(
            modifier = modifier.statusBarsPadding().background(bg).height(56.dp).padding(horizontal = dm.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // RoundedCornerShape(50) is a 50 percent radius, which at 40dp height gives fully
            // round ends; weight(1f) lets the pill take all remaining row width.
            Row(
                modifier = Modifier.weight(1f).height(40.dp).clip(RoundedCornerShape(50)).background(MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)).padding(horizontal = dm.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dm.spacingXs, Alignment.CenterHorizontally),
            ) {
                Icon(R(Res.drawable.uiVec.arrow_back_ui), stringResource(Res.strings.own.back), Modifier.size(dm.bottomSheetHandleWidth.dp).clip(CircleShape).clickable(true, null, null, onClick = onClose), MaterialTheme.colorScheme.getPrimaryIconDark())
                // The placeholder is composed before the field, so the field draws over it; the
                // placeholder exists only while the query is empty and shows the match label when
                // there is one, else the search hint.
                Box(Modifier.weight(1f), Alignment.CenterStart) {
                    if (query.isEmpty()) Text(text = result ?: stringResource(Res.strings.icon.search), color = hint, style = MaterialTheme.typography.bodyMedium, maxLines = 1)
                    BasicTextField(query, onQueryChanged, Modifier.fillMaxWidth().focusRequester(focusRequester), textStyle = MaterialTheme.typography.bodyMedium.copy(color = textColor), singleLine = true, cursorBrush = SolidColor(MaterialTheme.colorScheme.primary))
                }
                // The arrows appear only with matches, so the enabled flag passed to SearchNavIcon
                // is always true at these call sites.
                if (hasMatches) {
                    val center = Alignment.CenterVertically
                    val end = Arrangement.spacedBy(dm.spacingXs, Alignment.CenterHorizontally)
                    Row(verticalAlignment = center, horizontalArrangement = end) {
                        if (result != null) Text(text = result, color = hint, style = MaterialTheme.typography.bodyMedium, maxLines = 1)
                        // The bar never changes currentMatch itself; the caller must update it in
                        // these callbacks for the label to move.
                        SearchNavIcon(R(Res.drawable.uiVec.keyboard_arrow_up_ui), hasMatches, stringResource(Res.strings.chat_search_previous), onPreviousMatch)
                        SearchNavIcon(R(Res.drawable.uiVec.keyboard_arrow_down_ui), hasMatches, stringResource(Res.strings.chat_search_next), onNextMatch)
                    }
                }
            }
        }
    }
}

@Composable
internal fun SearchNavIcon(vec: ImageVector, enabled: Boolean, desc: String, onClick: () -> Unit) {
    val dm = LocalDimens.current
    // The 0.28 alpha dims the arrow when it is disabled.
    val tint = if (enabled) MaterialTheme.colorScheme.getPrimaryIconDark() else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.28f)
    // Padding comes before clip and clickable, so taps on the side padding don't trigger onClick;
    // a false enabled flag turns the click off entirely.
    Icon(vec, desc, Modifier.padding(horizontal = dm.spacingXs).size(dm.bottomSheetHandleWidth.dp).clip(CircleShape).clickable(enabled, null, null, onClick), tint = tint)
}
