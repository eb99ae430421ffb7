/*
 * Produces one string resource for the profile feature each time it is called, chosen by an
 * integer fixed when the object is built. Each resource pairs a key such as string:lastName with
 * two file entries. One entry is tagged with the English language tag and points into the
 * values-en strings file. The other is tagged with SetsKt.emptySet() and points into the
 * values strings file. Calls never share state: invoke reads only the final index and builds new
 * objects with new on every call. Indices 0 to 28 each pick a named key, and every other int falls
 * through to string:privacy.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/* Builds the profile feature's string resources; the index picks which one. */
public final class StringResourceFactory implements Function0 {
    /**
     * This is the only state, set once by the constructor and read only by the switch in invoke.
     * Values 0 through 28 select a specific key. Any other value, whether negative, 29 or very
     * large, selects the default branch. Because the field is public and final, callers can read
     * which key an instance stands for, but they cannot retarget an instance after it is built.
     */
    public final int index;

    /**
     * Any int is accepted and nothing is checked here. A wrong index does not fail at construction
     * or at invoke; it only changes which resource comes back. For example, new
     * StringResourceFactory(0) later yields string:lastActivityPhrase, while new
     * StringResourceFactory(-5) yields string:privacy.
     */
    public StringResourceFactory(int i) {
        this.index = i;
    }

    /**
     * The Function0 contract fixes the return type to Object, so callers that need a
     * StringResource must cast the result. The method takes no arguments and depends only on
     * index. Calling it twice on the same instance therefore gives two separately constructed
     * StringResource objects with the same key and entries, never the same reference.
     */
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order. Case 4 is string:Voice, case 16 is string:aboutMe
        // and case 28 is string:aboutMePlaceholder, while case 0 is string:lastActivityPhrase. A
        // key's index is only a position in this switch. Renumbering an existing case silently
        // changes which text every caller built with that int receives, so a new key should take a
        // fresh number.
        switch (this.index) {
            case 0:
                // Worked path for index 0: the switch jumps here and builds a two-element
                // ResourceItem array. The first element pairs the English tag with the
                // values-en path and the numbers 5302 and 50. The second pairs
                // SetsKt.emptySet() with the values path and the numbers 7554 and 66.
                // SetsKt.setOf receives that array, and its result goes to the
                // StringResource constructor with the key string:lastActivityPhrase.
                return new StringResource("string:lastActivityPhrase", "lastActivityPhrase", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5302L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7554L, 66L)}));
            case 1:
                return new StringResource("string:myContacts", "myContacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6844L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9788L, 46L)}));
            case 2:
                return new StringResource("string:newVersionAvailable", "newVersionAvailable", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6879L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9835L, 83L)}));
            case 3:
                return new StringResource("string:noActiveSessions", "noActiveSessions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7043L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10087L, 88L)}));
            case 4:
                // The key keeps its capital V exactly as written, and key strings are matched as
                // given. Changing the case of this key, or of any other, gives a different key
                // string.
                return new StringResource("string:Voice", "Voice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 567L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 759L, 49L)}));
            case 5:
                return new StringResource("string:noActiveSessionsDescription", "noActiveSessionsDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 6943L, 99L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 9919L, 167L)}));
            case 6:
                return new StringResource("string:nobody", "nobody", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7092L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10176L, 30L)}));
            case 7:
                return new StringResource("string:notification", "notification", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7607L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10819L, 44L)}));
            case 8:
                return new StringResource("string:notificationDescriptions", "notificationDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7115L, 68L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10207L, 92L)}));
            case 9:
                return new StringResource("string:notificationSound", "notificationSound", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7269L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10405L, 77L)}));
            case 10:
                return new StringResource("string:notificationSoundDescription", "notificationSoundDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7184L, 84L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10300L, 104L)}));
            case 11:
                return new StringResource("string:lastName", "lastName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5353L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7621L, 48L)}));
            case 12:
                return new StringResource("string:notifications", "notifications", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7565L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10777L, 41L)}));
            case 13:
                return new StringResource("string:notificationsDescriptions", "notificationsDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7319L, 69L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10483L, 97L)}));
            case 14:
                return new StringResource("string:notificationsGeneral", "notificationsGeneral", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7469L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10681L, 48L)}));
            case 15:
                return new StringResource("string:notificationsGeneralDescription", "notificationsGeneralDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7389L, 79L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10581L, 99L)}));
            case 16:
                // In every case the English entry and the default entry carry different number
                // pairs, here 672 and 27 against 888 and 39. The pairs are tied to their own entry
                // and path, so when a case is edited each entry must keep its own values rather
                // than copying one to the other.
                return new StringResource("string:aboutMe", "aboutMe", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 672L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 888L, 39L)}));
            case 17:
                return new StringResource("string:notificationsTitle", "notificationsTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7518L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10730L, 46L)}));
            case 18:
                // This key uses an underscore where the other keys use camel case. It must stay
                // spelled that way. Here both entries have the same second number, 29, but their
                // first numbers differ, 7648 against 10864.
                return new StringResource("string:percent_value", "percent_value", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7648L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10864L, 29L)}));
            case 19:
                return new StringResource("string:personalization", "personalization", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7678L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10894L, 47L)}));
            case 20:
                return new StringResource("string:personalize", "personalize", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7798L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11054L, 43L)}));
            case 21:
                return new StringResource("string:personalizeDescriptions", "personalizeDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7722L, 75L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 10942L, 111L)}));
            case 22:
                return new StringResource("string:lastSeen", "lastSeen", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5447L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7799L, 48L)}));
            case 23:
                return new StringResource("string:pinLockedSeconds", "pinLockedSeconds", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7838L, 76L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11098L, 88L)}));
            case 24:
                return new StringResource("string:pinMismatch", "pinMismatch", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7915L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11187L, 71L)}));
            case 25:
                return new StringResource("string:platformLabel", "platformLabel", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7959L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11259L, 37L)}));
            case 26:
                return new StringResource("string:platformValue", "platformValue", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 7993L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11297L, 41L)}));
            case 27:
                return new StringResource("string:pointCameraToCode", "pointCameraToCode", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8031L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11339L, 97L)}));
            case 28:
                // This is the last explicit case. Adding a key means adding a case numbered 29 or
                // higher above the default label. Without its own case, that number would keep
                // reaching the default branch and return string:privacy instead.
                return new StringResource("string:aboutMePlaceholder", "aboutMePlaceholder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 601L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 809L, 78L)}));
            // Catches every index not listed above. Index 29, index -1 and Integer.MAX_VALUE all
            // land here. Because this branch returns a real resource instead of throwing, a caller
            // that passes a wrong number gets the privacy text with no error.
            default:
                // Built the same way as the numbered cases: an English entry with the values-en
                // path and a SetsKt.emptySet() entry with the values path, each with its own
                // number pair.
                return new StringResource("string:privacy", "privacy", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 8215L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 11611L, 59L)}));
        }
    }
}
