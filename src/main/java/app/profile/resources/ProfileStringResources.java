/*
 * Turns a small integer id into a Compose Multiplatform StringResource that describes one text of
 * the profile screens. Each id has a switch case that builds the resource's id and key plus two
 * ResourceItem entries: an English entry tagged with LanguageQualifier("en") and an untagged entry
 * that serves as the fallback when no qualifier matches. The resource is built from constants on
 * every invoke call, and nothing is cached or shared between instances. The id is fixed at
 * construction, so one instance always yields the same key.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/* Builds one string resource of the profile feature, chosen by resourceId. */
public final class ProfileStringResources implements Function0 {
    /**
     * Selects the switch case in invoke. It is public and final and set once by the constructor,
     * and nothing checks its range. An id with no case of its own, such as -1 or 29, silently
     * resolves to checkForUpdate rather than failing.
     */
    public final int resourceId;

    /**
     * Accepts any int without validation. Ids 0 to 28 each map to a distinct key, and every other
     * value shares the default branch.
     */
    public ProfileStringResources(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Implementing Kotlin's Function0 lets an instance be passed wherever Kotlin expects a
     * no-argument function that returns a value. Because the interface is raw, the return type is
     * Object, and callers must cast the result to StringResource.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cases are written with 17 to 28 ahead of 0 to 16, but a Java switch jumps straight
        // to the matching label, so this order has no effect. Each case returns directly, so no
        // branch falls through to the next.
        switch (this.resourceId) {
            // Every resource lists the "en" entry first and the SetsKt.emptySet() entry second,
            // each pointing into its own strings file. Each entry carries two longs that differ
            // between the two files for the same key, so the pairs must be edited per file, never
            // copied across.
            case 17:
                // The library reads the two longs in a ResourceItem as a byte offset and a byte
                // length inside the .cvr file. Keys that sit next to each other in a file obey
                // next offset = offset + length + 1. For example, autoDownloadWifiDescription at
                // 1419 with length 87 gives 1419 + 87 + 1 = 1507, which is where this key starts
                // in the English file. In the fallback file, 2011 + 107 + 1 = 2119. If one key's
                // text changes length, every later offset in that file must move with it.
                return new StringResource("string:autoDownloadWifi", "autoDownloadWifi", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1507L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2119L, 88L)}));
            case 18:
                // This key ends one byte before autoDownloadWifi in both files, at 1419 + 87 =
                // 1506 in the English file and at 2011 + 107 = 2118 in the fallback file. So the
                // two keys must keep their offsets in step.
                return new StringResource("string:autoDownloadWifiDescription", "autoDownloadWifiDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1419L, 87L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2011L, 107L)}));
            case 19:
                // The key starts with a capital letter, unlike most keys here, and the lookup uses
                // the key exactly as written. Its English range starts at 39 + 73 + 1 = 113,
                // directly after AutomaticDownloadWhenData.
                return new StringResource("string:AutomaticDownloadWhenRoaming", "AutomaticDownloadWhenRoaming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 113L, 72L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 153L, 96L)}));
            case 20:
                // No other key's range starts or ends next to this one in either file. So its
                // offsets, 503 in the English file and 667 in the fallback file, cannot be checked
                // against a neighbour.
                return new StringResource("string:SaveSettings", "SaveSettings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 503L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 667L, 56L)}));
            case 21:
                // This range starts at 1507 + 56 + 1 = 1564, right after autoDownloadWifi. It ends
                // at 1583, one byte before callsDescriptions at 1585.
                return new StringResource("string:back", "back", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1564L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2208L, 28L)}));
            case 22:
                // Follows callsDescriptions, since 1585 + 49 + 1 = 1635, and precedes camera at
                // 1635 + 21 + 1 = 1657. In the fallback file the same chain runs 2237, 2343 and
                // 2377.
                return new StringResource("string:calls", "calls", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1635L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2343L, 33L)}));
            case 23:
                return new StringResource("string:callsDescriptions", "callsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1585L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2237L, 105L)}));
            case 24:
                return new StringResource("string:camera", "camera", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1657L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2377L, 34L)}));
            case 25:
                // The chain goes on from camera (1657 + 22 + 1 = 1680) through changeTwoStepPin at
                // 1737 and chatDescriptions at 1778. It ends with chat at 1855 in the English file
                // and 2651 in the fallback file.
                return new StringResource("string:changeProfilePicture", "changeProfilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1680L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2412L, 72L)}));
            case 26:
                return new StringResource("string:changeTwoStepPin", "changeTwoStepPin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1737L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2485L, 56L)}));
            case 27:
                // In the English file the range of chat ends at 1874 and the default key
                // checkForUpdate starts at 1876. So editing chat moves the default branch too.
                return new StringResource("string:chat", "chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1855L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2651L, 20L)}));
            case 28:
                return new StringResource("string:chatDescriptions", "chatDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1778L, 76L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2542L, 108L)}));
            case 0:
                // Ids 0 to 5 cover one contiguous block near the end of both files. In the English
                // file, 10064 + 63 + 1 = 10128 gives the start of whoCanSeeMyProfilePhoto. In the
                // fallback file, 14488 + 127 + 1 = 14616.
                return new StringResource("string:whoCanSeeMyLastSeen", "whoCanSeeMyLastSeen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10064L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14488L, 127L)}));
            case 1:
                return new StringResource("string:whoCanSeeMyProfilePhoto", "whoCanSeeMyProfilePhoto", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10128L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14616L, 127L)}));
            case 2:
                return new StringResource("string:whoCanSeeMyStory", "whoCanSeeMyStory", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10200L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14744L, 108L)}));
            case 3:
                // The next range in byte order is yourNamePlaceholder (case 5), not yourName. The
                // English file gives 10257 + 65 + 1 = 10323, so the offset chain skips from id 3
                // to id 5.
                return new StringResource("string:wrongPinRemaining", "wrongPinRemaining", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10257L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14853L, 109L)}));
            case 4:
                // Placed after yourNamePlaceholder in both files, at 10323 + 47 + 1 = 10371 and
                // 14963 + 75 + 1 = 15039. So file order here does not follow the order of the ids.
                return new StringResource("string:yourName", "yourName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10371L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15039L, 36L)}));
            case 5:
                // Lies between wrongPinRemaining and yourName. Any change to its length moves the
                // start of yourName in the same file.
                return new StringResource("string:yourNamePlaceholder", "yourNamePlaceholder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10323L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14963L, 75L)}));
            case 6:
                // Starts the English chain of apkSize (879), appUpdateDescriptions (907),
                // appUpdate (997), applyFontChange (1031) and the autoDownload keys. That chain
                // leads without a gap into autoDownloadWifiDescription at 1419.
                return new StringResource("string:addProfilePicture", "addProfilePicture", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 829L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1101L, 77L)}));
            case 7:
                // This is the lowest offset in the switch, 39 in the English file and 59 in the
                // fallback file. Its range runs straight into AutomaticDownloadWhenRoaming, which
                // is case 19.
                return new StringResource("string:AutomaticDownloadWhenData", "AutomaticDownloadWhenData", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 39L, 73L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 59L, 93L)}));
            case 8:
                return new StringResource("string:apkSize", "apkSize", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 879L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1179L, 35L)}));
            case 9:
                // Stands alone in both files: 5435 with length 84 and 7743 with length 104. No
                // other case here shares a boundary with it.
                return new StringResource("string:notificationSoundDescription", "notificationSoundDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5435L, 84L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7743L, 104L)}));
            case 10:
                // In the English file its range ends at 1029, so applyFontChange starts at 1031.
                // In the fallback file, 1353 + 77 + 1 = 1431 gives the same link.
                return new StringResource("string:appUpdate", "appUpdate", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 997L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1353L, 77L)}));
            case 11:
                // Precedes appUpdate even though its id is higher. In the English file, 907 + 89 +
                // 1 = 997.
                return new StringResource("string:appUpdateDescriptions", "appUpdateDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 907L, 89L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1215L, 137L)}));
            case 12:
                return new StringResource("string:applyFontChange", "applyFontChange", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1031L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1431L, 63L)}));
            case 13:
                // Comes after autoDownloadMobileDescription, at 1079 + 101 + 1 = 1181 and 1495 +
                // 161 + 1 = 1657. It comes before autoDownloadRoamingDescription, at 1248 and
                // 1764.
                return new StringResource("string:autoDownloadMobile", "autoDownloadMobile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1181L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1657L, 106L)}));
            case 14:
                return new StringResource("string:autoDownloadMobileDescription", "autoDownloadMobileDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1079L, 101L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1495L, 161L)}));
            case 15:
                // The last of the mobile and roaming run. Its range ends where
                // autoDownloadWifiDescription begins, at 1355 + 63 + 1 = 1419 and 1911 + 99 + 1 =
                // 2011.
                return new StringResource("string:autoDownloadRoaming", "autoDownloadRoaming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1355L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1911L, 99L)}));
            case 16:
                return new StringResource("string:autoDownloadRoamingDescription", "autoDownloadRoamingDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1248L, 106L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1764L, 146L)}));
            default:
                // Reached by every id outside 0 to 28, not only the id meant for this key. Its
                // offsets follow chat: 1855 + 20 + 1 = 1876 in the English file and 2651 + 20 + 1
                // = 2672 in the fallback file. A new key must get its own case above this line, or
                // its id will quietly load this text.
                return new StringResource("string:checkForUpdate", "checkForUpdate", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1876L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2672L, 62L)}));
        }
    }
}
