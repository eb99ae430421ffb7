/*
 * Renders a mobile-number input by forcing a left-to-right layout direction and handing its
 * settings to MobileNumberTextFieldContent, which builds and draws the outlined text field. The
 * value, change callback, enabled flag, alignment, text direction, IME action, bottom padding and
 * interaction source are passed to that content object, and it is invoked at once.
 */
package view.component.textField

import strings.formatText
import app.resources2.BubbleLayoutEngine
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import java.util.regex.Pattern
import app.compose.providers.Dimens

/**
 * The value may be null, and null is passed on to the content class. The default interactionSource
 * is remembered, so the same source survives recompositions when the caller supplies none.
 */
@Composable
fun MobileNumberTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    color: Color = Color.Transparent,
    label: String = stringResource(BubbleLayoutEngine(10).invoke() as StringResource), // core.ui's string:mobileNumber
    placeholder: String = formatText("9123456789"),
    imeAction: ImeAction = ImeAction.Done,
    textDirection: TextDirection = TextDirection.Ltr,
    textAlign: TextAlign = TextAlign.Left,
    bottomPadding: Dp = Dimens.spacing,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
): Unit {
    if (value != null) {
        // The match result is not used.
        Pattern.compile("^9\\d{9}$").matcher(value).matches()
    }
    // The number is always laid out left to right.
    CompositionLocalProvider(LocalLayoutDirection.provides(LayoutDirection.Ltr)) {
        // A new content object is built on every recomposition and invoked straight away with (),
        // so it always reflects this call's current parameters.
        MobileNumberTextFieldContent(
            modifier,
            bottomPadding,
            value,
            textAlign,
            textDirection,
            imeAction,
            onValueChange,
            enabled,
            interactionSource
        )()
    }
}
