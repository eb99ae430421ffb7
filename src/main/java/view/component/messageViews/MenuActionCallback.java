/*
 * Click handler for one menu entry: it turns the stored action number into a command string for
 * onAction, then calls onResult with false. One instance is built per entry, and the number chosen
 * at construction fixes which string is sent.
 */
package view.component.messageViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MenuActionCallback implements Function0 {
    /**
     * Selects the command: 0 to 6 and 7 to 13 map to the same seven strings, 14 maps to "delete",
     * and any other value, including negatives, maps to "report".
     */
    public final int action;
    /**
     * Receives the command string and is called before onResult.
     */
    public final Function1 onAction;
    /**
     * Always receives Boolean.FALSE, and only after onAction returns; if onAction throws, it is
     * not called.
     */
    public final Function1 onResult;
    /**
     * The int comes last but is stored in action; the two callbacks keep their order.
     */
    public MenuActionCallback(Function1 onAction, Function1 onResult, int secondary) {
        action = secondary;
        this.onAction = onAction;
        this.onResult = onResult;
    }

    @Override
    public Object invoke() {
        Function1 xx = onAction;
        // report the chosen menu action, then close the menu
        switch(action) {
            case 0:
                xx.invoke("reply");
                // Every branch sends the same false, so the branch choice affects only the string.
                Boolean x_appended = false;
                Function1 onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 1:
                xx.invoke("forward");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 2:
                xx.invoke("share");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 3:
                xx.invoke("save_gallery");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 4:
                xx.invoke("save_downloads");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 5:
                xx.invoke("delete");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 6:
                xx.invoke("delete_all");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            // Example: action 7 sends "reply", the same as 0; 8 through 13 likewise repeat 1
            // through 6.
            case 7:
                xx.invoke("reply");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 8:
                xx.invoke("forward");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 9:
                xx.invoke("share");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 10:
                xx.invoke("save_gallery");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 11:
                xx.invoke("save_downloads");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 12:
                xx.invoke("delete");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            case 13:
                xx.invoke("delete_all");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            // 14 gives "delete", the same as 5 and 12.
            case 14:
                xx.invoke("delete");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
            // Reached by 15 and above and by negative values; for example, action 20 or -1 sends
            // "report".
            default:
                xx.invoke("report");
                x_appended = false;
                onAction = onResult;
                onAction.invoke(x_appended);
                return Unit.INSTANCE;
        }
    }
}
