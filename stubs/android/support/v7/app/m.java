/* Stand-in for the support library's compat alert dialog (obfuscated name "m"), returned by n.b(). */
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;

public class m extends AlertDialog {
    public m(Context context) {
        super(context);
    }
}
