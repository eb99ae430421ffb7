/*
 * Empty marker interface: implementors take on no methods.
 */
package view;

public interface LoginEvent {
}
