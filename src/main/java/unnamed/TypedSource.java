/*
 * Marker subtype of SourceBase that declares no members of its own.
 */
package unnamed;

public interface TypedSource extends SourceBase {
}
