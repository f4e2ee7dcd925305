/*
 * Shows a simple title-and-message alert dialog, and does nothing at all when the context is null.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    public static void showAlert(Context context, String title, String message) {
        if (context != null) {
            new AlertDialog.Builder(context).setTitle(title)
                    .setMessage(message).create().show();
        }
    }
}
