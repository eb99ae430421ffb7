/*
 * Resolves one of thirty chat drawables by an index captured at construction, deferring object
 * creation to invoke through the kotlin.jvm.functions.Function0 interface. For the chosen index,
 * invoke returns a newly built DrawableResource whose first argument is a "drawable:<name>" key and
 * whose second is SetsKt.setOf applied to a ResourceItem naming the XML under
 * composeResources/messenger.feature.chat.generated.resources/drawable. Values 0 to 28 each select
 * one icon and all others select pin. The layout matches ChatIconsPartA and ChatIconsPartC, but
 * this class covers a different set of names.
 */
package app.chat.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

public final class ChatIconsPartB implements Function0 {

    /**
     * Fixed once set. Any int is stored, and whether it is valid is settled only by the switch,
     * where values outside 0–28 map to pin.
     */
    public final int index;

    /**
     * Stores the selector only; no resource entry exists until invoke runs, and each instance is
     * tied to exactly one icon.
     */
    public ChatIconsPartB(int i) {
        this.index = i;
    }

    /**
     * No caching: every call allocates a new ResourceItem and DrawableResource, so repeated calls
     * return distinct objects built from identical arguments.
     */
    @Override
    public final Object invoke() {
        // Every branch differs only in its two strings. For index 11 the key is
        // "drawable:ic_pause" and the path ends in drawable/ic_pause.xml; the name after
        // "drawable:" always equals the file stem, and that should be kept when editing a case.
        switch (this.index) {
            case 0:
                return new DrawableResource("drawable:ic_chat_menu_report", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_report.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:ic_chat_menu_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_search.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_chat_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_more.xml", -1L, -1L)));
            case 3:
                // call_slash at 3 and arrow_up at 8 sit among ic_-prefixed names, so indices do
                // not follow name order and must be read from this table.
                return new DrawableResource("drawable:call_slash", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/call_slash.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_chat_unlock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_unlock.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_default_avatar_save_message", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_avatar_save_message.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_default_group_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_group_avatar.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:arrow_up", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/arrow_up.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_linked_devices", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_linked_devices.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:ic_new_contact", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_new_contact.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_pause", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_pause.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 14:
                // camera here and camera2 at 25 are separate entries with separate files; which
                // one a caller gets depends only on the index.
                return new DrawableResource("drawable:camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/camera.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_sync", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/ic_sync.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:info", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/info.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:location", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/location.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:lock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/lock.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/logo.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:attachment", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/attachment.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:logout", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/logout.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:manager", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/manager.xml", -1L, -1L)));
            case 23:
                // The key suffix and the file stem are spelled the same here, so a lookup by key
                // must use this exact spelling to reach this file.
                return new DrawableResource("drawable:mermbers", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/mermbers.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:mute", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/mute.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:camera2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/camera2.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:new_channel", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/new_channel.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:new_group", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/new_group.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:notifs", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/notifs.xml", -1L, -1L)));
            default:
                // Catches 29 and every other unlisted value, negatives included. new
                // ChatIconsPartB(29).invoke() and new ChatIconsPartB(-1).invoke() both yield the
                // pin entry, so a wrong index shows up as a pin icon rather than an exception.
                return new DrawableResource("drawable:pin", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.chat.generated.resources/drawable/pin.xml", -1L, -1L)));
        }
    }
}
