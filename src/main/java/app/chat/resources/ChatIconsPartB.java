/*
 * Resolves one of thirty chat drawables by an index captured at construction, deferring object
 * creation to invoke through the kotlin.jvm.functions.Function0 interface. For the chosen index, invoke returns a newly
 * built g8.f_2 whose first argument is a "drawable:<name>" key and whose second is AppLog.single
 * applied to a ResourceFileEntry naming the XML under
 * composeResources/messenger.feature.chat.generated.resources/drawable. Values 0 to 28 each select
 * one icon and all others select pin. The layout matches ChatIconsPartA and ChatIconsPartC, but
 * this class covers a different set of names.
 */
package app.chat.resources;

import app.collections.DefaultLocale;
import logging.AppLog;
import app.ui.text.ResourceFileEntry;

public final class ChatIconsPartB implements kotlin.jvm.functions.Function0 {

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
     * No caching: every call allocates a new ResourceFileEntry and g8.f_2, so repeated calls
     * return distinct objects built from identical arguments.
     */
    @Override
    public final Object invoke() {
        // Every branch differs only in its two strings. For index 11 the key is
        // "drawable:ic_pause" and the path ends in drawable/ic_pause.xml; the name after
        // "drawable:" always equals the file stem, and that should be kept when editing a case.
        switch (this.index) {
            case 0:
                return new g8.f_2("drawable:ic_chat_menu_report", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_report.xml", -1L, -1L)));
            case 1:
                return new g8.f_2("drawable:ic_chat_menu_search", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_menu_search.xml", -1L, -1L)));
            case 2:
                return new g8.f_2("drawable:ic_chat_more", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_more.xml", -1L, -1L)));
            case 3:
                // call_slash at 3 and arrow_up at 8 sit among ic_-prefixed names, so indices do
                // not follow name order and must be read from this table.
                return new g8.f_2("drawable:call_slash", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/call_slash.xml", -1L, -1L)));
            case 4:
                return new g8.f_2("drawable:ic_chat_unlock", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_chat_unlock.xml", -1L, -1L)));
            case 5:
                return new g8.f_2("drawable:ic_default_avatar", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 6:
                return new g8.f_2("drawable:ic_default_avatar_save_message", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_avatar_save_message.xml", -1L, -1L)));
            case 7:
                return new g8.f_2("drawable:ic_default_group_avatar", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_default_group_avatar.xml", -1L, -1L)));
            case 8:
                return new g8.f_2("drawable:arrow_up", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/arrow_up.xml", -1L, -1L)));
            case 9:
                return new g8.f_2("drawable:ic_linked_devices", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_linked_devices.xml", -1L, -1L)));
            case 10:
                return new g8.f_2("drawable:ic_new_contact", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_new_contact.xml", -1L, -1L)));
            case 11:
                return new g8.f_2("drawable:ic_pause", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_pause.xml", -1L, -1L)));
            case 12:
                return new g8.f_2("drawable:ic_play", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            case 13:
                return new g8.f_2("drawable:ic_search", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 14:
                // camera here and camera2 at 25 are separate entries with separate files; which
                // one a caller gets depends only on the index.
                return new g8.f_2("drawable:camera", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/camera.xml", -1L, -1L)));
            case 15:
                return new g8.f_2("drawable:ic_sync", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/ic_sync.xml", -1L, -1L)));
            case 16:
                return new g8.f_2("drawable:info", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/info.xml", -1L, -1L)));
            case 17:
                return new g8.f_2("drawable:location", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/location.xml", -1L, -1L)));
            case 18:
                return new g8.f_2("drawable:lock", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/lock.xml", -1L, -1L)));
            case 19:
                return new g8.f_2("drawable:logo", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/logo.xml", -1L, -1L)));
            case 20:
                return new g8.f_2("drawable:attachment", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/attachment.xml", -1L, -1L)));
            case 21:
                return new g8.f_2("drawable:logout", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/logout.xml", -1L, -1L)));
            case 22:
                return new g8.f_2("drawable:manager", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/manager.xml", -1L, -1L)));
            case 23:
                // The key suffix and the file stem are spelled the same here, so a lookup by key
                // must use this exact spelling to reach this file.
                return new g8.f_2("drawable:mermbers", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/mermbers.xml", -1L, -1L)));
            case 24:
                return new g8.f_2("drawable:mute", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/mute.xml", -1L, -1L)));
            case 25:
                return new g8.f_2("drawable:camera2", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/camera2.xml", -1L, -1L)));
            case 26:
                return new g8.f_2("drawable:new_channel", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/new_channel.xml", -1L, -1L)));
            case 27:
                return new g8.f_2("drawable:new_group", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/new_group.xml", -1L, -1L)));
            case 28:
                return new g8.f_2("drawable:notifs", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/notifs.xml", -1L, -1L)));
            default:
                // Catches 29 and every other unlisted value, negatives included. new
                // ChatIconsPartB(29).invoke() and new ChatIconsPartB(-1).invoke() both yield the
                // pin entry, so a wrong index shows up as a pin icon rather than an exception.
                return new g8.f_2("drawable:pin", AppLog.single(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.chat.generated.resources/drawable/pin.xml", -1L, -1L)));
        }
    }
}
