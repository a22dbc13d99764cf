package com.nf.pool;

import com.nf.util.NFDebug;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small shared pool for background work of the NF modules.
 */
public class NFThreadPool {
    private static final AtomicInteger mCount = new AtomicInteger();
    private static final ExecutorService mExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "nf_pool_" + mCount.incrementAndGet());
            // Daemon threads, so the pool never keeps the process alive on its own.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void Submit(final String name, final Runnable runnable) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    NFDebug.LogE(name, e);
                }
            }
        });
    }
}
