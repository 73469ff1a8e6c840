/*
 * A SQLiteDatabase.CursorFactory that hands cursor creation to FrameworkSQLiteDatabase. The
 * variant decides how target is read: as a SupportSQLiteQuery for 0, and as a
 * FrameworkQueryFactory for every other value.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {
   // Selects which kind of query the target holds
   public final int variant;
   /**
    * Typed as Object so that one class can carry either kind. Its runtime type must match the
    * variant, or newCursor throws ClassCastException.
    */
   public final Object target;

   public FrameworkCursorFactory(Object target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
      switch (this.variant) {
         case 0:
            return FrameworkSQLiteDatabase.b((SupportSQLiteQuery)this.target, database, driver, editTable, query);
         default:
            return FrameworkSQLiteDatabase.a((FrameworkQueryFactory)this.target, database, driver, editTable, query);
      }
   }
}
