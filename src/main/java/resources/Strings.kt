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

object Strings {
    private fun general(key: String, en: Long, enSize: Long, offset: Long, size: Long): StringResource = stringOf(
        "string:feature_general_$key",
        ResourceItem(setOf(LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", en, enSize),
        ResourceItem(emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", offset, size),
    )

    val cannotAddYourself: StringResource get() = general("cannotAddOwnNumber", 102, 106, 130, 166)
    val contactSaved: StringResource get() = general("contactAlreadyExistsUpdated", 209, 123, 297, 171)
    val contactPermissionDenied: StringResource get() = general("contactPermissionNeededSavedInAppOnly", 506, 181, 718, 261)
    val userNotRegistered: StringResource get() = general("numberNotRegistered", 1760, 99, 2396, 139)
    val deviceContactSaveFailed: StringResource get() = general("savedInAppPhoneSaveFailed", 1995, 141, 2699, 201)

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
}
