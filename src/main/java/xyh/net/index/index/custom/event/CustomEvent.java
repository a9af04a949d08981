/*
 * Declares an empty class with no fields or methods of its own.
 */
package xyh.net.index.index.custom.event;

public class CustomEvent {}
