/*
 * Maps a small integer index to one of thirty Compose Multiplatform string resources, each built
 * fresh as a StringResource whose id is its key prefixed with "string:". One class stands in for
 * thirty zero-argument functions: the index is fixed at construction, and invoke switches on it to
 * pick the key and its two ResourceItem entries. Instances share no state beyond that fixed index,
 * and invoke may be called any number of times, building a new object on each call. Indices 0 to
 * 28 each name one key; every other value, negative ones included, falls to the default and yields
 * preview_video.
 */
package app.resources2;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


import kotlin.jvm.functions.Function0;


/**
 * Implements the raw kotlin Function0 type, so invoke returns Object and callers must cast the
 * result to StringResource themselves. The class is final and holds nothing mutable, so whatever
 * index an instance was built with decides every result it ever returns, however often or from
 * wherever it is invoked.
 */
public final class BubbleLayoutEngine implements Function0 {
    /**
     * Selects the case in invoke. It is set once by the constructor and read on every call. No
     * range check exists anywhere: a value outside 0 to 28 is accepted here and only shows up
     * later as the preview_video result.
     */
    public final int stringIndex;

    /**
     * Stores the index and does nothing else, so building an instance is cheap and no resource is
     * created until invoke runs. Two instances built with the same index return resources with the
     * same id, key and items.
     */
    public BubbleLayoutEngine(int stringIndex) {
        this.stringIndex = stringIndex;
    }

