package app.core;

import com.liulishuo.tydus.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Profile form of sign-up: avatar from the gallery, gender, nick and password for the account
 * shown in accountText. Submit copies the form into registerInfo and calls onSubmit.
 */
public abstract class RegisterBaseFragment extends BaseFragment {

    private static final int REQUEST_PICK_AVATAR = 1;

    public static class RegisterInfo {
        public String email;
        public String nick;
        public String password;
        public String gender;
        // remote avatar url, empty for none
        public String avatar = "";
        // picked image, uploaded on submit
        public String localAvatarPath;
    }

    protected RegisterInfo registerInfo = new RegisterInfo();
    protected TextView titleText;
    protected TextView accountText;

    private ImageView avatarView;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private EditText nicknameEdit;
    private EditText passwordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_register_email, container, false);
        titleText = (TextView) view.findViewById(R.id.title_text);
        accountText = (TextView) view.findViewById(R.id.account_text);
        avatarView = (ImageView) view.findViewById(R.id.avatar_view);
        maleButton = (RadioButton) view.findViewById(R.id.male_rb);
        femaleButton = (RadioButton) view.findViewById(R.id.female_rb);
        nicknameEdit = (EditText) view.findViewById(R.id.nickname_edit);
        passwordEdit = (EditText) view.findViewById(R.id.passwd_edit);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.blocklogin_photo_avatar_title)), REQUEST_PICK_AVATAR);
            }
        });

        Button submitButton = (Button) view.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerInfo.email = accountText.getText().toString();
                registerInfo.nick = nicknameEdit.getText().toString();
                registerInfo.password = passwordEdit.getText().toString();
                registerInfo.gender = maleButton.isChecked() ? "male" : femaleButton.isChecked() ? "female" : null;
                onSubmit();
            }
        });
        return view;
    }

    /**
     * The picked image is copied into the cache dir, so the upload reads a plain file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "register_avatar.jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            activity.showToastRes(R.string.blocklogin_takephoto_failed);
            return;
        }
        registerInfo.localAvatarPath = file.getAbsolutePath();
        avatarView.setImageURI(Uri.fromFile(file));
    }

    protected abstract void onSubmit();
}
