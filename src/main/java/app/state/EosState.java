/*
 * An OkState subtype that only changes its printed label to State.Eos.
 */
package app.state;

public final class EosState extends OkState {

    public EosState(Object value) {
        super(value);
    }

    @Override
    public final String toString() {
        return "State.Eos(" + this.value + ")";
    }

}
