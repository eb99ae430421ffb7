@file:OptIn(InternalResourceApi::class)

/*
 * The new-contact screen's messages, entries of the general feature's string table.
 */
package resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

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
}
