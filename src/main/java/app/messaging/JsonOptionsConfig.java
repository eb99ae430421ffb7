/*
 * Supplies builder callbacks for Kotlin serialization JSON: invoking one with a JsonBuilder hands
 * it to AppUtils.configureJson with the same fixed arguments, then returns Unit. The index given
 * at construction feeds a switch that has only a default branch. So all 25 static instances, and
 * any new one, set up a builder the same way.
 */
package app.messaging;

import app.core.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonOptionsConfig implements Function1 {
    /**
     * Instances 0 to 24 are created once at class load and can be shared freely, since each holds
     * only an immutable int.
     */
    public static final app.messaging.JsonOptionsConfig variant0 = new app.messaging.JsonOptionsConfig(0);
    public static final app.messaging.JsonOptionsConfig variant1 = new app.messaging.JsonOptionsConfig(1);
    public static final app.messaging.JsonOptionsConfig variant2 = new app.messaging.JsonOptionsConfig(2);
    public static final app.messaging.JsonOptionsConfig variant3 = new app.messaging.JsonOptionsConfig(3);
    public static final app.messaging.JsonOptionsConfig variant4 = new app.messaging.JsonOptionsConfig(4);
    public static final app.messaging.JsonOptionsConfig variant5 = new app.messaging.JsonOptionsConfig(5);
    public static final app.messaging.JsonOptionsConfig variant6 = new app.messaging.JsonOptionsConfig(6);
    public static final app.messaging.JsonOptionsConfig variant7 = new app.messaging.JsonOptionsConfig(7);
    public static final app.messaging.JsonOptionsConfig variant8 = new app.messaging.JsonOptionsConfig(8);
    public static final app.messaging.JsonOptionsConfig variant9 = new app.messaging.JsonOptionsConfig(9);
    public static final app.messaging.JsonOptionsConfig variant10 = new app.messaging.JsonOptionsConfig(10);
    public static final app.messaging.JsonOptionsConfig variant11 = new app.messaging.JsonOptionsConfig(11);
    public static final app.messaging.JsonOptionsConfig variant12 = new app.messaging.JsonOptionsConfig(12);
    public static final app.messaging.JsonOptionsConfig variant13 = new app.messaging.JsonOptionsConfig(13);
    public static final app.messaging.JsonOptionsConfig variant14 = new app.messaging.JsonOptionsConfig(14);
    public static final app.messaging.JsonOptionsConfig variant15 = new app.messaging.JsonOptionsConfig(15);
    public static final app.messaging.JsonOptionsConfig variant16 = new app.messaging.JsonOptionsConfig(16);
    public static final app.messaging.JsonOptionsConfig variant17 = new app.messaging.JsonOptionsConfig(17);
    public static final app.messaging.JsonOptionsConfig variant18 = new app.messaging.JsonOptionsConfig(18);
    public static final app.messaging.JsonOptionsConfig variant19 = new app.messaging.JsonOptionsConfig(19);
    public static final app.messaging.JsonOptionsConfig variant20 = new app.messaging.JsonOptionsConfig(20);
    public static final app.messaging.JsonOptionsConfig variant21 = new app.messaging.JsonOptionsConfig(21);
    public static final app.messaging.JsonOptionsConfig variant22 = new app.messaging.JsonOptionsConfig(22);
    public static final app.messaging.JsonOptionsConfig variant23 = new app.messaging.JsonOptionsConfig(23);
    public static final app.messaging.JsonOptionsConfig variant24 = new app.messaging.JsonOptionsConfig(24);
    /**
     * Set once in the constructor and not read by any branch of invoke.
     */
    public final int index;

    public JsonOptionsConfig(int i) {
        index = i;
    }

    /**
     * Takes the builder to configure; any other type makes the cast throw ClassCastException,
     * while null passes the cast and goes on to configureJson.
     */
    @Override
    public Object invoke(Object builder) {
        switch (index) {
            default:
                JsonBuilder $this$Json = (JsonBuilder) builder;
                // The string literal matches the local variable's name and is passed with three
                // fixed booleans; changing them here changes every instance at once.
                AppUtils.configureJson($this$Json, "$this$Json", true, true, false);
                // Returns Unit because a Function1 that stands for a Unit-returning lambda must
                // still yield an object.
                return Unit.INSTANCE;
        }
    }
}
