/*
 * Abstract layer that only passes message and cause up to BaseConversionException.
 */
package conversion;

/**
 * 抽象 转换错误异常.
 */
public abstract class ConversionErrorException extends BaseConversionException {

	private static final long serialVersionUID = 1L;

	public ConversionErrorException(String msg, Throwable t) {
		super(msg, t);
	}

}
