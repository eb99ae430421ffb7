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
import app.profile.resources.ProfileStringsProvider
import app.profile.resources.StringResourceProvider
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

@Suppress("ClassName")
@OptIn(InternalResourceApi::class)
object hStrings {
    /**
     * The holders of deliverySign (ProfileStringSupplier) and of callsDescriptions/changeTwoStepPin
     * (ProfileStringResources) point at an older layout of the table, so those entries stand here
     * at their places in this build's table.
     */
    private fun profile(key: String, en: Long, enSize: Long, offset: Long, size: Long) = StringResource(
        "string:$key", key, setOf(
            ResourceItem(setOf(LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", en, enSize),
            ResourceItem(emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", offset, size),
        ),
    )

    val headerTitle: StringResource get() = AppPreferences.privacyTitle.value
    val lastSeenTitle: StringResource get() = AppPreferences.lastSeenTitle.value
    val lastSeenSummary: StringResource get() = AppPreferences.lastSeenDescription.value
    val profilePhotoTitle: StringResource get() = AppPreferences.profilePhotoTitle.value
    val profilePhotoSummary: StringResource get() = ProfileStringsProvider(7).invoke() as StringResource
    val aboutTitle: StringResource get() = MiscResourceProvider(9).invoke() as StringResource
    val aboutSummary: StringResource get() = MiscResourceProvider(10).invoke() as StringResource
    val onlineTitle: StringResource get() = profile("deliverySign", 2499, 40, 3511, 40)
    val onlineSummary: StringResource get() = profile("deliverySignDescriptions", 2414, 84, 3406, 104)
    val groupsTitle: StringResource get() = GroupIntent(10).invoke() as StringResource
    val groupsSummary: StringResource get() = GroupIntent(11).invoke() as StringResource
    val readReceiptsTitle: StringResource get() = AppPreferences.callsTitle.value
    val readReceiptsSummary: StringResource get() = profile("callsDescriptions", 1609, 49, 2241, 105)
    val sectionSummary: StringResource get() = AppPreferences.twoStepDescription.value
    val lastSeenSheetTitle: StringResource get() = AppPreferences.lastSeenDialogTitle.value
    val profilePhotoSheetTitle: StringResource get() = AppPreferences.profilePhotoDialogTitle.value
    val aboutSheetTitle: StringResource get() = StringResourceProvider(12).invoke() as StringResource
    val everyoneLabel: StringResource get() = AppPreferences.everyone.value
    val contactsLabel: StringResource get() = AppPreferences.contacts.value
    val enabledLabel: StringResource get() = AppPreferences.enabled.value
    val disabledLabel: StringResource get() = AppPreferences.disabled.value
    val changeTwoStepPin: StringResource get() = profile("changeTwoStepPin", 1784, 40, 2512, 56)
}
