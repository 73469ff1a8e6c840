/*
 * Sets CLASS_VALUE_AVAILABLE once at class load to whether java.lang.ClassValue loads. Any
 * Throwable leaves it false.
 */
package unnamed;

public abstract class ClassValueSupport {
    public static final boolean CLASS_VALUE_AVAILABLE;

    static {
        boolean available = false;
        try {
            Class.forName("java.lang.ClassValue");
            available = true;
        } catch (Throwable unused) {
        }
        CLASS_VALUE_AVAILABLE = available;
    }
}
