/*
 * Wraps an Android Handler so the message queue holds posted Runnables and the message callback
 * only weakly. Each post becomes a ChainedRef node in a doubly linked list headed by chain, and
 * that node holds the Runnable strongly. The queue sees only the node's WeakRunnable. Once this
 * WeakHandler becomes unreachable, its chain and Runnables can be collected, and pending posts
 * then run nothing. Messages skip the chain and go straight to ExecHandler, which forwards them to
 * the weakly held callback. One lock, shared by every node, guards chain edits from posting
 * threads and the looper thread.
 */
package com.belromex.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {

    /**
     * Head node with a null runnable. It is never unlinked, and every pending post hangs off its
     * next links.
     */
    @VisibleForTesting
    public final ChainedRef chain;
    /**
     * This strong reference keeps the callback alive as long as this WeakHandler, because
     * ExecHandler holds it only weakly.
     */
    public final Handler.Callback callback;
    public final ExecHandler handler;
    public Lock lock;

    /**
     * Default constructor associates this handler with the {@link Looper} for the
     * current thread.
     * <p>
     * If this thread does not have a looper, this handler won't be able to receive messages
     * so an exception is thrown.
     */
    public WeakHandler() {
        // The lock must exist before the head node is built, so that the head and all later nodes
        // share it.
        this.lock = new ReentrantLock();
        this.chain = new ChainedRef(lock, null);
        this.callback = null;
        // Without a callback, ExecHandler drops every message, so this form is useful only for
        // posting Runnables.
        this.handler = new ExecHandler();
    }

    /**
     * Constructor associates this handler with the {@link Looper} for the
     * current thread and takes a callback interface in which you can handle
     * messages.
     * <p>
     * If this thread does not have a looper, this handler won't be able to receive messages
     * so an exception is thrown.
     *
     * @param callback The callback interface in which to handle messages, or null.
     */
    public WeakHandler(@Nullable Handler.Callback callback) {
        this.lock = new ReentrantLock();
        this.chain = new ChainedRef(lock, null);
        this.callback = callback;
        this.handler = new ExecHandler(new WeakReference<>(callback));
    }

    /**
     * Use the provided {@link Looper} instead of the default one and take a callback
     * interface in which to handle messages.
     *
     * @param looper   The looper, must not be null.
     * @param callback The callback interface in which to handle messages.
     */
    public WeakHandler(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.lock = new ReentrantLock();
        this.chain = new ChainedRef(lock, null);
        this.callback = callback;
        this.handler = new ExecHandler(looper, new WeakReference<>(callback));
    }

    /**
     * Use the provided {@link Looper} instead of the default one.
     *
     * @param looper The looper, must not be null.
     */
    public WeakHandler(@NonNull Looper looper) {
        this.lock = new ReentrantLock();
        this.chain = new ChainedRef(lock, null);
        callback = null;
        // As with the no-argument constructor, messages are dropped because no callback exists.
        handler = new ExecHandler(looper);
    }

    @NonNull
    private WeakRunnable wrap(@NonNull Runnable r) {
        // Checked before a node is made, so no posted node carries a null runnable.
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        // New nodes go right after the head, so the chain runs newest first. The returned wrapper
        // is what the queue holds.
        final ChainedRef hardRef = new ChainedRef(lock, r);
        chain.insertAfter(hardRef);
        return hardRef.wrapper;
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public final void removeCallbacks(Runnable r) {
        // Unlinks the newest pending node whose runnable is this same instance, then removes that
        // wrapper from the queue. A Runnable posted twice needs two calls, and one that already
        // ran is not found.
        final WeakRunnable runnable = chain.remove(r);
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }

    public final void removeCallbacks(Runnable r, Object token) {
        final WeakRunnable runnable = chain.remove(r);
        // Removes the wrapper only where it was queued with this token.
        if (runnable != null)
            handler.removeCallbacks(runnable, token);
    }

    public final boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return handler.hasMessages(what, object);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * Messages are not wrapped; they reach ExecHandler.handleMessage and from there the weakly
     * held callback.
     */
    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean post(@NonNull Runnable r) {
        // Every post goes through wrap, so the queue holds only the WeakRunnable and never the
        // caller's Runnable.
        return handler.post(wrap(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrap(r), uptimeMillis);
    }

    public final boolean postAtTime(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrap(r), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrap(r));
    }

    /**
     * Node of the chain. Only its neighbours and the head reference it strongly, while its wrapper
     * points back weakly, so an unlinked node can be collected.
     */
    public static class ChainedRef {
        @Nullable
        public ChainedRef next;
        @Nullable
        public ChainedRef prev;
        @NonNull
        public final Runnable runnable;
        @NonNull
        public final WeakRunnable wrapper;
        @NonNull
        public Lock lock;

        public ChainedRef(@NonNull Lock lock, @NonNull Runnable r) {
            this.runnable = r;
            this.lock = lock;
            // Both the runnable and this node are held weakly by the wrapper, so strong references
            // run only from the chain toward the runnable.
            this.wrapper = new WeakRunnable(new WeakReference<>(r), new WeakReference<>(this));
        }

        @Nullable
        public WeakRunnable remove(Runnable r) {
            lock.lock();
            try {
                ChainedRef curr = next;
                while (curr != null) {
                    if (curr.runnable == r) {
                        // curr.remove takes the same lock while it is already held, which works
                        // because the lock is reentrant.
                        return curr.remove();
                    }
                    curr = curr.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }

        public void insertAfter(@NonNull ChainedRef candidate) {
            lock.lock();
            try {
                // Splices the candidate between this node and its old successor, updating all four
                // links under the lock so a concurrent remove never sees a half-linked node.
                if (this.next != null) {
                    this.next.prev = candidate;
                }
                candidate.next = this.next;
                this.next = candidate;
                candidate.prev = this;
            } finally {
                lock.unlock();
            }
        }

        public WeakRunnable remove() {
            lock.lock();
            try {
                // Clears this node's own links after bridging its neighbours, so a second call
                // finds both null and changes nothing. The wrapper is returned so removeCallbacks
                // can take it off the queue.
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return wrapper;
        }
    }

    public static class WeakRunnable implements Runnable {
        public final WeakReference<ChainedRef> chainRef;
        public final WeakReference<Runnable> runnableRef;

        public WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<ChainedRef> chainRef) {
            this.runnableRef = runnableRef;
            this.chainRef = chainRef;
        }

        @Override
        public void run() {
            // Both references are read into locals so neither can be cleared between the null
            // check and the use.
            final Runnable runnable = runnableRef.get();
            final ChainedRef reference = chainRef.get();
            // The node is unlinked before the runnable runs, so a later removeCallbacks finds
            // nothing, and a Runnable that posts itself again gets a fresh node. If the runnable
            // was already collected, nothing runs.
            if (reference != null)
                reference.remove();

            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * As a static nested class, it holds no reference to the WeakHandler; its only link to user
     * code is the weak callback reference.
     */
    public static class ExecHandler extends Handler {
        public final WeakReference<Callback> callbackRef;

        /**
         * With no looper argument, the implicit super constructor binds to the current thread's
         * looper.
         */
        public ExecHandler() {
            this.callbackRef = null;
        }

        public ExecHandler(WeakReference<Callback> callbackWeakReference) {
            this.callbackRef = callbackWeakReference;
        }

        public ExecHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        public ExecHandler(Looper looper, WeakReference<Callback> callbackWeakReference) {
            super(looper);
            this.callbackRef = callbackWeakReference;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // With no callback configured, every message is consumed and ignored.
            if (callbackRef == null)
                return;
            Callback callback = callbackRef.get();

            if (callback == null) {
                // Already garbage collected.
                return;
            }

            //now call the original logic
            callback.handleMessage(msg);
        }
    }
}
