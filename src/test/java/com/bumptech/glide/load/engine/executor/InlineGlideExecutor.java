package com.bumptech.glide.load.engine.executor;

import com.google.common.util.concurrent.MoreExecutors;

/**
 * Test host setup: a Glide executor that runs its work on the calling (main) thread, so Glide's
 * decoding never uses Robolectric's native graphics from a background thread.
 */
public final class InlineGlideExecutor {
    private InlineGlideExecutor() {
    }

    public static GlideExecutor create() {
        return new GlideExecutor(MoreExecutors.newDirectExecutorService());
    }
}
