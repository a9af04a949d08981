/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    /**
     * MD5加码 生成32位md5码
     *
     * @param inStr 原文
     * @return 小写十六进制串，出错时返回空串
     */
    public static String md5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");

            // A null inStr throws NullPointerException, which the catch below does not cover, so
            // it reaches the caller.
            md5.update(inStr.getBytes("UTF-8"));
            byte[] byteArray = md5.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Padding keeps two characters per byte, so 0x05 becomes 05 rather than 5, and the
                // result is always 32 characters long.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The empty string is returned only when MD5 or UTF-8 is unavailable.
            return "";
        }
    }
}
