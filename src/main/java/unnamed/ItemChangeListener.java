/*
 * A callback for changes to items at an index. Handling insertion is optional, while onItemChanged
 * must be implemented.
 */
package unnamed;

public interface ItemChangeListener {
    default void onItemInserted(int index, SourceItem item) {
    }

    void onItemChanged(int index, SourceItem item);
}
