/*
 * Empty public class; it declares no members and holds no state.
 */
package app.util.holder;

public class PlaceholderHolder {
}
