/*
 * Adapts one of two handler kinds to ThrowableHandler. With kind 0 the throwable is passed to a
 * Function1. With any other kind a Disposable is disposed and the throwable is ignored. toString
 * labels each kind differently.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CancelHandlerImpl implements ThrowableHandler {
   public final int kind;
   public final Object handler;
   public CancelHandlerImpl(Object h, int k) {
      super();
      this.kind=k;
      this.handler=h;
   }
   @Override
   public final void onError(Throwable t) {
      switch(this.kind){
         // A handler of the wrong type for its kind fails here with ClassCastException.
         case 0:((Function1)this.handler).invoke(t);break;
         default:((Disposable)this.handler).dispose();break;
      }
   }
   @Override
   public final String toString() {
      StringBuilder sb;
      int k=this.kind;
      Object handler=this.handler;
      switch(k) {
         case 0:
            sb = new StringBuilder("CancelHandler.UserSupplied[");
            // Kind 0 shows the function's simple class name, followed by this handler's address
            // from FileMetadata.addressOf.
            sb.append(((Function1)handler).getClass().getSimpleName());
            sb.append('@');
            sb.append(FileMetadata.addressOf(this));
            sb.append(']');
            break;
         default:
            sb = new StringBuilder("DisposeOnCancel[");
            sb.append((Disposable)handler);
            sb.append(']');
            break;
      }
      return sb.toString();
   }
}
