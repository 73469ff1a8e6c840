/*
 * Base result callback with empty defaults. The one exception is onError, which prints the
 * request's exception if there is one. Subclasses override only the events they need.
 */
package unnamed;

public abstract class TransferCallback implements ResultCallback {
   public void downloadProgress(TransferProgress progress) {
   }

   public void onCacheSuccess(RequestResult request) {
   }

   @Override
   public void onError(RequestResult request) {
      // A null exception prints nothing.
      Throwable throwable = request.exception;
      if (throwable != null) {
         throwable.printStackTrace();
      }

   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onStart(CacheRequest request) {
   }

   @Override
   public void uploadProgress(TransferProgress progress) {
   }
}
