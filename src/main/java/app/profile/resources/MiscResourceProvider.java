/*
 * Turns an integer chosen at construction into a profile string resource, a ResourceMarker, or a
 * drawable resource of the start.login module, built each time invoke() is called through
 * Function0. Cases 0 to 17 build StringResource objects from an English entry and a default entry
 * in the profile module's string files, and case 18 returns a new ResourceMarker. Case 19 and the
 * default build DrawableResource objects from a single default-locale file. Because invoke()
 * returns Object, the runtime type a caller gets depends on the index, so the type to cast to must
 * be chosen from the index range. Any index below 0 or above 28 yields the ic_login_logo drawable.
 */
package app.profile.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

import app.marker.ResourceMarker;

/**
 * Like ProfileStringsProvider, it keeps only its index. Every invoke() allocates a new object,
 * drawables and the marker included, so nothing is cached between calls.
 */
public final class MiscResourceProvider implements Function0 {
    /**
     * Not range-checked: -5 and 29 both reach the default branch and return the ic_login_logo
     * drawable rather than failing.
     */
    public final int index;

    /**
     * With i = 18 the instance returns a ResourceMarker, with 0 to 17 a StringResource, and with
     * any other value a DrawableResource.
     */
    public MiscResourceProvider(int i) {
        this.index = i;
    }

    // Builds the profile string or login drawable resource selected by index.
    @Override
    public final Object invoke() {
        // Numbers here do not follow key order either: activity (4), lockScreenCallDisplay (6),
        // addDevice (16) and lockScreenCallDisplayAction (17) sit among keys starting with s and
        // t. The numbers in this switch are the only mapping a caller can rely on.
        switch (this.index) {
            // The string cases read the same two profile .cvr paths as ProfileStringsProvider,
            // with the English entry first and the SetsKt.emptySet() entry second. Here the
            // second literal is 45 in both entries, while the first differs (9612 against 13840).
            case 0:
                return new StringResource("string:signatureHash", "signatureHash", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9612L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13840L, 45L)}));
            case 1:
                return new StringResource("string:spaceAndInternetUsage", "spaceAndInternetUsage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9736L, 53L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13996L, 61L)}));
            case 2:
                // The description key (2) and its short form (1) are separate keys with separate
                // pairs, so asking for one never returns the other.
                return new StringResource("string:spaceAndInternetUsageDescriptions", "spaceAndInternetUsageDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9658L, 77L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 13886L, 109L)}));
            case 3:
                return new StringResource("string:startUpdateFromSettings", "startUpdateFromSettings", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9790L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14058L, 75L)}));
            case 4:
                return new StringResource("string:activity", "activity", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 766L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1018L, 32L)}));
            case 5:
                return new StringResource("string:storage", "storage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9972L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14316L, 47L)}));
            case 6:
                // lockScreenCallDisplay here and lockScreenCallDisplayAction in case 17 are
                // distinct keys, and each needs its own instance.
                return new StringResource("string:lockScreenCallDisplay", "lockScreenCallDisplay", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5836L, 65L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 8336L, 85L)}));
            case 7:
                return new StringResource("string:storageDescriptions", "storageDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9838L, 83L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14134L, 123L)}));
            case 8:
                return new StringResource("string:storageManagement", "storageManagement", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 9922L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14258L, 57L)}));
            case 9:
                return new StringResource("string:story", "story", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10070L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14474L, 29L)}));
            case 10:
                return new StringResource("string:storyDescriptions", "storyDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10012L, 57L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14364L, 109L)}));
            case 11:
                return new StringResource("string:support", "support", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10152L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14592L, 39L)}));
            case 12:
                return new StringResource("string:supportDescriptions", "supportDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10092L, 59L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14504L, 87L)}));
            case 13:
                // tfa (13) and tfaDescriptions (14) are adjacent but still separate keys with
                // their own literals in both files.
                return new StringResource("string:tfa", "tfa", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10264L, 39L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14736L, 55L)}));
            case 14:
                return new StringResource("string:tfaDescriptions", "tfaDescriptions", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10180L, 83L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 14632L, 103L)}));
            case 15:
                return new StringResource("string:theme", "theme", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 10493L, 21L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 15029L, 37L)}));
            case 16:
                return new StringResource("string:addDevice", "addDevice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 795L, 37L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 1051L, 53L)}));
            case 17:
                // This is the last string case, so 17 is the highest index that returns a
                // StringResource.
                return new StringResource("string:lockScreenCallDisplayAction", "lockScreenCallDisplayAction", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr", 5547L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr", 7935L, 55L)}));
            case 18:
                // The only case that builds no ResourceItem. ResourceMarker is constructed
                // with no arguments, so this index carries no key or path, and a caller expecting
                // a resource with a key must not pass 18.
                return new ResourceMarker();
            case 19:
                // From here on, each result is a DrawableResource with a drawable: key and one
                // ResourceItem for SetsKt.emptySet() only, with both long values set to -1.
                // That single entry goes to SetsKt.setOf on its own rather than in an array,
                // and the paths point into the start.login module, not the
                // profile module.
                return new DrawableResource("drawable:edit", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/edit.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:ic_splash_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_splash_image.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:iran_flag", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/iran_flag.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:main_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/main_bg.xml", -1L, -1L)));
            case 23:
                // Only this drawable points to a .png file; the others use .xml. The key text
                // drops the extension either way, so the file welcome_pattern.png is reached by
                // the key drawable:welcome_pattern.
                return new DrawableResource("drawable:welcome_pattern", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/welcome_pattern.png", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:ic_add_photo_camera", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_add_photo_camera.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:ic_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_check.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:ic_chevron_left", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_chevron_left.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:ic_email_outline", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_email_outline.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:ic_email_verify_shield", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_email_verify_shield.xml", -1L, -1L)));
            // The default covers 29 and every other unlisted index. Adding a case 29 for a new
            // entry would move only index 29 away from ic_login_logo, while all negatives and 30
            // and above would still return it.
            default:
                return new DrawableResource("drawable:ic_login_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/ic_login_logo.xml", -1L, -1L)));
        }
    }
}
