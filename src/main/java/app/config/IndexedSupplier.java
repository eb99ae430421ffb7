/*
 * Acts as a no-argument function whose result is fixed by the integer given at construction:
 * invoke switches on that selector and returns one value. The values range from localized string
 * resources and HTTP client parts to fixed messages and Unit. The selector is final, so every call
 * on one instance takes the same branch, and branches using new build a fresh object per call.
 */
package app.config;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


import io.ktor.client.plugins.logging.LoggerJvmKt;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.MimesKt;


import kotlin.jvm.functions.Function0;

 public final class IndexedSupplier implements Function0 {
    /**
     * Read only by invoke. Values 0 to 28 pick a named case; anything else, including negatives,
     * reaches default.
     */
    public final int selector;

    public IndexedSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Builds a StringResource from an id, a key and two ResourceItems. One item is
                // qualified for English; the other has no qualifiers, as the fallback. Each names
                // a compiled string file plus the entry's byte offset and size: 1241 and 20 for
                // English, 1733 and 28 for the default.
                return new StringResource("string:save", "save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1241L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1733L, 28L)}));
            case 1:
                // Cases 1 to 4 follow the same pattern; each default offset is larger than its
                // English one, for example 42 versus 38 here.
                return new StringResource("string:feature_general_addMobileNumber", "feature_general_addMobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 38L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 42L, 87L)}));
            case 2:
                return new StringResource("string:feature_general_addedToPhoneContacts", "feature_general_addedToPhoneContacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 102L, 76L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 130L, 104L)}));
            case 3:
                return new StringResource("string:feature_general_contactAlreadyExistsUpdated", "feature_general_contactAlreadyExistsUpdated", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 179L, 123L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 235L, 171L)}));
            case 4:
                return new StringResource("string:feature_general_contactPermissionNeededSavedInAppOnly", "feature_general_contactPermissionNeededSavedInAppOnly", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 303L, 181L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 407L, 261L)}));
            case 5:
                // Returns a new attributes container each call; the true argument selects Ktor's
                // concurrent variant.
                return io.ktor.util.AttributesJvmKt.Attributes(true);
            case 6:
                // Builds a new OkHttpClient with builder defaults on every call, so separate
                // invocations never share one client.
                return new okhttp3.OkHttpClient.Builder().build();
            case 7:
                // Cases 7 to 9 and 13 to 17 yield only kotlin.Unit.
                return kotlin.Unit.INSTANCE;
            case 8:
                return kotlin.Unit.INSTANCE;
            case 9:
                return kotlin.Unit.INSTANCE;
            case 10:
                // A null timestamp makes GMTDate use the current time.
                return io.ktor.util.date.DateJvmKt.GMTDate(null);
            case 11:
                // The long result is boxed to a Long to fit the Object return type.
                return io.ktor.util.date.DateJvmKt.getTimeMillis();
            case 12:
                return LoggerJvmKt.getANDROID(io.ktor.client.plugins.logging.Logger.Companion);
            case 13:
                return kotlin.Unit.INSTANCE;
            case 14:
                return kotlin.Unit.INSTANCE;
            case 15:
                return kotlin.Unit.INSTANCE;
            case 16:
                return kotlin.Unit.INSTANCE;
            case 17:
                return kotlin.Unit.INSTANCE;
            case 18:
                // Cases 18 to 22 return fixed message texts for date and time field ranges.
                return "day-of-month not in [1,31]";
            case 19:
                return "year >= 1601";
            case 20:
                return "hours > 23";
            case 21:
                return "minutes > 59";
            case 22:
                return "seconds > 59";
            case 23:
                return FileContentTypeKt.c();
            case 24:
                return FileContentTypeKt.b();
            case 25:
                // Cases 25 and 26 each return a new empty list, so no caller shares another's
                // list.
                return new java.util.ArrayList();
            case 26:
                return new java.util.ArrayList();
            case 27:
                return MimesKt.loadMimes();
            case 28:
                // Selectors outside 0 to 27 also reach generateNonce, so case 28 and default give
                // the same kind of value.
                return io.ktor.util.CryptoKt.generateNonce();
            default:
                return io.ktor.util.CryptoKt.generateNonce();
        }
    }
}
