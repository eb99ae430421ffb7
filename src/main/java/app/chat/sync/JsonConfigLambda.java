/*
 * Configuration callbacks for a kotlinx.serialization JsonBuilder, offered as two shared instances
 * that both pass the same flags to ComposeHelpersKt.configureJson.
 */
package app.chat.sync;

import app.format.ComposeHelpersKt;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigLambda implements kotlin.jvm.functions.Function1 {
    public static final JsonConfigLambda CONFIG_PRIMARY = new JsonConfigLambda(0);
    public static final JsonConfigLambda CONFIG_SECONDARY = new JsonConfigLambda(1);
    /**
     * Chooses the switch branch: 0 takes the first case, and any other value, such as 1 for
     * CONFIG_SECONDARY, takes the default case, which applies identical settings.
     */
    public final int kind;

    public JsonConfigLambda(int type) {
        this.kind = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                JsonBuilder Json = (JsonBuilder) obj;
                ComposeHelpersKt.configureJson(Json, "$this$Json", true, true, false);
                return kotlin.Unit.INSTANCE;
            default:
                JsonBuilder Json2 = (JsonBuilder) obj;
                ComposeHelpersKt.configureJson(Json2, "$this$Json", true, true, false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
