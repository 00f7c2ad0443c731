/*
 * Shows the activity_rmb layout and does nothing else: it has no fields and no presenter.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ay.shakemountain.R;

public class RMBActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmb);
    }
}
