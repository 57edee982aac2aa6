/*
 * Pairs a brand name with its pinyin, computed once at construction, so brands sort alphabetically
 * by pinyin through compareTo.
 */
package com.melnotec.gtrergh.bean;

import com.melnotec.gtrergh.ui.util.PinYinUtils;

public class Brand implements Comparable<Brand> {
    public String name;
    public String pinyin;

    public Brand(String name) {
        this.name = name;
        pinyin= PinYinUtils.getPinyin(name);
    }

    @Override
    public int compareTo(Brand other) {
        return this.pinyin.compareTo(other.pinyin);
    }
}
