/*
 * Stand-in for the OpenIM SDK pinyin helper (PinYinUtil). The platform's ICU transliterator turns
 * Chinese text into pinyin; the result's short name is the lower-case initial of each syllable
 * (重庆 → "cq").
 */
package com.alibaba.mobileim.utility;

import android.icu.text.Transliterator;

import java.util.Collections;
import java.util.List;

public class PinYinUtil {

    private static Transliterator toLatin;

    private PinYinUtil() {
    }

    public static synchronized Spell generateSpell(String chinese) {
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Lower");
        }
        StringBuilder initials = new StringBuilder();
        for (String syllable : toLatin.transliterate(chinese == null ? "" : chinese).split("\\s+")) {
            if (!syllable.isEmpty()) {
                initials.append(syllable.charAt(0));
            }
        }
        return new Spell(Collections.singletonList(initials.toString()));
    }

    /**
     * The spellings of one text; a list because a character may have several readings.
     */
    public static class Spell {

        public final List<String> shortNamesList;

        Spell(List<String> shortNamesList) {
            this.shortNamesList = shortNamesList;
        }

    }

}
