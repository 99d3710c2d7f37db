/*
 * Binds a ForgetFragment's button and email field to views found under a source view, sends
 * debounced button clicks to the fragment's onClick, and undoes all of it in unbind. The
 * constructor sets the shared target, which unbind clears, so unbind can succeed only once.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.bonrix.anytimerechargeservice.R;

public class ForgetFragment_ViewBinding implements Unbinder {
  private ForgetFragment target;

  /**
   * Kept so unbind can still reach the button after the fragment's own field is nulled.
   */
  private View forgotBtnView;

  @UiThread
  public ForgetFragment_ViewBinding(final ForgetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forgot_btn, "field 'forgotBtn' and method 'onClick'");
    target.forgotBtn = Utils.castView(view, R.id.forgot_btn, "field 'forgotBtn'", Button.class);
    forgotBtnView = view;
    // The listener captures target, and the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.forgotEmail = Utils.findRequiredViewAsType(source, R.id.forgot_Email, "field 'forgotEmail'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotBtn = null;
    target.forgotEmail = null;

    // Removing the listener drops its captured reference to the fragment.
    forgotBtnView.setOnClickListener(null);
    forgotBtnView = null;
  }
}
