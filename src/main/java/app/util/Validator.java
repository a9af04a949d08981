/*
 * Static regex and checksum checks for a Chinese name, an ID card number, a password and a bank
 * card number; each returns a boolean for any non-null string.
 */
package app.util;

import java.util.regex.Pattern;

public class Validator{
    /**
     * 判断是否为1-9位中文姓名
     *@param str 姓名字符串
     *  @return 验证通过返回true
     */
    public static boolean isChineseName(String str) {

        String regex = "^[\\u4e00-\\u9fa5]{1,9}$";
        return Pattern.matches(regex, str);

    }
                /*
                        判断身份证号码
                */



    public static boolean isIdCard(String idCard)
    {
        String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        // Upper-casing lets a trailing lowercase x pass as X; a null idCard throws
        // NullPointerException here.
        String str = idCard.toUpperCase();
        return Pattern.matches(regex, str);
    }

                /*
                       判断密码是否为8-16位且同时包含字母和数字
                 */



    public static boolean isValidPassword(String password) {
        // The two lookaheads reject all-digit and all-letter strings, so "12345678" fails while
        // "abc12345" passes.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
         return    Pattern.matches(regex, password);
    }

                /*
                    验证银行卡是否有效（使用Luhn算法）
                    银行卡号码：基本16-19位数字，内容无其他字符。
                 */




    public static boolean isBankCard(String cardNum) {
        if (!cardNum.matches("^\\d{16,19}$")) {
            return false;
        }

        // Worked example "4111111111111111": reversed, the eight even-index 1s sum to 8; at odd
        // indices seven 1s double to 2 each and the 4 doubles to 8, giving 22; 8 + 22 = 30 and 30
        // % 10 == 0, so the card is valid.
        String str = new StringBuffer(cardNum).reverse().toString();
        char[] strArray = str.toCharArray();
        int even = 0, odd = 0;
        for (int i = 0; i < str.length(); i++) {
            int num = Integer.parseInt(String.valueOf(strArray[i]));
            if (i % 2 == 0) {
                even += num;
            } else {
                num *= 2;
                if (num > 9) {
                    num -= 9;
                }
                odd += num;
            }
        }
        return (even + odd) % 10 == 0;


    }

    
       
}
