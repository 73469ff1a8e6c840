/*
 * Starts an activity for a batch of permissions and tracks the result for that request code.
 * launchPermissionIntent narrows the list, picks one shared intent list or the defaults, drops
 * intents with no handler, and starts the first one that launches. onRequestResult absorbs one
 * matching result per counted launch failure, then releases the code and calls finishRequest.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionIntentLauncher extends Delegate {
   /**
    * Number of matching results to ignore before finishing; it is raised when an intent launch
    * throws while later intents remain.
    */
   public int pendingCount = 0;

   public PermissionIntentLauncher(ResourceHandle handle) {
      super(handle);
   }

   @Override
   public final void onRequestResult(int requestCode) {
      BaseBundle arguments = this.host.getArguments();
      // Missing arguments count as code 0, so a result with code 0 still matches when no arguments
      // are set.
      if (requestCode == (arguments == null ? 0 : arguments.getInt("request_code"))) {
         int pending = this.pendingCount;
         // Example: after one failed launch the count is 1, so the first matching result only
         // lowers it to 0 and the next one finishes the request.
         if (pending > 0) {
            this.pendingCount = pending - 1;
         } else {
            ArrayList ids = UniqueIdGenerator.usedIds;
            // The id list is shared, so the removal happens under the UniqueIdGenerator class
            // lock, which frees the code before finishRequest runs.
            synchronized (UniqueIdGenerator.class) {
               UniqueIdGenerator.usedIds.remove(Integer.valueOf(requestCode));
            }

            finishRequest();
         }
      }
   }

   @Override
   public final void launchPermissionIntent(Activity activity, ArrayList permissions, int requestCode) {
      FragmentHost host = this.host;
      List intents;
      resolved: {
         if (permissions.isEmpty()) {
            intents = CoroutineRunnerKt.defaultIntents(activity);
         } else {
            ArrayList remaining = new ArrayList(permissions);
            next: for (IPermission permission : (ArrayList<IPermission>)permissions) {
               // Permissions whose b() exceeds the running SDK level are dropped and contribute no
               // intents.
               if (permission.b() > Build.VERSION.SDK_INT) {
                  remaining.remove(permission);
                  continue;
               }

               List related = permission.n();
               if (related != null && !related.isEmpty()) {
                  // Related permissions are only dropped when one of them opens its own page
                  if (permission.c(activity) != PermissionStartMode.START_ACTIVITY) {
                     Iterator relatedIterator = related.iterator();
                     do {
                        if (!relatedIterator.hasNext()) {
                           continue next;
                        }
                     } while (((IPermission)relatedIterator.next()).c(activity) != PermissionStartMode.START_ACTIVITY);
                  }

                  remaining.removeAll(related);
               }
            }

            if (remaining.isEmpty()) {
               intents = CoroutineRunnerKt.defaultIntents(activity);
            } else if (remaining.size() != 1) {
               // Several permissions share their intents only if all lists are equal, else fall back to the defaults
               List previous = ((IPermission)remaining.get(0)).h(activity);
               int index = 1;
               compare: while (index < remaining.size()) {
                  intents = ((IPermission)remaining.get(index)).h(activity);
                  if (intents.size() != previous.size()) {
                     break;
                  }

                  int position = 0;
                  while (true) {
                     if (position >= intents.size()) {
                        if (index == remaining.size() - 1) {
                           // Every list matched its neighbour, so intents still holds the last
                           // permission's list; for example, three permissions each giving an
                           // equal [A, B] use the third one's list.
                           break resolved;
                        }

                        index++;
                        previous = intents;
                        continue compare;
                     }

                     if (!((Intent)intents.get(position)).filterEquals((Intent)previous.get(position))) {
                        break;
                     }

                     position++;
                  }

                  break;
               }

               // Reached when any size or filterEquals comparison fails, for example a second list
               // of size 1 against a first of size 2.
               intents = CoroutineRunnerKt.defaultIntents(activity);
            } else {
               intents = ((IPermission)remaining.get(0)).h(activity);
            }
         }
      }

      // Removes in place each intent that no activity can handle, which changes the list obtained
      // above directly.
      Iterator iterator = intents.iterator();

      while (iterator.hasNext()) {
         if (!RenderEffectHelper.hasActivityForIntent(activity, (Intent)iterator.next())) {
            iterator.remove();
         }
      }

      // Guarantees at least one intent to try even when every candidate was filtered out.
      if (intents.isEmpty()) {
         intents.add(CoroutineRunnerKt.fallbackIntent());
      }

      iterator = intents.iterator();

      while (iterator.hasNext()) {
         Intent intent = (Intent)iterator.next();
         // Null entries are skipped, and the loop stops at the first intent that starts without
         // throwing.
         if (intent != null) {
            try {
               host.startActivityForResult(intent, requestCode);
               break;
            } catch (Exception exception) {
               exception.printStackTrace();
               if (iterator.hasNext()) {
                  this.pendingCount++;
               }
            }
         }
      }

      PermissionNameCollector.collectUniqueNames(permissions);
   }
}
