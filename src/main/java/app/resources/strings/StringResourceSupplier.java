/*
 * Maps a small integer index to a string resource descriptor, building a new one each time the
 * supplier is invoked. An instance fixes its index at construction, and invoke switches on that
 * index to pick one of thirty keys. Each key is paired with two file entries: one tagged with the
 * English language tag that points into the values-en strings file, and one tagged with DEFAULT
 * that points into the base values file. Nothing is cached or shared between calls, so every
 * invocation allocates a new StringResource and a new entry array.
 */
package app.resources.strings;

import kotlin.jvm.functions.Function0;
import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Acts as a zero-argument function returning a StringResource, so this one class covers all thirty
 * keys and the key is chosen by the number passed in rather than by subclass.
 */
public final class StringResourceSupplier implements Function0<StringResource> {
    /**
     * Selects the branch taken in invoke. It is set once in the constructor and never changes, so
     * the same instance always yields the same key. Values 0 to 28 each have their own branch, and
     * every other int, negative ones included, falls through to the default key.
     */
    public final int index;

    /**
     * Accepts any int without checks. An out-of-range value does not fail here or in invoke; it
     * silently maps to the confirm_leave_group_message resource.
     */
    public StringResourceSupplier(int i) {
        this.index = i;
    }

    @Override // app.callbacks2.Function0
    public final StringResource invoke() {
        // The index-to-key numbering is fixed only by these case labels and follows neither
        // alphabetical nor file order: for example, preview_video sits at 6 between the permission
        // keys, and cancelTitle sits at 10. Renumbering a case changes which text every stored
        // index resolves to.
        switch (this.index) {
            case 0:
                // Each entry carries a language qualifier, a file path and two numbers that line
                // up as a start position and a length within that file. Here 7698 plus 51 gives
                // 7749, one short of 7750, where typing_text in case 1 begins. In the base file,
                // 11684 plus 91 gives 11775, one short of 11776 for the same next key.
                return new StringResource("string:typing_location", "typing_location", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7698L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11684L, 91L)}));
            case 1:
                return new StringResource("string:typing_text", "typing_text", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7750L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11776L, 55L)}));
            case 2:
                return new StringResource("string:typing_video", "typing_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7782L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11832L, 68L)}));
            case 3:
                return new StringResource("string:typing_voice", "typing_voice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7827L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11901L, 80L)}));
            case 4:
                return new StringResource("string:warning", "warning", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7888L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11982L, 31L)}));
            case 5:
                // The two files hold different texts for the same key, so their lengths differ:
                // 110 in the English file against 182 in the base file. When editing, each pair of
                // numbers must stay with its own path.
                return new StringResource("string:weNeedAudioAndCameraPermission", "weNeedAudioAndCameraPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7916L, 110L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12014L, 182L)}));
            case 6:
                return new StringResource("string:preview_video", "preview_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6899L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10613L, 37L)}));
            case 7:
                // Equal lengths of 101 in both files do not mean shared positions. The starts
                // still differ, 8027 and 12197, so these entries cannot be swapped between the two
                // paths.
                return new StringResource("string:weNeedAudioPermission", "weNeedAudioPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8027L, 101L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12197L, 101L)}));
            case 8:
                return new StringResource("string:weNeedYourCameraPermission", "weNeedYourCameraPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8129L, 86L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12299L, 150L)}));
            case 9:
                return new StringResource("string:weNeedYourContactPermission", "weNeedYourContactPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8216L, 91L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12450L, 155L)}));
            case 10:
                // cancelTitle sits early in both files, at 777 and 965. Its English span of 777
                // plus 27 gives 804, one short of 805, where chat_lock_intro_body in case 16
                // begins.
                return new StringResource("string:cancelTitle", "cancelTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 777L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 965L, 27L)}));
            case 11:
                return new StringResource("string:weNeedYourPermissionForWriteExternalStorage", "weNeedYourPermissionForWriteExternalStorage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8308L, 131L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12606L, 179L)}));
            case 12:
                // Base-file spans chain across several branches without overlap. Yesterday in case
                // 13 runs from 12786 for 33, giving 12819, one short of this entry at 12820. Then
                // 12820 plus 19 gives 12839, one short of yourTokenIsExpired at 12840 in case 15,
                // whose 194 positions lead to you at 13035 in case 14. Changing one length without
                // moving its neighbours would make spans overlap or leave gaps.
                return new StringResource("string:yes", "yes", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8470L, 15L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12820L, 19L)}));
            case 13:
                return new StringResource("string:yesterday", "yesterday", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8440L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12786L, 33L)}));
            case 14:
                return new StringResource("string:you", "you", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8577L, 15L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 13035L, 19L)}));
            case 15:
                return new StringResource("string:yourTokenIsExpired", "yourTokenIsExpired", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 8486L, 90L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 12840L, 194L)}));
            case 16:
                // The base-file text here is nearly twice the English one, 464 against 244. These
                // are the largest spans of any key in this switch.
                return new StringResource("string:chat_lock_intro_body", "chat_lock_intro_body", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 805L, 244L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 993L, 464L)}));
            case 17:
                // 6806 plus 42 gives 6848, one short of 6849, where preview_video_message in case
                // 28 starts. Then 6849 plus 49 gives 6898, one short of 6899 for preview_video in
                // case 6. The three preview keys are adjacent in the English file, though they are
                // spread across the switch.
                return new StringResource("string:preview_video_call", "preview_video_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6806L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10496L, 54L)}));
            case 18:
                return new StringResource("string:chat_lock_intro_continue", "chat_lock_intro_continue", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1050L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1458L, 48L)}));
            case 19:
                return new StringResource("string:chat_lock_intro_learn_more", "chat_lock_intro_learn_more", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1095L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1507L, 66L)}));
            case 20:
                return new StringResource("string:chat_lock_intro_title", "chat_lock_intro_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1146L, 73L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1574L, 117L)}));
            case 21:
                // Cases 21 to 23 also sit back to back in the English file. Here 1220 plus 35
                // gives 1255, one short of the message start at 1256, and 1256 plus 68 gives 1324,
                // one short of the title at 1325.
                return new StringResource("string:confirm_call_action", "confirm_call_action", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1220L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1692L, 59L)}));
            case 22:
                return new StringResource("string:confirm_call_message", "confirm_call_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1256L, 68L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1752L, 104L)}));
            case 23:
                return new StringResource("string:confirm_call_title", "confirm_call_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1325L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1857L, 50L)}));
            case 24:
                // app_brand_name has the lowest starts of all keys here, 300 and 364, so in both
                // files it comes before every other string this supplier can return.
                return new StringResource("string:app_brand_name", "app_brand_name", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 300L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 364L, 42L)}));
            case 25:
                return new StringResource("string:confirm_delete_group_action", "confirm_delete_group_action", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1368L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1908L, 55L)}));
            case 26:
                return new StringResource("string:confirm_delete_group_message", "confirm_delete_group_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1420L, 136L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1964L, 220L)}));
            case 27:
                return new StringResource("string:confirm_delete_group_title", "confirm_delete_group_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1557L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2185L, 54L)}));
            case 28:
                return new StringResource("string:preview_video_message", "preview_video_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6849L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10551L, 61L)}));
            // Reached for 29 and for every value outside 0 to 28, so this key has no dedicated
            // number of its own. Its English span starts at 1608, where confirm_delete_group_title
            // in case 27 ends: 1557 plus 50 gives 1607, one short of 1608.
            default:
                return new StringResource("string:confirm_leave_group_message", "confirm_leave_group_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1608L, 91L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 2240L, 163L)}));
        }
    }
}
