/*
 * Sends an e-mail address to the server's ForgotPassword call and shows the server's reply.
 * onCreateView binds the views and builds a wait dialog the user can't cancel. The button checks
 * the input and connectivity, then starts a ForgotPassword task on the shared API base URL, with
 * the e-mail encoded into the query. The task, built on LoginFragment.ApiTask, shows the dialog
 * while the request runs and toasts the server's Message field when the answer arrives.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.activity.BaseNavigationActivity;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetFragment extends BaseFragment {

    @BindView(R.id.forgot_Email)
    TextInputEditText forgotEmail;
    @BindView(R.id.forgot_btn)
    Button forgotBtn;

    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget, container, false);
        ButterKnife.bind(this, view);
        // The dialog is created here because the task needs it; setCancelable false keeps the user
        // waiting until the answer dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        return view;
    }

    @OnClick(R.id.forgot_btn)
    public void onClick() {
        // Trimmed first, so an address of only spaces counts as empty.
        String email = forgotEmail.getText().toString().trim();
        if (email.length() == 0) {
            Toast.makeText(getActivity(), "Please enter your e-mail.", Toast.LENGTH_LONG).show();
        } else if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            try {
                new ForgotPassword().execute(LoginFragment.API_URL + "ForgotPassword?EmailId=" + URLEncoder.encode(email, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java requires every platform to support UTF-8, so this branch cannot run in
                // practice.
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void setToolbarForFragment() {
        BaseNavigationActivity activity = (BaseNavigationActivity) getActivity();
        activity.getTextViewToolBarTitle().setText(getString(R.string.forgot_pin));
        // Both tab strips are hidden because this screen has no tabs.
        activity.getTabs().setVisibility(View.GONE);
        activity.getTabs1().setVisibility(View.GONE);
    }

    private class ForgotPassword extends LoginFragment.ApiTask {
        ForgotPassword() {
            super(ForgetFragment.this, progressDialog);
        }

        @Override
        void onAnswer(JSONObject answer) throws JSONException {
            // getString throws JSONException when Message is absent, and the base task then shows
            // its server-not-reachable toast instead.
            Toast.makeText(getActivity(), answer.getString("Message"), Toast.LENGTH_LONG).show();
        }
    }
}
