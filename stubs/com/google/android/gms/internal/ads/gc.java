package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/** Stand-in for the ads SDK's signal tokenizer (ads are not served): splits text into words and hashes a word. */
public final class gc {
    /** The words of text: runs of letters and digits; with keepApostrophes, an inner ' stays in a word. */
    public static String[] b(String text, boolean keepApostrophes) {
        ArrayList<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isLetterOrDigit(ch) || (keepApostrophes && ch == '\'' && word.length() > 0)) {
                word.append(ch);
            } else if (word.length() > 0) {
                words.add(word.toString());
                word.setLength(0);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        return words.toArray(new String[0]);
    }

    /** A word's hash. */
    public static int a(String word) {
        return word.hashCode();
    }
}
