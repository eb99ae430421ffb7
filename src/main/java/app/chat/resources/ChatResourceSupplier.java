/*
 * Maps an integer index to a newly built resource descriptor for the chat module. Indexes 0 to 5
 * give drawable keys, each backed by one XML file in the generated drawable folder. Every other
 * index gives a string key backed by two entries in the generated strings.commonMain.cvr files: a
 * LanguageQualifier "en" one and a SetsKt.emptySet() one. The index is fixed at construction and
 * read only by invoke, so one instance always describes the same key. ChatResources passes
 * instances for indexes 0 to 5 to LazyKt.lazy and keeps the returned Lazy values.
 */
package app.chat.resources;

import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

// Builds the chat drawable or string resource selected by index.
public final class ChatResourceSupplier implements Function0 {
    /**
     * Selector read only by invoke. Any value other than 0 to 28, negative values included, falls
     * to the default branch, so no input is rejected and no exception is thrown for an
     * out-of-range index.
     */
    public final int index;

    /**
     * Only stores the selector; no descriptor or ResourceItem is created until invoke runs.
     */
    public ChatResourceSupplier(int index) {
        this.index = index;
    }

    /**
     * Every branch allocates new objects, so two calls on one instance return distinct descriptors
     * built from the same arguments, and any sharing has to happen in whoever holds the result.
     */
    @Override
    public final Object invoke() {
        // Cases 0 to 5 are drawables and 6 to 28 are strings, but the case order follows neither
        // the key names nor the numbers passed. For example, case 12 (group_type_private) passes
        // 11151L for its "en" entry, while case 11 (group_type) passes 11224L.
        switch (index) {
            // Drawable branches pass a single ResourceItem with SetsKt.emptySet() and -1L
            // for both numeric arguments, through SetsKt.setOf, and build a DrawableResource.
            // Its id is "drawable:" plus the XML file's base name, e.g. drawable:video_call_2 for
            // video_call_2.xml.
            case 0:
                return new DrawableResource("drawable:video_call_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/video_call_2.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:voice_recorder", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/voice_recorder.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:waiting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/waiting.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:web_page_link", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/web_page_link.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:call_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_2.xml", -1L, -1L)));
            // Index 5 is the last drawable; ChatResources stores it as closeIcon, and index 4
            // (call_2) as callIcon2.
            case 5:
                return new DrawableResource("drawable:close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/close.xml", -1L, -1L)));
            // String branches build a StringResource from a two-element array that
            // SetsKt.setOf turns into a set. The values-en entry tagged
            // LanguageQualifier("en") comes first and the values entry with SetsKt.emptySet()
            // second, each with its own pair of numbers. NewBroadcast, for instance, passes 10L,
            // 40L for "en" and 10L, 60L for the default file.
            case 6:
                // The id is "string:" plus the key exactly as spelled, so mixed case such as
                // NewBroadcast is kept beside snake_case keys like group_name.
                return new StringResource("string:NewBroadcast", "NewBroadcast", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 10L, 60L)}));
            // All string cases share the same two .cvr paths; only the number pairs tell one key
            // from another. Changing a key's text therefore means changing its pair here and not
            // its path.
            case 7:
                return new StringResource("string:group_name", "group_name", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 10995L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16102L, 38L)}));
            case 8:
                return new StringResource("string:group_online_count", "group_online_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11030L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16141L, 58L)}));
            case 9:
                return new StringResource("string:group_reaction", "group_reaction", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11073L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16200L, 42L)}));
            case 10:
                return new StringResource("string:group_settings", "group_settings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11108L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16243L, 54L)}));
            case 11:
                return new StringResource("string:group_type", "group_type", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11224L, 34L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16383L, 38L)}));
            // The two files give different pairs for one key: group_type_private passes 11151L,
            // 38L in values-en but 16298L, 42L in values. The two entries cannot be derived from
            // each other and must be edited separately.
            case 12:
                return new StringResource("string:group_type_private", "group_type_private", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11151L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16298L, 42L)}));
            case 13:
                return new StringResource("string:group_type_public", "group_type_public", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11190L, 33L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16341L, 41L)}));
            case 14:
                return new StringResource("string:group_typing_several", "group_typing_several", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11259L, 68L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16422L, 80L)}));
            case 15:
                return new StringResource("string:group_typing_two", "group_typing_two", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11328L, 60L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16503L, 76L)}));
            case 16:
                return new StringResource("string:hashtag_clear", "hashtag_clear", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11389L, 29L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16580L, 41L)}));
            // Numbers do not grow with the case index. copy, archivedMessages, about and
            // album_count_photos (cases 17, 18, 19 and 28) carry far smaller values than the
            // group_ and hashtag_ keys around them; about, for instance, passes 51L in values-en
            // and 71L in values.
            case 17:
                return new StringResource("string:copy", "copy", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6343L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 9488L, 20L)}));
            case 18:
                return new StringResource("string:archivedMessages", "archivedMessages", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 919L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 1303L, 80L)}));
            case 19:
                return new StringResource("string:about", "about", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 51L, 17L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 71L, 37L)}));
            case 20:
                return new StringResource("string:hashtag_no_results", "hashtag_no_results", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11419L, 62L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16622L, 74L)}));
            case 21:
                return new StringResource("string:hashtag_result_count", "hashtag_result_count", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11527L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16750L, 48L)}));
            // hashtag_result_count_one is case 22, after hashtag_result_count at case 21, yet its
            // "en" pair starts at 11482L, below the 11527L of case 21. Neighbouring cases are not
            // neighbouring pairs.
            case 22:
                return new StringResource("string:hashtag_result_count_one", "hashtag_result_count_one", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11482L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16697L, 52L)}));
            case 23:
                return new StringResource("string:hashtag_scope_my_chats", "hashtag_scope_my_chats", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11572L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16799L, 58L)}));
            case 24:
                return new StringResource("string:hashtag_scope_this_chat", "hashtag_scope_this_chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11615L, 43L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16858L, 55L)}));
            case 25:
                return new StringResource("string:hashtag_show_as_chat", "hashtag_show_as_chat", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11659L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16914L, 64L)}));
            case 26:
                return new StringResource("string:hashtag_show_as_list", "hashtag_show_as_list", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11704L, 44L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 16979L, 72L)}));
            case 27:
                return new StringResource("string:imageMessage", "imageMessage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11749L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17052L, 36L)}));
            // Case 28 is the highest explicit index; anything above it reaches the default branch.
            case 28:
                return new StringResource("string:album_count_photos", "album_count_photos", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 475L, 42L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 711L, 46L)}));
            // Reached for index 29 and for every index not listed, so 30 or -1 also return
            // images_links_documents rather than failing. Giving 29 its own case would change what
            // index 29 returns unless this key is first moved to an explicit case.
            default:
                return new StringResource("string:images_links_documents", "images_links_documents", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 11778L, 58L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 17089L, 86L)}));
        }
    }
}
