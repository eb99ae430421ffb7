/*
 * Function1 predicates that report whether a node is an ElementWrapper, with four shared instances
 * for kinds 0 to 3.
 */
package app.check;

import kotlin.jvm.functions.Function1;
import app.xml.ElementWrapper;

public final class InstanceCheck implements Function1 {
    public final int kind;

    public static final InstanceCheck KIND_0 = new InstanceCheck(0),
        KIND_1 = new InstanceCheck(1),
        KIND_2 = new InstanceCheck(2),
        KIND_3 = new InstanceCheck(3);

    public InstanceCheck(final int kind) {
        this.kind = kind;
    }

    public Object invoke(Object node) {
        // Every branch runs the same test, including any kind outside 0 to 3; a null node yields
        // false, boxed as a Boolean.
        return switch (kind) {
            case 0 -> node instanceof ElementWrapper;
            case 1 -> node instanceof ElementWrapper;
            case 2 -> node instanceof ElementWrapper;
            default -> node instanceof ElementWrapper;
        };
    }
}
