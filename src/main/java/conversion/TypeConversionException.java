/*
 * Conversion failure that records the offending value and the requested target type.
 */
package conversion;

import org.springframework.util.ClassUtils;

/**
 * 类型转换异常.
 */
public class TypeConversionException extends ConversionErrorException {

	private static final long serialVersionUID = 1L;

	private transient Object value;

	private Class<?> targetType;

	public TypeConversionException(Object value, Class<?> targetType) {
		this(value, targetType, null);
	}

	public TypeConversionException(Object value, Class<?> targetType, Throwable cause) {
		// For example, a String value with Integer.class gives "Failed to convert value of type
		// 'java.lang.String' to required type 'java.lang.Integer'". A null targetType drops the
		// second clause.
		super("Failed to convert value of type '" +
				ClassUtils.getDescriptiveType(value) + "'" +
				(targetType != null ? " to required type '" + ClassUtils.getQualifiedName(targetType) + "'" : ""), cause);
		this.value = value;
		this.targetType = targetType;
	}

}
