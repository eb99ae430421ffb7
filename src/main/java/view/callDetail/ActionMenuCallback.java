/*
 * Zero-argument callback for one entry of a menu. When invoked, it sends one action name to
 * onAction and then passes false to onVisibilityChanged to hide the menu. The classId given at
 * construction picks the name, so one class serves every entry while the two callbacks are shared.
 * The action is always delivered before the visibility change.
 */
package view.callDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionMenuCallback implements Function0 {
    /**
     * Picks the action string: 0 to 12 each have their own branch, and any other value, including
     * a negative one, takes the default delete_all branch.
     */
    public final int classId;
    /**
     * Called with the action name as a String.
     */
    public final Function1 onAction;
    /**
     * Called with Boolean.FALSE after every action; no branch passes true.
     */
    public final Function1 onVisibilityChanged;

    public ActionMenuCallback(Function1 onAction, Function1 onVisibilityChanged, int classId) {
        this.classId = classId;
        this.onAction = onAction;
        this.onVisibilityChanged = onVisibilityChanged;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Names repeat across ids. delete is sent for 0, 6 and 12, report only for 1, reply for 2
        // and 8, share for 3 and 9, save_gallery for 4 and 10, save_downloads for 5 and 11, and
        // delete_all for 7 and every other value. For example, classId 9 sends share and then
        // false.
        switch (this.classId) {
            case 0:
                this.onAction.invoke("delete");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.onAction.invoke("report");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.onAction.invoke("reply");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.onAction.invoke("share");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.onAction.invoke("save_gallery");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.onAction.invoke("save_downloads");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.onAction.invoke("delete");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.onAction.invoke("delete_all");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.onAction.invoke("reply");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.onAction.invoke("share");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.onAction.invoke("save_gallery");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.onAction.invoke("save_downloads");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.onAction.invoke("delete");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.onAction.invoke("delete_all");
                this.onVisibilityChanged.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
