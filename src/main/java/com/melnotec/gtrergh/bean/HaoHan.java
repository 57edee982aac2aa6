package com.melnotec.gtrergh.bean;

import com.melnotec.gtrergh.ui.util.PinYinUtils;

/**
 * Ordered by the pinyin of the name, so Chinese names sort by their romanized spelling rather than
 * by code point.
 */
public class HaoHan implements Comparable<HaoHan> {
    public String name;
    public String pinyin;

    public HaoHan(String name) {
        this.name = name;
        pinyin= PinYinUtils.getPinyin(name);
    }

    @Override
    public int compareTo(HaoHan poets) {
        return this.pinyin.compareTo(poets.pinyin);
    }
}
