/*
 * Gives the two-step sheets their titles and subtitles as StringResource values, taken from
 * resource suppliers or from hStrings.
 */
package view.privacy

import app.profile.resources.MiscResourceProvider
import app.profile.resources.ResourceSupplier
import org.jetbrains.compose.resources.StringResource
import resources.hStrings

/** The two-step sheets' texts: entries of the profile feature's string table (tfa, twoStep*, changeTwoStepPin). */
internal object PrivacySettingsText {
    /**
     * Each property is a getter, so the supplier call and the cast run again on every read. A
     * supplier result that is not a StringResource throws ClassCastException at that read.
     */
    val PinTitle: StringResource get() = MiscResourceProvider(13).invoke() as StringResource
    val TwoStepSubtitle: StringResource get() = ResourceSupplier(11).invoke() as StringResource
    val TwoStepOptionsSubtitle: StringResource get() = ResourceSupplier(12).invoke() as StringResource
    val PinTurnOn: StringResource get() = hStrings.changeTwoStepPin
    val PinTurnOff: StringResource get() = ResourceSupplier(9).invoke() as StringResource
}
