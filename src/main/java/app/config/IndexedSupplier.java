package app.config;

import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.plugins.logging.LoggerJvmKt;
import io.ktor.client.request.forms.FormDslKt;
import io.ktor.http.CookieDateParser;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpHeaderValueParserKt;
import io.ktor.http.MimesKt;
import io.ktor.util.StatelessHmacNonceManager;


import kotlin.jvm.functions.Function0;

 /**
  * Returns a different value for each selector. The mapping is fixed by the switch, so renumbering
  * cases changes what every existing holder of a selector gets.
  */
 public final class IndexedSupplier implements Function0 {
    /**
     * This is fixed at construction, so one instance always yields the same kind of result.
     */
    public final int selector;

    public IndexedSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            // Cases 0 to 4 each build a new StringResource on every call. Each one has an
            // English-tagged entry and a fallback entry with empty locale tags, in that order.
            case 0:
                return new StringResource("string:save", "save", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 1241L, 20L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 1733L, 28L)}));
            case 1:
                return new StringResource("string:feature_general_addMobileNumber", "feature_general_addMobileNumber", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 38L, 63L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 42L, 87L)}));
            case 2:
                return new StringResource("string:feature_general_addedToPhoneContacts", "feature_general_addedToPhoneContacts", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 102L, 76L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 130L, 104L)}));
            case 3:
                return new StringResource("string:feature_general_contactAlreadyExistsUpdated", "feature_general_contactAlreadyExistsUpdated", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 179L, 123L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 235L, 171L)}));
            case 4:
                return new StringResource("string:feature_general_contactPermissionNeededSavedInAppOnly", "feature_general_contactPermissionNeededSavedInAppOnly", SetsKt.setOf(new ResourceItem[]{new ResourceItem(kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.general.generated.resources/values-en/strings.commonMain.cvr", 303L, 181L), new ResourceItem(SetsKt.emptySet(), "composeResources/messenger.feature.general.generated.resources/values/strings.commonMain.cvr", 407L, 261L)}));
            // Cases 5 to 28 delegate to a single static call each and add no logic of their own.
            case 5:
                return HttpClientConfig.d();
            case 6:
                return OkHttpEngine.i();
            case 7:
                return ClientPluginBuilder.a();
            case 8:
                return ClientPluginInstance.c();
            case 9:
                return CreatePluginUtilsKt.a();
            case 10:
                return HttpCacheEntryKt.a();
            case 11:
                return AcceptAllCookiesStorage.g();
            case 12:
                return LoggerJvmKt.a();
            // Selectors 13 to 17 call b, c, d, f, e in that order, so 16 maps to f and 17 maps to
            // e.
            case 13:
                return FormDslKt.b();
            case 14:
                return FormDslKt.c();
            case 15:
                return FormDslKt.d();
            case 16:
                return FormDslKt.f();
            case 17:
                return FormDslKt.e();
            case 18:
                return CookieDateParser.g();
            case 19:
                return CookieDateParser.a();
            case 20:
                return CookieDateParser.i();
            case 21:
                return CookieDateParser.e();
            case 22:
                return CookieDateParser.d();
            case 23:
                return FileContentTypeKt.c();
            case 24:
                return FileContentTypeKt.b();
            case 25:
                return HttpHeaderValueParserKt.a();
            case 26:
                return HttpHeaderValueParserKt.b();
            case 27:
                return MimesKt.b();
            case 28:
                return StatelessHmacNonceManager.a();
            // Any selector outside 0 to 28, including negative ones, ends up here.
            default:
                return StatelessHmacNonceManager.b();
        }
    }
}
