/*
 * Turns an integer chosen at construction into one of thirty drawable resource descriptors,
 * building a fresh one each time invoke is called. The index is kept in a public final field, and
 * invoke's switch maps 0 to 28 to named entries, sending every other value to a default entry.
 * Each result combines a "drawable:"-prefixed id with a single-item list containing one file entry
 * for SetsKt.emptySet(). Paths share the same directory as those in ProfileIconDrawables, but
 * the two classes number their entries independently.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Holds nothing but the index. The descriptor is created inside invoke, never stored, so no
 * instance keeps a reference to what it produced.
 */
public final class ProfileSettingDrawables implements Function0 {
    /**
     * Read only by the switch in invoke. Any int is allowed, and values outside 0 to 28 are not
     * errors but select the chat_setting entry.
     */
    public final int resourceIndex;

    /**
     * Stores the argument unchecked. The same number means a different resource here than in
     * ProfileIconDrawables: index 0 is mobile_setting here but ic_add_photo_camera there.
     */
    public ProfileSettingDrawables(int i) {
        this.resourceIndex = i;
    }

    /**
     * Returns a new DrawableResource typed as Object, so callers cast the result. For instance,
     * resourceIndex 22 reaches case 22 and yields id "drawable:tfa" with one entry whose path ends
     * in drawable/tfa.xml, and calling it again builds an equal but separate object.
     */
    @Override
    public final Object invoke() {
        // Entries are not in alphabetical order; call_2 sits at 4, email_setting at 10, calls at
        // 16 and chat at 26. Any index is meaningful only against this exact numbering, so moving
        // a case reassigns what existing holders of that index receive.
        switch (this.resourceIndex) {
            case 0:
                // Each case passes SetsKt.emptySet(), a path whose file stem matches the part
                // of the id after "drawable:", and -1L for both trailing arguments. New cases
                // should follow the same shape.
                return new DrawableResource("drawable:mobile_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/mobile_setting.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:name_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/name_setting.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:notif", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/notif.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:notif_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/notif_setting.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:call_2", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/call_2.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:pc", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/pc.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:personalize", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/personalize.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:personalize_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/personalize_setting.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:privacy", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/privacy.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:privacy_policy_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/privacy_policy_setting.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:email_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/email_setting.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:privacy_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/privacy_setting.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:profile", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/profile.xml", -1L, -1L)));
            case 13:
                return new DrawableResource("drawable:profile_picture", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/profile_picture.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:profile_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/profile_setting.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:session", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/session.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:calls", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/calls.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:session_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/session_setting.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:storage", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/storage.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:storage_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/storage_setting.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:story", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/story.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:exit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/exit.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:tfa", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/tfa.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:theme", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/theme.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:theme_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/theme_setting.xml", -1L, -1L)));
            case 25:
                // This is the one entry here whose file is a .png instead of an .xml. The id omits
                // the extension, which is carried only by the path.
                return new DrawableResource("drawable:welcome_pattern", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/welcome_pattern.png", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:chat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/chat.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:chat_font_size", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/chat_font_size.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:chat_font_size_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/chat_font_size_setting.xml", -1L, -1L)));
            default:
                // Catches index 29 and every value below 0 or above 28. An unexpected index
                // quietly produces the chat_setting drawable rather than throwing.
                return new DrawableResource("drawable:chat_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/chat_setting.xml", -1L, -1L)));
        }
    }
}
