package com.velmetia.kytimelock.Activity;

/**
 * The lock-method screen, opened by the debug long-press on the home screen's lock-method label.
 */
public class kylockMenuActivity001 extends LockPowerActivity {
}
