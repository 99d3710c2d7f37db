/*
 * Binds the mobile recharge form into a MobileFragment. The form has a prepaid/postpaid choice, a
 * number field, an operator spinner, an amount field, and buttons for recharge, phonebook and call
 * log. The constructor resolves every view by id from the root view and casts it into the matching
 * fragment field. It gives five views debounced click listeners that all call the fragment's
 * onClick(View), so the fragment sees clicks only through that one method. unbind() clears the
 * fields and detaches those listeners; it must follow construction and may run only once.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.bonrix.anytimerechargeservice.R;

public class MobileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being populated; nulling it in unbind() marks the binding as released.
   */
  private MobileFragment target;

  /**
   * The five View fields keep the clicked views so their listeners can be removed in unbind().
   */
  private View radioprepaidView;

  private View radiopostpaidsView;

  private View rechargebuttonView;

  private View btnPhonebookView;

  private View btnCalllogView;

  @UiThread
  public MobileFragment_ViewBinding(final MobileFragment target, View source) {
    this.target = target;

    View view;
    // The two radio buttons get their own click listeners, so choosing prepaid or postpaid reaches
    // onClick directly rather than through a listener on rechargegroup.
    view = Utils.findRequiredView(source, R.id.radioprepaid, "field 'radioprepaid' and method 'onClick'");
    target.radioprepaid = Utils.castView(view, R.id.radioprepaid, "field 'radioprepaid'", RadioButton.class);
    radioprepaidView = view;
    // Debounced so a quick double tap reaches onClick once; the View argument identifies which
    // radio button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiopostpaids, "field 'radiopostpaids' and method 'onClick'");
    target.radiopostpaids = Utils.castView(view, R.id.radiopostpaids, "field 'radiopostpaids'", RadioButton.class);
    radiopostpaidsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group is only looked up, with no listener, so the fragment must read its checked state
    // itself.
    target.rechargegroup = Utils.findRequiredViewAsType(source, R.id.rechargegroup, "field 'rechargegroup'", RadioGroup.class);
    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'loginMobile'", TextInputEditText.class);
    // Uses the same id and field name as the login form's e-mail layout, so this layout must also
    // contain an input_email TextInputLayout.
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputLayout.class);
    target.spinnerRechargeOperator = Utils.findRequiredViewAsType(source, R.id.spinner_recharge_operator, "field 'spinnerRechargeOperator'", Spinner.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextInputEditText.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", TextInputLayout.class);
    // Recharge, phonebook and call-log buttons follow the same pattern: find as View, cast to
    // Button, remember the view, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rechargebutton, "field 'rechargebutton' and method 'onClick'");
    target.rechargebutton = Utils.castView(view, R.id.rechargebutton, "field 'rechargebutton'", Button.class);
    rechargebuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phonebook, "field 'btn_phonebook' and method 'onClick'");
    target.btn_phonebook = Utils.castView(view, R.id.btn_phonebook, "field 'btn_phonebook'", Button.class);
    btnPhonebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearMobile = Utils.findRequiredViewAsType(source, R.id.linear_mobile, "field 'linearMobile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_calllog, "field 'btn_calllog' and method 'onClick'");
    target.btn_calllog = Utils.castView(view, R.id.btn_calllog, "field 'btn_calllog'", Button.class);
    btnCalllogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tv_browseplane is filled from the view with id textView3; renaming either side
    // breaks the lookup or the field.
    target.tv_browseplane = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'tv_browseplane'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileFragment target = this.target;
    // A second unbind() throws here before touching any view, because the View fields below are
    // already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Thirteen fields are cleared, matching every assignment in the constructor, so none of them
    // keeps the detached views alive.
    target.radioprepaid = null;
    target.radiopostpaids = null;
    target.rechargegroup = null;
    target.loginMobile = null;
    target.inputEmail = null;
    target.spinnerRechargeOperator = null;
    target.amount = null;
    target.inputAmount = null;
    target.btn_phonebook = null;
    target.rechargebutton = null;
    target.linearMobile = null;
    target.btn_calllog = null;
    target.tv_browseplane = null;

    // Detaching each listener also releases the fragment, which the anonymous listeners capture as
    // target.
    radioprepaidView.setOnClickListener(null);
    radioprepaidView = null;
    radiopostpaidsView.setOnClickListener(null);
    radiopostpaidsView = null;
    rechargebuttonView.setOnClickListener(null);
    rechargebuttonView = null;
    btnPhonebookView.setOnClickListener(null);
    btnPhonebookView = null;
    btnCalllogView.setOnClickListener(null);
    btnCalllogView = null;
  }
}
