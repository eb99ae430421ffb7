/*
 * Maps an integer, fixed when an instance is built, to one of thirty drawable resource descriptors
 * and builds that descriptor anew on every call to invoke. The constructor stores the index in a
 * public final field, and invoke switches on it. Indices 0 to 28 pick a named case, and every
 * other value, including 29, negatives and anything larger, falls through to the default entry.
 * Each descriptor pairs an id made of "drawable:" plus a file stem with a one-element list holding
 * a single file entry for DefaultLocale.INSTANCE. Instances share no state, so invoke can be
 * called any number of times.
 */
package app.profile.resources;

import app.callbacks2.Producer;
import app.collections.DefaultLocale;
import app.collectionutils.CollectionFactory;
import app.ui.text.ResourceFileEntry;
import app.ui.text.StringArrayResource;

/**
 * As a Producer it holds only the index, and no descriptor exists until invoke runs. Each run
 * builds a new descriptor rather than returning a cached one.
 */
public final class ProfileIconDrawables implements Producer {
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
     * Returns a StringArrayResource typed as Object, so callers must cast. For example,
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
                // the path, the locale is DefaultLocale.INSTANCE, and the last two arguments are
                // always -1L. A new case should keep the id and path stem in step like the others.
                return new StringArrayResource("drawable:ic_add_photo_camera", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_add_photo_camera.xml", -1L, -1L)));
            case 1:
                return new StringArrayResource("drawable:ic_android", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_android.xml", -1L, -1L)));
            case 2:
                return new StringArrayResource("drawable:ic_android_setting", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_android_setting.xml", -1L, -1L)));
            case 3:
                return new StringArrayResource("drawable:ic_custom_camera", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_camera.xml", -1L, -1L)));
            case 4:
                return new StringArrayResource("drawable:ic_custom_check", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_check.xml", -1L, -1L)));
            case 5:
                return new StringArrayResource("drawable:ic_custom_delete", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_delete.xml", -1L, -1L)));
            case 6:
                return new StringArrayResource("drawable:ic_custom_gallery", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_custom_gallery.xml", -1L, -1L)));
            case 7:
                return new StringArrayResource("drawable:clock", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/clock.xml", -1L, -1L)));
            case 8:
                return new StringArrayResource("drawable:ic_default_avatar", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_default_avatar.xml", -1L, -1L)));
            case 9:
                return new StringArrayResource("drawable:ic_email", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_email.xml", -1L, -1L)));
            case 10:
                return new StringArrayResource("drawable:arrow_left", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/arrow_left.xml", -1L, -1L)));
            case 11:
                return new StringArrayResource("drawable:ic_ios", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_ios.xml", -1L, -1L)));
            case 12:
                return new StringArrayResource("drawable:ic_login_with_faceid", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_login_with_faceid.xml", -1L, -1L)));
            case 13:
                // This is the only entry in this switch whose file is a .png rather than an .xml.
                // Its id still carries no extension, so the extension appears only in the path.
                return new StringArrayResource("drawable:ic_session_devices", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_session_devices.png", -1L, -1L)));
            case 14:
                return new StringArrayResource("drawable:ic_share", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_share.xml", -1L, -1L)));
            case 15:
                return new StringArrayResource("drawable:ic_web", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_web.xml", -1L, -1L)));
            case 16:
                return new StringArrayResource("drawable:ic_with_fingerprint", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ic_with_fingerprint.xml", -1L, -1L)));
            case 17:
                return new StringArrayResource("drawable:info", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/info.xml", -1L, -1L)));
            case 18:
                return new StringArrayResource("drawable:deliverty_sign", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/deliverty_sign.xml", -1L, -1L)));
            case 19:
                return new StringArrayResource("drawable:ip", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/ip.xml", -1L, -1L)));
            case 20:
                return new StringArrayResource("drawable:language", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/language.xml", -1L, -1L)));
            case 21:
                return new StringArrayResource("drawable:language_setting", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/language_setting.xml", -1L, -1L)));
            case 22:
                return new StringArrayResource("drawable:browser", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/browser.xml", -1L, -1L)));
            case 23:
                return new StringArrayResource("drawable:link", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/link.xml", -1L, -1L)));
            case 24:
                return new StringArrayResource("drawable:location", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/location.xml", -1L, -1L)));
            case 25:
                return new StringArrayResource("drawable:logo", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/logo.xml", -1L, -1L)));
            case 26:
                return new StringArrayResource("drawable:logout", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/logout.xml", -1L, -1L)));
            case 27:
                return new StringArrayResource("drawable:logout_setting", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/logout_setting.xml", -1L, -1L)));
            case 28:
                return new StringArrayResource("drawable:mobile", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/mobile.xml", -1L, -1L)));
            default:
                // Reached for index 29 and for any negative or larger value. A wrong index
                // therefore yields the edit drawable rather than an exception.
                return new StringArrayResource("drawable:edit", CollectionFactory.singleOf(new ResourceFileEntry(DefaultLocale.INSTANCE, "composeResources/messenger.feature.profile.generated.resources/drawable/edit.xml", -1L, -1L)));
        }
    }
}
