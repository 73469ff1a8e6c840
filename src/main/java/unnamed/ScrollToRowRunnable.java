/*
 * Appends the model through an object reached from the table view. Then, unless that object's
 * scrollLocked flag is set, it scrolls the Swing table so that column 0 of its last row is
 * visible.
 */
package unnamed;

public final class ScrollToRowRunnable implements Runnable {
   public final TableView owner;
   public final TableSelection model;

   public ScrollToRowRunnable(TableView owner, TableSelection model) {
      this.owner = owner;
      this.model = model;
   }

   @Override
   public final void run() {
      TableView owner = this.owner;
      TableView.access$300(owner).addEntry(model);
      if (!TableView.access$300(owner).scrollLocked) {
         // The final true asks getCellRect to include the cell spacing in the rectangle.
         TableView.access$000(owner).scrollRectToVisible(TableView.access$000(owner).getCellRect(TableView.access$300(owner).rows.size() - 1, 0, true));
      }

   }
}
