/*
 * Covers the mobile recharge tab, the first tab after login. The tests check the form's validation
 * and commands for prepaid and postpaid, a refusal for a wrong PIN, the operator-tile dialog, the
 * last-transactions list and its reloads, the contact and call-log pickers, and the button that
 * folds the form away. Every test starts in openMobileTab, which keeps the tab's root view in form
 * for lookups. Prepaid recharges use the command Rr and postpaid ones PP, each confirmed with the
 * PIN masked.
 */
package com.mobile.bonrix.anytimerechargeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.mobile.bonrix.anytimerechargeservice.fragments.MobileFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.RechargeFragment;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;
import com.mobile.bonrix.anytimerechargeservice.webservices.Download;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest extends AppTestBase {

    /**
     * The mobile tab's root view, set by openMobileTab before each test uses it.
     */
    private View form;

    private void openMobileTab() throws Exception {
        launch();
        login("9876543210", "4321");
        form = page(MobileFragment.class, 0).getView();
        // The tab's first load ends in a "Data Not Found" toast while no recharge exists yet;
        // waiting for it keeps that reply from arriving mid-test.
        waitFor(() -> "Data Not Found".equals(toast()));
    }

    @Test
    public void formChecksInputThenRecharges() throws Exception {
        openMobileTab();
        click(form.findViewById(R.id.rechargebutton));
        // With no radio button chosen yet, the recharge type is checked before anything else.
        assertEquals("Invalid Recharge Type", toast());
        click(form.findViewById(R.id.radioprepaid));
        // Five digits fail the mobile-number check.
        type(form.findViewById(R.id.login_mobile), "98123");
        click(form.findViewById(R.id.rechargebutton));
        assertEquals("Invalid Mobile Number.", toast());
        type(form.findViewById(R.id.login_mobile), "9812345678");
        click(form.findViewById(R.id.rechargebutton));
        // the prepaid list's first entry, VODAFONE, is an operator
        assertEquals("Invalid Amount.", toast());
        type(form.findViewById(R.id.amount), "50");
        click(form.findViewById(R.id.rechargebutton));

        // A prepaid confirmation lists command Rr, the operator, the number and the amount, then
        // **** for the PIN.
        confirmAndReadInfo("Rr VODAFONE 9812345678 50 ****");
        // trim drops trailing whitespace, such as the newline getInfoData appends after each line
        // of a reply.
        assertEquals("Recharge SUCCESS. RechargeId: 1001, Operator: VODAFONE, Number: 9812345678, Amount: 50", alertMessage().trim());
        // A success clears both fields for the next recharge.
        assertEquals("", text(form.findViewById(R.id.login_mobile)));
        assertEquals("", text(form.findViewById(R.id.amount)));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown() instanceof RechargeFragment);
        // Unlike after login, returning here leaves one back-stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void postpaidRadioSwitchesOperatorsAndCommand() throws Exception {
        openMobileTab();
        Spinner spinner = form.findViewById(R.id.spinner_recharge_operator);
        // The postpaid list has 9 entries and the prepaid list 13; entry 0 of the postpaid list is
        // not an operator, which is why the default selection gives "Please Select Operator.".
        click(form.findViewById(R.id.radiopostpaids));
        assertEquals(9, spinner.getAdapter().getCount());
        type(form.findViewById(R.id.login_mobile), "9812345678");
        type(form.findViewById(R.id.amount), "499");
        click(form.findViewById(R.id.rechargebutton));
        assertEquals("Please Select Operator.", toast());
        // Index 1 of the postpaid list is VODAFONE, which is sent with the command PP.
        spinner.setSelection(1);
        click(form.findViewById(R.id.rechargebutton));
        confirmAndReadInfo("PP VODAFONE 9812345678 499 ****");
        assertTrue(alertMessage().startsWith("Recharge SUCCESS"));

        // Switching back restores the prepaid list, with RELIANCEJIO at index 11.
        click(form.findViewById(R.id.radioprepaid));
        assertEquals(13, spinner.getAdapter().getCount());
        assertEquals("RELIANCEJIO", spinner.getAdapter().getItem(11));
    }

    @Test
    public void wrongPinRechargeIsRefused() throws Exception {
        openMobileTab();
        // Changing the PIN after login makes only this recharge carry a wrong one. The
        // confirmation still shows ****, and the server's refusal comes back in the reply dialog.
        AppUtils.RECHARGE_REQUEST_PIN = "0000";
        click(form.findViewById(R.id.radioprepaid));
        type(form.findViewById(R.id.login_mobile), "9812345678");
        ((Spinner) form.findViewById(R.id.spinner_recharge_operator)).setSelection(1);
        type(form.findViewById(R.id.amount), "10");
        click(form.findViewById(R.id.rechargebutton));
        confirmAndReadInfo("Rr IDEA 9812345678 10 ****");
        assertEquals("Recharge refused: Invalid PIN", alertMessage().trim());
    }

    @Test
    public void gridTileOpensDialogThatRechargesAndBrowsesPlans() throws Exception {
        openMobileTab();
        GridView grid = form.findViewById(R.id.grid_home);
        View tile = grid.getAdapter().getView(6, null, grid);
        assertEquals("DOCOMO", text(tile.findViewById(R.id.text_grid)));
        click(tile.findViewById(R.id.line));
        // Finding the button in the newest dialog and taking its root view gives the dialog's
        // whole layout.
        View dialog = latestDialog().findViewById(R.id.rechargebutton).getRootView();
        assertEquals("DOCOMO", text(dialog.findViewById(R.id.login_operator)));

        // textView3 opens the plans page in a web dialog; the recharge dialog's view stays usable
        // after that dialog closes.
        click(dialog.findViewById(R.id.textView3));
        WebView web = latestDialog().findViewById(R.id.webView1);
        assertEquals("http://www.ireff.in/", shadowOf(web).getLastLoadedUrl());
        click(latestDialog().findViewById(R.id.imgview_close));
        assertFalse(latestDialog().isShowing());

        click(dialog.findViewById(R.id.rechargebutton));
        assertEquals("Invalid Mobile Number.", toast());
        type(dialog.findViewById(R.id.login_mobile), "9812345678");
        type(dialog.findViewById(R.id.amount), "20");
        click(dialog.findViewById(R.id.rechargebutton));
        confirmAndReadInfo("Rr DOCOMO 9812345678 20 ****");
        assertTrue(alertMessage().contains("Operator: DOCOMO"));
    }

    @Test
    public void lastTransactionsReloadByButtonAndSwipe() throws Exception {
        openMobileTab();
        // Recharges are sent directly with Download.getText, which the proxy settings also route
        // to the server. The message joins command, operator, number, amount and PIN with "+", the
        // URL form of a space; the amounts here are 10 and then 25.
        String recharge = "https://topup.example/ReCharge/APIs.aspx?Mob=9876543210&message=Rr+AIRTEL+9812345678+";
        Download.getText(recharge + "10+4321&source=ANDROID");
        RecyclerView list = form.findViewById(R.id.rv_Debit);
        // The floating button reloads the list, and the one recharge made so far gives one row.
        click(form.findViewById(R.id.fab));
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());

        Download.getText(recharge + "25+4321&source=ANDROID");
        SwipeRefreshLayout swipe = form.findViewById(R.id.mSwipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Advances the main looper's clock by 200 ms, so work the refresh posted with a delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out gives the RecyclerView its child views; without this step
        // findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 0 holds the newest recharge, the one for 25.
        View newest = list.getLayoutManager().findViewByPosition(0);
        assertEquals("9812345678", text(newest.findViewById(R.id.tv_number)));
        assertEquals("AIRTEL", text(newest.findViewById(R.id.tv_operator)));
        assertEquals("25", text(newest.findViewById(R.id.tv_amount)));
        assertEquals("SUCCESS", text(newest.findViewById(R.id.tv_status)));
    }

    @Test
    public void contactsPickerFiltersAndFillsTheNumber() throws Exception {
        registerDeviceProviders();
        openMobileTab();
        click(form.findViewById(R.id.btn_phonebook));
        ListView contacts = latestDialog().findViewById(R.id.ListView01);
        // There are two contacts, each shown as the name, a newline, then the number as stored.
        assertEquals(2, contacts.getAdapter().getCount());
        assertEquals("Asha\n+91 98765-43210", contacts.getAdapter().getItem(0));
        // The filter runs asynchronously, hence the waits: a prefix of the second name leaves one
        // row, and clearing it brings both back.
        type(latestDialog().findViewById(R.id.EditText01), "Vik");
        waitFor(() -> contacts.getAdapter().getCount() == 1);
        type(latestDialog().findViewById(R.id.EditText01), "");
        waitFor(() -> contacts.getAdapter().getCount() == 2);
        // Choosing the first contact fills the field with its number without the country code,
        // spaces and dash, then closes the picker.
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        assertEquals("9876543210", text(form.findViewById(R.id.login_mobile)));
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void callLogPickerFillsTheFormNumber() throws Exception {
        registerDeviceProviders();
        openMobileTab();
        click(form.findViewById(R.id.btn_calllog));
        ListView calls = latestDialog().findViewById(R.id.ListView01);
        assertEquals(2, calls.getAdapter().getCount());
        View row = calls.getAdapter().getView(0, null, calls);
        // Call-log rows show the number as stored, +91 prefix included, and the call type as text:
        // INCOMING for this row's type 1.
        assertEquals("+919812345678", text(row.findViewById(R.id.textphone)));
        assertEquals("INCOMING", text(row.findViewById(R.id.texttype)));
        // The form receives the number without the +91 prefix.
        click(row.findViewById(R.id.LinearLayout01));
        assertEquals("9812345678", text(form.findViewById(R.id.login_mobile)));
    }

    @Test
    public void upButtonHidesAndShowsTheForm() throws Exception {
        openMobileTab();
        // fab_up toggles the form section: the first click hides it and the second shows it again.
        click(form.findViewById(R.id.fab_up));
        assertEquals(View.GONE, form.findViewById(R.id.linear_mobile).getVisibility());
        click(form.findViewById(R.id.fab_up));
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_mobile).getVisibility());
    }
}
