/*
 * Holds two composable RowScope labels, one for the invite string and one for the cancel string,
 * each drawn by CustomWeightedText in the primary color with bodyMedium style. As object vals they
 * are single instances that callers can pass around without building a new lambda on every call.
 */
package view.newChat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import resources.Res
import resources.cancel
import resources.invite
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText

object InviteContactButtonLambdas {
    /**
     * stringResource is called inside the lambda, so the text resolves each time the row composes.
     */
    val inviteLabelLambda: @Composable RowScope.() -> Unit = {
        val stringResource = stringResource(Res.string.invite)

        CustomWeightedText(
            text = stringResource,
            textNotice = MaterialTheme.colorScheme.primary,
            textStyle = MaterialTheme.typography.bodyMedium
        )
    }
    val cancelLabelLambda: @Composable RowScope.() -> Unit = {

        val stringResource = stringResource(Res.string.cancel)

        CustomWeightedText(
            text = stringResource,
            textNotice = MaterialTheme.colorScheme.primary,
            textStyle = MaterialTheme.typography.bodyMedium
        )
    }
    }
