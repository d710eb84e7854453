package com.qualator.yunchepin.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 按固定周期执行一个任务的计时器。任务在计时线程上执行，不在主线程，调用方自己切回主线程。
 * stop 之后可以再次 start。
 */
public class TimeCountTask {

    private final long period;
    private final TimerTask task;
    private Timer timer;

    /**
     * @param period 周期，毫秒
     * @param task   每个周期执行一次
     */
    public TimeCountTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public synchronized void start() {
        stop();
        timer = new Timer("TimeCountTask", true);
        // 包一层，TimerTask 一旦排过期就不能再排，这样 stop 后还能重新 start
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, period, period);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
