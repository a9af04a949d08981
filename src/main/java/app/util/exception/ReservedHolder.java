/*
 * Empty public class that declares no fields or methods.
 */
package app.util.exception;

public class ReservedHolder {
}
