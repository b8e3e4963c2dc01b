/*
 * Runs periodic device health checks and one-off background tasks for a driver through a single
 * process-wide instance. start creates a single-thread scheduler that calls driver.checkState
 * every minute after a one-minute delay. It also creates a single-thread executor that runs the
 * tasks passed to execute. stop shuts both down and clears the flag, so a later start creates
 * fresh ones.
 */
package com.milavan.iot.device.sdk.common.util;

import com.milavan.iot.device.sdk.driver.Driver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MultichannelWatchdog {


    private volatile static MultichannelWatchdog instance = new MultichannelWatchdog();

    private ScheduledExecutorService scheduler;

    private ExecutorService daemonThread;

    private Logger logger = LoggerFactory.getLogger(MultichannelWatchdog.class);

    private volatile boolean inited = false;

    private MultichannelWatchdog() {
    }

    public static MultichannelWatchdog getInstance() {
        if (instance == null) {
            synchronized (MultichannelWatchdog.class) {
                if (instance == null) {
                    instance = new MultichannelWatchdog();
                }
            }
        }
        return instance;
    }


    /**
     * Tasks run one at a time in the order they are submitted. A call before start hits a null
     * executor, and a call after stop has its task rejected. Both failures happen inside the try
     * and are only logged with the reason.
     */
    public void execute(String reason, Runnable runnable) {
        try {
            daemonThread.execute(runnable);
        } catch (Throwable e) {
            logger.error("MultichannelWatchdog: fail to execute: " + reason, e);
        }
    }

    public void start(final Driver driver) {
        if (!inited) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        driver.checkState();
                    } catch (Throwable e) {
                        logger.error("MultichannelWatchdog: fail to check device state.", e);
                    }
                }
            }, 1, 1, TimeUnit.MINUTES);
            daemonThread = Executors.newSingleThreadExecutor();
            inited = true;
        }
    }

    public void stop() {
        // Stops the scheduler and the executor, and it needs start first because both are null
        // before then.
        scheduler.shutdown();
        daemonThread.shutdown();
        inited = false;
    }

}
