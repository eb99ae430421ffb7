/*
 * Maps a fixed integer index to one string resource of the messenger core UI module. For that
 * index it builds a StringResource from a key and the list of compiled string files that hold its
 * text. The index is set at construction and read only by invoke, so each instance is a
 * zero-argument supplier that always answers with the same key however often it is called. Most
 * keys list two file entries: one tagged with the en language and one with the default locale,
 * each pointing at its own strings.commonMain.cvr file with a pair of numbers specific to that
 * file. Three keys have only a default-locale entry, and every index outside 0 to 28 falls through
 * to the last key.
 */
package app.resources.strings;

import kotlin.jvm.functions.Function0;
import app.collections.DefaultLocale;
import app.collections.ResourceUtils;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;
import logging.AppLog;
import app.locale.LanguageTag;

/**
 * Lazily builds the string resources of the core UI module, selected by index.
 */
public final class StringResourceSupplier2 implements Function0 {
   /**
    * Chooses the branch in invoke; being final, it can be read by anyone but never reassigned
    * after construction. Values 0 to 28 select their own key, and any other value, negative ones
    * included, selects encryption_info_learn_more.
    */
   public final int resourceIndex;

    /**
     * Stores the index with no range check, so an out-of-range value is accepted here and only
     * shows its effect when invoke reaches the default branch.
     */
    public StringResourceSupplier2(int i) {

        this.resourceIndex = i;
    }

    /**
     * Returns a freshly constructed StringResource on every call, since nothing is cached in this
     * class: two calls on one instance give the same key and entries but distinct objects. The
     * declared return type is Object to satisfy Function0, so a caller that needs a StringResource
     * has to cast the result.
     */
    @Override
    public final Object invoke() {
        // The index number is the only link between a caller and its string, and the numbering
        // does not follow key order: 6 is biometricDialogSubtitle while 18 is
        // biometricDialogTitle, and 9 and 20 are the two preview keys. Renumbering or reusing a
        // case changes which text every existing caller with that index receives, so a new key
        // needs a number no caller already uses.
        switch (this.resourceIndex) {
            // Shows the two-entry pattern most cases share: the en entry points into the values-en
            // file and the default-locale entry into the values file. The number pair differs
            // between them (1700 and 49 against 2404 and 65 for this key), so each pair belongs to
            // the file it is listed beside and cannot be swapped or copied across.
            case 0:
                return new StringResource("string:confirm_leave_group_title", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1700L, 49L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2404L, 65L)}));
            // Indexes 0 to 4 have rising numbers in each file: the en entries start at 1700, 1750,
            // 1817, 1878 and 1996, and the default ones at 2404, 2470, 2593, 2658 and 2836.
            case 1:
                return new StringResource("string:confirm_logout", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1750L, 66L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2470L, 122L)}));
            case 2:
                return new StringResource("string:confirm_remove_member_action", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1817L, 60L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2593L, 64L)}));
            case 3:
                return new StringResource("string:confirm_remove_member_message", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1878L, 117L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2658L, 177L)}));
            case 4:
                return new StringResource("string:confirm_remove_member_title", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1996L, 55L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2836L, 55L)}));
            // Only a default-locale entry exists for this key, so a single entry is passed through
            // AppLog.fileEntries instead of the array form of ResourceUtils.entriesOf used by the
            // two-entry cases; indexes 7 and 8 have the same shape.
            case 5:
                return new StringResource("string:confirm_transfer_ownership_action", AppLog.fileEntries(
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2892L, 77L)));
            // Sits among the confirm_ keys by index, yet its numbers (335 in the en file, 407 in
            // the default file) are far lower than its neighbours'. The numbers are therefore
            // independent of case order, and moving a case must carry its numbers unchanged.
            case 6:
                return new StringResource("string:biometricDialogSubtitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 335L, 87L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 407L, 111L)}));
            // Like indexes 5 and 8, this key lists only the default-locale entry, so it has no
            // en-tagged entry in its list.
            case 7:
                return new StringResource("string:confirm_transfer_ownership_message", AppLog.fileEntries(
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2970L, 262L)));
            case 8:
                return new StringResource("string:confirm_transfer_ownership_title", AppLog.fileEntries(
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3233L, 76L)));
            // Placed between the transfer-ownership and video-call keys by index, though its
            // numbers (6929 and 10651) lie far beyond those of its neighbours; index 20 is placed
            // the same way.
            case 9:
                return new StringResource("string:preview_voice_call", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6929L, 42L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10651L, 50L)}));
            case 10:
                return new StringResource("string:confirm_video_call_action", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2052L, 57L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3310L, 81L)}));
            case 11:
                return new StringResource("string:confirm_video_call_message", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2110L, 82L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3392L, 130L)}));
            case 12:
                return new StringResource("string:confirm_video_call_title", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2193L, 48L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3523L, 60L)}));
            case 13:
                return new StringResource("string:couldnt_place_call", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2242L, 150L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3584L, 250L)}));
            case 14:
                return new StringResource("string:date_today", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2393L, 26L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3835L, 34L)}));
            case 15:
                return new StringResource("string:date_yesterday", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2420L, 34L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3870L, 38L)}));
            // The key is passed exactly as written, string: prefix included, and the camelCase
            // spelling here sits beside snake_case keys such as date_today. Each key must
            // therefore be copied character for character rather than normalised to one style.
            case 16:
                return new StringResource("string:dayBeforeYesterday", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2455L, 42L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3909L, 42L)}));
            case 17:
                return new StringResource("string:deviceAuthDialogSubtitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2498L, 52L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 3952L, 52L)}));
            case 18:
                return new StringResource("string:biometricDialogTitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 423L, 48L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 519L, 64L)}));
            case 19:
                return new StringResource("string:deviceAuthDialogTitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2551L, 105L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4005L, 157L)}));
            case 20:
                return new StringResource("string:preview_voice_message", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6972L, 49L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10702L, 53L)}));
            case 21:
                return new StringResource("string:deviceAuthFaceSubtitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2657L, 54L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4163L, 78L)}));
            case 22:
                return new StringResource("string:deviceAuthFaceTitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2712L, 55L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4242L, 87L)}));
            case 23:
                return new StringResource("string:deviceAuthFailed", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2768L, 80L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4330L, 132L)}));
            case 24:
                return new StringResource("string:deviceAuthFingerprintSubtitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2849L, 81L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4463L, 117L)}));
            case 25:
                return new StringResource("string:deviceAuthFingerprintTitle", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 2931L, 70L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4581L, 90L)}));
            case 26:
                return new StringResource("string:encryption_info_audio_video", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3002L, 63L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4672L, 91L)}));
            // Carries the largest pair in this list (284 in the en file, 552 in the default file);
            // each entry's numbers stand on their own and are never derived from another case.
            case 27:
                return new StringResource("string:encryption_info_body", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3066L, 284L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 4764L, 552L)}));
            case 28:
                return new StringResource("string:encryption_info_close", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3351L, 37L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5317L, 41L)}));
            // Catches every index not listed above, including negatives and values of 29 or more,
            // so an unknown index produces this key rather than an exception from the switch.
            default:
                // This key has no case number of its own; callers reach it through 29 or any other
                // unlisted index. Adding a case 29 would take that number away from this key, so
                // this branch would then need an explicit number as well.
                return new StringResource("string:encryption_info_learn_more", ResourceUtils.entriesOf(new ResourceItem[]{
                        new ResourceItem(LanguageTag.forTag("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3389L, 50L),
                        new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5359L, 66L)}));
        }
    }
}
