package com.velmedex.project.exam;

import android.os.CountDownTimer;

/**
 * Countdown of an exam. The screens subclass it anonymously with their own onTick/onFinish; since
 * a cancelled CountDownTimer cannot be resumed, they build a new one from the remaining time to
 * continue after a pause.
 */
public abstract class DefineTimer extends CountDownTimer {

    /**
     * @param millisInFuture    time left, in milliseconds
     * @param countDownInterval milliseconds between two onTick calls
     */
    public DefineTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
