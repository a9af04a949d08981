package app.dispose;

import disposal.Disposable;

import errors.ErrorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Once disposed it stays disposed, and every later remove is a no-op.
 */
public final class CompositeDisposable implements Disposable {

    private volatile boolean disposed;

    private Set<Disposable> disposables;

    @Override
    public void dispose() {
        // Checks the volatile flag first so repeat calls skip the lock; the second check under the
        // lock makes sure only one caller takes the set.
        if (!disposed) {
            Set<Disposable> set;
            synchronized (this) {
                if (disposed) {
                    return;
                }
                disposed = true;
                set = disposables;
                disposables = null;
            }

            // Runs outside the lock so a child's dispose cannot deadlock or re-enter while this
            // monitor is held.
            disposeAll(set);
        }
    }

    private static void disposeAll(Collection<Disposable> collection) {
        if (collection == null) {
            return;
        }
        // One failing child does not stop the rest; all errors are collected and rethrown together
        // after the loop.
        List<Throwable> errors = null;
        for (Disposable d : collection) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        ErrorUtils.rethrowAll(errors);
    }

    public void remove(Disposable disposable) {
        if (!disposed) {
            boolean remove;
            synchronized (this) {
                if (disposed) {
                    return;
                }
                Set<Disposable> set = disposables;
                if (set == null) {
                    return;
                }
                remove = set.remove(disposable);
            }
            // Disposes only if the item was actually in the set, so removing an unknown or
            // already-removed item does nothing.
            if (remove) {
                disposable.dispose();
            }
        }
    }
}
