/*
 * A no-argument callback bound to one PhpInterfaces item and a two-argument block. classId 0 runs
 * invokeItemAction and any other id runs invokeSecondaryItemAction; both receive the same block
 * and item.
 */
package unnamed;

import com.github.tvbox.osc.ui.page.PhpInterfacesPageKt;
import com.github.tvbox.osc.util.PhpInterfaces;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhpInterfacesItemLambda implements Function0 {
   public final int classId;
   public final Function2 block;
   public final PhpInterfaces.Item item;

   public PhpInterfacesItemLambda(Function2 block, PhpInterfaces.Item item, int classId) {
      this.classId = classId;
      this.block = block;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      // classId is final, so a given instance takes the same branch on every call.
      switch (this.classId) {
         case 0:
            return PhpInterfacesPageKt.invokeItemAction(this.block, this.item);
         default:
            return PhpInterfacesPageKt.invokeSecondaryItemAction(this.block, this.item);
      }
   }
}
