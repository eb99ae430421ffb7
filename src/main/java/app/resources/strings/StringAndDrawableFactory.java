/*
 * Turns a small integer id into one resource descriptor object, acting as a no-argument callback
 * through Function0. Ids 0 to 23 build a StringResource keyed by a "string:" name and backed by
 * two entries: one tagged with the "en" language and one with DefaultLocale, each naming its own
 * strings file path. Ids 25 to 28, and every id not listed, build a DrawableResource with a single
 * DefaultLocale entry under the calls feature path, while id 24 returns Unit.INSTANCE. The id is
 * fixed at construction and invoke() reads nothing else, so every call with the same id builds a
 * fresh object with the same content.
 */
package app.resources.strings;

import kotlin.jvm.functions.Function0;
import app.collections.DefaultLocale;
import app.collections.ResourceUtils;
import kotlin.Unit;
import app.locale.LanguageTag;
import app.sets.SetFactory;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds no state beyond the id, so one instance can be invoked any number of times.
 * MessengerResources creates one instance per id it exposes, and its fields depend on the exact
 * case numbers below.
 */
public final class StringAndDrawableFactory implements Function0 {
    // Selects which resource invoke() builds.
    public final int id;

    /**
     * Accepts any int without checking it. An id with no matching case, such as 29, -1 or 100, is
     * not rejected; it falls to the default branch and yields the speaker drawable.
     */
    public StringAndDrawableFactory(int i) {
        this.id = i;
    }

