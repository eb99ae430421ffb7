/*
 * A function applied to a kotlinx.serialization JsonBuilder. It forwards to
 * ComposeHelpersKt.configureJson with the flags true, true and false. There are two shared
 * instances, defaultConfig and alternateConfig, and they differ only by kind.
 */
package utils.notification;

import app.format.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurator implements Function1 {

    /**
     * Shared instances, so callers do not need to create a configurator for each use.
     */
    public static final JsonConfigurator defaultConfig = new JsonConfigurator(0);
    public static final JsonConfigurator alternateConfig = new JsonConfigurator(1);

    public final int kind;

    public JsonConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Both variants apply the same builder settings.
        switch (kind) {
            case 0:
                // p1 must be a JsonBuilder, or the cast throws ClassCastException.
                ComposeHelpersKt.configureJson((JsonBuilder) p1, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            default:
                ComposeHelpersKt.configureJson((JsonBuilder) p1, "$this$Json", true, true, false);
                return Unit.INSTANCE;
        }
    }
}
