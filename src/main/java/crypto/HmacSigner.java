/*
 * Computes HMAC-SHA256 signatures of text, and hmacSha256 hands the MAC bytes to toHex to render
 * them as uppercase hex.
 */
package crypto;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    /**
     * 二进制转十六进制（大写）。
     *
     * @param bytes byte[] sha256 bytes
     * @return String sha256 hex
     */
    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder();
        // A null array skips the loop and yields an empty string.
        for (int i = 0; bytes != null && i < bytes.length; i++) {

            // Masking with 0xFF stops sign extension: byte -1 would give ffffffff but gives ff.
            String temp = Integer.toHexString(bytes[i] & 0xFF);

            // Single-digit values are padded, so 0x0A gives 0A after upper-casing, keeping two
            // characters per byte.
            if (temp.length() == 1) {
                ret.append('0');
            }
            ret.append(temp);
        }
        return ret.toString().toUpperCase();
    }

    /**
     * HmacSHA256 签名，结果为大写十六进制，出错时返回 null。
     *
     * @param content 内容
     * @param secret  秘钥
     * @return String
     */
    public static String hmacSha256(String content, String secret) {
        try {
            // Both key and content use the platform default charset; a null content or secret
            // throws inside the try, and the catch turns that into null.
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);

            return toHex(mac.doFinal(content.getBytes()));
        } catch (Exception e) {
            return null;
        }

    }
}
