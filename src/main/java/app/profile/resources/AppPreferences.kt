/*
 * String resources for the profile screens, one property per label, most built by calling one of
 * several table objects with an index and casting the result to StringResource, three built
 * directly with stringOf from a key and two ResourceItems. The file-level OptIn is needed because
 * ResourceItem and LanguageQualifier belong to Compose resources' internal API. Properties
 * declared as @JvmField Lazy are static fields that callers read through .value, as
 * NotificationSettingsPage does; the by lazy ones read as a plain StringResource. With Kotlin's
 * default synchronized lazy, an initializer that throws, for example on a failed cast, is not
 * cached and runs again on the next read.
 */
@file:OptIn(InternalResourceApi::class)

package app.profile.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import resources.stringOf

/** The profile screens' strings (settings, privacy, notifications, storage, sessions, personalize), each taken once from the profile tables. */
object AppPreferences {
    /**
     * The media choices all, none, photos, audio, videos and documents; each is a separate Lazy,
     * so its table call runs once, on first .value.
     */
    @JvmField val allMediaLabel: Lazy<StringResource> = lazy { ResourceSupplier(4)() as StringResource }
    @JvmField val noMediaLabel: Lazy<StringResource> = lazy { ProfileStringResource(27)() as StringResource }
    /**
     * photosLabel through documentsLabel make the same four calls as firstSwitchTitle through
     * fourthSwitchTitle and as AppDependencies' four toggle titles; each set keeps its own Lazy,
     * so the call is repeated once per set but always yields the same entry.
     */
    @JvmField val photosLabel: Lazy<StringResource> = lazy { GroupIntent(9)() as StringResource }
    @JvmField val audioLabel: Lazy<StringResource> = lazy { StringResourceFactory(4)() as StringResource }
    @JvmField val videosLabel: Lazy<StringResource> = lazy { GroupIntent(22)() as StringResource }
    @JvmField val documentsLabel: Lazy<StringResource> = lazy { ProfileStringResource(14)() as StringResource }
    /**
     * Delegated with by lazy, so the Lazy object stays hidden behind a getter and callers get the
     * StringResource directly, without .value.
     */
    val firstSwitchTitle: StringResource by lazy { GroupIntent(9)() as StringResource }
    val secondSwitchTitle: StringResource by lazy { StringResourceFactory(4)() as StringResource }
    val thirdSwitchTitle: StringResource by lazy { GroupIntent(22)() as StringResource }
    val fourthSwitchTitle: StringResource by lazy { ProfileStringResource(14)() as StringResource }
    /**
     * The save button and the mobile-data and roaming sheet titles, read as plain properties.
     */
    val saveButtonTitle: StringResource by lazy { ResourceSupplier(26)() as StringResource }
    val mobileSheetTitle: StringResource by lazy { ResourceSupplier(17)() as StringResource }
    val roamingSheetTitle: StringResource by lazy { StringResourceProvider(25)() as StringResource }
    /**
     * Titles of the mobile data, roaming and Wi-Fi rows, read through .value.
     */
    @JvmField val mobileDataTitle: Lazy<StringResource> = lazy { StringResourceProvider(20)() as StringResource }
    @JvmField val roamingTitle: Lazy<StringResource> = lazy { StringResourceProvider(22)() as StringResource }
    @JvmField val wifiTitle: Lazy<StringResource> = lazy { StringResourceProvider(24)() as StringResource }
    @JvmField val storageManagementTitle: Lazy<StringResource> = lazy { MiscResourceProvider(8)() as StringResource }
    /**
     * applyLabel makes the same call as AppDependencies.applyButtonTitle, so both resolve to the
     * same entry.
     */
    val applyLabel: StringResource by lazy { StringResourceProvider(17)() as StringResource }
    /**
     * Font size title, subtitle and sample text; the sample is delegated, so it needs no .value.
     */
    @JvmField val fontSizeTitle: Lazy<StringResource> = lazy { GroupIntent(4)() as StringResource }
    @JvmField val fontSizeSubtitle: Lazy<StringResource> = lazy { GroupIntent(5)() as StringResource }
    val fontSizeSample: StringResource by lazy { GroupIntent(1)() as StringResource }
    val fontSizePreviewText: StringResource by lazy { ProfileStringResource(23)() as StringResource }
    /**
     * Message text size, language and theme rows each have a title and subtitle, read through
     * .value.
     */
    @JvmField val messageTextSizeTitle: Lazy<StringResource> = lazy { ProfileStringResource(24)() as StringResource }
    @JvmField val messageTextSizeSubtitle: Lazy<StringResource> = lazy { GroupIntent(6)() as StringResource }
    @JvmField val languageTitle: Lazy<StringResource> = lazy { GroupIntent(19)() as StringResource }
    @JvmField val languageSubtitle: Lazy<StringResource> = lazy { GroupIntent(20)() as StringResource }
    @JvmField val themeTitle: Lazy<StringResource> = lazy { MiscResourceProvider(15)() as StringResource }
    @JvmField val themeSubtitle: Lazy<StringResource> = lazy { ResourceSupplier(5)() as StringResource }
    /**
     * topBarTitle is what NotificationSettingsPage shows in its top bar.
     */
    @JvmField val pageTitle: Lazy<StringResource> = lazy { StringResourceFactory(19)() as StringResource }
    @JvmField val topBarTitle: Lazy<StringResource> = lazy { StringResourceFactory(17)() as StringResource }
    /**
     * Title and summary of each notification switch, in pairs that NotificationScreen passes to
     * SettingSwitchRow; changing one here changes the row text on that screen.
     */
    @JvmField val notificationsTitle: Lazy<StringResource> = lazy { StringResourceFactory(14)() as StringResource }
    @JvmField val notificationsSummary: Lazy<StringResource> = lazy { StringResourceFactory(15)() as StringResource }
    @JvmField val previewTitle: Lazy<StringResource> = lazy { ProfileStringResource(2)() as StringResource }
    @JvmField val previewSummary: Lazy<StringResource> = lazy { ProfileStringResource(13)() as StringResource }
    @JvmField val soundTitle: Lazy<StringResource> = lazy { StringResourceFactory(9)() as StringResource }
    @JvmField val soundSummary: Lazy<StringResource> = lazy { StringResourceFactory(10)() as StringResource }
    @JvmField val vibrateTitle: Lazy<StringResource> = lazy { StringResourceProvider(4)() as StringResource }
    @JvmField val vibrateSummary: Lazy<StringResource> = lazy { StringResourceProvider(5)() as StringResource }
    @JvmField val mutePrivateTitle: Lazy<StringResource> = lazy { GroupIntent(27)() as StringResource }
    @JvmField val mutePrivateSummary: Lazy<StringResource> = lazy { GroupIntent(28)() as StringResource }
    @JvmField val muteGroupsTitle: Lazy<StringResource> = lazy { GroupIntent(25)() as StringResource }
    @JvmField val muteGroupsSummary: Lazy<StringResource> = lazy { GroupIntent(26)() as StringResource }
    /**
     * Privacy section: its title, the last-seen row with description and dialog title, the
     * profile-photo row and dialog title, calls and the two-step description.
     */
    @JvmField val privacyTitle: Lazy<StringResource> = lazy { StringResourceFactory(29)() as StringResource }
    @JvmField val lastSeenTitle: Lazy<StringResource> = lazy { StringResourceFactory(22)() as StringResource }
    @JvmField val lastSeenDescription: Lazy<StringResource> = lazy { ProfileStringsProvider(3)() as StringResource }
    @JvmField val lastSeenDialogTitle: Lazy<StringResource> = lazy { StringResourceProvider(9)() as StringResource }
    /**
     * profilePhotoTitle makes the same call as optionSheetTitle further down, so the privacy row
     * and the photo option sheet share one title.
     */
    @JvmField val profilePhotoTitle: Lazy<StringResource> = lazy { ProfileStringsProvider(5)() as StringResource }
    @JvmField val profilePhotoDialogTitle: Lazy<StringResource> = lazy { StringResourceProvider(10)() as StringResource }
    @JvmField val callsTitle: Lazy<StringResource> = lazy { StringResourceProvider(28)() as StringResource }
    @JvmField val twoStepDescription: Lazy<StringResource> = lazy { MiscResourceProvider(14)() as StringResource }
    /**
     * everyone and everyoneText make the same call as AppDependencies.everyoneLabel, and contacts
     * and contactsText the same as AppDependencies.contactsLabel, so all three of each pair
     * resolve to one entry.
     */
    @JvmField val everyone: Lazy<StringResource> = lazy { ProfileStringResource(22)() as StringResource }
    @JvmField val everyoneText: Lazy<StringResource> = lazy { ProfileStringResource(22)() as StringResource }
    @JvmField val contacts: Lazy<StringResource> = lazy { StringResourceFactory(1)() as StringResource }
    @JvmField val contactsText: Lazy<StringResource> = lazy { StringResourceFactory(1)() as StringResource }
    /**
     * Status labels for a setting that is on or off.
     */
    @JvmField val enabled: Lazy<StringResource> = lazy { ResourceSupplier(11)() as StringResource }
    @JvmField val disabled: Lazy<StringResource> = lazy { ResourceSupplier(10)() as StringResource }
    /**
     * PIN screen strings, delegated and read without .value.
     */
    val pinLabel: StringResource by lazy { ProfileStringResource(21)() as StringResource }
    val pinLockedCountdown: StringResource by lazy { StringResourceFactory(23)() as StringResource }
    val wrongPinAttemptsLeft: StringResource by lazy { StringResourceProvider(13)() as StringResource }
    /**
     * verifyButton and verifyPinTitle make the same call, so the button and the title always show
     * the same text.
     */
    val verifyButton: StringResource by lazy { StringResourceProvider(3)() as StringResource }
    val verifyPinTitle: StringResource by lazy { StringResourceProvider(3)() as StringResource }
    /**
     * A button label and the device connection info dialog's title and message.
     */
    @JvmField val buttonLabel: Lazy<StringResource> = lazy { ResourceSupplier(20)() as StringResource }
    @JvmField val deviceConnectionInfoTitle: Lazy<StringResource> = lazy { ProfileStringsProvider(21)() as StringResource }
    @JvmField val deviceConnectionInfoMessage: Lazy<StringResource> = lazy { ProfileStringsProvider(20)() as StringResource }
    /**
     * Label of the action that logs a session out.
     */
    @JvmField val logoutSessionLabel: Lazy<StringResource> = lazy { ProfileStringResource(26)() as StringResource }
    // The session details page: its title and device-name label (the profile table's entries), the rename sheet's title,
    // hint and save label.
    @JvmField val sessionDetailsTitle: Lazy<StringResource> = lazy {
        // Compose resources picks among the ResourceItems by qualifier: the first matches the
        // English locale, the second has no qualifiers and is the default. The two numbers in each
        // item are the byte offset and length of the entry inside that .cvr file, so they must
        // match the generated files exactly or a different span is read.
        stringOf(
            "string:deviceInfo",
            ResourceItem(setOf(LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2694, 34),
            ResourceItem(emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3910, 54),
        )
    }
    /**
     * Same pattern and the same two .cvr files as sessionDetailsTitle, under the key
     * string:deviceName.
     */
    @JvmField val deviceNameLabel: Lazy<StringResource> = lazy {
        stringOf(
            "string:deviceName",
            ResourceItem(setOf(LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 2729, 34),
            ResourceItem(emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 3965, 46),
        )
    }
    /**
     * Rename sheet: its title, its hint and the save label.
     */
    @JvmField val renameTitle: Lazy<StringResource> = lazy { ProfileStringResource(3)() as StringResource }
    @JvmField val renameDescription: Lazy<StringResource> = lazy { ProfileStringResource(4)() as StringResource }
    @JvmField val saveLabel: Lazy<StringResource> = lazy { ProfileStringsProvider(17)() as StringResource }
    /**
     * unknownLabel and notAvailable make the same call, so both show the same text.
     */
    val unknownLabel: StringResource by lazy { ResourceSupplier(18)() as StringResource }
    val notAvailable: StringResource by lazy { ResourceSupplier(18)() as StringResource }
    /**
     * Format strings for the session details: operating system, last active and last activity.
     */
    val osFormat: StringResource by lazy { StringResourceFactory(26)() as StringResource }
    val lastActiveFormat: StringResource by lazy { ProfileStringResource(25)() as StringResource }
    val lastActivityFormat: StringResource by lazy { StringResourceFactory(0)() as StringResource }
    // The profile page's photo option sheet: its title, then camera, gallery and remove.
    @JvmField val optionSheetTitle: Lazy<StringResource> = lazy { ProfileStringsProvider(5)() as StringResource }
    // ProfileStringResources' camera offsets are stale; the entry is taken as the profile table has it.
    @JvmField val primaryOptionLabel: Lazy<StringResource> = lazy {
        // Same two .cvr files as the session entries, under the key string:camera; its offsets
        // must also match the generated files.
        stringOf(
            "string:camera",
            ResourceItem(setOf(LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1681, 22),
            ResourceItem(emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2381, 34),
        )
    }
    /**
     * The gallery and remove labels come from the tables, unlike the camera label above.
     */
    @JvmField val secondaryOptionLabel: Lazy<StringResource> = lazy { GroupIntent(3)() as StringResource }
    @JvmField val destructiveOptionLabel: Lazy<StringResource> = lazy { ProfileStringsProvider(13)() as StringResource }
}
