/*
 * Maps a small integer id to one Compose resource descriptor, so static Lazy fields elsewhere can
 * hold a uniform initializer and put off building the descriptor until first use. invoke()
 * switches on the id fixed at construction. Ids 0 and 1 give login-module drawables, 2 through 23
 * give login-module strings, and 24 through 28 give splash-module drawables. Every other id falls
 * through to the splash acceptAndContinue string. The factory keeps no other state and builds a
 * new object on each call, so any caching comes from the Lazy wrapper that owns it.
 */
package login.resources;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implemented as a raw Function0 so one class can serve both DrawableResource and StringResource
 * fields. The result type is decided only by the id, and the caller's generic field type is
 * checked only when the value is used.
 */
public final class ResourceEntryFactory implements Function0 {
    /**
     * Selector for the switch in invoke(); because it is final, a given instance always yields the
     * same key and path.
     */
    public final int id;

    /**
     * Any int is accepted: there is no range check, and ids outside 0 to 28 reach the default
     * case.
     */
    public ResourceEntryFactory(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Drawables carry a single ResourceItem with an empty qualifier set, so one file
                // serves every locale. The item uses -1 for offset and size, which marks it as a
                // whole file rather than a byte range inside one.
                return new DrawableResource("drawable:main_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/main_bg.xml", -1L, -1L)));
            case 1:
                return new DrawableResource("drawable:welcome_pattern", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/drawable/welcome_pattern.png", -1L, -1L)));
            case 2:
                // Strings carry two ResourceItems. One is qualified with LanguageQualifier("en")
                // and points into values-en; the other has no qualifiers, points into values, and
                // is what Compose uses when no qualified item matches. The two longs are byte
                // offset and byte size inside that .cvr file. Here aboutMe is read from bytes 73
                // to 99 of the English file (73 + 27 = 100) and from bytes 89 to 127 of the
                // default file (89 + 39 = 128).
                return new StringResource("string:aboutMe", "aboutMe", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 73L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 89L, 39L)}));
            case 3:
                return new StringResource("string:profileSetupSubtitle", "profileSetupSubtitle", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 943L, 116L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 1259L, 160L)}));
            case 4:
                // aboutMePlaceholder starts at offset 10 in both files, and entries are packed
                // with one byte between them. In the English file 10 + 62 = 72 and aboutMe starts
                // at 73; in the default file 10 + 78 = 88 and aboutMe starts at 89. Changing the
                // length of one entry therefore shifts the offsets of the entries after it, so
                // these numbers must change together with the .cvr files.
                return new StringResource("string:aboutMePlaceholder", "aboutMePlaceholder", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 10L, 62L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 10L, 78L)}));
            case 5:
                // The English and default offsets differ for the same key because each file has
                // its own text lengths; submit is at 1060 in values-en but at 1420 in values.
                return new StringResource("string:submit", "submit", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 1060L, 26L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 1420L, 30L)}));
            case 6:
                return new StringResource("string:wrongMobileNumber", "wrongMobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 1087L, 45L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 1451L, 85L)}));
            case 7:
                // addPhoto follows aboutMe directly: 73 + 27 = 100 puts it at 101 in the English
                // file, and 89 + 39 = 128 puts it at 129 in the default file.
                return new StringResource("string:addPhoto", "addPhoto", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 101L, 28L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 129L, 44L)}));
            case 8:
                return new StringResource("string:completeYourProfile", "completeYourProfile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 130L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 174L, 63L)}));
            case 9:
                return new StringResource("string:confirmMobileNumber", "confirmMobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 227L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 283L, 75L)}));
            case 10:
                // confirmMobileNumber2 is stored before confirmMobileNumber in both files (186
                // against 227 in English), so byte order in the files does not follow these case
                // numbers.
                return new StringResource("string:confirmMobileNumber2", "confirmMobileNumber2", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 186L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 238L, 44L)}));
            case 11:
                return new StringResource("string:displayName", "displayName", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 283L, 35L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 359L, 47L)}));
            case 12:
                return new StringResource("string:enterTheOtpCode", "enterTheOtpCode", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 319L, 55L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 407L, 79L)}));
            case 13:
                // Case 13 sits between cases 12 and 14 here, but its bytes come after
                // enterYourMobileNumber's: 490 + 61 = 551, so finishAndStart starts at 552.
                return new StringResource("string:finishAndStart", "finishAndStart", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 552L, 38L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 748L, 46L)}));
            case 14:
                return new StringResource("string:enterYourMobileNumber", "enterYourMobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 490L, 61L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 642L, 105L)}));
            case 15:
                return new StringResource("string:enterYourMobileNumberToConfirmYourIdentity", "enterYourMobileNumberToConfirmYourIdentity", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 375L, 114L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 487L, 154L)}));
            case 16:
                return new StringResource("string:iran", "iran", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 619L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 827L, 28L)}));
            case 17:
                // iranCountryCode is read from bytes 591 to 617 of the English file, and iran
                // (case 16) follows at 619 after the one-byte gap.
                return new StringResource("string:iranCountryCode", "iranCountryCode", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 591L, 27L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 795L, 31L)}));
            case 18:
                return new StringResource("string:linkExistingDevice", "linkExistingDevice", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 640L, 78L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 856L, 102L)}));
            case 19:
                return new StringResource("string:next", "next", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 719L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 959L, 24L)}));
            case 20:
                return new StringResource("string:otpCodeSentToMobile", "otpCodeSentToMobile", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 740L, 59L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 984L, 99L)}));
            case 21:
                return new StringResource("string:otpMotSentYet", "otpMotSentYet", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 800L, 53L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 1084L, 57L)}));
            case 22:
                return new StringResource("string:otpResendIn", "otpResendIn", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 854L, 47L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 1142L, 67L)}));
            case 23:
                return new StringResource("string:profileImage", "profileImage", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.login.generated.resources/values-en/strings.commonMain.cvr", 902L, 40L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.login.generated.resources/values/strings.commonMain.cvr", 1210L, 48L)}));
            case 24:
                // From case 24 on, the paths point at the splash module's generated resources
                // instead of the login module's.
                return new DrawableResource("drawable:ic_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/drawable/ic_logo.png", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:ic_splash_image", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/drawable/ic_splash_image.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:ic_splash_image_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/drawable/ic_splash_image_dark.xml", -1L, -1L)));
            case 27:
                // Cases 27 and 28 reuse the keys drawable:main_bg and drawable:welcome_pattern
                // from cases 0 and 1 but point at splash-module files, so the file that loads
                // depends on the chosen id and not on the key.
                return new DrawableResource("drawable:main_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/drawable/main_bg.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:welcome_pattern", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/drawable/welcome_pattern.png", -1L, -1L)));
            // The default branch catches every id not listed above, including 29 and higher and
            // all negative ids, and returns the splash acceptAndContinue string rather than
            // throwing.
            default:
                // Like the login strings, it pairs an English item with an unqualified default
                // item, and each starts at offset 10 of its splash strings.commonMain.cvr, with
                // sizes 49 and 61.
                return new StringResource("string:acceptAndContinue", "acceptAndContinue", SetsKt.setOf(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 10L, 49L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 10L, 61L)}));
        }
    }
}
