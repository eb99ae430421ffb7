/*
 * Calls a one-argument callback with a captured string when invoked with no arguments, so a
 * no-argument handler can report a fixed value. Which variant is chosen decides how a null string
 * is treated.
 */
package view.component.messageViews;

public final class StringActionCall implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final kotlin.jvm.functions.Function1 callback;

    public final String value;

    public StringActionCall(String value, kotlin.jvm.functions.Function1 callback, int variant) {
        this.variant = variant;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 1 and 5 pass the value even when it is null. Variants 2, 3, 4, 6 and any
        // other number skip the callback for a null value, so a caller that cannot accept null
        // must use one of these.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 2:
                String value2 = this.value;
                if (value2 != null) {
                    this.callback.invoke(value2);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                String value3 = this.value;
                if (value3 != null) {
                    this.callback.invoke(value3);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                String value4 = this.value;
                if (value4 != null) {
                    this.callback.invoke(value4);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            case 6:
                String value6 = this.value;
                if (value6 != null) {
                    this.callback.invoke(value6);
                }
                return kotlin.Unit.INSTANCE;
            default:
                String valueDefault = this.value;
                if (valueDefault != null) {
                    this.callback.invoke(valueDefault);
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Behaves the same as the first constructor. Only the parameter order differs, and the variant
     * numbers mean the same in both.
     */
    public StringActionCall(kotlin.jvm.functions.Function1 callback, String value, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }
}
