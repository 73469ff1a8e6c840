/*
 * Ensures a thread is interrupted at most once on cancellation, coordinating the cancelling side
 * and the owning thread through an int state changed by compare-and-swap. From the initial state
 * 0, cancelAndInterrupt moves to 2, interrupts the captured thread, then publishes 3.
 * disposeHandle instead moves 0 to 1 and disposes handle. If cancellation won, disposeHandle waits
 * out 2 and clears the interrupt flag once it sees 3. Only one CAS from 0 can succeed, so exactly
 * one of the two outcomes happens.
 */
package unnamed;

public final class InterruptibleState extends CancelHandler {

	public static final long stateOffset;

	private volatile int _state$volatile;
	public final Thread thread;
	public Disposable handle;

	@Override
	public final boolean handlesCancellation() {
		return true;
	}

	static {
		try {
			// Field offset used by the Unsafe CAS calls. A reflection failure is rethrown
			// unchecked, so class initialization fails.
			stateOffset = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptibleState.class.getDeclaredField("_state$volatile"));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public final void cancelAndInterrupt(Throwable cause) {
		while (true) {
			int state = UnsafeAccess.UNSAFE.getIntVolatile(this, stateOffset);
			if (state != 0) {
				if (state == 1 || state == 2 || state == 3) {
					return;
				}

				illegalState(state);
				throw null;
			}

			// On a failed CAS the loop rereads the state, since disposeHandle may have moved it in
			// the meantime.
			if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, stateOffset, state, 2)) {
				thread.interrupt();
				// Publishing 3 only after interrupt() returns tells disposeHandle, which spins
				// while the state is 2, that the interrupt has landed before it clears the flag.
				UnsafeAccess.UNSAFE.putIntVolatile(this, stateOffset, 3);
				return;
			}
		}
	}

	public final void disposeHandle() {
		while (true) {
			int state = UnsafeAccess.UNSAFE.getIntVolatile(this, stateOffset);
			if (state != 0) {
				// state 2 means an interrupt is in progress; spin until it completes
				if (state != 2) {
					if (state == 3) {
						// Clears the interrupt set by cancelAndInterrupt, so it does not carry
						// over into the thread's later work.
						Thread.interrupted();
						return;
					}

					// Any other state, including 1 left by an earlier disposeHandle, throws.
					illegalState(state);

					throw null;
				}
			} else if (UnsafeAccess.UNSAFE.compareAndSwapInt(
					this, stateOffset, state, 1)) {
				Disposable currentHandle = handle;
				if (currentHandle != null) {
					currentHandle.dispose();
				}

				return;
			}
		}
	}

	public static void illegalState(int state) {
		throw new IllegalStateException(
				("Illegal state " + state).toString()
		);
	}

	/**
	 * Must be constructed on the thread that is to be interrupted, because that thread is captured
	 * here.
	 */
	public InterruptibleState() {
		this.thread = Thread.currentThread();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
