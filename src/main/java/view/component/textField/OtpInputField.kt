/*
 * Draws a row of code boxes driven by a numeric text field. OtpInputField handles editing and
 * focus, and OtpBox draws one slot. The caller holds the text and receives every edit through
 * onValueChange, and the display shows that text cut to `length`. Focus is requested once, on
 * first composition, if the field is enabled. Focus and the keyboard are released whenever enabled
 * becomes false or the Done action fires.
 */
package view.component.textField

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalDarkModeState as LocalDarkMode
import view.component.CustomWeightedText

/**
 * With the default six 48 dp boxes, the row is 6·48 + 5·8 = 328 dp wide.
 */
val spacing: Dp = 8.dp

val boxSize: Dp = 48.dp

private val highlightColor = Color(0xFF168EFB)

@Composable
fun OtpBox(
  character: Char?,
  active: Boolean,
  color: Color,
  size: Dp,
) {
  // Only the active box takes the caller's color; every other box uses the theme outline at 45%
  // alpha.
  val borderColor = if (active) color else MaterialTheme.colorScheme.outline.copy(alpha = 0.45f)
  val backgroundColor = if (LocalDarkMode.current.value) MaterialTheme.colorScheme.surface else Color.White
  Box(
    modifier = Modifier
      .size(size)
      .background(backgroundColor, RoundedCornerShape(12.dp))
      .border(1.dp, borderColor, RoundedCornerShape(12.dp)),
    contentAlignment = Alignment.Center,
  ) {
    // A slot past the entered text gets null and stays blank.
    if (character != null) {
      CustomWeightedText(
        text = character.toString(),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 22.sp,
        style = MaterialTheme.typography.headlineSmall.copy(
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
        ),
      )
    }
  }
}

@Composable
fun OtpInputField(
  text: String?,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  length: Int = 6,
  textColor: Color,
  enabled: Boolean,
) {
  // remember keeps one requester across recompositions, so the modifier and the effect below refer
  // to the same object.
  val focusRequester = remember { FocusRequester() }
  val controller = LocalSoftwareKeyboardController.current
  val focusManager = LocalFocusManager.current
  // Null counts as empty. Longer text is cut only for display and for the active-box index;
  // nothing here shortens what onValueChange receives.
  val masked = (text ?: "").take(length)

  // Keyed on Unit, so this runs only on first composition; a field that starts disabled and is
  // enabled later is not focused here.
  LaunchedEffect(Unit) {
    if (enabled) {
      focusRequester.requestFocus()
    }
  }

  // Runs on first composition and on every change of enabled.
  LaunchedEffect(enabled) {
    if (!enabled) {
      focusManager.clearFocus()
      controller?.hide()
    }
  }

  // Digits are always laid out left to right, also in RTL locales
  CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
    // The decoration lambda never places the inner text field, so the text appears only through
    // the boxes. With masked "123" and length 6, boxes 0 to 2 show digits, box 3 is active and
    // boxes 4 and 5 are blank.
    BasicTextField(
      value = masked,
      onValueChange = onValueChange,
      modifier = modifier.focusRequester(focusRequester),
      enabled = enabled,
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
      keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
        controller?.hide()
      }),
      decorationBox = {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
          // The active box is the one at index masked.length, the next empty slot. Once `length`
          // characters are entered, no box is active.
          repeat(length) { index ->
            OtpBox(
              character = masked.getOrNull(index),
              active = index == masked.length,
              color = textColor,
              size = boxSize,
            )
          }
        }
      },
    )
  }
}
