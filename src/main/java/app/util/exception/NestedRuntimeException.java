/*
 * Abstract unchecked exception base whose message reports both its own detail text and its cause's
 * text, joined by NestedExceptionUtils.
 */
package app.util.exception;

/**
 * Handy class for wrapping runtime exceptions with a root cause.
 *
 */
public abstract class NestedRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 5439915454935047936L;


	/**
	 * Construct a {@code NestedRuntimeException} with the specified detail message.
	 * @param msg the detail message
	 */
	public NestedRuntimeException(String msg) {
		super(msg);
	}

	/**
	 * Construct a {@code NestedRuntimeException} with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param cause the nested exception
	 */
	public NestedRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}


	/**
	 * Return the detail message, including the nested exception
	 * if there is one.
	 */
	@Override
	public String getMessage() {
		// The message is recomputed on every call, so it follows whatever getCause() returns at
		// that moment; with no cause, the plain detail message comes back unchanged.
		return NestedExceptionUtils.appendNestedCause(super.getMessage(), getCause());
	}

}
