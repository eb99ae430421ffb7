/*
 * Maps a fixed integer index to one named string resource from the profile feature, and builds
 * that resource only when invoke is called. The constructor stores the index. Each invoke call
 * switches on it and constructs a new StringResource from a key such as "string:username" and the
 * SetsKt.setOf result over two ResourceItem entries. The first entry is tagged with the "en"
 * language and points into the values-en file; the second has an empty qualifier set and points
 * into the values file. Nothing is cached or shared, so every call builds its objects again,
 * including the LanguageQualifier.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 through its no-argument invoke. One instance only ever yields one resource,
 * because the index it switches on cannot change after construction.
 */
public final class StringResourceProvider implements Function0 {
    /**
     * Selector for the switch in invoke; it is public and final, so it can be read but never
     * reassigned. Values 0 through 28 pick a named case, and every other value, including
     * negatives, falls to the default branch.
     */
    public final int index;
    /**
     * Accepts any int without checking. An out-of-range value is not rejected here; it resolves to
     * the mediaUploadQuality resource when invoke runs.
     */
    public StringResourceProvider(int index) {
        this.index = index;
    }
    // Builds the string resource selected by index, with its English and default entries
    @Override
    public final Object invoke() {
        // Each branch returns directly, so no case falls through to the next. For example, index 5
        // matches case 5 and yields "string:vibrationDescription", while index 29 or -1 matches no
        // case and reaches default.
        switch (index) {
            case 0:
                // Every case has the same shape: the key, then the English entry with its
                // values-en path and two numbers, then the default entry with the values path and
                // two numbers of its own. Here the pairs are 11424/59 and 16376/83, so each entry
                // carries its own pair rather than sharing one, and an edit to a key touches both
                // entries separately.
                return new StringResource("string:updateVerifying", "updateVerifying", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11424L, 59L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16376L, 83L)}));
            case 1:
                return new StringResource("string:username", "username", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11540L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16556L, 44L)}));
            case 2:
                return new StringResource("string:usernamePlaceholder", "usernamePlaceholder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11484L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16460L, 95L)}));
            case 3:
                // Neighbouring keys on related screens still get unrelated indexes (verifyPin is
                // 3, wrongPinRemaining is 13), so an index can only be read off this switch, not
                // worked out from the key.
                return new StringResource("string:verifyPin", "verifyPin", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11569L, 25L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16601L, 33L)}));
            case 4:
                return new StringResource("string:vibration", "vibration", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11664L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16740L, 57L)}));
            case 5:
                // A description key is its own resource with its own index and entries, not
                // something derived from its base key: vibration is index 4 and
                // vibrationDescription is index 5.
                return new StringResource("string:vibrationDescription", "vibrationDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11595L, 68L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16635L, 104L)}));
            case 6:
                return new StringResource("string:whoCanAddMeToGroups", "whoCanAddMeToGroups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11694L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16798L, 119L)}));
            case 7:
                // Indexes do not follow the order of the keys or of their numbers: index 7 holds
                // lockScreenCallDisplayReadyDescription, whose English pair 5730/105 lies far
                // below the pairs of cases 0 to 6.
                return new StringResource("string:lockScreenCallDisplayReadyDescription", "lockScreenCallDisplayReadyDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5730L, 105L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8182L, 153L)}));
            case 8:
                return new StringResource("string:whoCanCallMe", "whoCanCallMe", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11758L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 16918L, 100L)}));
            case 9:
                return new StringResource("string:whoCanSeeMyLastSeen", "whoCanSeeMyLastSeen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11803L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 17019L, 127L)}));
            case 10:
                return new StringResource("string:whoCanSeeMyProfilePhoto", "whoCanSeeMyProfilePhoto", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11867L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 17147L, 127L)}));
            case 11:
                // Index 11 holds appUpdate, and its related description appUpdateDescriptions sits
                // at index 16. Changing one does not move the other.
                return new StringResource("string:appUpdate", "appUpdate", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 981L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1313L, 77L)}));
            case 12:
                return new StringResource("string:whoCanSeeMyStory", "whoCanSeeMyStory", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11939L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 17275L, 108L)}));
            case 13:
                return new StringResource("string:wrongPinRemaining", "wrongPinRemaining", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 11996L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 17384L, 109L)}));
            case 14:
                // yourName at index 14 and yourNamePlaceholder at index 15 are distinct keys.
                // Swapping these two indexes would show a placeholder where the label is expected
                // without any error.
                return new StringResource("string:yourName", "yourName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 12110L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 17570L, 36L)}));
            case 15:
                return new StringResource("string:yourNamePlaceholder", "yourNamePlaceholder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 12062L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 17494L, 75L)}));
            case 16:
                return new StringResource("string:appUpdateDescriptions", "appUpdateDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 911L, 69L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1219L, 93L)}));
            case 17:
                return new StringResource("string:applyFontChange", "applyFontChange", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1015L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1391L, 63L)}));
            case 18:
                return new StringResource("string:logout", "logout", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5902L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8422L, 62L)}));
            case 19:
                return new StringResource("string:askQuestion", "askQuestion", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1063L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1455L, 43L)}));
            case 20:
                return new StringResource("string:autoDownloadMobile", "autoDownloadMobile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1205L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1661L, 106L)}));
            case 21:
                // autoDownloadMobileDescription needs index 21 even though index 20 holds
                // autoDownloadMobile. The pairing of base and description keys is by adjacent
                // index only.
                return new StringResource("string:autoDownloadMobileDescription", "autoDownloadMobileDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1103L, 101L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1499L, 161L)}));
            case 22:
                return new StringResource("string:autoDownloadRoaming", "autoDownloadRoaming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1379L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1915L, 99L)}));
            case 23:
                return new StringResource("string:autoDownloadRoamingDescription", "autoDownloadRoamingDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1272L, 106L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1768L, 146L)}));
            case 24:
                return new StringResource("string:autoDownloadWifi", "autoDownloadWifi", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1531L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2123L, 88L)}));
            case 25:
                // This key begins with a capital letter, unlike the others. The string is passed
                // to StringResource exactly as written, capital included.
                return new StringResource("string:AutomaticDownloadWhenRoaming", "AutomaticDownloadWhenRoaming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 113L, 72L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 153L, 96L)}));
            case 26:
                return new StringResource("string:autoDownloadWifiDescription", "autoDownloadWifiDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1443L, 87L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2015L, 107L)}));
            case 27:
                // Short labels such as back still carry the full two-entry structure, so every
                // resource built here has both an "en" entry and a default entry.
                return new StringResource("string:back", "back", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1588L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2212L, 28L)}));
            case 28:
                // Highest explicit index. Adding a case 29 would take that value away from the
                // default branch, which currently answers for it.
                return new StringResource("string:calls", "calls", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 1659L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 2347L, 33L)}));
            // Catches every index not listed above, so this resource is also what any mistaken or
            // out-of-range index produces. invoke never rejects a bad index; it returns this
            // resource instead.
            default:
                // Built the same way as the listed cases, with "string:mediaUploadQuality", an
                // English pair of 6027/54 and a values pair of 8611/70.
                return new StringResource("string:mediaUploadQuality", "mediaUploadQuality", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6027L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8611L, 70L)}));
        }
    }
}
