/*
 * Contract for states that report a boolean through getConsumed.
 */
package app.state;

/**
 * An interface for state types that can be consumed.
 */
public interface ConsumableState extends State {

    boolean getConsumed();

}
