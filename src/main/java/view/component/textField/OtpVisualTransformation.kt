/*
 * Builds the displayed form of a field's value and an offset table that maps the cursor between
 * the raw and spaced text. filter fills the table while appending, and the mapping reads it back.
 */
package view.component.textField

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle

/**
 * Shows up to 10 digits as "xxx xxx xxxx", with "_" placeholders for the missing ones.
 */
class OtpVisualTransformation(
  placeholderColor: Color,
  showPlaceholder: Boolean = true
) : VisualTransformation {
  private val placeholderColor: Color = placeholderColor

  private val showPlaceholder: Boolean = showPlaceholder

  private val spacer: String = " "

  private val groupSpacer: String = "   "

  override fun filter(
    text: AnnotatedString,
  ): TransformedText {
    val digits = text.text.take(10)
    // showPlaceholder matters only for empty input; once any digit exists, the missing slots are
    // drawn as underscores.
    if (digits.isEmpty() && !showPlaceholder) {
      return TransformedText(AnnotatedString(""), OffsetMapping.Identity)
    }
    // offsets[i] is the transformed position right after the i-th original character
    val offsets = IntArray(digits.length + 1)
    offsets[0] = 0
    val transformed = buildAnnotatedString {
      for (i in 0 until 10) {
        if (i < digits.length) {
          append(digits[i])
        } else {
          withStyle(SpanStyle(color = placeholderColor)) {
            append("_")
          }
        }
        if (i < digits.length) {
          // The offset is recorded before the separator, so for "12345" the table is [0, 1, 3, 5,
          // 9, 11].
          offsets[i + 1] = length
        }
        if (i < 9) {
          if (i != 2 && i != 5) {
            append(spacer)
          } else {
            append(groupSpacer)
          }
        }
      }
    }
    val offsetMapping = object : OffsetMapping {
      override fun originalToTransformed(offset: Int): Int =
        offsets[offset.coerceIn(0, digits.length)]

      // With "12345", offset 10, inside the space after "4", maps back to 4.
      override fun transformedToOriginal(offset: Int): Int {
        var original = 0
        while (original < digits.length && offsets[original + 1] <= offset) {
          original++
        }
        return original
      }
    }
    return TransformedText(transformed, offsetMapping)
  }
}
