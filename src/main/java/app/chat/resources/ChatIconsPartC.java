/*
 * Picks a chat drawable by an index fixed at construction and builds it only when invoke is called
 * through kotlin.jvm.functions.Function0. Each invoke constructs a new DrawableResource from a
 * "drawable:<name>" key and the result of SetsKt.setOf on a ResourceItem built from
 * SetsKt.emptySet(), the drawable's XML path and two -1L values. Indices 0 to 28 map to listed
 * icons and everything else resolves to video_call. The layout matches ChatIconsPartA and
 * ChatIconsPartB, with a different set of names.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

public final class ChatIconsPartC implements Function0 {

    /**
     * Cannot change after construction and is not bounds-checked, so anything other than 0–28
     * reaches the default branch.
     */
    public final int index;

    /**
     * Keeps only the index and leaves all allocation to invoke.
     */
    public ChatIconsPartC(int i) {
        this.index = i;
    }

    /**
     * Allocates new objects on every call, so a holder that needs one stable instance must store
     * the returned value rather than calling again.
     */
    @Override
    public final Object invoke() {
        // All branches share the same shape and vary only in the name. For example, index 10 gives
        // "drawable:send" with a path ending in drawable/send.xml, so the key suffix and the file
        // stem always match.
        switch (this.index) {
            case 0:
                return new DrawableResource("drawable:record_voice", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/record_voice.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:remove", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/remove.xml", -1L, -1L)));
            case 2:
                // block here and user_block at 25 are distinct drawables. The same holds for
                // report at 5 and ic_chat_menu_report at index 0 of ChatIconsPartB, so similar
                // names never imply a shared file.
                return new DrawableResource("drawable:block", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/block.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:remove_user", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/remove_user.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:replay", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/replay.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:report", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/report.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:cancel", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/cancel.xml", -1L, -1L)));
            case 7:
                // search at 7 is a different file from ic_search and ic_chat_menu_search in
                // ChatIconsPartB; picking the wrong class or index quietly shows a different
                // search icon.
                return new DrawableResource("drawable:search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/search.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:secret_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/secret_chat.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:select", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/select.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:send", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/send.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:send_message", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/send_message.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/setting.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:share", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/share.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:calendar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/calendar.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:single_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/single_check.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:sound", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/sound.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/chat.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:sticker", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/sticker.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:survey", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/survey.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:un_archive", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/un_archive.xml", -1L, -1L)));
            case 21:
                // unlock at 21 is likewise a different file from ic_chat_unlock at index 4 of
                // ChatIconsPartB.
                return new DrawableResource("drawable:unlock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/unlock.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:unpin", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/unpin.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:upload", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/upload.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:user_admin", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/user_admin.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:user_block", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/user_block.xml", -1L, -1L)));
            case 26:
                // call at 26 is a separate file from call_incoming and call_outgoing in
                // ChatIconsPartA and call_slash in ChatIconsPartB.
                return new DrawableResource("drawable:call", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:user_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/user_setting.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:clear_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/clear_chat.xml", -1L, -1L)));
            default:
                // Taken for 29 and every other value, negative or large: new
                // ChatIconsPartC(29).invoke() and new ChatIconsPartC(500).invoke() both return the
                // video_call entry.
                return new DrawableResource("drawable:video_call", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/video_call.xml", -1L, -1L)));
        }
    }
}
