/*
 * Connects a SpecialrechargeFragment to its inflated layout. The constructor finds nine views by
 * id, stores them in the fragment's fields, and sends clicks on the phonebook, call-log and
 * recharge buttons to the fragment's onClick with the tapped view. unbind undoes all of it once,
 * nulling the fields and clearing the three listeners, so neither the fragment nor its destroyed
 * views are kept reachable. It must be built on the main thread against an already inflated view.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.bonrix.anytimerechargeservice.R;

public class SpecialrechargeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private SpecialrechargeFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnPhonebookView;

  private View btnCalllogView;

  private View buttonSpecialrechargeView;

  @UiThread
  public SpecialrechargeFragment_ViewBinding(final SpecialrechargeFragment target, View source) {
    this.target = target;

    View view;
    target.special = Utils.findRequiredViewAsType(source, R.id.special, "field 'special'", TextInputEditText.class);
    // findRequiredView throws if the layout lacks this id, with a message naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.btn_phonebook, "field 'btn_phonebook' and method 'onClick'");
    // castView checks that the view is a Button before storing it.
    target.btn_phonebook = Utils.castView(view, R.id.btn_phonebook, "field 'btn_phonebook'", Button.class);
    btnPhonebookView = view;
    // All three listeners call the same onClick and pass the tapped view, which is how that method
    // can tell which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calllog, "field 'btn_calllog' and method 'onClick'");
    target.btn_calllog = Utils.castView(view, R.id.btn_calllog, "field 'btn_calllog'", Button.class);
    btnCalllogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.amountSpecial = Utils.findRequiredViewAsType(source, R.id.amount_special, "field 'amountSpecial'", TextInputEditText.class);
    target.inputSpecialAmount = Utils.findRequiredViewAsType(source, R.id.input_special_amount, "field 'inputSpecialAmount'", TextInputLayout.class);
    target.spinnerSpecialOperator = Utils.findRequiredViewAsType(source, R.id.spinner_special_operator, "field 'spinnerSpecialOperator'", Spinner.class);
    target.linearSpecial = Utils.findRequiredViewAsType(source, R.id.linear_special, "field 'linearSpecial'", LinearLayout.class);
    target.inputSpecial = Utils.findRequiredViewAsType(source, R.id.input_special, "field 'inputSpecial'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_specialrecharge, "field 'buttonSpecialrecharge' and method 'onClick'");
    target.buttonSpecialrecharge = Utils.castView(view, R.id.button_specialrecharge, "field 'buttonSpecialrecharge'", Button.class);
    buttonSpecialrechargeView = view;
    // Debounced like the others: a second tap that arrives before the main thread runs again is
    // dropped.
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
    SpecialrechargeFragment target = this.target;
    // Calling unbind twice is an error, caught before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not hold its destroyed views.
    target.special = null;
    target.btn_phonebook = null;
    target.btn_calllog = null;
    target.amountSpecial = null;
    target.inputSpecialAmount = null;
    target.spinnerSpecialOperator = null;
    target.linearSpecial = null;
    target.inputSpecial = null;
    target.buttonSpecialrecharge = null;

    // The listeners capture the fragment, so they are cleared on the views as well.
    btnPhonebookView.setOnClickListener(null);
    btnPhonebookView = null;
    btnCalllogView.setOnClickListener(null);
    btnCalllogView = null;
    buttonSpecialrechargeView.setOnClickListener(null);
    buttonSpecialrechargeView = null;
  }
}
