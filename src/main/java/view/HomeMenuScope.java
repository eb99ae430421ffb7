/*
 * Declares an interface that adds no members of its own and only extends another.
 */
package view;

public interface HomeMenuScope extends F1.m_2 {}
