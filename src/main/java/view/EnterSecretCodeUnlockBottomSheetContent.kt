/*
 * Renders the stateless body of the secret-code unlock sheet: a lock illustration, a title, a
 * masked code field, a continue button and a forgot link, stacked in a centred column. All state
 * comes in as parameters and every user action goes out through a callback. The caller owns the
 * code text and the visibility, error and loading flags, and must pass updated values back on
 * recomposition. The single isLoading flag disables every interactive element at once while
 * verification runs.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import app.ui.text.PainterResources
import app.home.resources.HomeResources
import app.home.resources.ResourceKeys
import app.core.AppUtils
import ui.compose.AppTextField
import view.component.CustomTexts
import app.compose.providers.Dimens

/**
 * Declared on ColumnScope, so it can only be called inside a column, here the ModalBottomSheet
 * content. The sheet wrapper passes its arguments by position, so reordering these parameters
 * changes which value reaches which slot.
 */
@Composable
internal fun ColumnScope.EnterSecretCodeUnlockBottomSheetContent(
    isLoading: Boolean,
    passwordVisible: Boolean,
    isError: Boolean,
    code: String,
    onCodeChanged: (String) -> Unit,
    onContinue: () -> Unit,
    onForgot: () -> Unit,
    onToggleVisibility: () -> Unit
) {
    // This value is used for both the horizontal and the bottom inset. The top gets only the small
    // spacing.
    val sheetPadding =
        Dimens.spacingExtraLarge
    // navigationBarsPadding comes before the inner paddings, so the sheet spacing is added on top
    // of the system navigation bar inset rather than overlapping it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = sheetPadding)
            .padding(
                top = Dimens.spacingSmall,
                bottom = sheetPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null contentDescription keeps this purely visual icon out of accessibility services.
        Image(
            painter = PainterResources.painter(HomeResources.lockIcon.value),
            contentDescription = null,
            modifier = Modifier.size(Dimens.illustrationSize),
            contentScale = ContentScale.Fit
        )
        Spacer(
            modifier = Modifier.height(Dimens.spacingLarge)
        )

        CustomTexts.AppText(
            text = AppUtils.stringResource(ResourceKeys.enterSecretCodeTitle.value),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(
            modifier = Modifier.height(Dimens.spacingLarge)
        )
        // The field only displays the code parameter. Typing calls onCodeChanged, and the new text
        // appears only once the caller passes it back. During loading, edits are blocked twice: by
        // the enabled flag and by the guard in onValueChange.
        OutlinedTextField(
            value = code,
            // Input is ignored while the code is being verified
            onValueChange = { if (!isLoading) onCodeChanged(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading,
            label = { Text(AppUtils.stringResource(ResourceKeys.secretCodeLabel.value)) },
            trailingIcon = {
                IconButton(onClick = onToggleVisibility, enabled = !isLoading) {
                    // The icon shows what a tap will do: an open eye while the code is masked, and
                    // a crossed eye while it is shown.
                    Icon(
                        imageVector = if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                        contentDescription = null
                    )
                }
            },
            supportingText = if (isError) {
                { Text(AppUtils.stringResource(ResourceKeys.wrongSecretCode.value)) }
            } else {
                // A null slot shows no supporting text at all. When isError is true, the
                // wrong-code message appears under the field together with the error border
                // colour.
                null
            },
            isError = isError,
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline,
                errorBorderColor = MaterialTheme.colorScheme.error
            )
        )
        Spacer(
            modifier = Modifier.height(Dimens.spacingMedium)
        )
        // Enabled only when the code has at least one non-whitespace character and no check is
        // running. For example, a code of three spaces keeps the button disabled. isLoading is
        // also passed on to the button itself.
        AppTextField.LoadingButton(
            text = AppUtils.stringResource(ResourceKeys.continueButton.value),
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            enabled = code.isNotBlank() && !isLoading,
            isLoading = isLoading,
            height = 52.dp
        )
        Spacer(
            modifier = Modifier.height(Dimens.spacingMedium)
        )
        // Disabled during loading like the other controls, so onForgot never fires while a check
        // is running.
        TextButton(
            onClick = onForgot,
            enabled = !isLoading
        ) {
            Text(AppUtils.stringResource(ResourceKeys.forgotSecretCode.value))
        }
    }
}
