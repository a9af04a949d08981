// Stand-in for the mcxtzhang SuspensionIndexBar library's BaseIndexPinyinBean: a row that sorts under an index letter.
package xyh.net.utils.pension.IndexBar.bean;

import java.nio.charset.Charset;

public abstract class BaseIndexPinyinBean {
    /** GB2312 codes where each pinyin initial starts (level-1 characters are ordered by pinyin). */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /** The text whose first letter is the index tag. */
    public abstract String getTarget();

    /** "A".."Z" for the target's first letter or pinyin initial, "#" otherwise. */
    public String getBaseIndexTag() {
        String target = getTarget();
        if (target == null || target.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(target.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }
}
