/*
 * Maps an integer chosen at construction to one StringResource, built anew each time invoke runs.
 * The constructor only stores the selector. invoke switches on it and returns a StringResource
 * whose key names a UI string and whose entry collection holds two ResourceItem records: one
 * for the "en" language tag and one for SetsKt.emptySet(). The selector
 * is the only state and it never changes, so one instance can be invoked any number of times, and
 * each call yields an equal but separate object. Callers pick a string by the number they pass,
 * which ties them to the case numbering below.
 */
package app.resources.strings;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements Function0 so an instance can be passed wherever a no-argument function is expected.
 * The caller receives the result as Object and must cast it to StringResource. One class serves
 * thirty strings by varying only the selector.
 */
public final class StringResourceFactory implements Function0 {
    /**
     * Read only by invoke. Values 0 to 28 each pick a named case, and every other int, including
     * negatives and anything above 28, reaches the default branch. Because the field is final,
     * repeated invoke calls on the same instance always return a resource with the same key.
     */
    public final int selector;

    /**
     * No range check is done here, so an out-of-range argument is accepted silently and later maps
     * to the default string rather than failing.
     */
    public StringResourceFactory(int i) {
        this.selector = i;
    }

    /**
     * Every branch returns, so control never falls through from one case to the next, and the
     * method never returns null.
     */
    @Override // app.callbacks2.Function0
    public final Object invoke() {
        // Case numbers follow no alphabetical or file order: 0 is "string:no", 1 is
        // "string:camera_capture_send" and 2 is "string:noChat". Renumbering or inserting a case
        // shifts which string existing callers get. A new string is therefore added with a new
        // number while existing numbers stay as they are.
        switch (selector) {
            case 0:
                // Every case repeats one shape: the key, then an array with the "en" entry first,
                // pointing into the values-en file, and the default entry second, pointing into the
                // values file. Each entry carries its own pair of long values, and the two pairs
                // differ: here 6212 and 14 for "en" against 9686 and 18 for the default file. A
                // pair belongs with its file path and is never copied from the other entry.
                return new StringResource("string:no", "no", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6212L, 14L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9686L, 18L)}));
            case 1:
                // The camera_capture keys are spread over selectors 1, 5, 17 and 28 rather than
                // grouped. Looking up a camera string by its neighbours in this switch therefore
                // gives the wrong number, so each selector is checked against its own case.
                return new StringResource("string:camera_capture_send", "camera_capture_send", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 681L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 845L, 43L)}));
            case 2:
                return new StringResource("string:noChat", "noChat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6128L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9510L, 90L)}));
            case 3:
                return new StringResource("string:noDataToShow", "noDataToShow", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6171L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9601L, 84L)}));
            case 4:
                // Trace for selector 4: the switch reaches this case, builds the "string:ok"
                // resource with the pairs 6227/14 for "en" and 9705/22 for the default file, and
                // returns it. So new StringResourceFactory(4).invoke() yields the ok string.
                return new StringResource("string:ok", "ok", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6227L, 14L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9705L, 22L)}));
            case 5:
                return new StringResource("string:camera_capture_recording", "camera_capture_recording", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 594L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 722L, 60L)}));
            case 6:
                return new StringResource("string:openSetting", "openSetting", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6242L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9728L, 59L)}));
            case 7:
                // Key styles are mixed in this table, with snake case here against camel case in
                // cases 2, 3 and 6. A key copied into a new case should keep its exact spelling
                // rather than be reformatted to match its neighbours.
                return new StringResource("string:owner_must_transfer_before_leave", "owner_must_transfer_before_leave", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6282L, 140L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 9788L, 256L)}));
            case 8:
                return new StringResource("string:photo_options_title", "photo_options_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6423L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10045L, 59L)}));
            case 9:
                return new StringResource("string:preview_album", "preview_album", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6467L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10105L, 37L)}));
            case 10:
                return new StringResource("string:preview_audio", "preview_audio", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6497L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10143L, 29L)}));
            case 11:
                return new StringResource("string:preview_decryption_failed", "preview_decryption_failed", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6527L, 81L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10173L, 85L)}));
            case 12:
                // Case 12 and cases 18 to 21 form the session_*_at group, but they are not
                // numbered in a run, because preview_deleted sits at 13 between them. A caller
                // that steps through this group by adding one to the selector would get the wrong
                // string.
                return new StringResource("string:session_date_at", "session_date_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7174L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10976L, 47L)}));
            case 13:
                return new StringResource("string:preview_deleted", "preview_deleted", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6609L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10259L, 71L)}));
            case 14:
                return new StringResource("string:preview_file", "preview_file", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6665L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10331L, 32L)}));
            case 15:
                return new StringResource("string:preview_image", "preview_image", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6694L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10364L, 37L)}));
            case 16:
                return new StringResource("string:preview_location", "preview_location", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6724L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10402L, 40L)}));
            case 17:
                return new StringResource("string:camera_capture_retake", "camera_capture_retake", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 643L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 783L, 61L)}));
            case 18:
                // The "en" pairs of the session keys rise with the case order, from 7174 at case
                // 12 through 7218, 7274 and 7319 to 7371 at case 21. The default pairs rise the
                // same way, from 10976 to 11229. An edited entry can be checked against its
                // neighbours in this group.
                return new StringResource("string:session_days_ago_at", "session_days_ago_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7218L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11024L, 71L)}));
            case 19:
                return new StringResource("string:session_today_at", "session_today_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7274L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11096L, 56L)}));
            case 20:
                return new StringResource("string:session_week_ago_at", "session_week_ago_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7319L, 51L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11153L, 75L)}));
            case 21:
                return new StringResource("string:session_yesterday_at", "session_yesterday_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7371L, 52L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11229L, 60L)}));
            case 22:
                // time_just_now and time_yesterday_at at 22 and 23 are a separate key group from
                // session_yesterday_at at 21. The two yesterday strings are therefore reached by
                // different selectors and are not interchangeable.
                return new StringResource("string:time_just_now", "time_just_now", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7424L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11290L, 45L)}));
            case 23:
                return new StringResource("string:time_yesterday_at", "time_yesterday_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7458L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11336L, 45L)}));
            case 24:
                return new StringResource("string:typing_audio", "typing_audio", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7504L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11382L, 64L)}));
            case 25:
                // preview_text_message sits at 25, apart from the other preview_* keys at 9 to 11
                // and 13 to 16, so the preview group is not one contiguous range of selectors
                // either.
                return new StringResource("string:preview_text_message", "preview_text_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 6761L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10443L, 52L)}));
            case 26:
                return new StringResource("string:typing_camera_video", "typing_camera_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7549L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11447L, 95L)}));
            case 27:
                return new StringResource("string:typing_document", "typing_document", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7605L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11543L, 71L)}));
            case 28:
                // This is the highest numbered case. Any new string takes selector 29 or above,
                // with its case placed before the default branch so that it is matched before the
                // catch-all.
                return new StringResource("string:camera_capture_video", "camera_capture_video", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 717L, 36L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 889L, 44L)}));
            // Any selector not matched above lands here, so both 29 and -1 return
            // "string:typing_image". A mistaken selector therefore shows this string instead of
            // raising an error. Changing this branch changes what every unmatched selector
            // produces, not just the typing_image callers.
            default:
                // Same two-entry layout as the numbered cases, with 7653/44 for "en" and 11615/68
                // for the default file, both pointing at the same two files as every other case.
                return new StringResource("string:typing_image", "typing_image", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7653L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 11615L, 68L)}));
        }
    }
}
