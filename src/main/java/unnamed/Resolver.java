/*
 * Single-method contract that maps a FetchRequest to an untyped Object result.
 */
package unnamed;

public interface Resolver {
    Object resolve(FetchRequest request);
}
