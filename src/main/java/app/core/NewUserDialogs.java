package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDiscoverActivity;

/**
 * Prompt on the home screen for users registered over an hour ago. Its button records the click
 * (AppPrefs.setOldUserClicked), so the prompt is not shown again, and opens the discover screen.
 */
public class NewUserDialogs {

    public static AlertDialog create(final BaseFragmentActivity activity) {
        return new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(R.string.classgroup_new_user_title)
                .setMessage(R.string.classgroup_new_user_msg)
                .setPositiveButton(R.string.classgroup_new_user_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppPrefs.getInstance().setOldUserClicked(true);
                        dialog.dismiss();
                        activity.openActivity(ClassgroupDiscoverActivity.class);
                    }
                })
                .create();
    }
}
