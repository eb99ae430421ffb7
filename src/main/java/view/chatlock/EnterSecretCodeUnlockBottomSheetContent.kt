/*
 * Renders the body of the secret-code unlock sheet as one centered column: a header image, a
 * title, a masked code field, a Continue action and a forgot-code link. It holds no state. It
 * reads code, isBusy, isPasswordVisible and showsHint, and reports every user action through the
 * callbacks. The caller must pass the updated code back in before typed text appears. isBusy locks
 * every control at once, and showsHint turns on the field's error look and the wrong-code message
 * together.
 */
package view.chatlock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import view.component.button.LoadingButton
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import view.component.CustomTexts.customStringText
import app.compose.providers.Dimens

@Composable
fun EnterSecretCodeUnlockBottomSheetContent(
    isBusy: Boolean,
    isPasswordVisible: Boolean,
    showsHint: Boolean,
    code: String,
    onCodeChanged: (String) -> Unit,
    onToggleVisibility: () -> Unit,
    onContinue: () -> Unit,
    onForgot: () -> Unit
) {
    // navigationBarsPadding keeps the bottom link clear of the system navigation bar. The
    // remaining gaps come from the shared dimensions, so spacing follows the app's sheet metrics.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = Dimens.sheetPadding)
            .padding(top = Dimens.sectionSpacing, bottom = Dimens.sheetPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // A null contentDescription marks the header image as decorative, so accessibility
        // services skip it.
        Image(
            // notFound is the lock drawable (ChatIconsPartB 18).
            painter = painterResource(ChatResources.notFound.value),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
        customStringText(
            text = stringResource(ChatLockStrings.enterCodeTitle.value),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))
        // The field is controlled: it always shows the code parameter, so a keystroke only shows
        // up after the caller handles onCodeChanged and recomposes with the new value.
        OutlinedTextField(
            value = code,
            onValueChange = { nextCode ->
                if (!isBusy) {
                    // This repeats enabled = !isBusy, so an edit that still arrives while busy is
                    // dropped rather than forwarded.
                    onCodeChanged(nextCode)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isBusy,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            label = { Text(stringResource(ChatLockStrings.codeLabel.value)) },
            trailingIcon = {
                IconButton(onClick = onToggleVisibility, enabled = !isBusy) {
                    // The icon shows the action, not the current state: while the code is visible
                    // it shows VisibilityOff. It has no contentDescription, so the toggle has no
                    // spoken label.
                    Icon(
                        imageVector = if (isPasswordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null
                    )
                }
            },
            visualTransformation = if (isPasswordVisible) {
                // When visible, the raw characters are drawn unchanged.
                VisualTransformation.None
            } else {
                // Otherwise each character is drawn as a mask glyph. The stored code stays
                // unmasked.
                PasswordVisualTransformation()
            },
            supportingText = if (showsHint) {
                { Text(stringResource(ChatLockStrings.wrongCode.value)) }
            } else {
                // With no hint there is no supporting-text row. isError reads the same flag, so
                // the error border and the message appear and clear together.
                null
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            isError = showsHint,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline,
                errorBorderColor = MaterialTheme.colorScheme.error
            )
        )
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        // onContinue is the click handler. The action is enabled only when code has a
        // non-whitespace character and nothing is in flight. For example, code "   " is blank and
        // keeps it disabled, while "1a" enables it unless isBusy is true.
        LoadingButton(
            title = stringResource(ChatLockStrings.continueButton.value),
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            enabled = !code.isBlank() && !isBusy,
            loading = isBusy,
            height = 52.dp
        )
        Spacer(modifier = Modifier.height(Dimens.itemSpacing))
        // Like every other control, the forgot link is disabled while busy.
        TextButton(onClick = onForgot, enabled = !isBusy) {
            // The color is passed explicitly, so the busy state switches it to outline by hand to
            // make the disabled link look inactive.
            customStringText(
                text = stringResource(ChatLockStrings.forgotCode.value),
                style = MaterialTheme.typography.bodyLarge,
                color = if (isBusy) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary
            )
        }
    }
}
