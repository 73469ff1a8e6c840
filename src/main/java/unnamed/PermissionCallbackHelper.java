/*
 * Keeps one process-wide list of permission names, fed from lists of IPermission objects. Nothing
 * in this class removes entries, so names collected by earlier calls still block matching names in
 * later calls.
 */
package unnamed;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class PermissionCallbackHelper {

    /**
     * Static and public, so every caller shares this one list and other code can read or change
     * it.
     */
    public static final ArrayList<String> names = new ArrayList<>();

    // Adds the name of each permission that is not already matched by a collected name.
    public static void collectUniqueNames(ArrayList invalidPermissions) {
        if (!invalidPermissions.isEmpty()) {
            Iterator iterator = invalidPermissions.iterator();
            outer:
            while (iterator.hasNext()) {
                String permissionName = ((IPermission) iterator.next()).f();
                ArrayList uniqueNames = names;
                if (!uniqueNames.isEmpty()) {
                    Iterator nameIterator = uniqueNames.iterator();
                    while (nameIterator.hasNext()) {
                        // A match against any collected name jumps to the next permission, so this
                        // permission's name is not added.
                        if (RenderEffectHelper.equalsFromEnd(permissionName, (String) nameIterator.next())) {
                            continue outer;
                        }
                    }
                }
                // Names added earlier in the same call take part in later checks, so repeats
                // within one input list are dropped as well.
                uniqueNames.add(permissionName);
            }
        }
    }
}
