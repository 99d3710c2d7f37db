/*
 * Signs a user in with a mobile number and PIN, optionally remembering them, and defines ApiTask,
 * the request task that other fragments extend too. onCreateView prefills the fields from the
 * saved preferences. The login and demo buttons go through login, which validates the input and
 * starts a LoginTask. A True status calls signedIn, which sets the AppUtils credentials, saves or
 * clears the stored pair and swaps in the recharge screen. The forgot link pushes ForgetFragment
 * onto the back stack, and the notification button fetches a message into a dialog. Each task here
 * shows the shared wait dialog before the download and dismisses it after, and an answer that
 * isn't JSON becomes a toast.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.activity.BaseNavigationActivity;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;
import com.mobile.bonrix.anytimerechargeservice.webservices.Download;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    /**
     * Package-visible base address for the server calls; ForgetFragment appends its call to it as
     * well.
     */
    static final String API_URL = "https://topup.example/ReCharge/AndroidApi.asmx/";
    /**
     * Name of the preferences file that holds the remembered mobile and pin.
     */
    private static final String PREFS = "login";

    @BindView(R.id.login_img)
    ImageView loginImg;
    @BindView(R.id.login_Email)
    TextInputEditText loginEmail;
    @BindView(R.id.input_email)
    TextInputLayout inputEmail;
    @BindView(R.id.login_Password)
    TextInputEditText loginPassword;
    @BindView(R.id.input_password)
    TextInputLayout inputPassword;
    @BindView(R.id.checkbox_remember)
    CheckBox checkboxRemember;
    @BindView(R.id.Login_btn)
    Button LoginBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_tv_demo)
    Button tv_demo;
    @BindView(R.id.ib_notification)
    ImageButton ib_notification;

    ProgressDialog progressDialog;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Remembered credentials are detected by the mobile key. signedIn writes both keys
        // together or clears them all, and the box is ticked here so the next login keeps them
        // saved.
        preferences = getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String savedMobile = preferences.getString("mobile", null);
        if (savedMobile != null) {
            loginEmail.setText(savedMobile);
            loginPassword.setText(preferences.getString("pin", ""));
            checkboxRemember.setChecked(true);
        }
        return view;
    }

    /**
     * checkbox_remember has no case below, so tapping it only toggles its state, which signedIn
     * reads later.
     */
    @OnClick({R.id.checkbox_remember, R.id.Login_btn, R.id.login_forget, R.id.login_tv_demo, R.id.ib_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Login_btn:
                // Both values are trimmed, so input of only spaces fails the empty checks in
                // login.
                login(loginEmail.getText().toString().trim(), loginPassword.getText().toString().trim());
                break;
            case R.id.login_tv_demo:
                // The demo button logs in with credentials from string resources and ignores the
                // fields; whether they are remembered still depends on the checkbox.
                login(getString(R.string.demo_mobile), getString(R.string.demo_pin));
                break;
            case R.id.login_forget:
                // addToBackStack lets Back return from the forgot-PIN screen to this login screen.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new ForgetFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.ib_notification:
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {
                    new GetNotification().execute(API_URL + "Notification");
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty mobile, then empty PIN, then no
     * network; a request goes out only when all three pass.
     */
    private void login(String mobile, String pin) {
        if (mobile.length() == 0) {
            Toast.makeText(getActivity(), "Please enter the mobile number.", Toast.LENGTH_LONG).show();
        } else if (pin.length() == 0) {
            Toast.makeText(getActivity(), "Please enter the PIN.", Toast.LENGTH_LONG).show();
        } else if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            // The task keeps mobile and pin so signedIn can store exactly the values the server
            // accepted.
            new LoginTask(mobile, pin).execute(API_URL + "Login?MobileNo=" + mobile + "&PinNo=" + pin);
        }
    }

    /**
     * Runs only after the server reports success; the credentials go into static AppUtils fields
     * where other code can read them.
     */
    private void signedIn(String mobile, String pin) {
        AppUtils.RECHARGE_REQUEST_MOBILENO = mobile;
        AppUtils.RECHARGE_REQUEST_PIN = pin;
        SharedPreferences.Editor editor = preferences.edit();
        // An unticked box clears the whole file, removing any pair saved before.
        if (checkboxRemember.isChecked()) {
            editor.putString("mobile", mobile).putString("pin", pin);
        } else {
            editor.clear();
        }
        // apply writes to disk in the background, so the screen change below doesn't wait for it.
        editor.apply();
        // No back-stack entry is added, so Back from the recharge screen does not return to login.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new RechargeFragment())
                .commit();
    }

    @Override
    public void setToolbarForFragment() {
        BaseNavigationActivity activity = (BaseNavigationActivity) getActivity();
        activity.getTextViewToolBarTitle().setText(getString(R.string.login));
        activity.getTabs().setVisibility(View.GONE);
        activity.getTabs1().setVisibility(View.GONE);
    }

    // Asks the server and hands on its JSON answer; a failed request or an answer that is not JSON
    // gives a Toast
    abstract static class ApiTask extends AsyncTask<String, Void, String> {
        /**
         * Used only to find the activity for the error toast.
         */
        private final Fragment fragment;
        /**
         * Created by the owning fragment; this task shows it before the request and dismisses it
         * after.
         */
        private final ProgressDialog progressDialog;

        ApiTask(Fragment fragment, ProgressDialog progressDialog) {
            this.fragment = fragment;
            this.progressDialog = progressDialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; only the first URL passed to execute is used.
            return Download.getText(params[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            // Dismissed before parsing, so the dialog closes even when the answer is rejected.
            progressDialog.dismiss();
            try {
                // String.valueOf turns a null download result into the text null, which JSONObject
                // rejects, so a failed request ends in the same toast as a malformed answer.
                onAnswer(new JSONObject(String.valueOf(response)));
            } catch (JSONException e) {
                // Also reached when onAnswer throws, for example when a required key is missing
                // from the answer.
                Toast.makeText(fragment.getActivity(), "Server not reachable. Please try again.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Runs on the main thread with the parsed answer; throwing JSONException here gives the
         * same toast.
         */
        abstract void onAnswer(JSONObject answer) throws JSONException;
    }

    private class LoginTask extends ApiTask {
        private final String mobile, pin;

        LoginTask(String mobile, String pin) {
            super(LoginFragment.this, progressDialog);
            this.mobile = mobile;
            this.pin = pin;
        }

        @Override
        void onAnswer(JSONObject answer) throws JSONException {
            // Compared case-insensitively, so True, true and TRUE all count as success; a missing
            // Status key throws and shows the error toast.
            if ("True".equalsIgnoreCase(answer.getString("Status"))) {
                signedIn(mobile, pin);
            } else {
                // optString gives empty text when Message is missing, so a rejection without a
                // message shows a blank toast.
                Toast.makeText(getActivity(), answer.optString("Message"), Toast.LENGTH_LONG).show();
            }
        }
    }

    private class GetNotification extends ApiTask {
        GetNotification() {
            super(LoginFragment.this, progressDialog);
        }

        @Override
        void onAnswer(JSONObject answer) throws JSONException {
            // getString makes Message required; without it no dialog appears and the error toast
            // shows instead.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.notification))
                    .setMessage(answer.getString("Message"))
                    .setPositiveButton("OK", null)
                    .show();
        }
    }
}
