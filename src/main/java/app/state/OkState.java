/*
 * Non-final state wrapping any value, possibly null, printed as State.Ok(value); EosState extends
 * it.
 */
package app.state;

public class OkState implements State {

    public final Object value;

    public OkState(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "State.Ok(" + this.value + ")";
    }

}
