/*
 * Renders the body of a media settings sheet inside a caller's column: a title, an inner column of
 * four labelled switches separated by dividers, a spacer and a full-width save button. Each switch
 * reads its checked value from one of the four MutableState fields and writes back through a
 * remembered StateSetter, so toggling a row updates that state and the row recomposes. The button
 * is enabled only while settings and initialSettings differ. Its click handler is an ActionRunner
 * built from onChange and the current settings, and it is rebuilt whenever either of them changes.
 */
package view.storageManagement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.dispatch.ActionRunner
import app.model.NetworkMediaSettings
import app.profile.resources.AppPreferences
import app.util.compat.getComposeStringResource
import org.jetbrains.compose.resources.StringResource
import view.component.CustomSpacer
import view.component.button.CustomButton
import view.component.otherViews.GradientDivider
import view.privacy.PrivacySheetTitle
import app.compose.providers.Dimens

/**
 * Content of the media settings sheet: a title, four switch rows and a button
 * that is enabled once [settings] differ from [initialSettings].
 */
class MediaSettingsSheet(
    val headerText: StringResource,
    val settings: NetworkMediaSettings,
    val initialSettings: NetworkMediaSettings,
    val onChange: Function1<Any?, Any?>,
    val firstToggle: MutableState<Any?>,
    val secondToggle: MutableState<Any?>,
    val thirdToggle: MutableState<Any?>,
    val fourthToggle: MutableState<Any?>
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * Runs with the enclosing ColumnScope, the composer and the change bitmask. Nothing is read
     * from scope, so the title, spacer and button are laid out by the caller's column, and the
     * switches by the inner column created below.
     */
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val current: NetworkMediaSettings = settings
        val initial: NetworkMediaSettings = initialSettings
        // Skips the whole body only when bit 0x10 is set, bit 0x01 is clear and the composer
        // allows skipping. For example, changed = 16 on a skipping pass jumps to the group end,
        // while changed = 17 always recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The start and end trace calls are both guarded by the same check, so a trace section is
        // recorded only while tracing is active.
        if (isTraceInProgress()) {
            traceEventStart(
                1424611356, changed, -1,
                "view.storageManagement.MediaSettingsBottomSheet.<anonymous> (MediaSettingsBottomSheet.kt:60)"
            )
        }
        PrivacySheetTitle(headerText.getComposeStringResource(composer, 0), null, composer, 0)
        val baseModifier: Modifier = Modifier

        // Inner column node that holds the four switch rows
        val policy: MeasurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        // These values configure the inner column node below. Its modifier is the plain Modifier,
        // so the column adds no size or padding of its own.
        val keyHash: Int = composer.compoundKeyHash
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val columnModifier: Modifier = composer.materializeModifier(baseModifier)
        val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        // Creates a fresh layout node on first insertion and reuses the existing one on
        // recomposition. Every emit between here and endNode becomes a child of this column.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(policy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only on insertion or when it differs from the
        // remembered copy, so an unchanged hash costs no node update.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            composer.updateRememberedValue(keyHash)
            composer.apply(keyHash, setKeyHash)
        }
        updater.set(columnModifier, ComposeUiNode.SetModifier)

        val firstLabelSource = AppPreferences.firstSwitchTitle
        val firstLabel: String = firstLabelSource.value.getComposeStringResource(composer, 0)
        val firstState: MutableState<Any?> = firstToggle
        // Each toggle state must hold a non-null Boolean; otherwise this cast throws.
        val firstChecked: Boolean = firstState.value as Boolean
        // The setter is remembered once for this group and never rebuilt. It keeps writing to the
        // MutableState passed on first composition, even if a different state object is supplied
        // later.
        composer.startReplaceGroup(5004770)
        var firstOnChange: Any? = composer.rememberedValue()
        if (firstOnChange === Composer.Empty) {
            firstOnChange = StateSetter(firstState, 0)
            composer.updateRememberedValue(firstOnChange)
        }
        composer.endReplaceGroup()
        // Index 0 selects a Boolean-storing case of StateSetter. Rows two to four use indexes 1, 2
        // and 3, which behave the same way.
        @Suppress("UNCHECKED_CAST")
        mediaSettingsSwitchItem(384, firstOnChange as (Boolean) -> Unit, composer, firstLabel, firstChecked)
        // Dividers follow only the first three rows, giving three separators for four switches.
        GradientDivider(null, 0L, 0f, false, composer, 3072, 7)

        val secondLabelSource = AppPreferences.secondSwitchTitle
        val secondLabel: String = secondLabelSource.value.getComposeStringResource(composer, 0)
        val secondState: MutableState<Any?> = secondToggle
        val secondChecked: Boolean = secondState.value as Boolean
        composer.startReplaceGroup(5004770)
        var secondOnChange: Any? = composer.rememberedValue()
        if (secondOnChange === Composer.Empty) {
            secondOnChange = StateSetter(secondState, 1)
            composer.updateRememberedValue(secondOnChange)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        mediaSettingsSwitchItem(384, secondOnChange as (Boolean) -> Unit, composer, secondLabel, secondChecked)
        GradientDivider(null, 0L, 0f, false, composer, 3072, 7)

        val thirdLabelSource = AppPreferences.thirdSwitchTitle
        val thirdLabel: String = thirdLabelSource.value.getComposeStringResource(composer, 0)
        val thirdState: MutableState<Any?> = thirdToggle
        val thirdChecked: Boolean = thirdState.value as Boolean
        composer.startReplaceGroup(5004770)
        var thirdOnChange: Any? = composer.rememberedValue()
        if (thirdOnChange === Composer.Empty) {
            thirdOnChange = StateSetter(thirdState, 2)
            composer.updateRememberedValue(thirdOnChange)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        mediaSettingsSwitchItem(384, thirdOnChange as (Boolean) -> Unit, composer, thirdLabel, thirdChecked)
        GradientDivider(null, 0L, 0f, false, composer, 3072, 7)

        val fourthLabelSource = AppPreferences.fourthSwitchTitle
        val fourthLabel: String = fourthLabelSource.value.getComposeStringResource(composer, 0)
        val fourthState: MutableState<Any?> = fourthToggle
        val fourthChecked: Boolean = fourthState.value as Boolean
        composer.startReplaceGroup(5004770)
        var fourthOnChange: Any? = composer.rememberedValue()
        if (fourthOnChange === Composer.Empty) {
            fourthOnChange = StateSetter(fourthState, 3)
            composer.updateRememberedValue(fourthOnChange)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        mediaSettingsSwitchItem(384, fourthOnChange as (Boolean) -> Unit, composer, fourthLabel, fourthChecked)
        // Closes the inner column, so the spacer and button below are emitted into the caller's
        // column rather than this one.
        composer.endNode()

        CustomSpacer.draw(Dimens.spacerSize, 0f, composer, 0, 2)
        val buttonModifier: Modifier = baseModifier.fillMaxWidth()
        val buttonLabelSource = AppPreferences.saveButtonTitle
        val buttonLabel: String = buttonLabelSource.value.getComposeStringResource(composer, 0)
        // Compares the two settings objects with equals. When they compare equal, for instance
        // when nothing was changed, the button stays disabled.
        val enabled: Boolean = current != initial
        val dimens = Dimens
        val buttonSize: Float = dimens.buttonSize
        composer.startReplaceGroup(-1633490746)
        val onChangeCallback: Function1<Any?, Any?> = onChange
        // The non-short-circuit or makes both comparisons run on every pass. With ||, the instance
        // check would be skipped whenever onChange changed, leaving the composer's stored values
        // out of step.
        val invalid: Boolean = composer.changed(onChangeCallback) or composer.changedInstance(current)
        var onClick: Any? = composer.rememberedValue()
        // Rebuilt when onChange or the current settings change, so a click always passes the
        // settings of the latest composition.
        if (invalid || onClick === Composer.Empty) {
            onClick = ActionRunner(12, onChangeCallback, current)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        @Suppress("UNCHECKED_CAST")
        CustomButton(buttonLabel, onClick as () -> Unit, buttonModifier, enabled, buttonSize, 0L, 0L, composer, 384, 96)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
