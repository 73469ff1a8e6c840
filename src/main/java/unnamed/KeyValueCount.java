package unnamed;

/**
 * A plain mutable holder. Its strings start null and count starts at 0 until assigned.
 */
public final class KeyValueCount {
    public String value; // 存储实际值
    public int count; // 字符串的数量
    public String key; // 唯一的字符串

}
