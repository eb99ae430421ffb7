/*
 * Defines composable content as top-level values, so each lambda is created once and shared by
 * every caller. The header and footer items render resource strings through SectionHeader inside a
 * lazy list.
 */
package ui.chatlists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.core.AppUtils.Companion.stringResource
import app.home.resources.ResourceKeys
import view.component.CustomTexts.customStringText

internal val ItemHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(stringResource(ResourceKeys.editMembersHeaderTitle))
}

internal val ItemFooterLambda: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(stringResource(ResourceKeys.editMembersFooterTitle))
}

/**
 * Takes the primary color and labelMedium style from the current MaterialTheme.
 */
internal val TextButtonLabelLambda: @Composable RowScope.() -> Unit = {
    customStringText(
        value = stringResource(ResourceKeys.editMembersActionLabel),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelMedium,
    )
}
