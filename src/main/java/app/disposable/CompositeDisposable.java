package app.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other {@link Disposable}s.
 * <p>
 * Calling {@link #dispose()} will atomically dispose all current disposables as well
 * as any disposable that gets added to this container afterwards.
 * <p>
 * Use {@link #add(Disposable)} to add a new {@link Disposable} to this container.
 */

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Set once under the lock and never cleared. It is read without the lock as a fast path and
     * checked again inside the lock.
     */
    public volatile boolean disposed;

    /**
     * This list must be cleared when all elements are disposed.
     */
    public LinkedList disposables;

    @Override
    public final boolean remove(final Disposable disposable) {
        // After dispose() this finds nothing, so nothing is disposed twice. A found element is
        // disposed directly, whatever its type.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(final Disposable disposable) {
        // The unlocked read skips the lock once disposed; the locked read decides.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    var list = disposables;
                    if (list == null) {
                        list = new LinkedList();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }

        // Reached only after disposal. The item is disposed at once instead of being kept.
        disposable.dispose();
        return false;
    }

    /**
     * Atomically removes the given {@link Disposable} from this {@link CompositeDisposable}
     * if it is present and does not dispose it.
     *
     * @param disposable the {@link Disposable} to remove
     * @return true if successful, false if the {@link Disposable} was not in this
     */
    @Override
    public final boolean delete(final Disposable disposable) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            final var list = disposables;
            if (list == null || !list.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    /**
     * Disposes every held {@link Disposable}; errors are rethrown at the end,
     * a single one as is and several as a {@link CompositeException}.
     */
    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is detached inside the lock and disposed outside it, so no element's
            // dispose runs while this lock is held.
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;

            // One failure does not stop the loop. Errors are collected and rethrown only after
            // every element has been handled.
            for (final Disposable o : set) {
                try {
                    o.dispose();
                } catch (final Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }

            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }
}
