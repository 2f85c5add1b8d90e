package com.ralnetra.launcher;

import android.os.Bundle;
import android.support.v7.app.o;
import android.widget.TextView;

/** Shows the help text. */
public class Help extends o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.help_text);
        setContentView(text);
    }
}
