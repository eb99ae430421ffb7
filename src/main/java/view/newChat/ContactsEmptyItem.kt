package view.newChat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.drawables.Drawables
import app.core.AppUtils
import app.ui.text.PainterResources
import ui.compose.ChipComposable
import app.compose.providers.Dimens

/** Card shown in the contacts list section; visible while [contacts] is empty. */
fun contactsEmptyItem(
    contacts: Set<*>,
    onClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    ChipComposable(
        subject = AppUtils.stringResource(S.letUsConnectYouWithYour),
        message = AppUtils.stringResource(S.GiveOnboardingContactsAccess),
        vector = PainterResources.painterResource(Drawables.contactsCardImage()),
        callback = onClick,
        modifier = Modifier.Companion
            .padding(
                vertical = Dimens.spacingLarge,
            ).fillMaxWidth(),
        visible = contacts.isEmpty(),
    )
}
