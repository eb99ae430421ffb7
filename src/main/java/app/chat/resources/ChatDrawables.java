package app.chat.resources;

import kotlin.jvm.functions.Function0;
import app.util2.DrawableResource;
import app.util2.ResourceFileEntry;

import app.callbacks2.LocaleTags;


/**
 * Builds one drawable resource from the chat module per call, chosen by index. Every call
 * allocates a new DrawableResource and nothing is cached here. The index space is separate from
 * ChatMenuDrawables, so the same number gives a different icon there.
 */
public final class ChatDrawables implements Function0 {
    // Selects which drawable invoke() builds
    public final int index;

    /**
     * Any int is accepted. Values outside 0 to 28 are not rejected here and fall through to the
     * default branch in invoke().
     */
    public ChatDrawables(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Case numbers are positional. Callers hold these numbers, so inserting, removing or
        // renumbering a case silently changes which icon existing callers receive. Extend by
        // taking the next free number rather than shifting the existing ones.
        switch (this.index) {
            case 0:
                // Each id is "drawable:" followed by the file's base name. The file lives under
                // the chat module's generated resources folder with an .xml extension. Every entry
                // carries exactly one ResourceFileEntry with LocaleTags.DEFAULT and the same -1L
                // pair. When adding an icon, keep the id and the path naming the same base name.
                return new DrawableResource("drawable:group_type", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/group_type.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:call_outgoing", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/call_outgoing.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_add_photo_camera", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_add_photo_camera.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_arrow_right", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_arrow_right.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_chat_menu_block", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_block.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:arrow_down", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/arrow_down.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_chat_menu_delete", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_delete.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_chat_menu_first_message", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_first_message.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_chat_menu_report", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_report.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_chat_menu_search", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_search.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:ic_chat_more", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_more.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_default_avatar", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:call_slash", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/call_slash.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:ic_default_group_avatar", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_group_avatar.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_new_contact", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_new_contact.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_pause", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_pause.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_play", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:arrow_up", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/arrow_up.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:ic_search", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:ic_sync", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_sync.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:location", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/location.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:logo", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/logo.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:manager", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/manager.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:camera", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/camera.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:mermbers", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/mermbers.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:mute", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/mute.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:new_channel", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/new_channel.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:new_group", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/new_group.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:notifs", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/notifs.xml", -1L, -1L)));
            // Reached by every index except 0 to 28, including negative values. Attachment
            // therefore has no case number of its own, and a bad index returns this icon instead
            // of failing.
            default:
                return new DrawableResource("drawable:attachment", kotlin.collections.SetsKt.setOf(new ResourceFileEntry(LocaleTags.DEFAULT, "composeResources/messenger.feature.chat.generated.resources/drawable/attachment.xml", -1L, -1L)));
        }
    }
}
