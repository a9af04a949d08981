/*
 * Builds the combined text that NestedRuntimeException.getMessage returns by appending the cause's
 * toString to the base message.
 */
package app.util.exception;

/**
 * Utility for building nested exception messages,
 * used by {@link NestedRuntimeException}.
 *
 * @see NestedRuntimeException
 */
public abstract class NestedExceptionUtils {
    /**
     * Build a message for the given base message and nested cause.
     *
     * @param message the base message
     * @param cause   the nested cause
     * @return the full exception message
     */
    public static String appendNestedCause(String message, Throwable cause) {
        // Example: ("load failed", cause) gives "load failed; nested exception is " followed by
        // cause.toString(). A null message drops the prefix and separator, and a null cause
        // returns the message unchanged, null included.
        if (cause != null) {
            StringBuilder sb = new StringBuilder();
            if (message != null) {
                sb.append(message).append("; ");
            }
            sb.append("nested exception is ").append(cause);
            return sb.toString();
        } else {
            return message;
        }
    }
}
