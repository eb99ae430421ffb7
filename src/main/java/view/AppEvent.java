/*
 * Marker interface with no members, so implementers define nothing.
 */
package view;

public interface AppEvent {}
