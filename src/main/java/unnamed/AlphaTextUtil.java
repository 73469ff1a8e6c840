/*
 * Builds a list of ConfigHolder entries, one per character of a string, each created with 0 and 1,
 * followed by the shared alpha entry.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AlphaTextUtil {
    public static final ConfigHolder alphaSuffix = new ConfigHolder("alpha", 0.0f, 1.0f);

    public static final List createAlphaList(String str) {
        List createListBuilder = CollectionsKt.createListBuilder();
        for (int i = 0; i < str.length(); i++) {
            createListBuilder.add(new ConfigHolder(String.valueOf(str.charAt(i)), 0.0f, 1.0f));
        }
        // The same alphaSuffix instance ends every list, so "ab" gives a, b, alpha and an empty
        // string gives a one-element list; a null string throws at str.length().
        createListBuilder.add(alphaSuffix);
        return CollectionsKt.build(createListBuilder);
    }
}
