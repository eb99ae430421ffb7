/*
 * Supplies seven shared callbacks that each configure a received kotlinx.serialization JsonBuilder
 * through ComposeHelpersKt.configureJson. An instance is picked by its index, but every branch of
 * invoke makes the same call with the same arguments, so all seven produce identical settings.
 */
package app.socket;

import app.format.ComposeHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurer implements Function1 {
    public static final JsonConfigurer PRIMARY = new JsonConfigurer(0);
    public static final JsonConfigurer SECONDARY = new JsonConfigurer(1);
    public static final JsonConfigurer TERTIARY = new JsonConfigurer(2);
    public static final JsonConfigurer QUATERNARY = new JsonConfigurer(3);
    public static final JsonConfigurer QUINARY = new JsonConfigurer(4);
    public static final JsonConfigurer SENARY = new JsonConfigurer(5);
    public static final JsonConfigurer SEPTENARY = new JsonConfigurer(6);
    /**
     * Selects the branch in invoke; values above 5, including SEPTENARY's 6, fall through to
     * default.
     */
    public final int index;

    public JsonConfigurer(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to JsonBuilder, so any other type throws ClassCastException. Each
        // branch returns Unit.INSTANCE, the value a Function1 standing for a Kotlin Unit lambda
        // must give back.
        switch (this.index) {
            case 0:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 1:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 2:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 3:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 4:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            case 5:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
            default:
                ComposeHelpersKt.configureJson((JsonBuilder) obj, "$this$Json", true, true, false);
                return Unit.INSTANCE;
        }
    }
}
