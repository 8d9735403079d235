/*
 * Builds a URL-safe, unwrapped Base64 string from hashes over windows of K_SIZE consecutive
 * entries taken from each lower-cased identifier line. computeHash joins the identifiers with
 * newlines and splits them back into lines. Each line goes through gc.b, and every K_SIZE-long
 * window of the resulting array is hashed: the first window directly with pa_2.p, the later ones
 * with a rolling update. Every window, with maxQueueSize, goes to pa_2.i along with one
 * PriorityQueue ordered by l_2. The queued ic entries are then converted by the hc held in hasher
 * and written through the Base64 stream.
 */
package hashing;

import android.util.Base64;
import android.util.Base64OutputStream;

import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.ic;
import com.google.android.gms.internal.ads.l_2;
import com.google.android.gms.internal.ads.pa_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.PriorityQueue;

import logging.ErrorLogger;

public final class HashManager {
    // Number of tokens hashed together in one window.
    private static final int K_SIZE = 6;

    /**
     * Bound passed to pa_2.i for every window; raised to at least 1, it is also the queue's
     * initial capacity. The String constructor leaves it at 0.
     */
    public final int maxQueueSize;

    /**
     * Holds an hc when built by the int or byte array constructor, and the given String when built
     * by the String constructor. computeHash casts it to hc.
     */
    public final Object hasher;

    public HashManager(int size) {
        hasher = new hc(2);
        maxQueueSize = size;
    }

    public HashManager(String value) {
        hasher = value;
        maxQueueSize = 0;
    }

    /**
     * Throws NullPointerException for a null array; otherwise it ends in the same state as new
     * HashManager(1).
     */
    public HashManager(byte[] bytes) {
        Objects.requireNonNull(bytes);
        hasher = new hc(2);
        maxQueueSize = 1;
    }

    public String computeHash(ArrayList<String> normalizedIdentifiers) {
        String result = "";

        // Lower-case the identifiers and split them into lines.
        StringBuilder sb = new StringBuilder();
        int numberOfIds = normalizedIdentifiers.size();
        for (int i = 0; i < numberOfIds; ++i) {
            sb.append(normalizedIdentifiers.get(i).toLowerCase(Locale.US));
            sb.append('\n');
        }
        // A line break inside an identifier yields extra lines, and split drops trailing empty
        // strings. Input made only of empty identifiers therefore gives a zero-length array, while
        // an empty list gives one empty string, which still goes through the loop.
        String[] sortedIdentifiers = sb.toString().split("\n");

        if (sortedIdentifiers.length == 0) {
            return result;
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(4096);
        // Closing this stream in the finally block writes the last partial Base64 group, so
        // byteStream is read only after that close.
        Base64OutputStream base64Stream = new Base64OutputStream(
                byteStream, Base64.URL_SAFE | Base64.NO_WRAP);
        Comparator<ic> comparator = new l_2(1);
        // PriorityQueue rejects an initial capacity below 1, so Math.max keeps the String
        // constructor's 0 usable.
        PriorityQueue<ic> sortedQueue =
                new PriorityQueue<>(Math.max(1, maxQueueSize), comparator);

        // Hash the tokens of each identifier in windows of K_SIZE tokens.
        for (int i = 0; i < sortedIdentifiers.length; ++i) {
            String identifier = sortedIdentifiers[i];
            String[] roughTokens = gc.b(identifier, false);
            if (roughTokens.length == 0) {
                continue;
            }
            // With fewer than K_SIZE tokens, all of them are hashed together.
            if (roughTokens.length < K_SIZE) {
                long sum = pa_2.p(
                        roughTokens, roughTokens.length);
                String substring = pa_2.l(
                        roughTokens, 0, roughTokens.length);
                pa_2.i(
                        maxQueueSize, sum, substring,
                        roughTokens.length, sortedQueue);
                continue;
            }
            // Hash the first window of K_SIZE tokens
            long sum = pa_2.p(roughTokens, K_SIZE);
            String substring = pa_2.l(roughTokens, 0, K_SIZE);
            pa_2.i(maxQueueSize, sum, substring, K_SIZE, sortedQueue);

            // Hash the following windows with a rolling hash
            int currentPosition = 1;
            // Runs length - K_SIZE more windows. With 8 entries, positions 1 and 2 cover entries
            // 1..6 and 2..7, which makes 3 windows counting the first.
            while (currentPosition < roughTokens.length - K_SIZE + 1) {
                int oldHash = gc.a(roughTokens[currentPosition - 1]);
                int newHash =
                        gc.a(roughTokens[currentPosition + K_SIZE - 1]);
                substring = pa_2.l(roughTokens, currentPosition, K_SIZE);
                // Subtracts the outgoing entry's term: its gc.a value plus 2147483647, reduced and
                // scaled by pa_2.o(K_SIZE - 1, 16785407). The remainder is then multiplied by
                // 16785407. Adding 1073807359 before the subtraction keeps a non-negative sum from
                // going below zero. The left factor is reduced below 1073807359 before the
                // multiply, so that product stays under 2^55.
                long prevHash = (sum + 1073807359L - (oldHash + 2147483647L) % 1073807359L
                        * pa_2.o(K_SIZE - 1, 16785407L) % 1073807359L) % 1073807359L
                        * 16785407L % 1073807359L;
                // Adds the incoming entry's gc.a value, offset and reduced the same way, which
                // gives the next window's sum modulo 1073807359.
                sum = (prevHash + (newHash + 2147483647L) % 1073807359L) % 1073807359L;

                pa_2.i(
                        maxQueueSize, sum, substring,
                        roughTokens.length, sortedQueue);
                currentPosition += 1;
            }
        }

        try {
            // PriorityQueue's iterator follows heap layout rather than comparator order, so the
            // output order is not sorted.
            for (ic hashEntry : sortedQueue) {
                try {
                    // Requires hasher to be an hc, which the int and byte array constructors set.
                    // The String constructor keeps no hc, but its queue size of 0 leaves nothing to
                    // write.
                    base64Stream.write(((hc) hasher).s(hashEntry.b));
                } catch (IOException e) {
                    ErrorLogger.log("Error while writing hash to byteStream", e);
                    // A failed write stops the loop, and the bytes already written are still
                    // encoded and returned.
                    break;
                }
            }
        } finally {
            try {
                base64Stream.close();
            } catch (IOException e) {
                ErrorLogger.log("HashManager: Unable to convert to Base64.", e);
            }

            try {
                byteStream.close();
                // Base64 output is plain ASCII, so toString's default charset decodes it
                // unchanged.
                result = byteStream.toString();
            } catch (IOException e) {
                ErrorLogger.log("HashManager: Unable to convert to Base64.", e);
            }
        }
        return result;
    }
}
