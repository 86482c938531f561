package com.bumptech.glide.load.engine.executor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Test host setup: a Glide executor that posts its work to the main looper, so Glide's decoding
 * never uses Robolectric's native graphics from a background thread.
 */
public final class InlineGlideExecutor extends AbstractExecutorService {
    private final Handler main = new Handler(Looper.getMainLooper());

    private InlineGlideExecutor() {
    }

    public static GlideExecutor create() {
        // The constructor is private, so create is the only way to obtain one, already wrapped for
        // Glide.
        return new GlideExecutor(new InlineGlideExecutor());
    }

    @Override
    public void execute(Runnable command) {
        // As on Glide's own threads, whose default strategy logs what a load throws.
        main.post(() -> {
            try {
                command.run();
            } catch (RuntimeException e) {
                Log.w("InlineGlideExecutor", "load failed", e);
            }
        });
    }

    /**
     * Nothing to stop, because the work runs on the main looper, which this class does not own.
     */
    @Override
    public void shutdown() {
    }

    @Override
    public List<Runnable> shutdownNow() {
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        // Reports termination at once, since there is no thread of its own to wait for.
        return true;
    }
}
