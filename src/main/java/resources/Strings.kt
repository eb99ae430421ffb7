/*
 * Builds the StringResource handles for the new-contact, chat-folder, app-update and profile
 * screens in one of two ways. Some come from a resource key plus each locale file's offset and
 * length in the generated string tables. The rest come from invoking a feature module's numbered
 * supplier and casting the result. The getters build or fetch a fresh handle on each read, while
 * the profile-page entries are lazies resolved once. The file-wide opt-in lets this code construct
 * ResourceItem, which the resources library marks as internal API.
 */
@file:OptIn(InternalResourceApi::class)

/*
 * The new-contact screen's messages, entries of the general feature's string table, and the chat
 * folder pages' texts, entries of the home feature's table (its providers in app.home.resources).
 */
package resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import app.home.resources.ChatListStringProvider
import app.home.resources.ResourceFactory
import app.home.resources.StringResourceProvider
import app.profile.resources.GroupIntent
import app.profile.resources.MiscResourceProvider
import app.profile.resources.ProfileStringResource
import app.profile.resources.ProfileStringsProvider
import app.profile.resources.ResourceSupplier
import app.profile.resources.StringResourceFactory

object Strings {
    /**
     * Prefixes the key with "string:feature_general_" to form the id and lists two items: the
     * English-qualified file and the unqualified default file, each read at its own offset for its
     * own byte count. The library picks the English text for an "en" locale and the default
     * otherwise.
     */
    private fun general(key: String, en: Long, enSize: Long, offset: Long, size: Long): StringResource = stringOf(
        "string:feature_general_$key",
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", en, enSize),
        ResourceItem(emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", offset, size),
    )

    /**
     * For cannotAddYourself the id is string:feature_general_cannotAddOwnNumber, read at offset
     * 102 for 106 bytes in the English file and at 130 for 166 bytes in the default one.
     */
    val cannotAddYourself: StringResource get() = general("cannotAddOwnNumber", 102, 106, 130, 166)
    val contactSaved: StringResource get() = general("contactAlreadyExistsUpdated", 209, 123, 297, 171)
    val contactPermissionDenied: StringResource get() = general("contactPermissionNeededSavedInAppOnly", 506, 181, 718, 261)
    val userNotRegistered: StringResource get() = general("numberNotRegistered", 1760, 99, 2396, 139)
    val deviceContactSaveFailed: StringResource get() = general("savedInAppPhoneSaveFailed", 1995, 141, 2699, 201)

    /**
     * These providers come from app.home.resources. Each invoke returns Any, so a provider whose
     * entry is not a StringResource makes the cast throw ClassCastException on read.
     */
    val dragHandle: StringResource get() = StringResourceProvider(29).invoke() as StringResource
    val createFolder: StringResource get() = StringResourceProvider(23).invoke() as StringResource
    val manageFoldersTitle: StringResource get() = ChatListStringProvider(17).invoke() as StringResource
    val manageFoldersDescription: StringResource get() = ChatListStringProvider(15).invoke() as StringResource
    val foldersLabel: StringResource get() = ResourceFactory(6).invoke() as StringResource
    val deleteFolderTitle: StringResource get() = StringResourceProvider(27).invoke() as StringResource
    val deleteFolderMessage: StringResource get() = StringResourceProvider(28).invoke() as StringResource
    val deleteFolderConfirm: StringResource get() = StringResourceProvider(26).invoke() as StringResource
    val folderLimitTitle: StringResource get() = ChatListStringProvider(13).invoke() as StringResource
    val folderLimitMessage: StringResource get() = ChatListStringProvider(9).invoke() as StringResource
    val folderLimitConfirm: StringResource get() = ChatListStringProvider(10).invoke() as StringResource

    // The app update page's texts, entries of the profile feature's table (its providers in
    // app.profile.resources; checkingUpdate and currentVersion have no built provider, and
    // ProfileStringResources' checkForUpdate and apkSize offsets are stale).
    private fun profile(key: String, en: Long, enSize: Long, offset: Long, size: Long): StringResource = stringOf(
        "string:$key",
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", en, enSize),
        ResourceItem(emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", offset, size),
    )

    val updateDownloading: StringResource get() = ResourceSupplier(22).invoke() as StringResource
    /**
     * Spelled out in full because the bare StringResourceProvider imported above is the
     * app.home.resources one; appUpdateTitle, nameLabel and namePlaceholder qualify it the same
     * way to reach the profile feature's provider.
     */
    val updateVerifying: StringResource get() = app.profile.resources.StringResourceProvider(0).invoke() as StringResource
    val updateReadyToInstall: StringResource get() = ResourceSupplier(27).invoke() as StringResource
    val updateFailed: StringResource get() = ResourceSupplier(23).invoke() as StringResource
    /**
     * Unlike general(), profile() uses the bare key, giving the id string:checkingUpdate, read at
     * 2074 for 38 bytes in the English file and at 2958 for 58 bytes in the default one.
     */
    val updateChecking: StringResource get() = profile("checkingUpdate", 2074, 38, 2958, 58)
    val updateCheckFailed: StringResource get() = ResourceSupplier(21).invoke() as StringResource
    val newVersionAvailable: StringResource get() = StringResourceFactory(2).invoke() as StringResource
    val alreadyLatestVersion: StringResource get() = ResourceSupplier(19).invoke() as StringResource
    val currentVersion: StringResource get() = profile("currentVersion", 2343, 42, 3331, 46)
    val newVersion: StringResource get() = ProfileStringsProvider(14).invoke() as StringResource
    val fileSize: StringResource get() = ResourceSupplier(29).invoke() as StringResource
    val fileSha256: StringResource get() = GroupIntent(0).invoke() as StringResource
    val signatureSha256: StringResource get() = MiscResourceProvider(0).invoke() as StringResource
    val releaseNotes: StringResource get() = ProfileStringsProvider(12).invoke() as StringResource
    val updateMandatory: StringResource get() = GroupIntent(2).invoke() as StringResource
    val installNow: StringResource get() = ResourceSupplier(24).invoke() as StringResource
    val retryDownload: StringResource get() = ResourceSupplier(28).invoke() as StringResource
    /**
     * Built locally like updateChecking, so its id is string:checkForUpdate and each read makes a
     * new StringResource instead of asking a profile feature provider.
     */
    val checkForUpdates: StringResource get() = profile("checkForUpdate", 2027, 46, 2895, 62)
    val updateNow: StringResource get() = ResourceSupplier(25).invoke() as StringResource
    val percentFormat: StringResource get() = StringResourceFactory(18).invoke() as StringResource
    val appUpdateTitle: StringResource get() = app.profile.resources.StringResourceProvider(11).invoke() as StringResource

    // The profile page's texts (profile feature table), read there as lazies (ProfileStringResources' changeProfilePicture
    // offsets are stale too).
    val changePhoto: Lazy<StringResource> = lazy { profile("changeProfilePicture", 1727, 56, 2439, 72) }
    /**
     * Each lazy runs its supplier on the first read of value and returns the same StringResource
     * afterwards. Kotlin's default lazy is synchronized, so concurrent first reads still build it
     * once. A failing cast throws from that read, and the initializer runs again on the next one.
     */
    val profileTitle: Lazy<StringResource> = lazy { ProfileStringsProvider(2).invoke() as StringResource }
    val nameLabel: Lazy<StringResource> = lazy { app.profile.resources.StringResourceProvider(14).invoke() as StringResource }
    val namePlaceholder: Lazy<StringResource> = lazy { app.profile.resources.StringResourceProvider(15).invoke() as StringResource }
    val bioLabel: Lazy<StringResource> = lazy { StringResourceFactory(16).invoke() as StringResource }
    val bioPlaceholder: Lazy<StringResource> = lazy { StringResourceFactory(28).invoke() as StringResource }
    /**
     * emailLabel alone reads ProfileStringResource, a different provider class from the
     * ProfileStringsProvider that profileTitle and save use.
     */
    val emailLabel: Lazy<StringResource> = lazy { ProfileStringResource(15).invoke() as StringResource }
    val save: Lazy<StringResource> = lazy { ProfileStringsProvider(17).invoke() as StringResource }
}
