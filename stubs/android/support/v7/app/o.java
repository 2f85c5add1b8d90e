/* Stand-in for the support library's compat activity base (obfuscated name "o"): a plain Activity. */
package android.support.v7.app;

import android.app.Activity;

public class o extends Activity {
}
