/*
 * Maps a small integer to one of thirty string resource descriptors, each naming a key and two
 * places it can be read from. A caller creates an ActionRequest with an index and later calls
 * invoke(), which switches on that index and builds a new StringResource holding an entry
 * qualified with the "en" language and an unqualified default entry. The only state is the final
 * index set in the constructor, so one instance always yields the same key, though each call
 * allocates new objects. Indices 0 through 28 pick a named case, and every other value, including
 * 29, negatives and anything larger, yields mediaUploadQualityDescription.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;


/* Builds the string resource selected by index, with its English and default entries. */
public final class ActionRequest implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke(). It is fixed at construction and public, so code holding an
     * instance can read back which case it will produce without calling invoke().
     */
    public final int index;

    /**
     * Accepts any int without checking. A value outside 0 to 28 is not rejected here; invoke()
     * sends it to the default branch.
     */
    public ActionRequest(int index) {
        // This is the only assignment to index, and because the field is final an instance can
        // never be moved to another resource after construction.
        this.index = index;

    }

    /**
     * Implements Kotlin's zero-argument function interface, so an instance can be passed wherever
     * a no-argument function is expected and the lookup only runs when invoked. Nothing is cached:
     * two calls on the same instance give two distinct StringResource objects built from identical
     * arguments.
     */
    @Override
    public final Object invoke() {
        // Index order does not follow the key names. For example, 4 is
        // notificationsGeneralDescription, which sits between generalFontSize at 3 and
        // generalFontSizeDescription at 5, and 8 is Files. Renumbering any case changes which
        // string every existing caller with that index receives.
        switch (this.index) {
            case 0:
                // Each key gets two entries: the "en" qualified one first, then
                // SetsKt.emptySet(). Each number pair goes with the path in its own entry, and
                // the pairs differ between the two files. Here it is 3113, 31 under values-en
                // against 4469, 31 under values. A pair copied from one entry to the other would
                // no longer match the path beside it.
                return new org.jetbrains.compose.resources.StringResource("string:fontSizeSampleGlyph", "fontSizeSampleGlyph", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3113, 31), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4469, 31)}));
            // Unlike case 0, the second numbers differ between the two entries here: 44 under
            // values-en against 72 under values. So the two entries for one key need not share
            // either number.
            case 1:
                return new org.jetbrains.compose.resources.StringResource("string:forceUpdateBadge", "forceUpdateBadge", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3145, 44), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4501, 72)}));
            case 2:
                // The first argument is always the key with a "string:" prefix, here
                // string:gallery for gallery, and every case in the switch keeps that pairing. A
                // new case should follow the same pattern.
                return new org.jetbrains.compose.resources.StringResource("string:gallery", "gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3190, 27), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4574, 31)}));
            case 3:
                // In every case the values-en entry has the smaller first number and a second
                // number no larger than the values entry. Here that gives 3333 against 4761 and 43
                // against 63.
                return new org.jetbrains.compose.resources.StringResource("string:generalFontSize", "generalFontSize", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3333, 43), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4761, 63)}));
            case 4:
                // The pairs are 5640, 79 under values-en and 8024, 99 under values. Both first
                // numbers are well above case 3's 3333 and 4761 even though this case comes right
                // after it in the switch, so the numbers do not rise with the index and cannot be
                // worked out from a case's position.
                return new org.jetbrains.compose.resources.StringResource("string:notificationsGeneralDescription", "notificationsGeneralDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5640, 79), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8024, 99)}));
            case 5:
                return new org.jetbrains.compose.resources.StringResource("string:generalFontSizeDescription", "generalFontSizeDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3218, 114), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4606, 154)}));
            case 6:
                return new org.jetbrains.compose.resources.StringResource("string:generateNewCode", "generateNewCode", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3377, 47), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4825, 55)}));
            case 7:
                return new org.jetbrains.compose.resources.StringResource("string:googleChrome", "googleChrome", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3425, 56), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4881, 80)}));
            case 8:
                // Files here and NoThings in case 20 carry the smallest numbers of all the cases:
                // 387 and 409 under values-en, 499 and 533 under values. They are also the only
                // keys that start with an uppercase letter, and they are passed through with that
                // case as written.
                return new org.jetbrains.compose.resources.StringResource("string:Files", "Files", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 387, 21), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 499, 33)}));
            case 9:
                return new org.jetbrains.compose.resources.StringResource("string:groups", "groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3545, 22), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5081, 34)}));
            case 10:
                // groupsDescriptions shows the widest gap between its two second numbers, 62 under
                // values-en against 118 under values. A single value could not serve both entries.
                return new org.jetbrains.compose.resources.StringResource("string:groupsDescriptions", "groupsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3482, 62), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 4962, 118)}));
            case 11:
                return new org.jetbrains.compose.resources.StringResource("string:inviteFriends", "inviteFriends", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3646, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5214, 49)}));
            case 12:
                return new org.jetbrains.compose.resources.StringResource("string:inviteFriendsDescriptions", "inviteFriendsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3568, 77), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5116, 97)}));
            case 13:
                return new org.jetbrains.compose.resources.StringResource("string:language", "language", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3832, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5432, 48)}));
            case 14:
                return new org.jetbrains.compose.resources.StringResource("string:languageDescriptions", "languageDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3688, 40), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5264, 44)}));
            case 15:
                // Both second numbers here are 46. The same equality holds in cases 0 (31), 16
                // (35), 25 (28) and 26 (29) and in no others, so it is no rule to rely on when
                // adding or editing a case.
                return new org.jetbrains.compose.resources.StringResource("string:notificationsTitle", "notificationsTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5769, 46), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8173, 46)}));
            case 16:
                return new org.jetbrains.compose.resources.StringResource("string:languageSetting", "languageSetting", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3796, 35), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5396, 35)}));
            case 17:
                return new org.jetbrains.compose.resources.StringResource("string:languageSettingDescription", "languageSettingDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3729, 66), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5309, 86)}));
            case 18:
                // lastActive and lastActivityPhrase in the next case are separate keys with their
                // own pairs: 3873, 34 against 3908, 50 under values-en. Mixing up their indices
                // would show the wrong text without any error.
                return new org.jetbrains.compose.resources.StringResource("string:lastActive", "lastActive", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3873, 34), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5481, 50)}));
            case 19:
                return new org.jetbrains.compose.resources.StringResource("string:lastActivityPhrase", "lastActivityPhrase", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3908, 50), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5532, 66)}));
            case 20:
                return new org.jetbrains.compose.resources.StringResource("string:NoThings", "NoThings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 409, 24), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 533, 40)}));
            case 21:
                return new org.jetbrains.compose.resources.StringResource("string:lastName", "lastName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3959, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5599, 48)}));
            case 22:
                // lastSeen here and lastName in case 21 share the second numbers 28 under
                // values-en and 48 under values, but their first numbers differ (4053 against 3959
                // and 5777 against 5599). A matching second number does not make two entries
                // interchangeable.
                return new org.jetbrains.compose.resources.StringResource("string:lastSeen", "lastSeen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4053, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5777, 48)}));
            case 23:
                return new org.jetbrains.compose.resources.StringResource("string:lastSeenDescriptions", "lastSeenDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 3988, 64), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5648, 128)}));
            case 24:
                return new org.jetbrains.compose.resources.StringResource("string:latestVersion", "latestVersion", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4082, 41), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5826, 57)}));
            case 25:
                return new org.jetbrains.compose.resources.StringResource("string:location", "location", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4124, 28), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5884, 28)}));
            case 26:
                // percent_value is the only key here with an underscore. Its id is built the same
                // way as the others, as string:percent_value.
                return new org.jetbrains.compose.resources.StringResource("string:percent_value", "percent_value", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5899, 29), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8307, 29)}));
            case 27:
                // logout has 26 under values-en against 62 under values. That is more than double,
                // so the default entry cannot be assumed to be close in size to the English one.
                return new org.jetbrains.compose.resources.StringResource("string:logout", "logout", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4153, 26), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5913, 62)}));
            case 28:
                // mediaUploadQuality is the last explicit case. A thirty-first key would need a
                // new case before default, because default already takes every index that has no
                // case.
                return new org.jetbrains.compose.resources.StringResource("string:mediaUploadQuality", "mediaUploadQuality", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4278, 54), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 6102, 70)}));
            // Catches index 29 and every value with no case, such as -1 or 100. invoke() therefore
            // never throws for a bad index and never returns null; a wrong index instead shows up
            // as this description string.
            default:
                // The pairs here, 4180, 97 under values-en and 5976, 125 under values, are lower
                // than case 28's 4278, 54 and 6102, 70, even though this branch comes later in the
                // switch. This is another sign that the numbers follow no switch order and must be
                // kept exactly as they stand for each path.
                return new org.jetbrains.compose.resources.StringResource("string:mediaUploadQualityDescription", "mediaUploadQualityDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 4180, 97), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 5976, 125)}));
        }
    }
}
