/*
 * Supplies kotlinx.serialization Json builder configuration as reusable function objects, one for
 * each variant. Each instance passes the builder to AppUtils.configureJson with fixed flags and
 * returns Unit.
 */
package utils.notification;

import kotlinx.serialization.json.JsonBuilder;
import app.core.AppUtils;

public final class JsonConfigurer implements kotlin.jvm.functions.Function1 {
    public static final JsonConfigurer compactConfig = new JsonConfigurer(1);
    public static final JsonConfigurer defaultConfig = new JsonConfigurer(0);
    public final int variant;

    public JsonConfigurer(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches make the same call with the same flags, so compactConfig and defaultConfig
        // give identical builder settings.
        switch (this.variant) {
            case 0:
                AppUtils.configureJson((kotlinx.serialization.json.JsonBuilder) obj, "$this$Json", true, true, false);
                return kotlin.Unit.INSTANCE;
            default:
                AppUtils.configureJson((kotlinx.serialization.json.JsonBuilder) obj, "$this$Json", true, true, false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
