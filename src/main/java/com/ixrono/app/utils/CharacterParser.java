/*
 * Lazily created singleton that turns Chinese characters into plain ASCII pinyin with one shared
 * ICU transliterator.
 */
package com.ixrono.app.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    private static CharacterParser instance;
    /**
     * Han-Latin gives toned pinyin with spaces between syllables, and Latin-ASCII then drops the
     * tone marks.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 汉字转为小写拼音、其余字符不变，如 "张三" 为 "zhangsan"
     */
    public String getSelling(String chs) {
        // Removing spaces joins the syllables, and it also removes any spaces that were already in
        // the input.
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
