/*
 * Records items as fired and reports whether an item has already fired.
 */
package unnamed;

public interface FireTracker {
   boolean alreadyFired(FiredItem i);
   void addFiredInController(FiredItem i);
}
