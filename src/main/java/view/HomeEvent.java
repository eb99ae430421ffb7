/*
 * Empty marker interface that any type can implement to serve as a home event.
 */
package view;

public interface HomeEvent {}
