/*
 * Runs a send-code countdown on a TextView with an RxJava interval. The view is disabled while
 * counting, and its original text and enabled state come back on completion or error.
 */
package com.ay.shakemountain.utils;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxHelper {
    private static final int COUNT = 60;

    /**
     * Send-code countdown: the button shows "60s" .. "1s", then gets its old text back and is
     * enabled again.
     */
    public static void getCode(TextView button) {
        CharSequence text = button.getText();
        button.setEnabled(false);
        // intervalRange(0, 61, 0, 1s) emits 0 at once and then one value per second up to 60. The
        // last value shows "0s", which completion replaces at once.
        Flowable.intervalRange(0, COUNT + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> button.setText((COUNT - n) + "s"),
                        t -> {
                            button.setText(text);
                            button.setEnabled(true);
                        },
                        () -> {
                            button.setText(text);
                            button.setEnabled(true);
                        });
    }
}
