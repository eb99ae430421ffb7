/*
 * Base for rules that carry a boxed Integer code and a label, and turn a provider plus a string
 * into a Message2.
 */
package app.validation;

public abstract class ValidationRule {
    public final Integer code;
    public final String label;

    public ValidationRule(Integer num, String label) {
        this.code = num;
        this.label = label;
    }

    public abstract Message2 resolve(ValueProvider valueProvider, String str);
}
