/*
 * A marker interface that joins AsyncScope and LifecycleOwnerLike into one type and adds no
 * members.
 */
package unnamed;

public interface CombinedCallback extends AsyncScope, LifecycleOwnerLike {
}
