/*
 * Maps an int chosen at construction to one of thirty Compose Multiplatform string resources, and
 * hands that resource out through Kotlin's no-argument function interface. The constructor stores
 * the index once. Each call to invoke switches on it and builds a fresh StringResource: its id is
 * the key with a "string:" prefix, and it carries a set of two ResourceItem entries. Nothing is
 * cached, so repeated invocations allocate new objects. Indices 0 to 28 each select their own key,
 * and every other value falls through to one shared final key.
 */
package app.resources2;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


/**
 * Builds the string resource picked by {@code index}, each with its English and default entries.
 */
public final class CommonLambdaHolder implements Function0 {
    /**
     * Fixed at construction and read on every invoke; it is the only input that decides which
     * resource comes back. Values outside 0 to 28, including negatives, are not rejected and all
     * lead to the default branch.
     */
    public final int index;

    /**
     * Accepts any int without checks. An instance can be invoked any number of times, since invoke
     * reads the field but never changes it.
     */
    public CommonLambdaHolder(final int index) {
        this.index = index;
    }

    /**
     * Returns Object because Function0 is used in its raw form, so callers must cast the result to
     * StringResource. Every branch below returns directly, so no case falls through into the next
     * one.
     */
    @Override
    public final Object invoke() {
        // Index order does not follow key order: biometricDialogSubtitle sits at 8, yes at 11 and
        // biometricDialogTitle at 20. Inserting or renumbering a case therefore changes which
        // resource an existing index yields.
        switch (index) {
// Each string lists its English entry first and its SetsKt.emptySet() entry second. Both point into
// the same generated resources folder: "values-en" for English and plain "values" for the other.
// Each entry pairs a path with two long values.
case 0: return new StringResource("string:weNeedYourPermissionForWriteExternalStorage", "weNeedYourPermissionForWriteExternalStorage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5531L, 131L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7771L, 179L)}));
// Reading the ResourceItem arguments as path, offset and size, entries in one file sit back to
// back. The English text of dayBeforeYesterday starts at 1423 and spans 42, ending before 1465,
// and the next key here begins at 1466. If an entry's size changes, the offsets of later cases
// that point into the same file must shift to match.
case 1: return new StringResource("string:dayBeforeYesterday", "dayBeforeYesterday", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1423L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1931L, 42L)}));
// The same one-step gap holds in the default file: 1931 plus 42 is 1973, and
// deviceAuthDialogSubtitle starts at 1974. The two files keep separate offsets, so numbers must
// never be swapped between an entry pair.
case 2: return new StringResource("string:deviceAuthDialogSubtitle", "deviceAuthDialogSubtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1466L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1974L, 52L)}));
// Sizes can differ between the two entries of one key, here 105 for English against 157 for the
// default file. Each pair of numbers belongs only to its own path.
case 3: return new StringResource("string:deviceAuthDialogTitle", "deviceAuthDialogTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1519L, 105L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2027L, 157L)}));
case 4: return new StringResource("string:deviceAuthFaceSubtitle", "deviceAuthFaceSubtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1625L, 54L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2185L, 78L)}));
case 5: return new StringResource("string:deviceAuthFaceTitle", "deviceAuthFaceTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1680L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2264L, 87L)}));
case 6: return new StringResource("string:deviceAuthFailed", "deviceAuthFailed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1736L, 80L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2352L, 132L)}));
case 7: return new StringResource("string:deviceAuthFingerprintSubtitle", "deviceAuthFingerprintSubtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1817L, 81L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2485L, 117L)}));
// biometricDialogSubtitle has the smallest English offset in this switch, 335, while its
// neighbours by index lie between 1800 and 1900. This shows again that offsets follow the file
// layout and not the case number.
case 8: return new StringResource("string:biometricDialogSubtitle", "biometricDialogSubtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 335L, 87L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 407L, 111L)}));
case 9: return new StringResource("string:deviceAuthFingerprintTitle", "deviceAuthFingerprintTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1899L, 70L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2603L, 90L)}));
// The id is always the key prefixed with "string:", and every case keeps this pattern, including
// keys with underscores such as encryption_info_audio_video. A new case should keep the two
// arguments consistent in the same way.
case 10: return new StringResource("string:encryption_info_audio_video", "encryption_info_audio_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1970L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2694L, 91L)}));
// These are the shortest entries here. yes spans 15 in the English file and 19 in the default one,
// and it starts at 5693, right after yesterday in case 22, which covers 5663 to 5691.
case 11: return new StringResource("string:yes", "yes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5693L, 15L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7985L, 19L)}));
// These are the largest sizes in this switch: 284 for English and 548 for the default file. With
// offset 2786, the default entry covers 2786 to 3333, and encryption_info_close begins at 3335.
case 12: return new StringResource("string:encryption_info_body", "encryption_info_body", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2034L, 284L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2786L, 548L)}));
case 13: return new StringResource("string:encryption_info_close", "encryption_info_close", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2319L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3335L, 41L)}));
case 14: return new StringResource("string:encryption_info_learn_more", "encryption_info_learn_more", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2357L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3377L, 66L)}));
case 15: return new StringResource("string:encryption_info_location", "encryption_info_location", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2408L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3444L, 84L)}));
case 16: return new StringResource("string:encryption_info_media", "encryption_info_media", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2465L, 69L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3529L, 89L)}));
case 17: return new StringResource("string:encryption_info_status", "encryption_info_status", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2535L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3619L, 90L)}));
case 18: return new StringResource("string:encryption_info_text_voice", "encryption_info_text_voice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2586L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3710L, 86L)}));
case 19: return new StringResource("string:encryption_info_title", "encryption_info_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2653L, 73L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3797L, 113L)}));
// Cases 8 and 20 are neighbours in the English file, even though their indices are twelve apart:
// 335 plus 87 gives 422, and biometricDialogTitle starts at 423.
case 20: return new StringResource("string:biometricDialogTitle", "biometricDialogTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 423L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 519L, 64L)}));
case 21: return new StringResource("string:encryption_notice_highlight", "encryption_notice_highlight", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2727L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3911L, 63L)}));
// yesterday and yes are neighbours in the default file as well: 7951 plus 33 gives 7984, and yes
// starts at 7985. Their indices, 22 and 11, are not adjacent.
case 22: return new StringResource("string:yesterday", "yesterday", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5663L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7951L, 33L)}));
case 23: return new StringResource("string:encryption_notice_prefix", "encryption_notice_prefix", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2791L, 56L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3975L, 56L)}));
case 24: return new StringResource("string:errorOccurred", "errorOccurred", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2848L, 89L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4032L, 173L)}));
case 25: return new StringResource("string:gallery", "gallery", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2938L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4206L, 31L)}));
case 26: return new StringResource("string:getPermission", "getPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2966L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4238L, 53L)}));
case 27: return new StringResource("string:image_edit_cancel", "image_edit_cancel", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3004L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4292L, 41L)}));
case 28: return new StringResource("string:image_edit_crop", "image_edit_crop", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3038L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4334L, 31L)}));
// Serves index 29 and every value not matched above, so an out-of-range index returns
// image_edit_delete_text instead of throwing. A new key needs its own case number placed before
// this branch, or it can never be reached.
default: return new StringResource("string:image_edit_delete_text", "image_edit_delete_text", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3070L, 46L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4366L, 50L)}));
        }
    }
}
