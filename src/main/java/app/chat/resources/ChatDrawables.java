/*
 * Maps an integer index, fixed when the object is built, to one drawable resource descriptor from
 * the generated chat resources, and exposes it as a zero-argument Kotlin function object. Each
 * invoke() call switches on the index and builds a fresh DrawableResource. That resource wraps a
 * single ResourceItem whose path names the matching XML file. Indices 0 through 28 each pick a
 * distinct named icon, and every other value falls through to one fallback drawable. Callers hold
 * an instance and call invoke() when they need the descriptor, casting the Object result to
 * DrawableResource.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Implements the raw Function0 interface, so invoke() is typed to return Object even though every
 * branch returns a DrawableResource, and callers that need the concrete type must cast.
 */
public final class ChatDrawables implements Function0 {
    // Selects which drawable invoke() builds
    public final int index;

    /**
     * Stores the selector without validation, so any int is accepted, and invoke() routes unlisted
     * values to its default branch.
     */
    public ChatDrawables(int i) {
        this.index = i;
    }

    /**
     * Allocates a new DrawableResource, set and ResourceItem on every call instead of returning a
     * cached object, so two calls with the same index give separately built objects.
     */
    @Override
    public final Object invoke() {
        // The case order is not alphabetical, so an index means something only through this
        // switch. Callers that pass a literal number depend on this exact order, and reordering or
        // inserting cases changes which icon they get.
        switch (this.index) {
            case 0:
                // Each id is "drawable:" followed by the file's base name. The file lives under
                // the chat module's generated resources folder with an .xml extension. Every entry
                // carries exactly one ResourceItem with SetsKt.emptySet() and the same -1L
                // pair. When adding an icon, keep the id and the path naming the same base name.
                return new DrawableResource("drawable:group_type", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/group_type.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:call_outgoing", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_outgoing.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_add_photo_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_add_photo_camera.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_arrow_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_arrow_right.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_chat_menu_block", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_block.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:arrow_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/arrow_down.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_chat_menu_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_delete.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_chat_menu_first_message", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_first_message.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_chat_menu_report", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_report.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_chat_menu_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_search.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:ic_chat_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_more.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:call_slash", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_slash.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:ic_default_group_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_group_avatar.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_new_contact", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_new_contact.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_pause", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_pause.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            // arrow_up sits at 17 while arrow_down sits at 5, so paired icons are not adjacent and
            // one index cannot be worked out from the other.
            case 17:
                return new DrawableResource("drawable:arrow_up", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/arrow_up.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:ic_sync", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_sync.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:location", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/location.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/logo.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:manager", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/manager.xml", -1L, -1L)));
            // camera at 23 is a different file from ic_add_photo_camera at 2, and each index
            // resolves to its own XML file.
            case 23:
                return new DrawableResource("drawable:camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/camera.xml", -1L, -1L)));
            case 24:
                // The id and the path both use the base name mermbers, so changing the spelling in
                // only one of them would put the id and the file name out of step.
                return new DrawableResource("drawable:mermbers", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/mermbers.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:mute", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/mute.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:new_channel", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/new_channel.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:new_group", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/new_group.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:notifs", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/notifs.xml", -1L, -1L)));
            // Catches every index outside 0 to 28, including negatives and 29 or more. For
            // example, new ChatDrawables(29).invoke() and new ChatDrawables(-1).invoke() both
            // return the attachment descriptor, so an out-of-range index never throws and quietly
            // yields this icon.
            default:
                // The fallback has the same shape as the listed cases, so adding a case 29 would
                // take index 29 away from this default and change what such callers receive.
                return new DrawableResource("drawable:attachment", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/attachment.xml", -1L, -1L)));
        }
    }
}
