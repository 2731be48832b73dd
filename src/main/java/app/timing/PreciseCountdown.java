package app.timing;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A countdown built on a java Timer.
 * <p/>
 * With this Timer you can specify an exact countdown time.
 * The countdown runs on a daemon timer thread until it finishes or is stopped.
 * <p/>
 */
public abstract class PreciseCountdown extends Timer {

    /**
     * One task for the whole countdown; after it is cancelled the countdown cannot be started
     * again.
     */
    private TimerTask task;
    private long lastExecutionTime = -1;
    private long delay;
    private long period;
    private long totalMillis;
    private boolean paused = false;
    private boolean cancelled = false;
    private boolean started = false;

    /**
     * @param millisInFuture    long: The number of millis in the future from the call to start()
     *                          until the countdown is done and onFinish() is called.
     * @param countDownInterval long: The interval along the way to receive onTick(long) callbacks.
     * @param delay             long: The time in milliseconds to wait before the execution occurs.
     */
    public PreciseCountdown(long millisInFuture, long countDownInterval, long delay) {
        // Daemon thread, so a running countdown does not keep the process alive.
        super("PreciseCountdown", true);
        this.delay = delay;
        this.period = countDownInterval;
        this.totalMillis = millisInFuture;
        this.task = createTask(millisInFuture);
    }

    /**
     * Methods to be overwritten for extension.
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public abstract void onStop();

    public void cancelTimer() {
        this.cancel();
        this.purge();
    }

    /**
     * Call this to start the countdown.
     */
    public void start() {
        started = true;
        // onTick fires every period ms after delay; delay or period below zero, or period of zero,
        // makes Timer throw IllegalArgumentException.
        this.scheduleAtFixedRate(task, delay, period);
    }

    /**
     * Stop the countdown.
     */
    public void stop() {
        // onStop runs before cancelling, on the caller's thread.
        onStop();
        this.cancelled = true;
        task.cancel();
        cancelTimer();

    }

    /**
     * Time left is measured against the scheduled time of the first run, not the wall clock.
     * Example: millis 10000, first run at 1000, a run scheduled at 7000 reports 4000.
     */
    private TimerTask createTask(final long millis) {
        return new TimerTask() {
            @Override
            public void run() {
                final long timeLeft;
                long time = scheduledExecutionTime();
                // The first run, and the first run after a pause, restarts the clock and reports
                // the full millis, so pausing restarts the whole count.
                if (lastExecutionTime < 0 || isPaused(PreciseCountdown.this)) {
                    lastExecutionTime = time;
                    timeLeft = millis;
                    setPaused(PreciseCountdown.this, false);
                } else {

                    long delta = time - lastExecutionTime;
                    timeLeft = millis - delta;
                    // The run where time is up calls onFinish instead of onTick; the timer thread
                    // stays alive until stop or cancelTimer.
                    if (timeLeft <= 0) {
                        task.cancel();
                        lastExecutionTime = -1;
                        onFinish();
                        return;
                    }
                }
                onTick(timeLeft);
            }
        };
    }

    /**
     * Getter for paused state.
     *
     * @return boolean: true if countdown is paused.
     */
    static boolean isPaused(PreciseCountdown countdown) {
        return countdown.paused;
    }

    static long getLastExecutionTime(PreciseCountdown countdown) {
        return countdown.lastExecutionTime;
    }

    /**
     * Setter for paused state.
     *
     * @param paused boolean: true if countdown should be paused.
     */
    static void setPaused(PreciseCountdown countdown, boolean paused) {
        countdown.paused = paused;
    }

    static void setLastExecutionTime(PreciseCountdown countdown, long lastExecutionTime) {
        countdown.lastExecutionTime = lastExecutionTime;
    }

}
