/*
 * Serves as the receiving Binder for the media controller callback interface. The constructor
 * registers this object as the local implementation for the descriptor. onTransact checks the
 * interface token on call codes and answers the descriptor query. For each known code it reads
 * that code's arguments from the parcel, then either acknowledges with true or reports the code as
 * not handled with false. callbackRef is created empty, and the checks on it throw only when it
 * holds a referent.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements ControllerCallback {

	public final WeakReference callbackRef;

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final void onPlaybackStateChanged(PlaybackStateCompat state) {
		if (callbackRef.get() != null) throw new ClassCastException();
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes 1 to 16777215 are Binder's call-transaction range. Only these carry the interface
		// token that enforceInterface verifies.
		if (code >= 1 && code <= 16777215) {
			data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
		}

		// This is Binder's INTERFACE_TRANSACTION code, a descriptor query answered without an
		// interface check.
		if (code == 1598968902) {
			reply.writeString("android.support.v4.media.session.IMediaControllerCallback");

			return true;
		} else {
			// Each case reads its arguments in the order the sender wrote them. Codes 2 and 4
			// through 8 end in notHandled and return false.
			switch (code) {
				case 1:
					data.readString();
					CoroutineRunnerKt.readTyped(data, Bundle.CREATOR);

					if (callbackRef.get() != null) throw new ClassCastException();

					return true;
				case 2:
					CallbackStubs.notHandled();

					return false;
				case 3:
					onPlaybackStateChanged((PlaybackStateCompat) CoroutineRunnerKt.readTyped(data, PlaybackStateCompat.CREATOR));
					return true;
				case 4:
					CoroutineRunnerKt.readTyped(data, MediaMetadataCompat.CREATOR);
					CallbackStubs.notHandled();

					return false;
				case 5:
					data.createTypedArrayList(MediaSessionCompat$QueueItem.CREATOR);
					CallbackStubs.notHandled();

					return false;
				case 6:
					CoroutineRunnerKt.readTyped(data, TextUtils.CHAR_SEQUENCE_CREATOR);
					CallbackStubs.notHandled();

					return false;
				case 7:
					CoroutineRunnerKt.readTyped(data, Bundle.CREATOR);
					CallbackStubs.notHandled();

					return false;
				case 8:
					CoroutineRunnerKt.readTyped(data, ParcelableVolumeInfo.CREATOR);
					CallbackStubs.notHandled();

					return false;
				case 9:
					data.readInt();

					if (callbackRef.get() != null) throw new ClassCastException();

					return true;
				case 10:
					data.readInt();

					return true;
				case 11:
					data.readInt();

					if (callbackRef.get() != null) throw new ClassCastException();

					return true;
				case 12:
					data.readInt();

					if (callbackRef.get() != null) throw new ClassCastException();

					return true;
				case 13:
					if (callbackRef.get() != null) throw new ClassCastException();

					return true;
				// Unknown codes fall back to Binder's default handling.
				default:
					return super.onTransact(code, data, reply, flags);
			}
		}
	}

	public MediaControllerCallbackStub() {
		this.attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");

		this.callbackRef = new WeakReference(null);
	}
}
