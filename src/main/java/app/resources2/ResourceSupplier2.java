/*
 * Maps a fixed integer index to one string resource descriptor of the Compose Multiplatform
 * resources library. The index is taken at construction and kept in caseIndex. invoke switches on
 * it and builds a StringResource from a key, a name and a set of two ResourceItem entries: one
 * qualified with the English language and one with no qualifiers. Implementing Function0 lets an
 * instance be passed wherever a no-argument Kotlin function is expected, which is how
 * StringResources hands one instance per index to LazyFactory.create. Nothing is cached here,
 * because each invoke call allocates new objects, so any reuse of one result has to come from the
 * caller.
 */
package app.resources2;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;



import kotlin.jvm.functions.Function0;


/**
 * Implements the raw Function0 type, so invoke is declared to return Object. A caller receives
 * either a StringResource or Unit.INSTANCE and has to check or cast the result itself.
 */
public final class ResourceSupplier2 implements Function0 {
    /**
     * Public and final, so the constructor sets it once, outside code can read it, and it never
     * changes. Every call on one instance therefore describes the same key. The constructor makes
     * no range check, so a bad index only shows its effect when invoke runs.
     */
    public final int caseIndex;

    /**
     * Only stores the index. No StringResource, ResourceItem or qualifier is allocated until
     * invoke is called, so creating an instance does no resource work at all.
     */
    public ResourceSupplier2(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Re-runs the switch on every call and allocates a new StringResource, two ResourceItem
     * objects, a LanguageQualifier and the sets that hold them. Two calls on the same instance
     * therefore return two distinct objects that describe the same key.
     */
    @Override
    public final Object invoke() {
        // The mapping from index to key lives only in this switch and does not follow key order.
        // Most keys take consecutive indices from preview_video_call at 0 to warning at 27, while
        // the camera, cancel and confirm keys sit at 6, 9, 17, 21 and 28. StringResources passes
        // literal indices, so renumbering or reordering cases changes which key each of its fields
        // ends up describing.
        switch (caseIndex) {
            // Every case has the same shape: the key is the name prefixed with "string:", and the
            // two long arguments of each ResourceItem are the offset and size of the entry inside
            // the named file. Here the English item points at offset 4029 with size 42 in
            // values-en/strings.commonMain.cvr, and the unqualified item points at offset 5661
            // with size 54 in values/strings.commonMain.cvr. The same key therefore sits at
            // unrelated positions in the two files.
            case 0:
                return new StringResource("string:preview_video_call", "preview_video_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4029L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5661L, 54L)}));
            // In this run of cases the English offsets rise with the index: 4029, 4072, 4152 and
            // 4195 for cases 0 to 3. Case 0 ends at 4029 + 42 = 4071, just below this case's 4072.
            // This case, however, ends at 4121 while case 2 starts at 4152, so the gaps between
            // cases are not constant.
            case 1:
                return new StringResource("string:preview_video_message", "preview_video_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4072L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5716L, 61L)}));
            case 2:
                return new StringResource("string:preview_voice_call", "preview_voice_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4152L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5816L, 50L)}));
            case 3:
                return new StringResource("string:preview_voice_message", "preview_voice_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4195L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5867L, 53L)}));
            case 4:
                return new StringResource("string:remove_photo", "remove_photo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4245L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5921L, 44L)}));
            case 5:
                return new StringResource("string:retry", "retry", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4282L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5966L, 37L)}));
            // Offsets do not rise with the index everywhere. Case 5 reads from 4282 in the English
            // file, but this case reads from 717. That places it among the other low-offset keys:
            // camera_capture_photo at 557, camera_capture_recording at 594, cancelTitle at 777 and
            // confirm_call_action at 805.
            case 6:
                return new StringResource("string:camera_capture_video", "camera_capture_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 717L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 889L, 44L)}));
            // scanYourFingerPrint has the largest entries in both files, 71 in English and 107 in
            // the default file. The default entry runs from offset 6004 through 6110, and the
            // default entry of case 8 begins at 6112. The key keeps the camel-case name exactly as
            // written.
            case 7:
                return new StringResource("string:scanYourFingerPrint", "scanYourFingerPrint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4304L, 71L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6004L, 107L)}));
            case 8:
                return new StringResource("string:send", "send", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4376L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6112L, 28L)}));
            // Both items of camera_capture_photo have size 36, the English one at 557 and the
            // default one at 685. Cases 16 and 17 also have equal sizes; in every other case the
            // default entry is the longer one.
            case 9:
                return new StringResource("string:camera_capture_photo", "camera_capture_photo", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 557L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 685L, 36L)}));
            // Cases 10 to 14 are the session keys, and their default entries sit nearly back to
            // back. For example, 6141 + 47 = 6188 and case 11 starts at 6189; then 6189 + 71 =
            // 6260 and case 12 starts at 6261.
            case 10:
                return new StringResource("string:session_date_at", "session_date_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4397L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6141L, 47L)}));
            case 11:
                return new StringResource("string:session_days_ago_at", "session_days_ago_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4441L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6189L, 71L)}));
            case 12:
                return new StringResource("string:session_today_at", "session_today_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4497L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6261L, 56L)}));
            case 13:
                return new StringResource("string:session_week_ago_at", "session_week_ago_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4542L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6318L, 75L)}));
            case 14:
                return new StringResource("string:session_yesterday_at", "session_yesterday_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4594L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6394L, 60L)}));
            case 15:
                return new StringResource("string:time_just_now", "time_just_now", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4647L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6455L, 45L)}));
            case 16:
                return new StringResource("string:time_yesterday_at", "time_yesterday_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4681L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6501L, 45L)}));
            // cancelTitle has size 27 in both files, at English offset 777 and default offset 965.
            // Its English entry covers 777 through 803, shortly before confirm_call_action at 805
            // in case 28.
            case 17:
                return new StringResource("string:cancelTitle", "cancelTitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 777L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 965L, 27L)}));
            // Typing keys use indices 18 to 20 and 22 to 26. Index 21 between them belongs to
            // camera_capture_recording, so the index of a typing key cannot be worked out by
            // counting up from 18.
            case 18:
                return new StringResource("string:typing_audio", "typing_audio", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4727L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6547L, 64L)}));
            case 19:
                return new StringResource("string:typing_camera_video", "typing_camera_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4772L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6612L, 95L)}));
            case 20:
                return new StringResource("string:typing_document", "typing_document", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4828L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6708L, 71L)}));
            // camera_capture_recording is the only key whose index falls inside the typing range.
            // Its entries at 594 and 722 lie among the low camera offsets rather than near the
            // typing entries, which start above 4700 in the English file.
            case 21:
                return new StringResource("string:camera_capture_recording", "camera_capture_recording", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 594L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 722L, 60L)}));
            case 22:
                return new StringResource("string:typing_image", "typing_image", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4876L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6780L, 68L)}));
            case 23:
                return new StringResource("string:typing_location", "typing_location", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4921L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6849L, 91L)}));
            case 24:
                return new StringResource("string:typing_text", "typing_text", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4973L, 31L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6941L, 55L)}));
            case 25:
                return new StringResource("string:typing_video", "typing_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5005L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6997L, 68L)}));
            case 26:
                return new StringResource("string:typing_voice", "typing_voice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5050L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7066L, 80L)}));
            case 27:
                return new StringResource("string:warning", "warning", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5111L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7147L, 31L)}));
            // Across all 29 cases the default entry is never shorter than the English one. Here it
            // is 59 bytes at offset 993, against 35 at offset 805. Case 28 is the highest index
            // any case handles.
            case 28:
                return new StringResource("string:confirm_call_action", "confirm_call_action", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 805L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 993L, 59L)}));
            // Any index outside 0 to 28 lands here and returns Unit.INSTANCE instead of a
            // StringResource. This method raises no exception for an unknown index.
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
