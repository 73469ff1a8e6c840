package unnamed;

/** Outlined StringBuilder start: the parts in order, returned unfinished for more appends. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
