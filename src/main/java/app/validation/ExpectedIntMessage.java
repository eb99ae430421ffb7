/*
 * Stateless Message2 singleton whose text is a fixed error for a value that is not an Int.
 */
package app.validation;

public final class ExpectedIntMessage implements Message2 {
    public static final ExpectedIntMessage INSTANCE = new ExpectedIntMessage();

    @Override // app.validation.Message2
    public String getText() {
        return "expected an Int value";
    }
}
