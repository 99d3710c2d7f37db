/*
 * Base class for Robolectric tests that drive the app's main activity against a local recharge
 * server. Each @Before step starts a fresh server and points the JVM's HTTP and HTTPS proxy
 * settings at it, so the app's connections reach that server. The helpers work by draining the
 * main looper, because requests finish on background threads and post their results back. The
 * usual order is launch, then login, then page to reach a recharge tab.
 */
package com.mobile.bonrix.anytimerechargeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.bonrix.anytimerechargeservice.activity.BaseNavigationActivity;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rechargeserver.RechargeServer;

// Starts the recharge-server stand-in, points the app at it by the proxy and trust settings and drives
// BaseNavigationActivity as a user would
public abstract class AppTestBase {

    protected RechargeServer server;
    protected BaseNavigationActivity activity;

    @Before
    public void startServer() throws Exception {
        // These fields are static, so without this reset one test's account would carry into the
        // next; the login tests assert they stay null after a refusal.
        AppUtils.RECHARGE_REQUEST_MOBILENO = null;
        AppUtils.RECHARGE_REQUEST_PIN = null;
        // Port 0 leaves the choice of port to the server, and the loop below reads the real one
        // back from server.port().
        server = RechargeServer.start(0, new File("stubs/rechargeserver/server-data.txt"));
        // HttpURLConnection's default proxy selection reads these properties, so both plain and
        // TLS requests from the app go to the local server.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
        // Makes the JVM's default TLS trust the server's keystore, so the handshake inside the
        // tunnel succeeds.
        System.setProperty("javax.net.ssl.trustStore", RechargeServer.KEYSTORE.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", RechargeServer.KEYSTORE_PASSWORD);
    }

    // The account's PIN must not cross the network in clear: every request goes through a TLS tunnel
    @After
    public void stopServer() throws Exception {
        server.stop();
        // Through a proxy, an HTTPS request shows up only as a CONNECT line before the encrypted
        // tunnel opens. A plain HTTP request would appear as its full GET line, query string and
        // PIN included, and fail this check.
        for (String line : server.requestLines()) {
            assertTrue("sent in clear: " + line, line.startsWith("CONNECT "));
        }
    }

    protected BaseNavigationActivity launch() {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // whatever those steps posted to the main looper.
        activity = Robolectric.buildActivity(BaseNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the condition holds: AsyncTask work runs on its own thread
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives background work 10 s; a reply that never comes fails with "timed out" after
        // roughly a thousand polls of 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets the background thread make progress before the looper is drained
            // again.
            Thread.sleep(10);
        }
    }

    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so clicking an inert
        // view fails the test instead of passing silently.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Sets the text directly, with no focus or key events; tests that depend on a reaction to the
     * text, such as the contact filter, wait for it themselves.
     */
    protected static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void login(String mobile, String pin) throws InterruptedException {
        View login = shown().getView();
        type(login.findViewById(R.id.login_Email), mobile);
        type(login.findViewById(R.id.login_Password), pin);
        click(login.findViewById(R.id.Login_btn));
        // Success records the mobile number in AppUtils and a refusal shows a toast; either one
        // ends the wait. With an empty mobile, equals against the null field is false, so the
        // toast decides.
        waitFor(() -> mobile.equals(AppUtils.RECHARGE_REQUEST_MOBILENO) || ShadowToast.getLatestToast() != null);
        // The extra idle and settle let the screen switch and any request it starts finish before
        // the caller inspects the UI.
        idle();
        settle();
    }

    // Waits until no request is in progress: each one shows a ProgressDialog while it runs
    protected static void settle() throws InterruptedException {
        // Only ProgressDialogs still showing count, so dismissed ones kept in the shown list do
        // not block.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    // The recharge tab at index, once the pager has created it
    protected <T extends Fragment> T page(Class<T> type, int index) throws InterruptedException {
        // Selecting the page makes the pager create it if needed; settle lets the requests it
        // starts finish before the search.
        ViewPager pager = shown().getView().findViewById(R.id.pager);
        pager.setCurrentItem(index);
        idle();
        settle();
        // Matches by type, not position, among every fragment the pager holds, and returns the
        // first match; index 0 can therefore still find a DthFragment if the pager has created
        // that tab too.
        for (Fragment fragment : shown().getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // The device's contacts and call log, as the contacts and call-log providers serve them
    public static class DeviceProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One class serves both authorities, so the URI's authority picks the table: call_log
            // gets call rows, and any other authority gets the phone list.
            if (uri.getAuthority().equals("call_log")) {
                // The column names follow the platform call-log contract.
                MatrixCursor calls = new MatrixCursor(new String[]{"number", "type", "date", "duration", "name"});
                calls.addRow(new Object[]{"+919812345678", "1", "1700000000000", "30", "Ravi"});
                // The second call has no cached name, so a row without one is covered.
                calls.addRow(new Object[]{"9988776655", "2", "1700000600000", "12", null});
                return calls;
            }
            // display_name and data1 are the contact-phone column names, so the phonebook picker
            // reads a name and a formatted number from each row.
            MatrixCursor phones = new MatrixCursor(new String[]{"display_name", "data1"});
            phones.addRow(new Object[]{"Asha", "+91 98765-43210"});
            phones.addRow(new Object[]{"Vikram", "9123456789"});
            return phones;
        }

        @Override
        public boolean onCreate() {
            // true reports the provider as loaded; the write methods below do nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    protected static void registerDeviceProviders() {
        // Registers one instance under each authority; the tests call this before signing in, so
        // the pickers find these rows.
        Robolectric.buildContentProvider(DeviceProvider.class).create("com.android.contacts");
        Robolectric.buildContentProvider(DeviceProvider.class).create("call_log");
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    // The message of the newest dialog when it is an AlertDialog, else ""
    protected static String alertMessage() {
        Dialog dialog = latestDialog();
        // Returning "" rather than null lets callers use isEmpty and startsWith directly, for
        // example while waiting for a reply dialog to appear.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return "";
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    // Checks the "Confirm Details" text, presses OK and waits for the server's reply in the Info dialog
    protected static void confirmAndReadInfo(String confirm) throws InterruptedException {
        assertEquals(confirm, alertMessage());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // Both "Recharge SUCCESS" and "Recharge refused" replies match. The confirmation text
        // starts with a command such as "Rr" or "DTH", so the wait cannot end on the dialog that
        // was just pressed.
        waitFor(() -> alertMessage().startsWith("Recharge"));
    }

    protected static void pressAlert(int button) {
        // Assumes the newest dialog is a support AlertDialog; anything else throws
        // ClassCastException.
        click(((AlertDialog) latestDialog()).getButton(button));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
