/*
 * Holds three shared HttpMethod constants: "GET", the name from Headers2.methodName, and one built
 * with a null name.
 */
package unnamed;

public abstract class HttpMethods {
    public static final HttpMethod methodGet = new HttpMethod("GET");
    public static final HttpMethod methodDefault = new HttpMethod(Headers2.methodName);
    public static final HttpMethod methodUnset = new HttpMethod((String) null);
}
