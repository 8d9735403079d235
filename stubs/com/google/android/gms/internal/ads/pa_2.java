package com.google.android.gms.internal.ads;

import java.util.PriorityQueue;

/**
 * Stand-in for the ads SDK's rolling-hash helpers (ads are not served). Hashes are taken modulo
 * 1073807359 with base 16785407, as the hash manager's rolling update expects.
 */
public final class pa_2 {
    private static final long MODULUS = 1073807359L;
    private static final long BASE = 16785407L;

    /** The hash of the first count words. */
    public static long p(String[] words, int count) {
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum = (sum * BASE % MODULUS + (gc.a(words[i]) + 2147483647L) % MODULUS) % MODULUS;
        }
        return sum;
    }

    /** count words from start, joined by spaces. */
    public static String l(String[] words, int start, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = start; i < start + count && i < words.length; i++) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(words[i]);
        }
        return text.toString();
    }

    /** base to the power exponent, modulo the hash modulus. */
    public static long o(int exponent, long base) {
        long result = 1;
        for (int i = 0; i < exponent; i++) {
            result = result * base % MODULUS;
        }
        return result;
    }

    /** Keeps the window among the largest maxSize hashes in queue; a hash already there is not added twice. */
    public static void i(int maxSize, long hash, String words, int count, PriorityQueue<ic> queue) {
        for (ic entry : queue) {
            if (entry.b == hash) {
                return;
            }
        }
        queue.add(new ic(hash, words, count));
        if (queue.size() > maxSize) {
            queue.poll();
        }
    }
}
