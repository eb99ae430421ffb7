/*
 * Builds the body of a media-settings bottom sheet: a header, four switch rows whose values live
 * in caller-owned MutableStates, and an apply button. Each switch writes back through a setter
 * object that is created once and kept with remember. The button hands the caller's onAction and
 * initialValue to a remembered click handler.
 */
package app.storage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.di2.ComposeRowHelper
import app.model.NetworkMediaSettings
import app.profile.resources.AppDependencies
import app.core.AppUtils
import org.jetbrains.compose.resources.StringResource
import ui.compose.ActionButton
import ui.contacts.ChatListsSpacer
import view.component.AppSpacer
import app.compose.providers.Dimens

// Sheet body: four toggles, then an apply button enabled once the settings differ from the saved ones.
@Composable
fun ColumnScope.MediaSettingsSheetContent(theme: StringResource, initialValue: NetworkMediaSettings, savedValue: NetworkMediaSettings, onAction: (NetworkMediaSettings) -> Unit, firstToggle: MutableState<Any?>, secondToggle: MutableState<Any?>, thirdToggle: MutableState<Any?>, fourthToggle: MutableState<Any?>) {
    // Passing null for onClose gives the header no close action.
    ComposeRowHelper.SheetHeader(
        title = AppUtils.stringResource(theme),
        onClose = null
    )
    
    Column(
        verticalArrangement = Arrangement.Top,        horizontalAlignment = Alignment.Start    ) {
        // Each toggle state must already hold a Boolean, because a null or other value makes the
        // cast throw during composition. The setter is remembered without keys, so it keeps
        // writing to the state object that was passed on first composition.
        MediaSettingsSwitchItem(AppUtils.stringResource(AppDependencies.firstToggleTitle.value), firstToggle.value as Boolean, remember { StateSetter<Any?>(0, firstToggle) })
        ChatListsSpacer(isVertical = false)
        MediaSettingsSwitchItem(AppUtils.stringResource(AppDependencies.secondToggleTitle.value), secondToggle.value as Boolean, remember { StateSetter<Any?>(1, secondToggle) })
        ChatListsSpacer(isVertical = false)
        MediaSettingsSwitchItem(AppUtils.stringResource(AppDependencies.thirdToggleTitle.value), thirdToggle.value as Boolean, remember { StateSetter<Any?>(2, thirdToggle) })
        ChatListsSpacer(isVertical = false)
        // The fourth row uses StateSetter kind 0, which casts the switch value to Boolean before
        // storing it.
        MediaSettingsSwitchItem(AppUtils.stringResource(AppDependencies.fourthToggleTitle.value), fourthToggle.value as Boolean, remember { StateSetter<Any?>(0, fourthToggle) })
    }
    AppSpacer(height = Dimens.spacing)
    // The click handler is rebuilt whenever onAction or initialValue changes, so a click never
    // uses an older pair. The button is disabled when initialValue equals savedValue by data
    // equality.
    ActionButton(
        text = AppUtils.stringResource(AppDependencies.applyButtonTitle.value),
        onClick = remember(onAction, initialValue) { { onAction(initialValue) } },
        modifier = Modifier.fillMaxWidth(),
        enabled = !(initialValue == savedValue),
        cornerRadius = Dimens.buttonCornerRadius
    )
}
