/*
 * Covers the DTH and Special recharge tabs for a signed-in account, each in two forms: the tab's
 * own form with an operator spinner, and the dialog opened from an operator tile, which arrives
 * with its operator already set. The form tests check that validation reports one missing field at
 * a time, in a fixed order, before the confirmation shows command, operator, number, amount and a
 * masked PIN. The last tests cover loading against an unreachable server and filling numbers from
 * the call-log picker.
 */
package com.mobile.bonrix.anytimerechargeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.mobile.bonrix.anytimerechargeservice.fragments.DthFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.RechargeFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.SpecialrechargeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DthSpecialTest extends AppTestBase {

    /**
     * Every test starts on the recharge screen with this account, whose PIN the server accepts.
     */
    private void signIn() throws Exception {
        launch();
        login("9876543210", "4321");
    }

    // Opens the grid tile at index and returns the recharge dialog's view
    private View openTile(View form, int index, String operator) {
        GridView grid = form.findViewById(R.id.grid_home);
        // The adapter builds the tile view on its own, detached from the grid, which is enough to
        // check its label and click it.
        View tile = grid.getAdapter().getView(index, null, grid);
        assertEquals(operator, text(tile.findViewById(R.id.text_grid)));
        click(tile.findViewById(R.id.line));
        // The decor view is the root of the dialog's window, so the dialog's fields can still be
        // found through it after later dialogs open.
        return latestDialog().getWindow().getDecorView();
    }

    @Test
    public void dthFormChecksInputThenRecharges() throws Exception {
        signIn();
        View form = page(DthFragment.class, 1).getView();
        // Each click reports only the first failing check: customer number, then operator, then
        // amount.
        click(form.findViewById(R.id.button_dth));
        assertEquals("Invalid Customer Number.", toast());
        type(form.findViewById(R.id.customer), "1234567890");
        click(form.findViewById(R.id.button_dth));
        assertEquals("Please Select Operator.", toast());
        ((Spinner) form.findViewById(R.id.spinner_dth_operator)).setSelection(4);
        click(form.findViewById(R.id.button_dth));
        assertEquals("Invalid Amount.", toast());
        type(form.findViewById(R.id.dth_amount), "300");
        click(form.findViewById(R.id.button_dth));
        // The PIN appears only as **** in the confirmation.
        confirmAndReadInfo("DTH TataSky 1234567890 300 ****");
        assertTrue(alertMessage().startsWith("Recharge SUCCESS"));
        // Pressing OK on the reply dialog returns to the recharge tabs.
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown() instanceof RechargeFragment);
    }

    @Test
    public void dthGridDialogRecharges() throws Exception {
        signIn();
        View dialog = openTile(page(DthFragment.class, 1).getView(), 2, "DishTV");
        assertEquals("DishTV", text(dialog.findViewById(R.id.input_operator)));
        click(dialog.findViewById(R.id.button_dth));
        // The tile dialog uses its own wording and, with the operator fixed, has no operator
        // check, so number and amount lead straight to confirmation.
        assertEquals("Invalid Customer ID.", toast());
        type(dialog.findViewById(R.id.customer), "5551234");
        type(dialog.findViewById(R.id.dth_amount), "150");
        click(dialog.findViewById(R.id.button_dth));
        confirmAndReadInfo("DTH DishTV 5551234 150 ****");
        assertTrue(alertMessage().contains("Number: 5551234"));
    }

    @Test
    public void specialFormChecksInputThenRecharges() throws Exception {
        signIn();
        View form = page(SpecialrechargeFragment.class, 2).getView();
        click(form.findViewById(R.id.button_specialrecharge));
        assertEquals("Invalid Mobile Number.", toast());
        type(form.findViewById(R.id.special), "9812345678");
        click(form.findViewById(R.id.button_specialrecharge));
        assertEquals("Please Select Operator.", toast());
        ((Spinner) form.findViewById(R.id.spinner_special_operator)).setSelection(1);
        click(form.findViewById(R.id.button_specialrecharge));
        assertEquals("Invalid Amount.", toast());
        type(form.findViewById(R.id.amount_special), "97");
        click(form.findViewById(R.id.button_specialrecharge));
        confirmAndReadInfo("STV BSNL 9812345678 97 ****");
        assertTrue(alertMessage().startsWith("Recharge SUCCESS"));
    }

    @Test
    public void specialGridDialogRechargesAndBrowsesPlans() throws Exception {
        signIn();
        View dialog = openTile(page(SpecialrechargeFragment.class, 2).getView(), 3, "MTNL");
        assertEquals("MTNL", text(dialog.findViewById(R.id.operator)));
        // Browsing opens a web dialog on top; after it closes, latestDialog points at that closed
        // dialog, so the recharge dialog's view is kept in a variable beforehand.
        click(dialog.findViewById(R.id.browse_specialrecharge));
        WebView web = latestDialog().findViewById(R.id.webView1);
        assertEquals("http://www.ireff.in/", shadowOf(web).getLastLoadedUrl());
        click(latestDialog().findViewById(R.id.imgview_close));
        assertFalse(latestDialog().isShowing());

        click(dialog.findViewById(R.id.button_specialrecharge));
        assertEquals("Invalid Mobile Number.", toast());
        type(dialog.findViewById(R.id.special), "9812345678");
        type(dialog.findViewById(R.id.amount_special), "49");
        click(dialog.findViewById(R.id.button_specialrecharge));
        confirmAndReadInfo("STV MTNL 9812345678 49 ****");
        assertTrue(alertMessage().startsWith("Recharge SUCCESS"));
    }

    @Test
    public void specialTabSurvivesAnUnreachableServer() throws Exception {
        signIn();
        // The first "Data Not Found" toast comes from the first tab's own load finishing.
        page(DthFragment.class, 0);
        waitFor(() -> "Data Not Found".equals(toast()));
        server.stop();
        // Resetting the toast keeps the earlier one from ending the next wait at once. The Special
        // tab's load must then fail against the stopped server and still report "Data Not Found".
        ShadowToast.reset();
        page(SpecialrechargeFragment.class, 2);
        waitFor(() -> "Data Not Found".equals(toast()));
    }

    @Test
    public void callLogPickersFillTheFormNumbers() throws Exception {
        registerDeviceProviders();
        signIn();
        View dth = page(DthFragment.class, 1).getView();
        click(dth.findViewById(R.id.btn_calllog));
        ListView calls = latestDialog().findViewById(R.id.ListView01);
        // Row 1 has no country code and fills the customer field exactly as stored.
        click(calls.getAdapter().getView(1, null, calls).findViewById(R.id.LinearLayout01));
        assertEquals("9988776655", text(dth.findViewById(R.id.customer)));

        View special = page(SpecialrechargeFragment.class, 2).getView();
        click(special.findViewById(R.id.btn_calllog));
        ListView specialCalls = latestDialog().findViewById(R.id.ListView01);
        // Row 0 carries a +91 prefix, which is dropped when it fills the number field.
        click(specialCalls.getAdapter().getView(0, null, specialCalls).findViewById(R.id.LinearLayout01));
        assertEquals("9812345678", text(special.findViewById(R.id.special)));
    }
}
