/*
 * Builds one Compose resource descriptor per call and picks it by the integer given to the
 * constructor. invoke() switches on kind: kinds 0 through 14 return a StringResource whose item
 * set holds an "en"-qualified entry from values-en and an unqualified entry from values. Kinds 15
 * through 28, and every other value, return a DrawableResource with a single unqualified entry.
 * The object keeps no state beyond kind, and each invoke() call builds a new resource instead of
 * reusing an earlier one. Instances act as Function0 suppliers, which is how ResourceRegistry
 * passes them to LazyFactory.create.
 */
package app.resources3;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0 type, so invoke() is declared to return Object. Callers get either
 * a StringResource or a DrawableResource with no compile-time hint of which, and only the kind
 * number decides it.
 */
public final class ResourceLoader implements Function0 {
    // Selects which resource invoke() builds.
    public final int kind;

    /**
     * The value is not checked, and kind is final, so it is the only value invoke() ever sees for
     * this instance. Two instances built with the same number yield separate resource objects made
     * from the same literals.
     */
    public ResourceLoader(int i) {
        this.kind = i;
    }

    /**
     * Each resource ID is "string:" or "drawable:" followed by the key. For strings, the second
     * argument repeats the text after the prefix, so renaming a string means changing both
     * literals together.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case numbers do not follow file order. Cancel (kind 1) sits at offset 122 in the en
        // file, before chats_deleted_snackbar (kind 4) at 145, while unknown_user (kind 0) sits at
        // 2496. Reordering the cases changes nothing, but changing a kind's number changes which
        // ResourceRegistry Lazy receives which resource.
        switch (this.kind) {
            case 0:
                // Every string has two entries: one tagged from "en" in values-en, and one tagged
                // SetsKt.emptySet() in the untagged values file. The two long values belong to
                // their own file. For unknown_user they are 2496 and 32 in the en file but 3572
                // and 36 in the default file, so a pair cannot be copied from one file to the
                // other.
                return new StringResource("string:unknown_user", "unknown_user", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2496L, 32L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3572L, 36L)}));
            case 1:
                // In Compose's ResourceItem the two longs are offset and size. Within one file the
                // entries shown here sit one byte apart. Cancel starts at 122 with size 22 in
                // values-en, and chats_deleted_snackbar starts at 145, which is 122 + 22 + 1. In
                // values the same step gives 170 + 22 + 1 = 193.
                return new StringResource("string:cancel", "cancel", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 122L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 170L, 22L)}));
            case 2:
                return new StringResource("string:unread", "unread", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2529L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3609L, 42L)}));
            case 3:
                // This offset follows on from unread's entry in both files: 2529 + 22 + 1 = 2552
                // in values-en and 3609 + 42 + 1 = 3652 in values. Unread in turn starts one byte
                // after unknown_user's 2496 + 32 and 3572 + 36, so these three strings lie
                // together near the end of each file.
                return new StringResource("string:waitingForNetwork", "waitingForNetwork", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 2552L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 3652L, 53L)}));
            case 4:
                // The size is 58 in both files while the offsets differ by 48 (145 against 193),
                // so equal sizes do not mean equal positions.
                return new StringResource("string:chats_deleted_snackbar", "chats_deleted_snackbar", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 145L, 58L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 193L, 58L)}));
            case 5:
                return new StringResource("string:clear", "clear", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 400L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 576L, 33L)}));
            case 6:
                // This is the largest pair, 154 in values-en against 270 in values. The next
                // entry, clear_chat_title, therefore starts at 204 + 154 + 1 = 359 in the en file
                // but at 252 + 270 + 1 = 523 in the default file. Given this packing, the later
                // offsets depend on this entry's size.
                return new StringResource("string:clear_chat_message", "clear_chat_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 204L, 154L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 252L, 270L)}));
            case 7:
                // Offset 596 is not closeSearch's 422 + 35 + 1 = 458, so the en file holds bytes
                // between them that no case here reads. The default file has the same kind of gap,
                // from 610 + 47 + 1 = 658 up to 876.
                return new StringResource("string:delete_chat_title", "delete_chat_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 596L, 41L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 876L, 41L)}));
            case 8:
                return new StringResource("string:clear_chat_title", "clear_chat_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 359L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 523L, 52L)}));
            case 9:
                return new StringResource("string:closeSearch", "closeSearch", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 422L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 610L, 47L)}));
            case 10:
                return new StringResource("string:delete_chats_message", "delete_chats_message", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 638L, 88L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 918L, 144L)}));
            case 11:
                return new StringResource("string:delete_chats_title", "delete_chats_title", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 727L, 50L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1063L, 50L)}));
            case 12:
                // Another gap: delete_chats_title ends at 727 + 50 + 1 = 778 in values-en, but
                // directs starts at 801. In values the step is from 1063 + 50 + 1 = 1114 to 1137.
                return new StringResource("string:directs", "directs", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 801L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1137L, 47L)}));
            case 13:
                return new StringResource("string:groups", "groups", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 829L, 22L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1185L, 34L)}));
            case 14:
                // Kind 14 is the highest one that returns a StringResource. From kind 15 on the
                // result is a DrawableResource, so a caller that casts the returned Object must
                // match the kind's range.
                return new StringResource("string:listSeparator", "listSeparator", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.home.generated.resources/values-en/strings.commonMain.cvr", 852L, 25L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.home.generated.resources/values/strings.commonMain.cvr", 1220L, 25L)}));
            case 15:
                // Drawables carry only the untagged entry, so there is no "en" variant to choose.
                // Both long values are -1 rather than a pair of numbers, and the path names a whole
                // file. The single entry goes to kotlin.collections.SetsKt.setOf on its own rather
                // than in an array.
                return new DrawableResource("drawable:account", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/account.xml", -1L, -1L)));
            // Every drawable path lies under messenger.feature.profile.generated.resources, while
            // every string path lies under messenger.feature.home.generated.resources. Both
            // prefixes are fixed in the literals and are not derived from kind.
            case 16:
                return new DrawableResource("drawable:ic_ios", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_ios.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:arrow_left", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/arrow_left.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:ic_login_with_faceid", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_login_with_faceid.xml", -1L, -1L)));
            case 19:
                // The other drawable kinds point to .xml files, but this one points to a .png.
                return new DrawableResource("drawable:ic_session_devices", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_session_devices.png", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:ic_share", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_share.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:ic_web", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_web.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:ic_with_fingerprint", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_with_fingerprint.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:ip", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ip.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:language", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/language.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:link", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/link.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:font_size", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/font_size.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:location", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/location.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:logo", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/logo.xml", -1L, -1L)));
            // This branch catches kind 29 and every value outside 0 to 28. An unexpected kind
            // therefore yields the browser drawable instead of throwing.
            default:
                return new DrawableResource("drawable:browser", kotlin.collections.SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/browser.xml", -1L, -1L)));
        }
    }
}
