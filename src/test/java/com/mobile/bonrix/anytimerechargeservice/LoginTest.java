/*
 * Checks the login screen and the navigation reached from it: signing in, refusals for empty
 * fields and a wrong PIN, remembering the account across launches, the demo account, the
 * forgot-PIN request, the notice dialog and the drawer's commission list. A successful login ends
 * on RechargeFragment with three recharge tabs. A refusal shows a toast and leaves the login
 * screen in place.
 */
package com.mobile.bonrix.anytimerechargeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.mobile.bonrix.anytimerechargeservice.fragments.ForgetFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.LoginFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.MyCommisionFragment;
import com.mobile.bonrix.anytimerechargeservice.fragments.RechargeFragment;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void loginOpensRechargeTabs() throws Exception {
        launch();
        login("9876543210", "4321");
        // Login stores the PIN in AppUtils for later requests to use.
        assertEquals("4321", AppUtils.RECHARGE_REQUEST_PIN);
        // A CONNECT to port 443 in the server's log shows that login went out as HTTPS through the
        // proxy.
        assertTrue(server.requestLines().contains("CONNECT topup.example:443 HTTP/1.1"));
        assertTrue(shown() instanceof RechargeFragment);
        assertEquals("Recharge", text(activity.getTextViewToolBarTitle()));
        assertEquals(View.VISIBLE, activity.getTabs().getVisibility());
        assertEquals(3, activity.getTabs().getTabCount());
        assertEquals("Special", activity.getTabs().getTabAt(2).getText().toString());
        // There is no back-stack entry, so the recharge screen takes the login screen's place
        // instead of stacking on it.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPin() throws Exception {
        launch();
        // Empty fields are refused before any request is made, so the toast is already there when
        // login's wait starts.
        login("", "4321");
        assertEquals("Please enter the mobile number.", toast());
        login("9876543210", "");
        assertEquals("Please enter the PIN.", toast());
        // Without this reset, the earlier "Please enter the PIN." toast would end login's wait
        // before the server answers.
        ShadowToast.reset();
        login("9876543210", "0000");
        assertEquals("Invalid PIN", toast());
        // A wrong PIN leaves the account unset.
        assertNull(AppUtils.RECHARGE_REQUEST_MOBILENO);
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void rememberedAccountFillsTheLoginScreen() throws Exception {
        launch();
        // Checking the box before signing in keeps the credentials.
        click(activity.findViewById(R.id.checkbox_remember));
        login("9876543210", "4321");
        // A second launch builds a new activity, whose login fields come back filled from what was
        // kept.
        launch();
        assertEquals("9876543210", text(activity.findViewById(R.id.login_Email)));
        assertEquals("4321", text(activity.findViewById(R.id.login_Password)));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox_remember)).isChecked());

        // signing in without the box clears what was kept
        click(activity.findViewById(R.id.checkbox_remember));
        login("9876543210", "4321");
        // The "login" preferences file ends up with no entries at all, not merely an unchecked
        // flag.
        assertTrue(activity.getSharedPreferences("login", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void demoSignsInWithTheDemoAccount() throws Exception {
        launch();
        click(activity.findViewById(R.id.login_tv_demo));
        waitFor(() -> shown() instanceof RechargeFragment);
        // The demo link signs in with the mobile number from the demo_mobile string resource.
        assertEquals(activity.getString(R.string.demo_mobile), AppUtils.RECHARGE_REQUEST_MOBILENO);
    }

    @Test
    public void forgotPinAsksTheServer() throws Exception {
        launch();
        click(activity.findViewById(R.id.login_forget));
        assertTrue(shown() instanceof ForgetFragment);
        // The forgot-PIN screen goes on the back stack as one entry, unlike the recharge screen.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        click(activity.findViewById(R.id.forgot_btn));
        // An empty e-mail is refused locally with a toast.
        assertEquals("Please enter your e-mail.", toast());
        type(activity.findViewById(R.id.forgot_Email), "demo@example.com");
        click(activity.findViewById(R.id.forgot_btn));
        // The server's reply arrives as a toast; waiting for "sent" ties the check to that reply.
        waitFor(() -> toast().contains("sent"));
        assertEquals("Your PIN has been sent to demo@example.com", toast());
        type(activity.findViewById(R.id.forgot_Email), "nobody@example.com");
        click(activity.findViewById(R.id.forgot_btn));
        // No reset is needed here, because the previous toast does not start with "No account".
        waitFor(() -> toast().startsWith("No account"));
    }

    @Test
    public void noticeButtonShowsTheNotice() throws Exception {
        launch();
        click(activity.findViewById(R.id.ib_notification));
        // The notice comes from the server, so the wait holds until the alert has text.
        waitFor(() -> !alertMessage().isEmpty());
        assertEquals("Welcome! Recharges are served round the clock.", alertMessage());
    }

    @Test
    public void drawerOpensCommissionListAndRecharge() throws Exception {
        launch();
        login("9876543210", "4321");
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's action as a tap would.
        nav.getMenu().performIdentifierAction(R.id.nav_commission, 0);
        idle();
        assertTrue(shown() instanceof MyCommisionFragment);
        assertEquals("My Commission", text(activity.getTextViewToolBarTitle()));
        // Screens other than recharge hide the tab strip.
        assertEquals(View.GONE, activity.getTabs().getVisibility());
        ListView list = shown().getView().findViewById(R.id.rv_Debit);
        // The adapter is set only once the commission data has arrived.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // Row 2 is expected to be DTH, with commission 3.00 and surcharge 0.00 from the server's
        // data.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("DTH", text(row.findViewById(R.id.tv_service)));
        assertEquals("3.00", text(row.findViewById(R.id.tv_commission)));
        assertEquals("0.00", text(row.findViewById(R.id.tv_surcharge)));

        nav.getMenu().performIdentifierAction(R.id.nav_recharge, 0);
        idle();
        assertTrue(shown() instanceof RechargeFragment);
        assertEquals(View.VISIBLE, activity.getTabs().getVisibility());
    }

    @Test
    public void commissionListRefusedForWrongPin() throws Exception {
        launch();
        // Writes the account straight into AppUtils instead of logging in, so the commission
        // request carries a wrong PIN and must end in the "No Data Found ..!" toast.
        AppUtils.RECHARGE_REQUEST_MOBILENO = "9876543210";
        AppUtils.RECHARGE_REQUEST_PIN = "0000";
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_commission, 0);
        waitFor(() -> "No Data Found ..!".equals(toast()));
    }
}
