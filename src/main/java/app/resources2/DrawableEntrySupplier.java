/*
 * Builds Compose Multiplatform drawable resource descriptors on demand. invoke switches on classId
 * and returns a new DrawableResource whose id is "drawable:" plus the file's base name, and whose
 * items point at files under the generated composeResources drawable directories. Cases 0 through
 * 28 each map to one named drawable, and any other value falls through to ic_custom_gallery. Every
 * entry except chat_bg holds a single unqualified file; chat_bg lists per-density PNGs plus two
 * unqualified files.
 */
package app.resources2;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DensityQualifier;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.Qualifier;
import org.jetbrains.compose.resources.ResourceItem;

public final class DrawableEntrySupplier implements Function0 {
    // Selects which drawable resource invoke builds
    public final int $r8$classId;

    /**
     * classId is stored as given with no range check, so values outside 0 to 28 are accepted here
     * and resolve to the default drawable.
     */
    public DrawableEntrySupplier(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        // Single-file entries all carry SetsKt.emptySet() as their qualifier set. Only chat_bg
        // adds density qualifiers.
        Set<Qualifier> localeTags = SetsKt.emptySet();
        // Each call builds a fresh DrawableResource and item set, and nothing in this class caches
        // them. For example, classId 9 yields the id drawable:ic_search with one item at the path
        // ending in drawable/ic_search.xml.
        switch (i) {
            case 0:
                // In every case the id's suffix matches the file's base name and only the
                // extension varies: png here, webp for ic_loading_logo, xml for the rest. The two
                // trailing -1L arguments are the same for every item in this class.
                return new DrawableResource("drawable:ic_encryption_status", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_encryption_status.png", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:ic_get_permission", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_get_permission.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_image_edit_crop", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_image_edit_crop.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_image_edit_rotate", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_image_edit_rotate.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_image_edit_text", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_image_edit_text.xml", -1L, -1L)));
            case 5:
                // The loader receives this path exactly as written, so renaming the webp file
                // means changing this string as well.
                return new DrawableResource("drawable:ic_loading_logo", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_loading_logo.webp", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_no_data", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_no_data.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_play", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            case 8:
                // ic_custom_camera sits at 8, between ic_play and ic_search. classId values are
                // positional, so reordering the cases changes which drawable each caller gets.
                return new DrawableResource("drawable:ic_custom_camera", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_camera.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_search.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:ic_send", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_send.xml", -1L, -1L)));
            case 11:
                // Ids without the ic_ prefix follow the same pattern, for example id
                // drawable:camera_chat with file drawable/camera_chat.xml.
                return new DrawableResource("drawable:camera_chat", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/camera_chat.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:location_chat", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/location_chat.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:logout", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/logout.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:send", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/send.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:single_check", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/single_check.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:video_call_chat", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/video_call_chat.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:video_chat", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/video_chat.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:voice_chat", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/voice_chat.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:ic_custom_delete", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_delete.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:waiting", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/waiting.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:wifi_off", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/wifi_off.xml", -1L, -1L)));
            case 22:
                // chat_bg is the only multi-file entry. Five items each carry a single
                // DensityQualifier (HDPI, MDPI, XHDPI, XXHDPI, XXXHDPI) and point into the
                // matching drawable-density directory. Two more items carry the empty set and
                // point at a png and an xml in the plain drawable directory. The items are built
                // as an array, so all seven go into one setOf call.
                return new DrawableResource("drawable:chat_bg", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(DensityQualifier.HDPI), "composeResources/messenger.core.ui.generated.resources/drawable-hdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.MDPI), "composeResources/messenger.core.ui.generated.resources/drawable-mdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.XHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xhdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xxhdpi/chat_bg.png", -1L, -1L), new ResourceItem(SetsKt.setOf(DensityQualifier.XXXHDPI), "composeResources/messenger.core.ui.generated.resources/drawable-xxxhdpi/chat_bg.png", -1L, -1L), new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/chat_bg.png", -1L, -1L), new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/chat_bg.xml", -1L, -1L)}));
            case 23:
                // Numbering resumes after chat_bg with single-file entries up to case 28.
                return new DrawableResource("drawable:double_check", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/double_check.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:failed", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/failed.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:file_chat", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/file_chat.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:ic_back", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_back.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:ic_close", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_close.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:ic_contacts", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_contacts.xml", -1L, -1L)));
            // Reached by 29 and by every other value outside 0 to 28, negative ones included, so a
            // classId of -1 or 40 still yields ic_custom_gallery rather than an error.
            default:
                return new DrawableResource("drawable:ic_custom_gallery", SetsKt.setOf(new ResourceItem(localeTags, "composeResources/messenger.core.ui.generated.resources/drawable/ic_custom_gallery.xml", -1L, -1L)));
        }
    }
}
