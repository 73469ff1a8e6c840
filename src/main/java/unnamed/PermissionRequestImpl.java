/*
 * Asks for runtime permissions through a host object and ends the request when the matching result
 * arrives. requestPermissions turns the IPermission list into a string array, asks the host, falls
 * back to the host's activity if that throws, then passes the list to PermissionNameCollector.
 * onPermissionResult accepts only the stored request code, frees it in UniqueIdGenerator, then
 * calls finishRequest.
 */
package unnamed;

import android.app.Activity;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;

public final class PermissionRequestImpl extends Delegate {
    public PermissionRequestImpl(ResourceHandle resourceHandle) {
        super(resourceHandle);
    }

    @Override
    public final void onPermissionResult(int i) {
        BaseBundle arguments = this.host.getArguments();
        // With no arguments bundle the expected code is 0, so only a result with code 0 is
        // accepted.
        if (i != (arguments == null ? 0 : arguments.getInt("request_code"))) {
            return;
        }
        ArrayList usedIds = UniqueIdGenerator.usedIds;
        // usedIds is a shared static list, so removal locks on UniqueIdGenerator.class;
        // Integer.valueOf makes this remove(Object), not remove by index.
        synchronized (UniqueIdGenerator.class) {
            UniqueIdGenerator.usedIds.remove(Integer.valueOf(i));
        }
        finishRequest();
    }

    @Override
    public final void requestPermissions(Activity activity, ArrayList arrayList, int i) {
        RequestHost requestHost = this.host;
        String[] strArr = new String[0];
        if (!arrayList.isEmpty()) {
            String[] strArr2 = new String[arrayList.size()];
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                strArr2[i2] = ((IPermission) arrayList.get(i2)).f();
            }
            strArr = strArr2;
        }
        try {
            requestHost.requestPermissions(strArr, i);
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to asking through the host activity directly
            Activity activity2 = requestHost.getActivity();
            // The fallback is skipped for FragmentActivity hosts and for activities where
            // RenderEffectHelper.isActivityUnavailable returns true.
            if (!(activity2 instanceof FragmentActivity) && !RenderEffectHelper.isActivityUnavailable(activity2)) {
                try {
                    activity2.requestPermissions(strArr, i);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        PermissionNameCollector.collect(arrayList);
    }
}
