/*
 * Maps an integer, fixed when an instance is built, to one of thirty drawable resource descriptors
 * and builds that descriptor anew on every call to invoke. The constructor stores the index in a
 * public final field, and invoke switches on it. Indices 0 to 28 pick a named case, and every
 * other value, including 29, negatives and anything larger, falls through to the default entry.
 * Each descriptor pairs an id made of "drawable:" plus a file stem with a one-element list holding
 * a single file entry for SetsKt.emptySet(). Instances share no state, so invoke can be
 * called any number of times.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * As a Producer it holds only the index, and no descriptor exists until invoke runs. Each run
 * builds a new descriptor rather than returning a cached one.
 */
public final class ProfileIconDrawables implements Function0 {
    /**
     * Selects the case in invoke, and any int is accepted because out-of-range values are not
     * rejected but land on the default entry. Since it is final, a given instance always yields
     * the same resource.
     */
    public final int resourceIndex;

    /**
     * Performs no validation, so both new ProfileIconDrawables(-5) and new
     * ProfileIconDrawables(29) are legal and both produce the edit drawable.
     */
    public ProfileIconDrawables(int i) {
        this.resourceIndex = i;
    }

    /**
     * Returns a DrawableResource typed as Object, so callers must cast. For example,
     * resourceIndex 9 takes case 9 and yields id "drawable:ic_email" with one entry whose path
     * ends in drawable/ic_email.xml. Two calls give two distinct objects built from the same
     * arguments.
     */
    @Override
    public final Object invoke() {
        // The case numbers are the only link between an index and an icon, and their order is not
        // alphabetical (clock sits at 7, arrow_left at 10). Renumbering or inserting a case
        // silently changes what any instance holding the shifted indices returns.
        switch (this.resourceIndex) {
            case 0:
                // Every case follows one pattern: the id after "drawable:" equals the file stem in
                // the path, the locale is SetsKt.emptySet(), and the last two arguments are
                // always -1L. A new case should keep the id and path stem in step like the others.
                return new DrawableResource("drawable:ic_add_photo_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_add_photo_camera.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:ic_android", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_android.xml", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_android_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_android_setting.xml", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_custom_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_camera.xml", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_custom_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_check.xml", -1L, -1L)));
            case 5:
                return new DrawableResource("drawable:ic_custom_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_delete.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_custom_gallery", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_gallery.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:clock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/clock.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_default_avatar", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_email", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_email.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:arrow_left", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/arrow_left.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_ios", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_ios.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_login_with_faceid", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_login_with_faceid.xml", -1L, -1L)));
            case 13:
                // This is the only entry in this switch whose file is a .png rather than an .xml.
                // Its id still carries no extension, so the extension appears only in the path.
                return new DrawableResource("drawable:ic_session_devices", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_session_devices.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_share", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_share.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:ic_web", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_web.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_with_fingerprint", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ic_with_fingerprint.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:info", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/info.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:deliverty_sign", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/deliverty_sign.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:ip", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/ip.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:language", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/language.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:language_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/language_setting.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:browser", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/browser.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:link", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/link.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:location", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/location.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/logo.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:logout", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/logout.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:logout_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/logout_setting.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:mobile", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/mobile.xml", -1L, -1L)));
            default:
                // Reached for index 29 and for any negative or larger value. A wrong index
                // therefore yields the edit drawable rather than an exception.
                return new DrawableResource("drawable:edit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/drawable/edit.xml", -1L, -1L)));
        }
    }
}
