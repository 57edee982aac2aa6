/*
 * Turns names into Latin letters with pinyin4j, one character at a time, appending each
 * character's reading to a single string.
 */
package com.melnotec.gtrergh.ui.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {

    /**
     * The name's pinyin in upper case, without tones or spaces; other characters stay as they are.
     */
    public static String getPinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isWhitespace(c)) {
                continue;
            }
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format set above is a valid combination, so this is not expected; if it
                // happened, pinyins stays null and the character is kept as it is.
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings returns all of them; only the first is
                // appended.
                sb.append(pinyins[0]);
            } else {
                // pinyin4j returns null for characters that are not Chinese, so Latin letters and
                // digits are appended unchanged and keep their case.
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
