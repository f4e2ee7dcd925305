/*
 * Drives a verification-code entry screen for the account passed in the arguments. Typing in the
 * code field enables the submit button, and submit hands the trimmed code to the subclass's
 * submitCode. Resend clears the field and calls resendCode. A 60-second countdown, started when
 * the view is built, keeps the resend button disabled and shows the remaining seconds. The timer
 * is the only state shared across callbacks, and it is cancelled when the view is destroyed.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.liulishuo.tydus.ui.widget.ClearEditText;

/**
 * Subclasses decide what submitting and resending a code do; this class owns the views and the
 * countdown.
 */
public abstract class CheckCodeFragment extends BaseFragment {

    private ClearEditText codeEdit;
    private Button submitButton;
    private TextView accountText;
    private Button resendButton;

    /**
     * Defaults to an empty string so submit and resend get a non-null value when the "account"
     * argument is absent.
     */
    private String account = "";

    private ResendCountDownTimer resendTimer;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced here.
        account = getArguments().getString("account","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_validatecode, container, false);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(activity.getString(R.string.login_vcode));
        codeEdit = (ClearEditText) rootView.findViewById(R.id.checkcode_edit);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton = (Button) rootView.findViewById(R.id.checkcode_submit_btn);
        // Starts disabled because the field is empty; the watcher re-enables it once a non-blank
        // code is typed.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                // Kept as a guard even though the button is disabled for blank input:
                // whitespace-only text gets a toast instead of being submitted.
                if (TextUtils.isEmpty(code)) {
                    activity.showToastRes(R.string.blocklogin_validatecode_error_account);
                    return;
                }

                submitCode(account,code);
            }
        });

        accountText = (TextView) rootView.findViewById(R.id.account_text);

        resendButton = (Button) rootView.findViewById(R.id.checkcode_resend_btn);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field before asking for a new code also disables submit through the
                // text watcher.
                codeEdit.setText("");
                resendCode(account);
            }
        });

        // Runs only after accountText and resendButton are assigned, because startResendTimer
        // writes to both.
        startResendTimer();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from writing to the buttons of a destroyed
        // view.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroyView();
    }

    abstract protected void submitCode(String account, String code);

    abstract protected void resendCode(String account);

    private void updateSubmitButton(){
        String vcode = codeEdit.getText().toString().trim();
        if(vcode.length()>0){
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Can be called again to restart the countdown. The previous timer is cancelled first so only
     * one timer updates the resend button. It requires onCreateView to have run, since it uses
     * accountText and resendButton.
     */
    public void startResendTimer(){
        accountText.setText(account);

        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // 60 000 ms in total, with a tick every 1000 ms.
        resendTimer = new ResendCountDownTimer(60 * 1000, 1000);
        resendTimer.start();
        resendButton.setEnabled(false);
    }

    class ResendCountDownTimer extends CountDownTimer{

        public ResendCountDownTimer(long millisInFuture, long countDownInterval){
            super( millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resendButton.setText(R.string.blocklogin_password_forget_checkcode_resend);
            resendButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 59 400 ms left displays 59.
            String time = activity.getString(R.string.blocklogin_password_forget_checkcode_resend_time, millisUntilFinished/1000);
            resendButton.setText(time);
        }
    }
}
