/*
 * Maps a fixed integer index to a newly built drawable resource descriptor. Each descriptor pairs
 * a "drawable:" id with a set of file entries under the composeResources directory of the
 * generated UI resources. The index is set at construction and read only by invoke, so one
 * instance always yields the same resource, though each call builds a new object. Most indices map
 * to one default-qualified entry, and index 13 also lists density-specific variants. Any index
 * outside 0 to 28, including negatives, falls through to the default group avatar.
 */
package app.resources.strings;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DensityQualifier;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * invoke overrides the no-argument method of kotlin.jvm.functions.Function0. Its result is typed only as Object, so a
 * caller that needs DrawableResource members has to cast it.
 */
public final class DrawableResourceFactory implements Function0 {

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
            // name without its extension. Each entry passes SetsKt.emptySet() as its first
            // argument and -1L for both numeric fields.
            case 0:
                return new DrawableResource("drawable:ic_loading_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_loading_logo.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:camera_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/camera_chat.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_no_data", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_no_data.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_send", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_send.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:location_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/location_chat.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:logout", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/logout.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:remove_user", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/remove_user.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_close.xml", -1L, -1L)));
            // send here and ic_send at index 5 are different files with different ids, so the two
            // indices are not interchangeable.
            case 10:
                return new DrawableResource("drawable:send", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/send.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:single_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/single_check.xml", -1L, -1L)));
            // Indices are not grouped by name; single_check is 11 and double_check is 19. A new
            // drawable should get a new case rather than be inserted in the middle, because
            // inserting would shift the meaning of existing indices for every caller.
            case 12:
                return new DrawableResource("drawable:video_call_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/video_call_chat.xml", -1L, -1L)));
            // chat_bg is the only multi-entry resource. It has five png variants, each tagged with
            // one density from HDPI to XXXHDPI, followed by a default png and a default xml. The
            // seven entries are passed as one array to SetsKt.setOf, where the other cases pass
            // a single entry.
            case 13:
                return new DrawableResource("drawable:chat_bg", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(DensityQualifier.HDPI), "composeResources/messenger.core.ui.generated.resources/drawable-hdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.MDPI), "composeResources/messenger.core.ui.generated.resources/drawable-mdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.XHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xhdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xxhdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.XXXHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xxxhdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/chat_bg.xml", -1L, -1L)}));
            case 14:
                return new DrawableResource("drawable:video_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/video_chat.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:voice_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/voice_chat.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:waiting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/waiting.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:wifi_off", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/wifi_off.xml", -1L, -1L)));
            // chat_list_lock_icon points to a png rather than an xml file but still has only one
            // default entry. The path extension is the only difference from the vector branches.
            case 18:
                return new DrawableResource("drawable:chat_list_lock_icon", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/chat_list_lock_icon.png", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:double_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/double_check.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:ic_contacts", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_contacts.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:failed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/failed.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:file_chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/file_chat.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:ic_avatar_group", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_avatar_group.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:ic_avatar_person", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_avatar_person.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:ic_custom_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_camera.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:ic_custom_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_delete.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:ic_custom_gallery", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_gallery.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            // This branch catches index 29 and every other unlisted value, so invoke never fails
            // on a bad index and returns the group avatar instead.
            default:
                return new DrawableResource("drawable:ic_default_group_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.core.ui.generated.resources/drawable/ic_default_group_avatar.xml", -1L, -1L)));
        }
    }
}
