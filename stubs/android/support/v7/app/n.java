/*
 * Stand-in for the support library's compat alert-dialog builder (obfuscated name "n"):
 * a(titleRes), a(adapter, listener), a(cancelable), b() builds a dialog listing the adapter;
 * a tap calls the listener with the position and dismisses the dialog.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

public class n {
    private final Context context;
    private int title;
    private ListAdapter adapter;
    private DialogInterface.OnClickListener listener;
    private boolean cancelable = true;

    public n(Context context) {
        this.context = context;
    }

    public n a(int titleRes) {
        title = titleRes;
        return this;
    }

    public n a(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        return this;
    }

    public n a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public m b() {
        final m dialog = new m(context);
        if (title != 0) {
            dialog.setTitle(title);
        }
        dialog.setCancelable(cancelable);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onClick(dialog, position);
            }
            dialog.dismiss();
        });
        dialog.setView(list);
        return dialog;
    }
}
