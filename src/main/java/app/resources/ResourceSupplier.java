/*
 * Builds, on each invoke, the description of one compose resource picked by a fixed integer index.
 * Indices 0 to 14 yield string resources from the general feature's strings files, each listed
 * with an English entry and a default-locale entry; indices from 15 on yield drawables from the
 * home feature with a single default-locale entry. ComposeResources hands indices 0 to 14 to this
 * class through LazyKt.lazy, so renumbering a case means updating the matching field
 * there. Every call constructs new objects; nothing is kept between calls.
 */
package app.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements kotlin.jvm.functions.Function0 through its no-argument invoke; the only state is the index, fixed when the
 * supplier is built, so one instance always returns the same resource key.
 */
public final class ResourceSupplier implements Function0 {

    /**
     * Chooses the resource: 0 to 28 each have a case, and any other value, including 29, negatives
     * and larger numbers, takes the default branch and yields the delete drawable.
     */
    public final int index;

    /**
     * No range check is made, so an index such as 99 is accepted here and only shows its effect
     * when invoke reaches the default drawable.
     */
    public ResourceSupplier(int index) {
        this.index = index;
    }

    // Builds the resource description selected by the index.
    @Override
    public final Object invoke() {
        // Each case returns straight away, so no case falls through into the next. Example: index 4
        // hits case 4 and returns a StringResource keyed string:feature_general_editContact with
        // the English entry from values-en and the default entry from values.
        switch (index) {
                // String cases build an array of two ResourceItem objects, English first via
                // LanguageQualifier("en") and SetsKt.emptySet() second, and pass it
                // through ResourceUtils.fromArray. Within one strings file every key has the same
                // path, so only its pair of numbers sets it apart from its neighbours; the English
                // and default numbers for one key differ because they refer to different files.
                case 0: return new StringResource("string:feature_general_contactAlreadyExistsUpdated", "feature_general_contactAlreadyExistsUpdated", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 209L, 123L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 297L, 171L)
                }));
                // Keys take the form type prefix, colon, resource name; every string case uses the
                // string: prefix with the StringResource wrapper, and this case differs from case 0
                // only in key and numbers.
                case 1: return new StringResource("string:feature_general_contactAlreadySaved", "feature_general_contactAlreadySaved", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 333L, 95L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 469L, 147L)
                }));
                case 2: return new StringResource("string:feature_general_contactOnQuantum", "feature_general_contactOnQuantum", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 429L, 76L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 617L, 100L)
                }));
                case 3: return new StringResource("string:feature_general_contactPermissionNeededSavedInAppOnly", "feature_general_contactPermissionNeededSavedInAppOnly", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 506L, 181L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 718L, 261L)
                }));
                case 4: return new StringResource("string:feature_general_editContact", "feature_general_editContact", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 688L, 51L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 980L, 67L)
                }));
                // The numbers of case 5 sit between those of case 4 and case 7 in both files, so
                // for cases 0 to 5 the case order does follow position in the files.
                case 5: return new StringResource("string:feature_general_fullName", "feature_general_fullName", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 740L, 44L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1048L, 76L)
                }));
                // Case order need not follow position in the files: the numbers of this key in
                // both files are higher than those of case 7 below, and ComposeResources also
                // declares index 7 before index 6.
                case 6: return new StringResource("string:feature_general_invite_message_failed", "feature_general_invite_message_failed", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 894L, 93L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1258L, 113L)
                }));
                case 7: return new StringResource("string:feature_general_inviteToQuantum", "feature_general_inviteToQuantum", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 785L, 63L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1125L, 79L)
                }));
                case 8: return new StringResource("string:feature_general_invite_message_label", "feature_general_invite_message_label", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 988L, 64L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1372L, 64L)
                }));
                case 9: return new StringResource("string:feature_general_invite_retry", "feature_general_invite_retry", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1053L, 48L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1437L, 60L)
                }));
                case 10: return new StringResource("string:feature_general_invite_send_sms", "feature_general_invite_send_sms", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1102L, 59L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1498L, 79L)
                }));
                case 11: return new StringResource("string:feature_general_invite_sheet_subtitle", "feature_general_invite_sheet_subtitle", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1162L, 129L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1578L, 161L)
                }));
                case 12: return new StringResource("string:feature_general_invite_sheet_title", "feature_general_invite_sheet_title", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1292L, 66L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1740L, 82L)
                }));
                case 13: return new StringResource("string:feature_general_invite_sms_failed", "feature_general_invite_sms_failed", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1359L, 89L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1823L, 125L)
                }));
                // The last string case and the highest index ComposeResources passes to this
                // class, through inviteSmsPermissionSettings.
                case 14: return new StringResource("string:feature_general_invite_sms_permission_settings", "feature_general_invite_sms_permission_settings", SetsKt.setOf(new ResourceItem[]{
                        new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1449L, 122L),
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1949L, 202L)
                }));
                // Drawable cases switch to the f_2 wrapper and the drawable: prefix, name one file
                // under the home feature's drawable folder, and give only a DefaultLocale entry,
                // so there is no English variant. Both numbers are -1 in every drawable case
                // rather than values that differ per key; the file path alone identifies each one.
                case 15: return new DrawableResource("drawable:archive", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/archive.xml", -1L, -1L)
                ));
                // ComposeResources passes this same number, 16, for icSearch, but to
                // StringArrayResourceFactory rather than to this class, so no field in
                // ComposeResources reaches this case.
                case 16: return new DrawableResource("drawable:ic_search", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_search.xml", -1L, -1L)
                ));
                // The one drawable given as a .png; every other drawable case names an .xml file,
                // and the extension in the path is the only sign of the format.
                case 17: return new DrawableResource("drawable:chat_list_lock_icon", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/chat_list_lock_icon.png", -1L, -1L)
                ));
                case 18: return new DrawableResource("drawable:ic_splash_image", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_splash_image.xml", -1L, -1L)
                ));
                case 19: return new DrawableResource("drawable:ic_video", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_video.xml", -1L, -1L)
                ));
                case 20: return new DrawableResource("drawable:iran_flag", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/iran_flag.xml", -1L, -1L)
                ));
                case 21: return new DrawableResource("drawable:lock", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/lock.xml", -1L, -1L)
                ));
                case 22: return new DrawableResource("drawable:main_bg", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/main_bg.xml", -1L, -1L)
                ));
                case 23: return new DrawableResource("drawable:new_chat", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/new_chat.xml", -1L, -1L)
                ));
                case 24: return new DrawableResource("drawable:pin", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/pin.xml", -1L, -1L)
                ));
                case 25: return new DrawableResource("drawable:pin_message", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/pin_message.xml", -1L, -1L)
                ));
                // Indices are not alphabetical by file name: ic_default_group_avatar sits at 26
                // between pin_message and unlock, so find a drawable by its key, not its position.
                case 26: return new DrawableResource("drawable:ic_default_group_avatar", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/ic_default_group_avatar.xml", -1L, -1L)
                ));
                case 27: return new DrawableResource("drawable:unlock", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/unlock.xml", -1L, -1L)
                ));
                // The last explicit case; a new index must get its own case above default, or it
                // will silently return the delete drawable.
                case 28: return new DrawableResource("drawable:unpin", SetsKt.setOf(
                        new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/unpin.xml", -1L, -1L)
                ));
                // Reached by 29 and by every unmatched index, so an out-of-range value yields a
                // valid delete drawable instead of an error.
                default: {
                    return new DrawableResource("drawable:delete", SetsKt.setOf(
                            new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/drawable/delete.xml", -1L, -1L)
                    ));
                }
            }
    }

}
