/*
 * Maps a fixed integer index to a newly built drawable resource descriptor. Each descriptor pairs
 * a "drawable:" id with a set of file entries under the composeResources directory of the
 * generated UI resources. The index is set at construction and read only by invoke, so one
 * instance always yields the same resource, though each call builds a new object. Most indices map
 * to one default-qualified entry, and index 13 also lists density-specific variants. Any index
 * outside 0 to 28, including negatives, falls through to the default group avatar.
 */
package app.resources.strings;

import app.collections.DefaultLocale;
import app.collections.ResourceUtils;
import app.sets.SetUtils;
import app.ui.text.Density2;
import app.ui.text.ResourceFileEntry;
import app.ui.text.StringArrayResource;

/**
 * invoke overrides the no-argument method of kotlin.jvm.functions.Function0. Its result is typed only as Object, so a
 * caller that needs StringArrayResource members has to cast it.
 */
public final class DrawableResourceFactory implements kotlin.jvm.functions.Function0 {

    /**
     * The selector is final, so an instance never switches resources. Values 0 to 28 pick specific
     * drawables and every other value takes the default branch; for example, 29 and -1 both give
     * ic_default_group_avatar.
     */
    public final int index;

    /**
     * No range check is made here. An out-of-range value is accepted and only decides which branch
     * invoke takes.
     */
    public DrawableResourceFactory(int i) {
        this.index = i;
    }

    // Builds the drawable resource selected by index
    @Override
    public final Object invoke() {
        // Every branch builds its descriptor anew on each call, with no caching, so repeated
        // invokes return distinct objects that carry the same id and paths.
        switch (this.index) {
            // In the single-file branches, the id after the "drawable:" prefix equals the file
            // name without its extension. Each entry passes DefaultLocale.DEFAULT as its first
            // argument and -1L for both numeric fields.
            case 0:
                return new StringArrayResource("drawable:ic_loading_logo", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_loading_logo.xml", -1L, -1L)));
            case 1:
                return new StringArrayResource("drawable:camera_chat", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/camera_chat.xml", -1L, -1L)));
            case 2:
                return new StringArrayResource("drawable:ic_no_data", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_no_data.xml", -1L, -1L)));
            case 3:
                return new StringArrayResource("drawable:ic_play", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            case 4:
                return new StringArrayResource("drawable:ic_search", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 5:
                return new StringArrayResource("drawable:ic_send", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_send.xml", -1L, -1L)));
            case 6:
                return new StringArrayResource("drawable:location_chat", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/location_chat.xml", -1L, -1L)));
            case 7:
                return new StringArrayResource("drawable:logout", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/logout.xml", -1L, -1L)));
            case 8:
                return new StringArrayResource("drawable:remove_user", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/remove_user.xml", -1L, -1L)));
            case 9:
                return new StringArrayResource("drawable:ic_close", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_close.xml", -1L, -1L)));
            // send here and ic_send at index 5 are different files with different ids, so the two
            // indices are not interchangeable.
            case 10:
                return new StringArrayResource("drawable:send", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/send.xml", -1L, -1L)));
            case 11:
                return new StringArrayResource("drawable:single_check", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/single_check.xml", -1L, -1L)));
            // Indices are not grouped by name; single_check is 11 and double_check is 19. A new
            // drawable should get a new case rather than be inserted in the middle, because
            // inserting would shift the meaning of existing indices for every caller.
            case 12:
                return new StringArrayResource("drawable:video_call_chat", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/video_call_chat.xml", -1L, -1L)));
            // chat_bg is the only multi-entry resource. It has five png variants, each tagged with
            // one density from HDPI to XXXHDPI, followed by a default png and a default xml. The
            // seven entries are passed as one array to ResourceUtils.setOf instead of the
            // single-entry SetUtils.setOf used elsewhere.
            case 13:
                return new StringArrayResource("drawable:chat_bg", ResourceUtils.setOf(new ResourceFileEntry[]{new ResourceFileEntry(SetUtils.setOf(Density2.HDPI), "composeResources/messenger.core.ui.generated.resources/drawable-hdpi/chat_bg.png", -1L, -1L), new ResourceFileEntry(SetUtils.setOf(Density2.MDPI), "composeResources/messenger.core.ui.generated.resources/drawable-mdpi/chat_bg.png", -1L, -1L), new ResourceFileEntry(SetUtils.setOf(Density2.XHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xhdpi/chat_bg.png", -1L, -1L), new ResourceFileEntry(SetUtils.setOf(Density2.XXHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xxhdpi/chat_bg.png", -1L, -1L), new ResourceFileEntry(SetUtils.setOf(Density2.XXXHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xxxhdpi/chat_bg.png", -1L, -1L), new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/chat_bg.png", -1L, -1L), new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/chat_bg.xml", -1L, -1L)}));
            case 14:
                return new StringArrayResource("drawable:video_chat", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/video_chat.xml", -1L, -1L)));
            case 15:
                return new StringArrayResource("drawable:voice_chat", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/voice_chat.xml", -1L, -1L)));
            case 16:
                return new StringArrayResource("drawable:waiting", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/waiting.xml", -1L, -1L)));
            case 17:
                return new StringArrayResource("drawable:wifi_off", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/wifi_off.xml", -1L, -1L)));
            // chat_list_lock_icon points to a png rather than an xml file but still has only one
            // default entry. The path extension is the only difference from the vector branches.
            case 18:
                return new StringArrayResource("drawable:chat_list_lock_icon", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/chat_list_lock_icon.png", -1L, -1L)));
            case 19:
                return new StringArrayResource("drawable:double_check", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/double_check.xml", -1L, -1L)));
            case 20:
                return new StringArrayResource("drawable:ic_contacts", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_contacts.xml", -1L, -1L)));
            case 21:
                return new StringArrayResource("drawable:failed", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/failed.xml", -1L, -1L)));
            case 22:
                return new StringArrayResource("drawable:file_chat", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/file_chat.xml", -1L, -1L)));
            case 23:
                return new StringArrayResource("drawable:ic_avatar_group", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_avatar_group.xml", -1L, -1L)));
            case 24:
                return new StringArrayResource("drawable:ic_avatar_person", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_avatar_person.xml", -1L, -1L)));
            case 25:
                return new StringArrayResource("drawable:ic_custom_camera", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_camera.xml", -1L, -1L)));
            case 26:
                return new StringArrayResource("drawable:ic_custom_delete", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_delete.xml", -1L, -1L)));
            case 27:
                return new StringArrayResource("drawable:ic_custom_gallery", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_gallery.xml", -1L, -1L)));
            case 28:
                return new StringArrayResource("drawable:ic_default_avatar", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            // This branch catches index 29 and every other unlisted value, so invoke never fails
            // on a bad index and returns the group avatar instead.
            default:
                return new StringArrayResource("drawable:ic_default_group_avatar", SetUtils.setOf(new ResourceFileEntry(DefaultLocale.DEFAULT, "composeResources/messenger.core.ui.generated.resources/drawable/ic_default_group_avatar.xml", -1L, -1L)));
        }
    }
}
