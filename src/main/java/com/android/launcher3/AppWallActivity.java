package com.android.launcher3;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.addons.AdsManager;

import java.util.List;

/** The offer wall of "pro for free", filled from the ad network. */
public class AppWallActivity extends android.support.v7.app.o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> offers = AdsManager.getInstance().getOffers();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, offers));
        android.widget.TextView empty = new android.widget.TextView(this);
        empty.setText(StringIds.no_offers);
        empty.setPadding(32, 32, 32, 32);
        setContentView(offers.isEmpty() ? empty : list);
    }
}
