/*
 * Provides reusable JsonBuilder callbacks for Kotlin serialization: invoking one passes the
 * builder to AppUtils.configureJson with fixed arguments and returns Unit. It applies the same
 * setup as JsonOptionsConfig but has its own set of 30 shared instances. The stored index feeds a
 * switch with only a default branch, so every instance configures a builder the same way.
 */
package app.messaging;

import app.core.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonSchemaConfig implements Function1 {
    /**
     * Instances 0 through 29 are built once when the class loads and can be reused anywhere, since
     * each holds only an immutable int.
     */
    public static final app.messaging.JsonSchemaConfig variant0 = new app.messaging.JsonSchemaConfig(0);
    public static final app.messaging.JsonSchemaConfig variant1 = new app.messaging.JsonSchemaConfig(1);
    public static final app.messaging.JsonSchemaConfig variant2 = new app.messaging.JsonSchemaConfig(2);
    public static final app.messaging.JsonSchemaConfig variant3 = new app.messaging.JsonSchemaConfig(3);
    public static final app.messaging.JsonSchemaConfig variant4 = new app.messaging.JsonSchemaConfig(4);
    public static final app.messaging.JsonSchemaConfig variant5 = new app.messaging.JsonSchemaConfig(5);
    public static final app.messaging.JsonSchemaConfig variant6 = new app.messaging.JsonSchemaConfig(6);
    public static final app.messaging.JsonSchemaConfig variant7 = new app.messaging.JsonSchemaConfig(7);
    public static final app.messaging.JsonSchemaConfig variant8 = new app.messaging.JsonSchemaConfig(8);
    public static final app.messaging.JsonSchemaConfig variant9 = new app.messaging.JsonSchemaConfig(9);
    public static final app.messaging.JsonSchemaConfig variant10 = new app.messaging.JsonSchemaConfig(10);
    public static final app.messaging.JsonSchemaConfig variant11 = new app.messaging.JsonSchemaConfig(11);
    public static final app.messaging.JsonSchemaConfig variant12 = new app.messaging.JsonSchemaConfig(12);
    public static final app.messaging.JsonSchemaConfig variant13 = new app.messaging.JsonSchemaConfig(13);
    public static final app.messaging.JsonSchemaConfig variant14 = new app.messaging.JsonSchemaConfig(14);
    public static final app.messaging.JsonSchemaConfig variant15 = new app.messaging.JsonSchemaConfig(15);
    public static final app.messaging.JsonSchemaConfig variant16 = new app.messaging.JsonSchemaConfig(16);
    public static final app.messaging.JsonSchemaConfig variant17 = new app.messaging.JsonSchemaConfig(17);
    public static final app.messaging.JsonSchemaConfig variant18 = new app.messaging.JsonSchemaConfig(18);
    public static final app.messaging.JsonSchemaConfig variant19 = new app.messaging.JsonSchemaConfig(19);
    public static final app.messaging.JsonSchemaConfig variant20 = new app.messaging.JsonSchemaConfig(20);
    public static final app.messaging.JsonSchemaConfig variant21 = new app.messaging.JsonSchemaConfig(21);
    public static final app.messaging.JsonSchemaConfig variant22 = new app.messaging.JsonSchemaConfig(22);
    public static final app.messaging.JsonSchemaConfig variant23 = new app.messaging.JsonSchemaConfig(23);
    public static final app.messaging.JsonSchemaConfig variant24 = new app.messaging.JsonSchemaConfig(24);
    public static final app.messaging.JsonSchemaConfig variant25 = new app.messaging.JsonSchemaConfig(25);
    public static final app.messaging.JsonSchemaConfig variant26 = new app.messaging.JsonSchemaConfig(26);
    public static final app.messaging.JsonSchemaConfig variant27 = new app.messaging.JsonSchemaConfig(27);
    public static final app.messaging.JsonSchemaConfig variant28 = new app.messaging.JsonSchemaConfig(28);
    public static final app.messaging.JsonSchemaConfig variant29 = new app.messaging.JsonSchemaConfig(29);
    /**
     * Set once in the constructor; no switch case reads it, so any value behaves like the others.
     */
    public final int index;

    public JsonSchemaConfig(int i) {
        index = i;
    }

    /**
     * Expects a JsonBuilder; any other type causes ClassCastException at the cast, while null
     * passes the cast and reaches configureJson.
     */
    @Override
    public Object invoke(Object builder) {
        // Only a default branch exists, so the index never changes which path runs.
        switch (index) {
            default:
                JsonBuilder $this$Json = (JsonBuilder) builder;
                // The literal matches the local variable's name and is passed with three fixed
                // booleans that every instance shares.
                AppUtils.configureJson($this$Json, "$this$Json", true, true, false);
                // Unit is returned so the object satisfies Function1 as a Unit-returning lambda.
                return Unit.INSTANCE;
        }
    }
}