    /**
     * Dispatches on id with a plain switch that returns from every branch, so no branch falls
     * through into the next. The return type is Object because the branches return StringResource,
     * DrawableResource or Unit, and a caller must know the id before casting. Nothing is cached:
     * two calls with id 12 produce two distinct StringResource objects with the same key and
     * entries.
     */
    @Override // app.callbacks2.Function0
    public final Object invoke() {
        // Both locals only hold the object about to be returned; nothing is carried between cases
        // or between calls.
        StringResource stringResource;
        DrawableResource drawableResource;
        switch (this.id) {
            // Worked example: id 0 builds "string:camera" with an en entry (754, 22) and a
            // DefaultLocale entry (934, 30). The two entries carry different path strings and
            // different number pairs, so they are not interchangeable, and changing one leaves the
            // other untouched.
            case 0:
                // The array lists the en entry first and the DefaultLocale entry second. These two
                // entries, handed to ResourceUtils.toSet, are the only ones given for the key, and
                // no other language tag appears anywhere in this class.
                stringResource = new StringResource("string:camera", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 754L, 22L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 934L, 30L)}));
                return stringResource;
            // Case numbers do not follow key order: remove_photo is 1 while camera_capture_close
            // sits at 13. MessengerResources passes these exact numbers (removePhoto passes 1), so
            // renumbering a case silently changes which string a field gets.
            case 1:
                stringResource = new StringResource("string:remove_photo", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7022L, 36L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10756L, 44L)}));
                return stringResource;
            // Ids 2 through 8 form the encryption group. MessengerResources maps them in order to
            // encryptionInfoLocation through encryptionNoticePrefix, so renumbering inside this
            // run would shift every one of those fields.
            case 2:
                stringResource = new StringResource("string:encryption_info_location", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3440L, 56L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5426L, 84L)}));
                return stringResource;
            case 3:
                stringResource = new StringResource("string:encryption_info_media", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3497L, 69L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5511L, 89L)}));
                return stringResource;
            case 4:
                stringResource = new StringResource("string:encryption_info_status", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3567L, 50L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5601L, 90L)}));
                return stringResource;
            case 5:
                stringResource = new StringResource("string:encryption_info_text_voice", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3618L, 66L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5692L, 86L)}));
                return stringResource;
            case 6:
                stringResource = new StringResource("string:encryption_info_title", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3685L, 73L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5779L, 125L)}));
                return stringResource;
            case 7:
                // Here both entries carry the same second number (63), as in cases 8 and 17. The
                // numbers are set separately for each entry and are not always different between
                // the two locales.
                stringResource = new StringResource("string:encryption_notice_highlight", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3759L, 63L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5905L, 63L)}));
                return stringResource;
            case 8:
                stringResource = new StringResource("string:encryption_notice_prefix", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3823L, 56L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 5969L, 56L)}));
                return stringResource;
            // Ids 9 to 11 back errorNoInternet, errorOccurred and errorServiceUnavailable in
            // MessengerResources, in that order.
            case 9:
                stringResource = new StringResource("string:errorNoInternet", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3880L, 111L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6026L, 223L)}));
                return stringResource;
            case 10:
                stringResource = new StringResource("string:errorOccurred", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 3992L, 89L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6250L, 173L)}));
                return stringResource;
            case 11:
                stringResource = new StringResource("string:errorServiceUnavailable", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4082L, 115L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6424L, 175L)}));
                return stringResource;
            // Worked example: MessengerResources.retry passes 12, so invoking its factory lands
            // here. It yields "string:retry" with the en pair (7059, 21) and the DefaultLocale
            // pair (10801, 37).
            case 12:
                stringResource = new StringResource("string:retry", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7059L, 21L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10801L, 37L)}));
                return stringResource;
            // camera_capture_close is reached through MessengerResources.cameraCaptureClose, which
            // passes 13 rather than a number next to camera's 0.
            case 13:
                stringResource = new StringResource("string:camera_capture_close", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 472L, 36L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 584L, 40L)}));
                return stringResource;
            // Ids 14 and 15 back the gallery and getPermission fields.
            case 14:
                stringResource = new StringResource("string:gallery", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4198L, 27L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6600L, 31L)}));
                return stringResource;
            case 15:
                stringResource = new StringResource("string:getPermission", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4226L, 37L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6632L, 53L)}));
                return stringResource;
            // Ids 16 through 22 are the image editing strings, mapped one to one onto the
            // imageEdit fields of MessengerResources. The text-related keys are spread out:
            // image_edit_delete_text is 18, image_edit_text is 21 and image_edit_text_align is 22.
            case 16:
                stringResource = new StringResource("string:image_edit_cancel", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4264L, 33L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6686L, 41L)}));
                return stringResource;
            case 17:
                stringResource = new StringResource("string:image_edit_crop", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4298L, 31L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6728L, 31L)}));
                return stringResource;
            case 18:
                stringResource = new StringResource("string:image_edit_delete_text", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4330L, 46L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6760L, 50L)}));
                return stringResource;
            case 19:
                stringResource = new StringResource("string:image_edit_done", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4377L, 31L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6811L, 39L)}));
                return stringResource;
            case 20:
                stringResource = new StringResource("string:image_edit_rotate", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4409L, 33L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6851L, 37L)}));
                return stringResource;
            case 21:
                stringResource = new StringResource("string:image_edit_text", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4597L, 35L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 7083L, 51L)}));
                return stringResource;
            case 22:
                stringResource = new StringResource("string:image_edit_text_align", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 4443L, 49L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 6889L, 61L)}));
                return stringResource;
            // Id 23 is the last StringResource case. Every string case here has the same two-entry
            // shape, so a new string case should follow it with both an en and a DefaultLocale
            // entry.
            case 23:
                stringResource = new StringResource("string:scanYourFingerPrint", ResourceUtils.toSet(new ResourceItem[]{new ResourceItem(LanguageTag.forLanguage("en"), "composeResources/messenger.core.ui.generated.resources/values-en/strings.commonMain.cvr", 7081L, 71L), new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr", 10839L, 107L)}));
                return stringResource;
            // Id 24 builds no resource and returns Unit.INSTANCE. It is the one id whose result is
            // neither a StringResource nor a DrawableResource, so a caller casting invoke()'s
            // result to either type would fail for it.
            case 24:
                return Unit.INSTANCE;
            // From 25 on, the results are DrawableResource objects keyed with a "drawable:"
            // prefix. Each has a single entry built with SetFactory.single, so a drawable has only
            // a DefaultLocale entry and no en entry. Both number arguments are -1 here, unlike in
            // the string entries.
            case 25:
                drawableResource = new DrawableResource("drawable:block", SetFactory.single(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.calls.generated.resources/drawable/block.xml", -1L, -1L)));
                return drawableResource;
            case 26:
                drawableResource = new DrawableResource("drawable:ic_call_control_end", SetFactory.single(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_end.xml", -1L, -1L)));
                return drawableResource;
            case 27:
                drawableResource = new DrawableResource("drawable:call_2", SetFactory.single(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.calls.generated.resources/drawable/call_2.xml", -1L, -1L)));
                return drawableResource;
            case 28:
                drawableResource = new DrawableResource("drawable:ic_call_control_mic", SetFactory.single(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_mic.xml", -1L, -1L)));
                return drawableResource;
            // The default branch serves id 29 and also catches every unlisted id, negatives
            // included. An id passed by mistake therefore still returns this drawable rather than
            // throwing.
            default:
                drawableResource = new DrawableResource("drawable:ic_call_control_speaker", SetFactory.single(new ResourceItem(DefaultLocale.INSTANCE, "composeResources/messenger.feature.calls.generated.resources/drawable/ic_call_control_speaker.xml", -1L, -1L)));
                return drawableResource;
        }
    }
}
