/*
 * Connects a DthFragment to its inflated layout. The constructor looks up each view by id, stores
 * it in the fragment's fields and routes clicks on three buttons to the fragment's onClick. unbind
 * reverses this, clearing the fields and listeners so the fragment holds no views once they are
 * destroyed. The constructor must run on the main thread after the layout exists, and unbind may
 * run only once.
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

public class DthFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private DthFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View buttonDthView;

  private View btnCalllogView;

  private View btnPhonebookView;

  @UiThread
  public DthFragment_ViewBinding(final DthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type, so a layout change fails here at binding time rather than later.
    target.customer = Utils.findRequiredViewAsType(source, R.id.customer, "field 'customer'", TextInputEditText.class);
    target.inputCustomer = Utils.findRequiredViewAsType(source, R.id.input_customer, "field 'inputCustomer'", TextInputLayout.class);
    target.spinnerDthOperator = Utils.findRequiredViewAsType(source, R.id.spinner_dth_operator, "field 'spinnerDthOperator'", Spinner.class);
    target.dthAmount = Utils.findRequiredViewAsType(source, R.id.dth_amount, "field 'dthAmount'", TextInputEditText.class);
    target.inputDthAmount = Utils.findRequiredViewAsType(source, R.id.input_dth_amount, "field 'inputDthAmount'", TextInputLayout.class);
    target.linearDth = Utils.findRequiredViewAsType(source, R.id.linear_dth, "field 'linearDth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_dth, "field 'buttonDth' and method 'onClick'");
    target.buttonDth = Utils.castView(view, R.id.button_dth, "field 'buttonDth'", Button.class);
    buttonDthView = view;
    // DebouncingOnClickListener drops any further click that arrives before the main thread has
    // run again, so a double tap doesn't start the action twice.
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
    // The phonebook button only gets a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_phonebook, "method 'onClick'");
    btnPhonebookView = view;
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
    DthFragment target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customer = null;
    target.inputCustomer = null;
    target.spinnerDthOperator = null;
    target.dthAmount = null;
    target.inputDthAmount = null;
    target.linearDth = null;
    target.buttonDth = null;
    target.btn_calllog = null;

    // Listeners are removed too, since they capture the fragment and would keep it reachable
    // through the views.
    buttonDthView.setOnClickListener(null);
    buttonDthView = null;
    btnCalllogView.setOnClickListener(null);
    btnCalllogView = null;
    btnPhonebookView.setOnClickListener(null);
    btnPhonebookView = null;
  }
}
