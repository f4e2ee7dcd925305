package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * A themed dialog that keeps its context for its subclasses.
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
}
