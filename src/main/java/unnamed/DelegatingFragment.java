/*
 * Fragment that forwards its lifecycle and result callbacks to the session returned by getSession,
 * each time after the Fragment superclass has handled them. Destroy, resume, permission results
 * and activity results reach the session, and for both result callbacks only the request code is
 * passed on. release removes the fragment from its FragmentManager.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class DelegatingFragment
extends Fragment
implements ResourceHandle {
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.getSession().onDestroy();
    }

    @Override
    public final void release() {
        FragmentManager fragmentManager = this.getFragmentManager();
        // A fragment with no manager has nothing to remove, so release returns without doing
        // anything.
        if (fragmentManager == null) {
            return;
        }
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where commit would throw.
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.getSession().onPermissionsResult(requestCode);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.getSession().onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.getSession().onActivityResult(requestCode);
    }
}