    /**
     * Builds the resource for the stored index on each call rather than caching it, so two calls
     * on one instance return two distinct StringResource objects with equal content. Each case
     * passes the id, which is always "string:" followed by the key, then the key itself, then a
     * set of the two ResourceItem entries. By the library's constructor, the two long arguments of
     * each ResourceItem are its offset and size within the named .cvr file.
     */
    @Override
    public final Object invoke() {
        // The case numbers are not in key order: camera sits at 2, camera_capture_close at 15,
        // camera_capture_send at 25 and camera_capture_flip at 27. Any code that creates instances
        // depends on this exact pairing of number and key, so renumbering a case silently changes
        // which string that index yields.
        switch (stringIndex) {
            case 0:
                // Every case lists exactly two entries, the "en" one first and SetsKt.emptySet()
                // second. Each entry carries the path of its own strings file and two numbers, and
                // the numbers belong to that path only. The same key carries a different pair in
                // each file, as here with 3117 and 31 for values-en against 4417 and 39 for
                // values.
                return new StringResource("string:image_edit_done", "image_edit_done",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3117L, 31L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4417L, 39L)}));
            // Here the numbers chain on from case 0: image_edit_done's values-en entry gives 3117
            // plus 31, which is 3148, and this entry starts at 3149, one past that. The values
            // side matches, with 4417 plus 39 giving 4456 and this entry opening at 4457. This
            // entry in turn ends at 3182, and image_edit_text_align starts at 3183.
            case 1:
                return new StringResource("string:image_edit_rotate", "image_edit_rotate",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3149L, 33L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4457L, 37L)}));
            // camera sits well before the image_edit keys in both files, at 754 in values-en and
            // 934 in values, so where a key's bytes lie does not follow its case number.
            case 2:
                return new StringResource("string:camera", "camera",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 754L, 22L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 934L, 30L)}));
            case 3:
                // you lies near the end of both files, at 5800 and 8200, even though it has case
                // 3. Its sizes, 15 and 19, are among the smallest here; only no and ok, at 14 in
                // values-en, are smaller.
                return new StringResource("string:you", "you",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5800L, 15L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 8200L, 19L)}));
            case 4:
                return new StringResource("string:image_edit_text", "image_edit_text",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3337L, 35L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4689L, 51L)}));
            case 5:
                return new StringResource("string:image_edit_text_align", "image_edit_text_align",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3183L, 49L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4495L, 61L)}));
            case 6:
                return new StringResource("string:image_edit_text_background", "image_edit_text_background",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3233L, 54L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4557L, 66L)}));
            case 7:
                return new StringResource("string:image_edit_text_hint", "image_edit_text_hint",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3288L, 48L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4624L, 64L)}));
            case 8:
                // last_seen_recently has a larger values entry than values-en one, 74 against 50.
                // The two sizes for one key differ for every key except preview_audio, so each
                // pair has to be taken whole from its own file and never reused across files.
                return new StringResource("string:last_seen_recently", "last_seen_recently",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3373L, 50L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4741L, 74L)}));
            case 9:
                return new StringResource("string:logout", "logout",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3424L, 26L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4816L, 62L)}));
            case 10:
                return new StringResource("string:mobileNumber", "mobileNumber",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3451L, 40L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4879L, 60L)}));
            case 11:
                // no and ok, case 16, are neighbours in both files even though their case numbers
                // are five apart. In values-en, 3576 plus 14 gives 3590 and ok starts at 3591. In
                // values, 5108 plus 18 gives 5126 and ok starts at 5127.
                return new StringResource("string:no", "no",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3576L, 14L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5108L, 18L)}));
            case 12:
                return new StringResource("string:noChat", "noChat",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3492L, 42L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4940L, 82L)}));
            case 13:
                return new StringResource("string:noDataToShow", "noDataToShow",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3535L, 40L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5023L, 84L)}));
            case 14:
                // yourTokenIsExpired has the largest entries of all thirty, 90 in values-en and
                // 194 in values, more than twice as large in the default file. Its ranges run
                // straight into you, case 3: 5709 plus 90 gives 5799 and you starts at 5800, while
                // 8005 plus 194 gives 8199 and you starts at 8200.
                return new StringResource("string:yourTokenIsExpired", "yourTokenIsExpired",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5709L, 90L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 8005L, 194L)}));
            case 15:
                // camera_capture_close and camera_capture_flip, case 27, are adjacent in both
                // files. In values-en, 472 plus 36 gives 508 and flip starts at 509. In values,
                // 584 plus 40 gives 624 and flip starts at 625.
                return new StringResource("string:camera_capture_close", "camera_capture_close",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 472L, 36L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 584L, 40L)}));
            case 16:
                return new StringResource("string:ok", "ok",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3591L, 14L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5127L, 22L)}));
            case 17:
                return new StringResource("string:openSetting", "openSetting",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3606L, 39L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5150L, 59L)}));
            case 18:
                return new StringResource("string:photo_options_title", "photo_options_title",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3646L, 43L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5210L, 59L)}));
            case 19:
                return new StringResource("string:preview_album", "preview_album",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3690L, 29L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5270L, 37L)}));
            case 20:
                // preview_audio is the only key whose two entries have the same size, 29 in both
                // files. Its offsets still differ, 3720 against 5308, so the two ResourceItem
                // entries remain distinct.
                return new StringResource("string:preview_audio", "preview_audio",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3720L, 29L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5308L, 29L)}));
            case 21:
                // preview_decryption_failed is followed directly by preview_deleted, case 22, in
                // both files: 3750 plus 81 gives 3831 against 3832, and 5338 plus 85 gives 5423
                // against 5424.
                return new StringResource("string:preview_decryption_failed", "preview_decryption_failed",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3750L, 81L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5338L, 85L)}));
            case 22:
                return new StringResource("string:preview_deleted", "preview_deleted",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3832L, 55L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5424L, 71L)}));
            case 23:
                return new StringResource("string:preview_file", "preview_file",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3888L, 28L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5496L, 32L)}));
            case 24:
                return new StringResource("string:preview_image", "preview_image",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3917L, 29L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5529L, 37L)}));
            case 25:
                return new StringResource("string:camera_capture_send", "camera_capture_send",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 681L, 35L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 845L, 43L)}));
            case 26:
                return new StringResource("string:preview_location", "preview_location",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3947L, 36L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5567L, 40L)}));
            case 27:
                return new StringResource("string:camera_capture_flip", "camera_capture_flip",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 509L, 47L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 625L, 59L)}));
            case 28:
                // This is the last numbered case; any index of 29 or more, or below 0, passes it
                // and reaches the default.
                return new StringResource("string:preview_text_message", "preview_text_message",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3984L, 44L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5608L, 52L)}));
            // Catches every index not matched above, so invoke never throws for an out-of-range
            // index and never returns null. An index of 29, or of -1, comes back as preview_video,
            // exactly as if the index for preview_video had been passed.
            default:
                return new StringResource("string:preview_video", "preview_video",
                        SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")),
                        "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4122L, 29L), new ResourceItem(SetsKt.emptySet(),
                        "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5778L, 37L)}));
        }
    }
}
