/*
 * Abstract CountDownTimer that only passes on its length and tick interval, both in milliseconds;
 * subclasses supply onTick and onFinish.
 */
package com.galrinex.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * A rush item's countdown.
 */
public abstract class RushCountDown extends CountDownTimer {

    public RushCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
