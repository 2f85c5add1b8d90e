package com.ralnetra.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.o;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.billing.BillingClient;

/** The upgrade offer: buying goes to the store's billing. */
public class UpgradeActivity extends o implements View.OnClickListener {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade);
        status = (TextView) findViewById(R.id.status);
        ((Button) findViewById(R.id.ok)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (BillingClient.purchase(getPackageName() + ".pro")) {
            status.setText(R.string.upgrade_done);
            return;
        }
        status.setText(R.string.upgrade_not_paid);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        if (store.resolveActivity(getPackageManager()) != null) {
            startActivity(store);
        }
    }
}
