/*
 * Decodes a compact nested-text encoding into an immutable map from keys to delimiter kinds.
 * parseAll joins its inputs and parses top-level nodes in turn, each with a fresh stack.
 * parseSegment stacks each node's reversed text, records a key for the whole path and recurses
 * into children.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;

import java.util.Deque;

public abstract class ParamParser {
    public static final Joiner joiner = Joiner.on("");

    // Reads one node and its children, adding reversed keys to the builder; returns the number of chars consumed.
    public static int parseSegment(Deque deque, String str, int i, ImmutableMap.Builder builder) {
        int length = str.length();
        char delimiter = 0;
        int end = i;
        while (true) {
            if (end >= length) {
                break;
            }
            delimiter = str.charAt(end);
            if (delimiter == '&' || delimiter == '?' || delimiter == '!' || delimiter == ':' || delimiter == ',') {
                break;
            }
            end++;
        }
        // Each entry is reversed and the deque iterates newest first, so the joined key is the
        // whole path text reversed: "ab:cd??" yields "ba" for ':' and "dcba" for '?'.
        deque.push(new StringBuilder(str.subSequence(i, end)).reverse());
        if (delimiter == '!' || delimiter == '?' || delimiter == ':' || delimiter == ',') {
            String key = joiner.join(deque);
            if (key.length() > 0) {
                builder.put(key, DelimiterKind.fromCode(delimiter));
            }
        }
        int next = end + 1;
        // '?' and ',' end a leaf; '&', '!' and ':' open children, which are parsed until one of
        // them is followed by '?' or ','.
        if (delimiter != '?' && delimiter != ',') {
            while (next < length) {
                next += parseSegment(deque, str, next, builder);
                if (str.charAt(next) == '?' || str.charAt(next) == ',') {
                    next++;
                    break;
                }
            }
        }
        deque.pop();
        return next - i;
    }

    public static ImmutableMap parseAll(CharSequence... sequences) {
        String joined = joiner.join(sequences);
        ImmutableMap.Builder builder = ImmutableMap.builder();
        int length = joined.length();
        int i = 0;
        while (i < length) {
            i += parseSegment(Queues.newArrayDeque(), joined, i, builder);
        }
        // Throws IllegalArgumentException if the same key was put twice.
        return builder.buildOrThrow();
    }
}
