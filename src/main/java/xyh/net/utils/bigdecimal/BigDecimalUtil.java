/*
 * Runs double arithmetic through BigDecimal, then converts the result back to double. Each operand
 * is first turned into text with Double.toString, so the short decimal Java prints for a double is
 * used rather than its full binary value. Methods that take a scale and a strType choose one
 * rounding mode when strType is "down" and the other for any other value, null included. The
 * formatting helpers turn amounts into strings or two-decimal BigDecimals through DecimalFormat
 * patterns. The methods share no state and can be called in any order.
 */
package xyh.net.utils.bigdecimal;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * @description java 中的基本类型（Float、Double) 进行的运算和处理
 *
 */
public class BigDecimalUtil {

	/**
	 * 提供精确的加法运算。
	 *
	 * @param v1 被加数
	 * @param v2 加数
	 * @return 两个参数的和
	 */

	public static double add(double v1, double v2) {
		// Going through the string keeps 0.1 as 0.1 rather than 0.1000000000000000055…, so
		// add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * 提供精确的减法运算。
	 *
	 * @param v1 被减数
	 * @param v2 减数
	 * @return 两个参数的差
	 */

	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * 提供精确的乘法运算。
	 *
	 * @param v1 被乘数
	 * @param v2 乘数
	 * @return 两个参数的积
	 */

	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * ROUND_DOWN drops the extra digits toward zero, and ROUND_UP rounds away from zero if any
	 * dropped digit is nonzero: mul(934, 1.1, 0, "up") turns 1027.40 into 1028.0, while "down"
	 * gives 1027.0.
	 */
	public static double mul(double v1, double v2, int scale, String strType) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		if ("down".equals(strType)) {
			return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
		} else {
			return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_UP).doubleValue();
		}
	}

	/**
	 * Index 1 of divideAndRemainder is the remainder, and its sign follows v1; mor(39.0, 24.0, …)
	 * gives 15.0. A zero v2 throws ArithmeticException.
	 */
	public static double mor(double v1, double v2, int scale, String strType) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		if ("down".equals(strType)) {
			return b1.divideAndRemainder(b2)[1].setScale(scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
		} else {
			return b1.divideAndRemainder(b2)[1].setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
	}

	/**
	 * Index 0 is the quotient cut toward zero, already a whole number, so for scale 0 or more the
	 * rounding mode only pads zeros: shang(2480, 1.05, 0, "down") gives 2361.0, since 2362 × 1.05
	 * = 2480.1.
	 */
	public static double shang(double v1, double v2, int scale, String strType) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		if ("down".equals(strType)) {
			return b1.divideAndRemainder(b2)[0].setScale(scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
		} else {
			return b1.divideAndRemainder(b2)[0].setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
	}

	/**
	 * 提供相对精确的除法运算。结果保留3位小数，以后的数字四舍五入。
	 *
	 * @param v1    被除数
	 * @param v2    除数
	 * @return 两个参数的商
	 */

	public static double div(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Always three decimals, half-up; div(2000.0, 600.0) gives 3.333. A zero divisor throws
		// ArithmeticException.
		return b1.divide(b2, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 提供相对精确的除法运算。当发生除不尽的情况时，由scale参数指定精度。
	 * strType为"down"时，scale为0取整数商，否则五舍六入；其余情况四舍五入。
	 *
	 * @param v1    被除数
	 * @param v2    除数
	 * @param scale 表示表示需要精确到小数点以后几位
	 * @return 两个参数的商
	 */

	public static double divFoMart(double v1, double v2, int scale, String strType) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));

		if ("down".equals(strType)) {
			if (scale == 0) {
				// divideToIntegralValue already has no fraction, so setScale(0) needs no rounding
				// mode; 1028 / 1.1 ≈ 934.545 gives 934.0 here, but 935.0 through the half-up
				// branch.
				return b1.divideToIntegralValue(b2).setScale(0).doubleValue();
			} else {
				// Half-down only differs from half-up on an exact tie: 0.25 at scale 1 becomes 0.2
				// here and 0.3 below.
				return b1.divide(b2, scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
			}
		} else {
			return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
	}

	/**
	 * 提供精确的小数位四舍五入处理。
	 *
	 * @param v     需要四舍五入的数字
	 * @param scale 小数点后保留几位
	 * @return 四舍五入后的结果
	 */

	public static double round(double v, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(v));
		BigDecimal b2 = new BigDecimal("1");
		// Dividing by one at the target scale rounds half-up on the printed decimal, so
		// round(2.475, 2) gives 2.48.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 格式化金额
	 */
	public static String decimalFormat(String pattern, double money) {
		// DecimalFormat rounds half-even by default, so with pattern "0" 2.5 becomes "2" and 3.5
		// becomes "4"; the same holds for the overloads below.
		DecimalFormat df = new DecimalFormat(pattern);
		return df.format(money);
	}

	public static String decimalFormat(double money) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(money);
	}

	public static String decimalFormat(double money, String s) {
		DecimalFormat df = new DecimalFormat(s);
		return df.format(money);
	}

	public static String decimalBlankFormat(double money) {
		DecimalFormat df = new DecimalFormat("0");
		return df.format(money);
	}

	/**
	 * 判断是否合法数字
	 */
	public static boolean isNumber(String image) {

		// One or more digits 0–9 and nothing else: "", "-1" and "1.5" all fail. The case flag has
		// no effect on digits.
		String regex = "^\\d+$";
		return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(image)
				.find();
	}

	public static BigDecimal strToBigDecimalFor2(String priceStr) {
		// The pattern gives at least one integer digit, exactly two decimals and no grouping, so
		// "8" becomes a BigDecimal 8.00. Input that is not numeric throws NumberFormatException
		// from parseDouble.
		DecimalFormat df = new DecimalFormat("######0.00");
		String st = df.format(Double.parseDouble(priceStr));
		return new BigDecimal(st);

	}

	public static BigDecimal doubleToBigDecimalFor2(double doub) {
		DecimalFormat df = new DecimalFormat("######0.00");
		String st = df.format(doub);
		return new BigDecimal(st);

	}

	public static double StringToDouble(String priceStr) {
		return Double.parseDouble(priceStr);
	}

	/**
	 * BigDecimal to double
	 */
	public static double bigDecimalToDouble(BigDecimal bigDecimal) {
		return bigDecimal.doubleValue();
	}

	/**
	 * Prints sample results of the helpers to the console and changes no state.
	 */
	public static void main(String args[]) {
		BigDecimal bigDecimal = new BigDecimal("8");
		System.out.println(bigDecimal);
		double secondPwkUnity = bigDecimalToDouble(bigDecimal);
		double yuan = mul(0.08, secondPwkUnity);
		System.out.println(yuan);
		System.out.println(doubleToBigDecimalFor2(yuan));
		System.out.println(2000 / 600);
		System.out.println(sub(div(2000.0, 600.0), 3.0));
		System.out.println(Math.round(2.475) + "");

		System.out.println(getHowLong("35555") + "");

		System.out.println(15.555500000000002);

		System.out.println(mor(39.0, 24.0, 20, "down") + "");
		System.out.println("取商" + shang(1029.0, 1.1, 20, "up") + "");

		System.out.println(mul(152, 1.08, 0, "up") + "");
		System.out.println(shang(2480, 1.05, 0, "down") + "");
		System.out.println(divFoMart(20164.0, 0.9, 0, "up") + "");

		System.out.println("1028 / 1.1 down " + divFoMart(1028d, 1.1d, 0, "down") + "");
		System.out.println("1028 / 1.1 up " + divFoMart(1028d, 1.1d, 0, "up") + "");

		System.out.println("1028 / 1.1 div " + div(1028d, 1.1d) + "");

		System.out.println("934* 1.1 mul " + mul(934d, 1.1d) + "");// 1027.4

		System.out.println("934* 1.1  up " + mul(934d, 1.1d, 0, "up") + "");

		System.out.println("934* 1.1  down " + mul(934d, 1.1d, 0, "down") + "");

		// The double constructor keeps the full binary value of 3.81, unlike the rest of the
		// class; the integral part is 3, printed as "3" and then "3.00".
		BigDecimal b = new BigDecimal(3.81);
		BigDecimal bv = b.divideToIntegralValue(new BigDecimal(1));

		System.out.println(bv + "   " + bv.setScale(2).toString());

	}

	/**
	 * 除以1000，保留1位小数
	 */
	public static double getHowLong(String howLong) {
		// "35555" becomes 35.555, which rounds to 35.6 because the dropped 0.055 is above half.
		return divFoMart(Double.parseDouble(howLong), 1000, 1, "down");
	}

	/**
	 * Like mul with a scale, but using half rounding: a product of 2.5 at scale 0 gives 2.0 for
	 * "down" and 3.0 otherwise.
	 */
	public static double mulFormat(double v1, double v2, int scale, String strType) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		if ("down".equals(strType)) {
			return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN).doubleValue();
		} else {
			return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
	}
}
