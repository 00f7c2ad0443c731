/*
 * Shows the activity_imchat_with layout and nothing else; it keeps no state and handles no input.
 */
package com.ay.shakemountain.ui.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ay.shakemountain.R;

public class IMChatWithActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_with);
    }
}
