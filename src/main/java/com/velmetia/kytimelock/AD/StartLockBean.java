package com.velmetia.kytimelock.AD;

/**
 * The event, posted on EventBus, that asks MyApp to lock the screen.
 */
public class StartLockBean {
    private final boolean mLock;

    /**
     * Posted with true by the double tap, the floating button and the timed alarm.
     */
    public StartLockBean(boolean lock) {
        mLock = lock;
    }
}
