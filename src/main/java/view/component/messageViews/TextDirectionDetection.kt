package view.component.messageViews

import androidx.compose.ui.text.style.TextDirection

/**
 * The direction of a text from its first strong character: Rtl for Persian/Arabic or Hebrew
 * letters, Ltr for other letters, Content when the text has no strong character (digits, emoji).
 */
fun detectTextDirection(text: String): TextDirection {
    for (ch in text) {
        when (Character.getDirectionality(ch)) {
            Character.DIRECTIONALITY_RIGHT_TO_LEFT,
            Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> return TextDirection.Rtl
            Character.DIRECTIONALITY_LEFT_TO_RIGHT -> return TextDirection.Ltr
        }
    }
    return TextDirection.Content
}
