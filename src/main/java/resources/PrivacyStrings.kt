/*
 * The privacy page's texts (app/di2/PrivacyPage.kt): entries of the profile feature's string table,
 * through its providers in app.profile.resources. The page's row names stand for PrivacyState's
 * fields: "about" is the story (status) row, "online" the delivery-sign (read receipts) switch,
 * "readReceipts" the calls row.
 */
package resources

import app.profile.resources.AppPreferences
import app.profile.resources.GroupIntent
import app.profile.resources.MiscResourceProvider
import app.profile.resources.ProfileStringResources
import app.profile.resources.ProfileStringSupplier
import app.profile.resources.ProfileStringsProvider
import app.profile.resources.StringResourceProvider
import org.jetbrains.compose.resources.StringResource

@Suppress("ClassName")
object hStrings {
    val headerTitle: StringResource get() = AppPreferences.privacyTitle.value
    val lastSeenTitle: StringResource get() = AppPreferences.lastSeenTitle.value
    val lastSeenSummary: StringResource get() = AppPreferences.lastSeenDescription.value
    val profilePhotoTitle: StringResource get() = AppPreferences.profilePhotoTitle.value
    val profilePhotoSummary: StringResource get() = ProfileStringsProvider(7).invoke() as StringResource
    val aboutTitle: StringResource get() = MiscResourceProvider(9).invoke() as StringResource
    val aboutSummary: StringResource get() = MiscResourceProvider(10).invoke() as StringResource
    val onlineTitle: StringResource get() = ProfileStringSupplier(10).invoke() as StringResource
    val onlineSummary: StringResource get() = ProfileStringSupplier(11).invoke() as StringResource
    val groupsTitle: StringResource get() = GroupIntent(10).invoke() as StringResource
    val groupsSummary: StringResource get() = GroupIntent(11).invoke() as StringResource
    val readReceiptsTitle: StringResource get() = AppPreferences.callsTitle.value
    val readReceiptsSummary: StringResource get() = ProfileStringResources(23).invoke() as StringResource
    val sectionSummary: StringResource get() = AppPreferences.twoStepDescription.value
    val lastSeenSheetTitle: StringResource get() = AppPreferences.lastSeenDialogTitle.value
    val profilePhotoSheetTitle: StringResource get() = AppPreferences.profilePhotoDialogTitle.value
    val aboutSheetTitle: StringResource get() = StringResourceProvider(12).invoke() as StringResource
    val everyoneLabel: StringResource get() = AppPreferences.everyone.value
    val contactsLabel: StringResource get() = AppPreferences.contacts.value
    val enabledLabel: StringResource get() = AppPreferences.enabled.value
    val disabledLabel: StringResource get() = AppPreferences.disabled.value
}
