/*
 * Maps a small integer index to one string resource descriptor for the chat feature, built each
 * time the supplier is invoked. A StringResourceSupplier4 is constructed with an index that never
 * changes, and its invoke method switches on that index to pick a resource key and build a
 * StringResource for it. Every resource gets two file entries: one tied to the English locale and
 * read from the values-en strings file, and one tied to SetsKt.emptySet() and read from the
 * values strings file. Each entry carries two long literals that are passed through exactly as
 * written. No state is shared between calls and nothing is cached, and any index outside the
 * listed cases yields the description resource.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the zero-argument Function0 callback, so the StringResource is built only when invoke
 * is called, never at construction. The class is final and does nothing beyond that dispatch.
 */
public final class StringResourceSupplier4 implements Function0 {
    /**
     * Selects which resource invoke builds; it is public and final and set once by the
     * constructor, so one instance always yields the same key. Values 0 through 28 pick a named
     * case, and every other value, negative ones included, picks the default branch.
     */
    public final int index;

    /**
     * Performs no range check, so an index such as 40 or -1 is accepted here and only resolves,
     * when invoke runs, to the description resource.
     */
    public StringResourceSupplier4(int index) {
        this.index = index;
    }

    /**
     * Declared to return Object to satisfy Function0, though every branch returns a
     * StringResource, so callers can cast the result to that type. Each call allocates a new
     * StringResource, a new two-element entry array and a new LanguageQualifier("en"),
     * so repeated calls give distinct objects built from the same key and
     * arguments.
     */
    @Override
    public final Object invoke() {
        // Case numbers are the only link between an index and a key, and the keys are not in
        // alphabetical order; for instance 4 is call_voice_incoming while 13 is
        // call_voice_outgoing. Renumbering a case therefore silently changes what every holder of
        // that index receives.
        switch (this.index) {
            // Worked example: new StringResourceSupplier4(0).invoke() takes this branch and
            // returns the video_call resource, whose English entry carries 18921 and 34 and whose
            // default entry carries 27659 and 46, so each literal pair belongs to its own file.
            case 0:
                // The English entry is listed before the default entry, an order every branch
                // keeps; both paths name the same generated resources directory and differ only in
                // the values-en versus values folder.
                return new StringResource("string:video_call", "video_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18921L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27659L, 46L)}));
            case 1:
                return new StringResource("string:video_open_external", "video_open_external", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 18956L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27706L, 83L)}));
            case 2:
                return new StringResource("string:video_playback_unsupported", "video_playback_unsupported", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19012L, 158L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27790L, 206L)}));
            // Example: an index of 3 lands here and yields the video_too_large_toast key. Its
            // numbers, 19171 and 113 for English and 27997 and 201 for the default file, are
            // handed to ResourceItem unchanged.
            case 3:
                return new StringResource("string:video_too_large_toast", "video_too_large_toast", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19171L, 113L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 27997L, 201L)}));
            case 4:
                return new StringResource("string:call_voice_incoming", "call_voice_incoming", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1676L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2424L, 67L)}));
            case 5:
                return new StringResource("string:view_message", "view_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19307L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28229L, 48L)}));
            case 6:
                return new StringResource("string:delete_messages_title", "delete_messages_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7343L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10804L, 61L)}));
            case 7:
                // Keys keep their given spelling and case, so voice, voiceMessage and voice_call
                // at indexes 7, 8 and 9 are three separate resources, and camelCase keys such as
                // writeDescription sit alongside underscore keys. Voice is also one of the
                // resources whose second number, 21, is the same for both locales.
                return new StringResource("string:voice", "voice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19420L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28366L, 21L)}));
            case 8:
                return new StringResource("string:voiceMessage", "voiceMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19344L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28278L, 44L)}));
            case 9:
                return new StringResource("string:voice_call", "voice_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19385L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28323L, 42L)}));
            case 10:
                return new StringResource("string:writeDescription", "writeDescription", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19442L, 72L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28388L, 100L)}));
            case 11:
                return new StringResource("string:writeGroupName", "writeGroupName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19515L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28489L, 74L)}));
            case 12:
                return new StringResource("string:writeYourMessage", "writeYourMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 19566L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 28564L, 88L)}));
            case 13:
                return new StringResource("string:call_voice_outgoing", "call_voice_outgoing", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1732L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2492L, 67L)}));
            // Indexes 14 through 25 all resolve to camera keys, but their English numbers do not
            // rise with the index. For instance, camera at 14 carries 2123 while
            // camera_capture_close at 15 carries 1788, so the numbers cannot be derived from the
            // index.
            case 14:
                return new StringResource("string:camera", "camera", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2123L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2987L, 30L)}));
            case 15:
                return new StringResource("string:camera_capture_close", "camera_capture_close", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1788L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2560L, 40L)}));
            case 16:
                return new StringResource("string:camera_capture_flip", "camera_capture_flip", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1825L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2601L, 59L)}));
            case 17:
                return new StringResource("string:deletedMessage", "deletedMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7436L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10909L, 70L)}));
            case 18:
                return new StringResource("string:chat_search_previous", "chat_search_previous", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 5946L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8899L, 56L)}));
            // addProfile carries the smallest numbers in the table, 69 and 30 for English and 109
            // and 46 for the default file, which shows the values are per-key literals rather than
            // anything computed in this class.
            case 19:
                return new StringResource("string:addProfile", "addProfile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 69L, 30L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 109L, 46L)}));
            case 20:
                return new StringResource("string:camera_capture_photo", "camera_capture_photo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1873L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2661L, 36L)}));
            case 21:
                return new StringResource("string:camera_capture_recording", "camera_capture_recording", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1910L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2698L, 60L)}));
            case 22:
                return new StringResource("string:camera_capture_retake", "camera_capture_retake", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1959L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2759L, 61L)}));
            case 23:
                return new StringResource("string:camera_capture_send", "camera_capture_send", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 1997L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2821L, 43L)}));
            case 24:
                return new StringResource("string:camera_capture_title", "camera_capture_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2033L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2865L, 76L)}));
            case 25:
                return new StringResource("string:camera_capture_video", "camera_capture_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2086L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 2942L, 44L)}));
            // cancel at 26 and cancel_send at 27 are distinct keys, and cancel passes the same
            // second number, 22, for both locales.
            case 26:
                return new StringResource("string:cancel", "cancel", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2186L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3062L, 22L)}));
            case 27:
                return new StringResource("string:cancel_send", "cancel_send", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2146L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3018L, 43L)}));
            // Index 28 is the highest explicit case; with 29 cases in all, the named indexes run
            // from 0 to 28.
            case 28:
                return new StringResource("string:cannot_open_file", "cannot_open_file", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 2209L, 96L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 3085L, 168L)}));
            // Catches every index not matched above, so 29, 100 or -5 all return the description
            // resource instead of failing. Adding a case 29 would therefore change what existing
            // suppliers built with index 29 return, from description to the new key.
            default:
                return new StringResource("string:description", "description", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 7526L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 11023L, 39L)}));
        }
    }
}
