/*
 * Base conversion exception whose equality compares the message and the cause instead of object
 * identity.
 */
package conversion;

import org.springframework.util.ObjectUtils;

import org.springframework.core.NestedRuntimeException;

/**
 * 基础类型转换异常.
 */
public abstract class BaseConversionException extends NestedRuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseConversionException(String msg, Throwable t) {
		super(msg, t);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BaseConversionException)) {
			return false;
		}
		BaseConversionException other = (BaseConversionException) obj;
		// Any two BaseConversionException subclasses count as equal when their messages match and
		// their causes are nullSafeEquals. hashCode hashes only the message, which stays
		// consistent with this rule.
		return (this.getMessage().equals(other.getMessage())
				&& ObjectUtils.nullSafeEquals(this.getCause(), other.getCause()));
	}

	@Override
	public int hashCode() {
		return this.getMessage().hashCode();
	}

}
