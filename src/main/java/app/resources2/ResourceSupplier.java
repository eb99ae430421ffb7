/*
 * Maps an integer kind, fixed at construction, to a Compose resource descriptor that invoke builds
 * anew on each call; the key classes pass instances to LazyFactory.create and keep the results in
 * Lazy fields. Kinds 0–5 give drawables, 6–10 fonts, 11–13 plural strings and 14–28 plain strings,
 * and any other value falls to the default branch. Each descriptor carries its resource id, a key
 * for string kinds, and the set of ResourceItem variants the library chooses among by qualifier.
 * The kinds used by FontResourceKeys, PluralResourceKeys and StringResourceKeys must stay aligned
 * with these cases.
 */
package app.resources2;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.FontResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.PluralStringResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Builds the drawable, font, plural or string resource descriptor selected by {@code kind}.
 */
public final class ResourceSupplier implements Function0 {
    /**
     * Selects the branch in invoke; nothing checks its range, so a value outside 0–28 yields the
     * date_yesterday string rather than an error.
     */
    public final int kind;

    /**
     * Stores the kind as given with no range check, so construction never fails.
     */
    public ResourceSupplier(int i) {
        this.kind = i;
    }

    /**
     * Builds a fresh descriptor on every call with no caching here; the Object returned is a
     * DrawableResource, FontResource, PluralStringResource or StringResource depending on kind, so
     * callers need a cast to use the specific type.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Drawable cases use a single ResourceItem with no qualifiers, so the same file serves
            // every locale; an offset and size of -1 mark the item as the whole file rather than a
            // slice of it.
            case 0:
                return new DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:ic_encryption_attachment", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_attachment.png", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_encryption_call", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_call.png", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_encryption_hero", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_hero.png", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_encryption_location", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_location.png", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_encryption_lock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_lock.png", -1L, -1L)));
            // Font cases follow the drawable pattern: one unqualified ResourceItem per TTF, read
            // as a whole file through the -1 offset and size.
            case 6:
                return new FontResource("font:roboto_bold", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/font/roboto_bold.ttf", -1L, -1L)));
            case 7:
                return new FontResource("font:roboto_regular", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/font/roboto_regular.ttf", -1L, -1L)));
            case 8:
                return new FontResource("font:shabnam_fd_bold", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/font/shabnam_fd_bold.ttf", -1L, -1L)));
            case 9:
                return new FontResource("font:shabnam_fd_light", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/font/shabnam_fd_light.ttf", -1L, -1L)));
            case 10:
                return new FontResource("font:shabnam_fd_regular", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/font/shabnam_fd_regular.ttf", -1L, -1L)));
            // Plural and string cases carry two ResourceItems, one qualified by the English
            // language and one unqualified that serves as the fallback; the two numbers are a byte
            // offset and a byte length inside the shared .cvr file.
            case 11:
                // Worked slice: the English variant starts at byte 10 and is 84 bytes long, ending
                // at byte 93, while the default variant also starts at 10 but runs 100 bytes.
                return new PluralStringResource("plurals:time_days_ago_at", "time_days_ago_at", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 10L, 84L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10L, 100L)}));
            case 12:
                // Entries sit back to back with a one-byte gap: the English days entry ends at 10
                // + 84 = 94 and this one starts at 95; in the default file 10 + 100 = 110 and this
                // starts at 111.
                return new PluralStringResource("plurals:time_hours_ago", "time_hours_ago", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 95L, 74L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 111L, 90L)}));
            case 13:
                // The chain continues: 95 + 74 = 169 gives the English start 170, and 111 + 90 =
                // 201 gives the default start 202; 170 + 80 = 250 puts the next English entry at
                // 251.
                return new PluralStringResource("plurals:time_minutes_ago", "time_minutes_ago", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 170L, 80L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 202L, 100L)}));
            // Plain strings use StringResource with the same id, key and two-variant slice layout
            // as the plurals above.
            case 14:
                // The default variant starts at 303 because the previous default entry spans bytes
                // 202 to 301; editing either .cvr file shifts every later offset, so these numbers
                // must change together with the files.
                return new StringResource("string:add_caption_hint", "add_caption_hint", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 251L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 303L, 60L)}));
            case 15:
                // These permission strings lie far into both files yet still chain: 5139 + 110 =
                // 5249, so the next English entry starts at 5250, and 7179 + 182 = 7361 gives the
                // default start 7362.
                return new StringResource("string:weNeedAudioAndCameraPermission", "weNeedAudioAndCameraPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5139L, 110L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7179L, 182L)}));
            case 16:
                return new StringResource("string:weNeedAudioPermission", "weNeedAudioPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5250L, 101L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7362L, 101L)}));
            case 17:
                return new StringResource("string:weNeedYourCameraPermission", "weNeedYourCameraPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5352L, 86L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7464L, 150L)}));
            case 18:
                return new StringResource("string:weNeedYourContactPermission", "weNeedYourContactPermission", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 5439L, 91L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7615L, 155L)}));
            case 19:
                // Case order does not follow file order: this entry sits at 643 in English, after
                // app_brand_name at 300 (case 26), so offsets must be checked against the file,
                // not inferred from neighbouring cases.
                return new StringResource("string:camera_capture_retake", "camera_capture_retake", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 643L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 783L, 61L)}));
            case 20:
                // From here cases 20–28 run contiguously in both files, for example 841 + 68 = 909
                // then 910 for confirm_call_title, and 1053 + 104 = 1157 then 1158 in the default
                // file.
                return new StringResource("string:confirm_call_message", "confirm_call_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 841L, 68L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1053L, 104L)}));
            case 21:
                return new StringResource("string:confirm_call_title", "confirm_call_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 910L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1158L, 50L)}));
            case 22:
                return new StringResource("string:confirm_logout", "confirm_logout", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 953L, 66L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1209L, 122L)}));
            case 23:
                return new StringResource("string:confirm_video_call_action", "confirm_video_call_action", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1020L, 57L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1332L, 81L)}));
            case 24:
                return new StringResource("string:confirm_video_call_message", "confirm_video_call_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1078L, 82L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1414L, 130L)}));
            case 25:
                return new StringResource("string:confirm_video_call_title", "confirm_video_call_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1161L, 48L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1545L, 60L)}));
            case 26:
                return new StringResource("string:app_brand_name", "app_brand_name", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 300L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 364L, 42L)}));
            case 27:
                return new StringResource("string:couldnt_place_call", "couldnt_place_call", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1210L, 150L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1606L, 250L)}));
            case 28:
                return new StringResource("string:date_today", "date_today", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1361L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1857L, 34L)}));
            // Catches every kind not listed, including negatives and 29 or above, so it serves
            // both as kind 29 and as the result for any out-of-range value.
            default:
                // Its slices follow date_today directly: 1361 + 26 + 1 = 1388 in English and 1857
                // + 34 + 1 = 1892 in the default file.
                return new StringResource("string:date_yesterday", "date_yesterday", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 1388L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 1892L, 38L)}));
        }
    }
}
