/*
 * Draws a rounded single-line search bar: a tinted search icon, a hint that shows only while the
 * query is empty, a text field that passes each edit to the caller after cutting it to maxLength,
 * and an optional clear button. The field holds no text of its own: searchText comes from the
 * caller and each edit goes out through onSearchTextChanged, so the caller must pass the new value
 * back for the text to change. Background and hint colors switch on the dark-mode flag read from
 * the composition local. Callers can move focus through an optional focusRequester and watch it
 * through onFocusChanged.
 */
package view.component.textField

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.theme.LocalDarkModeState as LocalDarkMode
import modifiers.roundedCorners
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.ic_search
import view.component.CustomWeightedText
import app.compose.providers.Dimens

/**
 * Renders the search bar from caller-held state; maxLength defaults to 120, and with no
 * focusRequester the field gets no focus-requester modifier.
 */
@Composable
fun AppSearchField(
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    hintText: String,
    modifier: Modifier,
    showClear: Boolean,
    maxLength: Int = 120,
    focusRequester: FocusRequester? = null,
    onFocusChanged: (FocusState) -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val isDarkMode = LocalDarkMode.current.value
    // In dark mode the background is onSurface at 9% alpha; in light mode it is surfaceVariant at
    // 55% alpha.
    val resolvedBackgroundColor =
            if (isDarkMode) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.09f)
            else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    // One hint color is shared by the search icon tint and the hint text, so both fade together:
    // 55% alpha in dark mode and 45% in light mode.
    val hintColor =
            MaterialTheme.colorScheme.onSurface.copy(alpha = if (isDarkMode) 0.55f else 0.45f)
    // The bar is fixed at 44dp high, and the 22 passed to roundedCorners is half of that height;
    // the caller's modifier comes first, so its size and placement apply before these.
    Row(
            modifier =
                    modifier
                            .height(44.dp)
                            .roundedCorners(22)
                            .background(color = resolvedBackgroundColor)
                            .padding(horizontal = Dimens.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        Image(
                painter = painterResource(Res.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(hintColor)
        )

        // weight(1f) gives this Box all the width left after the icon and the clear button, and it
        // stacks the hint and the text field at the start edge.
        Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
            // The hint is drawn before the field, so the field sits on top; the hint goes away
            // once the first character arrives in searchText.
            if (searchText.isEmpty()) {
                CustomWeightedText(
                        text = hintText,
                        color = hintColor,
                        style = MaterialTheme.typography.bodyMedium
                )
            }
            // Body text style with the content color and start alignment
            val appliedTextStyle =
                    MaterialTheme.typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Start,
                            textDirection = TextDirection.Content
                    )

            // Each edit is cut with take(maxLength) before the callback, so pasting 130 characters
            // with the default 120 sends only the first 120; shorter text passes through
            // unchanged.
            BasicTextField(
                    value = searchText,
                    onValueChange = { onSearchTextChanged(it.take(maxLength)) },
                    modifier =
                            Modifier.fillMaxWidth().then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
                                    .onFocusChanged(onFocusChanged),
                    singleLine = true,
                    textStyle = appliedTextStyle,
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
        }

        // The clear button shows only when the caller allows it and there is text, so an empty
        // query never shows it.
        if (showClear && searchText.isNotEmpty()) {
            // The click lambda is remembered and rebuilt only when the callback, focus manager or
            // keyboard controller changes.
            val onClearClick =
                    remember<() -> Unit>(onSearchTextChanged, focusManager, keyboardController) {
                        {
                            // The text is cleared first, then focus is dropped and the keyboard is
                            // hidden; the keyboard controller may be null, and then hiding is
                            // skipped.
                            onSearchTextChanged("")
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    }

            Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier =
                            Modifier.size(Dimens.iconButtonSize)
                                    .clip(CircleShape)
                                    .clickable(onClick = onClearClick)
                                    .padding(Dimens.smallPadding),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }
    }
}
