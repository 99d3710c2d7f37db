/*
 * Wires the login screen's views into a LoginFragment. The constructor looks up each view by id in
 * the given root view, casts it to the expected widget type and stores it in the fragment's
 * fields. It also gives five of those views click listeners that all forward to the fragment's
 * single onClick(View). A layout that lacks one of the ids, or uses another widget type for it,
 * makes construction throw with a message naming the field. unbind() reverses all of this and may
 * run only once; a second call throws IllegalStateException.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.bonrix.anytimerechargeservice.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private LoginFragment target;

  /**
   * Each of these five View references is kept only so unbind() can later detach the click
   * listener it was given.
   */
  private View checkboxRememberView;

  private View loginBtnView;

  private View loginForgetView;

  private View tvDemoView;

  private View ibNotificationView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Views without a listener are found and cast in one step.
    target.loginImg = Utils.findRequiredViewAsType(source, R.id.login_img, "field 'loginImg'", ImageView.class);
    target.loginEmail = Utils.findRequiredViewAsType(source, R.id.login_Email, "field 'loginEmail'", TextInputEditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputLayout.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_Password, "field 'loginPassword'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputLayout.class);
    // Views that get a listener are first found as a plain View so one reference can be stored,
    // given a listener and cast into the fragment field.
    view = Utils.findRequiredView(source, R.id.checkbox_remember, "field 'checkboxRemember' and method 'onClick'");
    target.checkboxRemember = Utils.castView(view, R.id.checkbox_remember, "field 'checkboxRemember'", CheckBox.class);
    checkboxRememberView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. All five listeners call
    // the same target.onClick, so the View passed in is the only thing telling which one was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Login_btn, "field 'LoginBtn' and method 'onClick'");
    target.LoginBtn = Utils.castView(view, R.id.Login_btn, "field 'LoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onClick'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    loginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_demo, "field 'tv_demo' and method 'onClick'");
    // Bound as a Button despite the tv_ prefix, so the layout view must be a Button or subclass or
    // the cast throws.
    target.tv_demo = Utils.castView(view, R.id.login_tv_demo, "field 'tv_demo'", Button.class);
    tvDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_notification, "field 'ib_notification' and method 'onClick'");
    target.ib_notification = Utils.castView(view, R.id.ib_notification, "field 'ib_notification'", ImageButton.class);
    ibNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A null target means unbind() already ran; failing here avoids calling setOnClickListener on
    // the View fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view tree be collected once the view is
    // gone; fragment code reading them afterwards gets null.
    target.loginImg = null;
    target.loginEmail = null;
    target.inputEmail = null;
    target.loginPassword = null;
    target.inputPassword = null;
    target.checkboxRemember = null;
    target.LoginBtn = null;
    target.scrollView = null;
    target.loginForget = null;
    target.tv_demo = null;
    target.ib_notification = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    checkboxRememberView.setOnClickListener(null);
    checkboxRememberView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginForgetView.setOnClickListener(null);
    loginForgetView = null;
    tvDemoView.setOnClickListener(null);
    tvDemoView = null;
    ibNotificationView.setOnClickListener(null);
    ibNotificationView = null;
  }
}
