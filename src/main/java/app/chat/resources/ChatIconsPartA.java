/*
 * Maps a fixed integer index to one chat-feature drawable resource and builds it only when invoke
 * is called through the kotlin.jvm.functions.Function0 interface. The index is stored once at
 * construction and never changes, so an instance always yields the same icon. Each call builds a
 * new DrawableResource that pairs a "drawable:<name>" key with the result of SetsKt.setOf applied
 * to a ResourceItem for the matching XML path. Indices 0 to 28 pick specific icons and every other
 * value falls through to the default branch, so the class covers thirty icons, laid out the same
 * way as ChatIconsPartB and ChatIconsPartC.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

public final class ChatIconsPartA implements Function0 {

    /**
     * Selector for the switch in invoke, fixed for the life of the instance. It is not
     * range-checked, so a value such as 29, 100 or -1 is accepted here and later resolves to the
     * default icon.
     */
    public final int index;

    /**
     * Accepts any int without validation; choosing the icon is deferred until invoke, so
     * constructing an instance does no resource work.
     */
    public ChatIconsPartA(int i) {
        this.index = i;
    }

    /**
     * Nothing is cached: each call allocates a new ResourceItem and DrawableResource, so two calls
     * on the same instance return distinct objects built from the same arguments, and callers
     * wanting reuse must keep the first result.
     */
    @Override
    public final Object invoke() {
        // Every branch has the same shape and differs only in the two strings. For example, index
        // 3 gives key "drawable:copy" and a path ending in drawable/copy.xml, so the name after
        // "drawable:" always equals the file stem. When adding or renaming an icon, keep both
        // strings in step; SetsKt.emptySet() and the two -1L values are passed unchanged in
        // every branch.
        switch (this.index) {
            case 0:
                return new DrawableResource("drawable:add", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/add.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:contact", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/contact.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:add_user", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/add_user.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:copy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/copy.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/delete.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:deleted_members", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/deleted_members.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:deleted_message", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/deleted_message.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:document", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/document.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:documents", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/documents.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:download", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/download.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:edit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/edit.xml", -1L, -1L)));
            case 11:
                // Icons are not in name order: call_incoming sits at 11 between edit and emoji, so
                // an index must be looked up in this table rather than inferred from the name.
                return new DrawableResource("drawable:call_incoming", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_incoming.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:emoji", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/emoji.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:event", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/event.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:archive", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/archive.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:forward", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/forward.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:gallery", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/gallery.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:group", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:group_comments", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_comments.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:group_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_image.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:group_reaction", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_reaction.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:group_type", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_type.xml", -1L, -1L)));
            case 22:
                // Likewise, call_outgoing is at 22 among the group_ entries. Moving a case to
                // another index changes which icon every existing caller using that index
                // receives.
                return new DrawableResource("drawable:call_outgoing", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_outgoing.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:ic_add_photo_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_add_photo_camera.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:ic_arrow_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_arrow_right.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:ic_chat_lock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_lock.xml", -1L, -1L)));
            case 26:
                // arrow_down here and arrow_up at index 8 of ChatIconsPartB live in different
                // classes, so a pair of related icons needs both the right class and the right
                // index.
                return new DrawableResource("drawable:arrow_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/arrow_down.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:ic_chat_menu_block", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_block.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:ic_chat_menu_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_delete.xml", -1L, -1L)));
            default:
                // Reached for 29 and every other value outside 0–28, negatives included. For
                // example, new ChatIconsPartA(-5).invoke() and new ChatIconsPartA(29).invoke()
                // both return the ic_chat_menu_first_message entry, so a bad index quietly yields
                // this icon instead of failing.
                return new DrawableResource("drawable:ic_chat_menu_first_message", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_first_message.xml", -1L, -1L)));
        }
    }
}
