/**
 * Stand-in for the CFMMC online account-opening SDK's main screen: an Activity that shows the
 * account-opening address it is started with (extra "cfmmcUrl") for the broker in "brokerId".
 */
package com.cfmmc.app.cfmmckh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CfmmcMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("cfmmcUrl"));
        setContentView(view);
        setTitle(getIntent().getStringExtra("brokerId"));
    }
}
