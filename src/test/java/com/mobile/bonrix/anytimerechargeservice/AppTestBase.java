package com.mobile.bonrix.anytimerechargeservice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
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

// Starts the recharge-server stand-in, points the app at it by the proxy settings and drives
// BaseNavigationActivity as a user would
public abstract class AppTestBase {

    protected RechargeServer server;
    protected BaseNavigationActivity activity;

    @Before
    public void startServer() throws Exception {
        AppUtils.RECHARGE_REQUEST_MOBILENO = null;
        AppUtils.RECHARGE_REQUEST_PIN = null;
        server = RechargeServer.start(0, new File("stubs/rechargeserver/server-data.txt"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected BaseNavigationActivity launch() {
        activity = Robolectric.buildActivity(BaseNavigationActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the condition holds: AsyncTask work runs on its own thread
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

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
        waitFor(() -> mobile.equals(AppUtils.RECHARGE_REQUEST_MOBILENO) || ShadowToast.getLatestToast() != null);
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    // The message of the newest dialog when it is an AlertDialog, else ""
    protected static String alertMessage() {
        Dialog dialog = latestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return "";
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    protected static void pressAlert(int button) {
        click(((AlertDialog) latestDialog()).getButton(button));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
