/*
 * Runs the mobile recharge screen. The screen has a prepaid/postpaid choice, an operator spinner
 * and fields for the number and the amount, and a number can be picked from the contacts or the
 * call log. A recharge request URL carrying the account number and PIN is built, shown for
 * confirmation and sent by Downloader, and its reply appears in a dialog that can move on to
 * RechargeFragment. GetTransactionList fetches the last five transactions as JSON into the
 * RecyclerView, on creation and again from the refresh button or a pull-to-refresh. A grid of
 * prepaid operators opens a second recharge form in a dialog. Both forms share the fields url,
 * confirmMessage, et_mobile, viewDialog and progressDialog, so whichever dialog last set them
 * decides where picked numbers and plan amounts land.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devsmart.android.ui.HorizontalListView;
import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.Rechargexp;
import com.mobile.bonrix.anytimerechargeservice.adapter.CustomAdapter;
import com.mobile.bonrix.anytimerechargeservice.adapter.TransactionAdapter;
import com.mobile.bonrix.anytimerechargeservice.model.CallLogBean;
import com.mobile.bonrix.anytimerechargeservice.model.ContactBean;
import com.mobile.bonrix.anytimerechargeservice.model.ModelPlanMain;
import com.mobile.bonrix.anytimerechargeservice.model.ModelPlanSub;
import com.mobile.bonrix.anytimerechargeservice.model.TranscationModel;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;
import com.mobile.bonrix.anytimerechargeservice.utils.CustomHttpClient;
import com.mobile.bonrix.anytimerechargeservice.utils.DebugLog;
import com.mobile.bonrix.anytimerechargeservice.webservices.Download;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the recharge form, the transaction list and several dialogs, with inner
 * adapters that write straight back into its fields.
 */
public class MobileFragment extends Fragment {

    /**
     * Log tag used by every Log.e call in this class and its inner classes.
     */
    private static final String TAG = "MobileFragment";
    @BindView(R.id.radiopostpaids)
    RadioButton radiopostpaids;
    @BindView(R.id.radioprepaid)
    RadioButton radioprepaid;
    @BindView(R.id.rechargegroup)
    RadioGroup rechargegroup;
    @BindView(R.id.linear_mobile)
    LinearLayout linearMobile;
    @BindView(R.id.spinner_recharge_operator)
    Spinner spinnerRechargeOperator;
    @BindView(R.id.login_mobile)
    TextInputEditText loginMobile;
    @BindView(R.id.amount)
    TextInputEditText amount;
    @BindView(R.id.btn_phonebook)
    Button btn_phonebook;
    /**
     * List of recent transactions; GetTransactionList.onPostExecute gives it a fresh layout
     * manager and adapter on each successful fetch.
     */
    private RecyclerView recyclerView;
    LinearLayout linear_mobile;
    FloatingActionButton fab_refresh;
    FloatingActionButton iv_up;
    GridView gridHome;
    /**
     * Recharge request URL, assigned by either recharge button handler and read later by the OK
     * handler of the confirm dialog, so each new build replaces the previous one.
     */
    String url;
    /**
     * Text of the confirm dialog; the PIN is written as **** here, while url carries the real PIN.
     */
    String confirmMessage;
    /**
     * Set in onCreateView just before the first fetch and read by
     * GetTransactionList.doInBackground; the page size in the query limits the list to five rows.
     */
    String transaction_list_url;
    @BindView(R.id.rechargebutton)
    Button rechargebutton;
    /**
     * Rebuilt on every successful transaction fetch instead of being updated in place.
     */
    TransactionAdapter transactionAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.input_email)
    TextInputLayout inputEmail;
    @BindView(R.id.input_amount)
    TextInputLayout inputAmount;
    @BindView(R.id.btn_calllog)
    Button btn_calllog;
    /**
     * Reused as a scratch slot while GetCallLogDetails walks the cursor; each row gets a new bean,
     * so the list entries stay distinct.
     */
    CallLogBean callLogBean;
    Rechargexp rechargexp;
    /**
     * Shared progress dialog shown by GetTransactionList and Downloader. getOperatorPlan replaces
     * it and returnOperator dismisses it, so those calls affect whichever instance the field holds
     * at the time.
     */
    ProgressDialog progressDialog;
    private TranscationModel transcationModel;
    /**
     * Backing list for the transaction adapter; GetTransactionList clears it in onPreExecute and
     * refills it in onPostExecute.
     */
    private ArrayList<TranscationModel> transctionListArrayList;
    private TextView tv_categoryshow;
    private WebView webView1;
    private ListView lazyList1;
    /**
     * Last "Status" value read from the transaction list response.
     */
    String status;
    @BindView(R.id.textView3)
    TextView tv_browseplane;
    /**
     * Full-screen dialog holding webView1, created again on each click of the browse-plan link in
     * the grid dialog.
     */
    Dialog browsePlanDialog;
    private ImageView iv_close;
    /**
     * Contacts read by FetchFromContact, kept parallel to nameListc and sorted by name after
     * loading.
     */
    private List<ContactBean> listc = new ArrayList<>();
    private List<String> nameListc = new ArrayList<>();
    /**
     * et_mobile is the field that picked call log numbers are written into. The main form's call
     * log button points it at loginMobile, while the grid dialog points it at its own mobile
     * field.
     */
    EditText et_mobile, et_operator, inputSearch;
    private ArrayAdapter<String> adapter;
    private ArrayAdapter<String> adapterc;
    /**
     * viewDialog is shared by showLayoutPlan, the grid recharge form and PlanAdapter, which
     * dismisses whichever dialog was assigned last. CallLogDialog is closed by
     * CustomCallLogAdapter after a number is picked.
     */
    Dialog viewDialog, contactDialog, CallLogDialog;
    /**
     * Declared for the filterable call log adapter; no code shown here assigns it.
     */
    CallLogFilterAdapter callLogFilterAdapter;
    private List<CallLogBean> callloglist = new ArrayList<>();
    /**
     * cnumberc holds the text after the newline of the last tapped contact row, and
     * FetchFromContact returns it; fetchednumberc is the cleaned digits, reset to "" once written.
     */
    String cnumberc = "";
    String fetchednumberc = "";
    EditText et_amt;
    /**
     * Plan categories handed to HAdapter by showLayoutPlan; each ModelPlanMain carries its own
     * list of ModelPlanSub rows.
     */
    private List<ModelPlanMain> mpmlist = new ArrayList<>();
    CustomCallLogAdapter customCallLogAdapter;
    /**
     * Call log rows built by GetCallLogDetails; a new list is created on each call and given to
     * CustomCallLogAdapter.
     */
    List<CallLogBean> listcalllog;

    /**
     * Postpaid spinner images. Position 0 holds 0 rather than a drawable, and the recharge check
     * treats postpaid position 0 as no operator chosen.
     */
    static final Integer[] mobileProviderArrayImagesPP = {
            0,
            R.drawable.vodafone,
            R.drawable.idea,
            R.drawable.airtel,
            R.drawable.reliancegsm_rgh,
            R.drawable.aircel,
            R.drawable.docomo,
            R.drawable.bsnl,
            R.drawable.jio
    };
    /**
     * Circle names, kept parallel to circleidarry: index i here belongs to the id at index i
     * there. Both arrays hold 25 entries.
     */
    static final String[] circlename = {"Andhra Pradesh", "Assam", "Bihar" , "Chennai" , "Delhi" , "Gujarat", "Haryana", "Himachal Pradesh",
            "Karnataka", "Kerala" , "Kolkata", "Madhya Pradesh", "Maharashtra", "Mumbai", "North East", "Orissa",
            "Punjab", "Rajasthan", "Tamil Nadu", "Uttar Pradesh (E)", "Uttar Pradesh (W)", "West Bengal",
            "ALL" , "JK", "UTTARANCHAL"};
    /**
     * Circle ids matched as strings by showLayoutPlan; for example, id "33" is at index 22, so it
     * maps to circlename[22], "ALL".
     */
    static final String[] circleidarry = {"1", "2", "3" , "5" , "6" , "7", "8", "9",
            "10", "11" , "12", "13", "14", "15", "16", "17",
            "18", "19", "20", "21", "22", "23",
            "33" , "34", "35"};
    /**
     * Operator names, kept parallel to freechargeidArray with 31 entries each; some names repeat,
     * so a name alone does not identify one id.
     */
    static final String[] freechargeArray = {"Aircel", "Airtel", "BSNL" , "Docomo" , "Tata Docomo" , "Idea", "MTNL", "MTS",
            "Reliance", "Uninor" , "Vodafone", "Virgin", "VirginCDMA", "T24", "MTNL", "RelianceJio",
            "Airtel", "BSNL", "Docomo", "Idea", "Docomo", "Vodafone",
            "Reliance" , "Aircel", "MTS", "AirtelDTH", "DishTV", "RelianceBigTv",
            "SunDirect", "TataSky", "VideoconD2H"};
    /**
     * Operator ids from the mapping response, each unique in this array; returnoperatorIndex turns
     * an id into its position here, and that position indexes freechargeArray.
     */
    static final String[] freechargeidArray = {"1", "2", "3" , "5" , "42" , "6", "9", "22",
            "11", "13" , "14", "30", "31", "43", "54", "90",
            "56", "58", "59", "60", "61", "62",
            "64" , "65", "66", "17", "4", "16",
            "18", "19", "20"};
    /**
     * Prepaid operator codes used for the grid labels, the default spinner and the "Rr" message;
     * "RELIANCE" appears at both index 3 and index 5.
     */
    static final String[] prepaid_operator_arrays = { "VODAFONE",  "IDEA",  "AIRTEL", "RELIANCE", "AIRCEL", "RELIANCE", "DOCOMO", "BSNL",  "MTS",  "TELENOR", "TATAINDICOM", "RELIANCEJIO", "MTNL"};
    /**
     * Images kept parallel to prepaid_operator_arrays, 13 entries each; MyAdapter1 and
     * CustomAdapter pair code i with image i.
     */
    static final Integer[] mobileProviderArrayImages = {
            R.drawable.vodafone,
            R.drawable.idea,
            R.drawable.airtel,
            R.drawable.reliancegsm_rgh,
            R.drawable.aircel,
            R.drawable.reliancegsm_rgh,
            R.drawable.docomo,
            R.drawable.bsnl,
            R.drawable.mts,
            R.drawable.telenor,
            R.drawable.tataindicom,
            R.drawable.jio,
            R.drawable.mtnl
    };

    // Masks the PIN in request URLs before they are written to the log
    private static String hidePin(String text) {
        // The PIN turned to text is the substring that gets masked; every occurrence is replaced,
        // including any matching digits inside a mobile number.
        String pin = String.valueOf(AppUtils.RECHARGE_REQUEST_PIN);
        // Skips the replacement when there is no PIN text, since replacing an empty target would
        // put the mask between every character.
        if (text == null || pin.isEmpty()) {
            return text;
        }
        // Example: with PIN 1234, "...+100+1234&source=ANDROID" becomes
        // "...+100+****&source=ANDROID".
        return text.replace(pin, "****");
    }

    /**
     * Stores the text under "msg" in the arguments bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static MobileFragment newInstance(String text) {
        MobileFragment f = new MobileFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation with attachToRoot false, because the fragment manager adds the returned view
        // to the container itself.
        View v = inflater.inflate(R.layout.fragment_mobile, container, false);
        // Must come before initComponent and the spinner setup, since both use the @BindView
        // fields this call fills.
        ButterKnife.bind(this, v);
        initComponent(v);

        // Created before GetTransactionList runs, because its onPreExecute calls
        // progressDialog.show().
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(true);

        Log.e(TAG, "transaction_list_url.... " + hidePin(transaction_list_url));

        inputSearch = (EditText) v.findViewById(R.id.EditText01);

        // Reads the call log into callloglist here only for logging; the pickers read the call log
        // again on their own.
        List<CallLogBean> list = getCallDetails();
        Log.e(TAG, "list of call log : " + list);

        // Starts with the prepaid codes and images; the radio button handlers later swap this
        // adapter.
        CustomAdapter adapter = new CustomAdapter(getActivity(), R.layout.spinner, prepaid_operator_arrays, mobileProviderArrayImages);
        spinnerRechargeOperator.setAdapter(adapter);

        // Must be set before the execute call below, because doInBackground reads this field on
        // the worker thread.
        transaction_list_url = "https://topup.example/ReCharge/AndroidApi.asmx/LastTransaction?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN + "&PageSize=5";

        // Without a connection the list is left empty and only a toast is shown; the refresh
        // button or a swipe can retry.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            new GetTransactionList().execute();
        }

        // The cast assumes the application object is a Rechargexp; any other Application type
        // throws ClassCastException here.
        rechargexp = (Rechargexp) getActivity().getApplication();


        return v;
    }

    protected void SearchPlan(final String mobb)
    {
        // Treats a missing active network or one that is not connected or connecting as offline,
        // and then shows only a toast.
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnectedOrConnecting())
                {
                getOperatorPlan(mobb);
                }
                else
                Toast.makeText(getActivity(), "Error!\nIntenet connection is not available.", Toast.LENGTH_LONG).show();
                }


                protected void SearchPlanOP(final String mobb)
                {
                // Same connectivity check as SearchPlan, but it leads to getOperator, which
                // resolves the operator for the number without the plan message path.
                ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netInfo = cm.getActiveNetworkInfo();
                        if (netInfo != null && netInfo.isConnectedOrConnecting())
                        {
                        getOperator(mobb);
                        }
                        else
                        Toast.makeText(getActivity(), "Error!\nIntenet connection is not available.", Toast.LENGTH_LONG).show();
                        }


                        private void getOperatorPlan(final String mobb)
                        {
                        // Replaces the shared progressDialog field, so the handler below dismisses
                        // this new instance.
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();

                        // The request runs on a plain worker thread. Its fields, including
                        // messageHandler, are set up while the thread object is built on the
                        // calling thread, so the Handler binds to that thread's Looper and
                        // handleMessage runs there.
                        Thread thrd = new Thread()
                        {
                        String operatorid = "";
                        String circleid = "";
                        // what is set to 2 before the request, so the message sent at the end
                        // carries 2 on both the success and the error paths.
                        Message grpresp = Message.obtain();

                        public void run()
                        {
                        try
                        {
                        Bundle b;
                        // The number replaces the <mobno> placeholder in the path; replaceAll
                        // treats the replacement as a regex replacement, so a '$' or '\' in mobb
                        // would be read specially.
                        String urloperator = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>".replaceAll("<mobno>", mobb);
                        System.out.println(urloperator);
                        // Set before the network call, so even a failed request yields a message
                        // that case 2 of the handler will process.
                        this.grpresp.what = 2;
                        String resp = CustomHttpClient.executeHttpGet(urloperator);
                        System.out.println(resp);
                        // Wrapping the body in brackets lets one JSON object be parsed as a
                        // one-element array, so the loop below handles one object or several the
                        // same way.
                        resp = "[" + resp + "]";
                        JSONArray ja = new JSONArray(resp);
                        for (int i = 0; i < ja.length(); i++)
                        {
                        JSONObject jsonObject = ja.getJSONObject(i);
                        try
                        {
                        String prep = jsonObject.getString("prepaid");
                        // The "prepaid" value is wrapped the same way, so both an object and a
                        // bare value become an array to iterate.
                        prep = "[" + prep + "]";
                        JSONArray prepaidArray = new JSONArray(prep);
                        for (int j = 0; j < prepaidArray.length(); j++)
                        {
                        JSONObject prepaid = prepaidArray.getJSONObject(j);
                        // Each prepaid entry overwrites operatorid and circleid, so the last entry
                        // in the response wins.
                        this.operatorid = prepaid.getString("operatorId");
                        Log.e(TAG, "operator Id..." + this.operatorid);
                        // The raw id is used directly as an index; a value that is not a valid
                        // index throws, the inner catch absorbs it, and operatorid keeps its new
                        // value while circleid keeps the earlier one.
                        String operator = freechargeArray[Integer.parseInt(operatorid)];
                        Log.e(TAG, "operator Id..." + operator);
                        // circleid is written only after the name lookup succeeds, so an empty
                        // circleid after a failure leads the handler to report no plans.
                        this.circleid = prepaid.getString("circleId");
                        }
                        }
                        catch (Exception e) {
                        e.printStackTrace();
                        }
                        }
                        // The Bundle carries operatorid under "text"; the handler shown reads the
                        // thread's fields directly instead.
                        b = new Bundle();
                        b.putString("text", this.operatorid);

                        this.grpresp.setData(b);
                        }
                        catch (MalformedURLException e)
                        {
                        // Every catch clears both ids before sending, so the handler's empty check
                        // turns any failure into the "not available" toast.
                        this.operatorid = "";
                        this.circleid = "";
                        Bundle b = new Bundle();
                        b.putString("text", this.operatorid);

                        this.grpresp.setData(b);
                        e.printStackTrace();
                        } catch (IOException e) {
                        this.operatorid = "";
                        this.circleid = "";
                        Bundle b = new Bundle();
                        b.putString("text", this.operatorid);

                        this.grpresp.setData(b);
                        e.printStackTrace();
                        } catch (JSONException e) {
                        this.operatorid = "";
                        this.circleid = "";
                        Bundle b = new Bundle();
                        b.putString("text", this.operatorid);

                        this.grpresp.setData(b);
                        e.printStackTrace();
                        } catch (Exception e) {
                        this.operatorid = "";
                        this.circleid = "";
                        Bundle b = new Bundle();
                        b.putString("text", this.operatorid);

                        this.grpresp.setData(b);
                        e.printStackTrace();
                        }
                        System.out.println("opid=" + this.operatorid + ", cirid=" + this.circleid);
                        // Posts the result to the Looper captured when the thread object was
                        // built, handing the ids from the worker back to that thread.
                        this.messageHandler.sendMessage(this.grpresp);
                        }

                        // Anonymous Handler tied to the thread object; it reads operatorid and
                        // circleid from that object after the worker has finished writing them.
                        @SuppressLint({"HandlerLeak"})
                        private Handler messageHandler = new Handler()
                        {
                        public void handleMessage(Message msg)
                        {
                        super.handleMessage(msg);
                        switch (msg.what) {

                        case 2:
                        progressDialog.dismiss();
                        // Shows the toast if either id is empty; otherwise the case ends after
                        // dismissing the dialog, because default does nothing.
                        if ((operatorid.length() <= 0) || (circleid.length() <= 0)) {
                        Toast.makeText(getActivity(), "Sorry!!!\nTariff Plans not available for this Operator.", Toast.LENGTH_LONG).show();
                        return;
                        }

                        default: }
                        }
                        };
                        };
                        thrd.start();
                        }

                        private void getOperator(final String mobb)
                        {
                        // A local dialog that shadows the field; the catch blocks and the
                        // runOnUiThread call dismiss this local instance, while returnOperator
                        // dismisses the field.
                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("Please Wait...");
                        progressDialog.show();
                        Thread thrd = new Thread()
                        {
                        String operatorid = "";
                        String circleid = "";
                        Message grpresp = Message.obtain();

                        public void run()
                        {
                        try
                        {
                        Bundle b;
                        String urloperator = "https://www.freecharge.in/rest/operators/mapping/v3/<mobno>".replaceAll("<mobno>", mobb);
                        System.out.println(urloperator);
                        this.grpresp.what = 2;
                        String resp = CustomHttpClient.executeHttpGet(urloperator);
                        System.out.println(resp);
                        resp = "[" + resp + "]";
                        JSONArray ja = new JSONArray(resp);
                        for (int i = 0; i < ja.length(); i++)
                        {
                        JSONObject jsonObject = ja.getJSONObject(i);
                        try
                        {
                        String prep = jsonObject.getString("prepaid");
                        prep = "[" + prep + "]";
                        JSONArray prepaidArray = new JSONArray(prep);
                        for (int j = 0; j < prepaidArray.length(); j++)
                        {
                        JSONObject prepaid = prepaidArray.getJSONObject(j);
                        this.operatorid = prepaid.getString("operatorId");
                        Log.e(TAG, "operator Id..." + this.operatorid);
                        // Maps the id to its position in freechargeidArray; an unknown id yields
                        // 0, which is treated like the first entry.
                        int operator_Id_Index = returnoperatorIndex(this.operatorid);
                        Log.e(TAG, "operator_Id_Index..." + String.valueOf(operator_Id_Index));
                        // The position from freechargeidArray indexes freechargeArray, which
                        // relies on the two arrays staying parallel.
                        String operator = freechargeArray[operator_Id_Index];
                        Log.e(TAG, "operator Id..." + operator);
                        this.circleid = prepaid.getString("circleId");
                        // Finds the name's position in prepaid_operator_arrays and logs it; the
                        // result is not stored anywhere.
                        Log.e(TAG, "returnOperator..." + String.valueOf(returnOperator(operator)));
                        // Dismissal is posted to the UI thread because this code runs on the
                        // worker thread; getActivity() returns null if the fragment has been
                        // detached by then.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                        }
                        } catch (Exception e) {
                        Log.e(TAG, "Eeexception...." + e);
                        // Reached per prepaid entry when the lookup fails; the outer catch handles
                        // a failed request or a failed parse of the top-level array.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        }
                        }
                        } catch (Exception e) {
                        Log.e(TAG, "Exception...." + e);
                        progressDialog.dismiss();
                        }
                        }
                        };
                        thrd.start();
                        }

                        private int returnOperator(String op)
                        {
                        // Starts at 0, so a name that matches nothing returns the same index as a
                        // match at position 0.
                        int op_id = 0;
                        for (int i = 0; i < prepaid_operator_arrays.length; i++) {
                        Log.e(TAG, "prepaid op.." + prepaid_operator_arrays[i]);
                        // Case-insensitive, with no break, so the last match wins: "Reliance"
                        // returns 5, not 3.
                        if (op.equalsIgnoreCase(prepaid_operator_arrays[i])) {
                        Log.e(TAG, "prepaid op matched.." + prepaid_operator_arrays[i] + "   " + i);
                        op_id = i;
                        }

                        }

                        // Dismisses the shared progressDialog field as a side effect of every
                        // call.
                        progressDialog.dismiss();
                        return op_id;
                        }

                        private int returnoperatorIndex(String op)
                        {
                        // Linear scan of freechargeidArray; since its ids are unique, at most one
                        // position matches. Example: "42" returns 4, and an id that is absent,
                        // such as "99", returns 0.
                        int op_index = 0;
                        for (int i = 0; i < freechargeidArray.length; i++)
                        if (op.equalsIgnoreCase(freechargeidArray[i])) {
                        op_index = i;
                        }

                        return op_index;
                        }

                        private void showLayoutPlan(String operatorid, String circleid)
                        {
                        // viewDialog is shared; PlanAdapter's row click dismisses whatever dialog
                        // this field holds when the row is tapped.
                        this.viewDialog = new Dialog(getActivity());
                        this.viewDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
                        // requestWindowFeature has to come before setContentView, which is why
                        // setContentView is called only after it.
                        this.viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        this.viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.planlist_main, null);
                        this.viewDialog.setContentView(dialogView);
                        // Sizes the dialog from the activity's decor view: a 1080 x 1920 decor
                        // gives (int)(1080*0.95)=1026 by (int)(1920*0.93)=1785. If the decor is
                        // not measured yet, both sizes come out as 0.
                        this.viewDialog.getWindow().setLayout((int)(getActivity().getWindow().peekDecorView().getWidth() * 0.95D), (int)(getActivity().getWindow().peekDecorView().getHeight() * 0.93D));
                        this.viewDialog.show();
                        HorizontalListView hListView = (HorizontalListView)dialogView.findViewById(R.id.hlistview);
                        TextView tv_opcir = (TextView)dialogView.findViewById(R.id.tv_opcir);
                        this.tv_categoryshow = ((TextView)dialogView.findViewById(R.id.tv_categoryshow));
                        this.lazyList1 = ((ListView)dialogView.findViewById(R.id.lazyList1));
                        this.tv_categoryshow.setText("Click on Category To View Plan.");
                        try
                        {
                        String cirid;
                        String opid;
                        String opnm = "";
                        String cirnm = "";
                        // Scans the operator table for the id and keeps the name of the last
                        // match; an id that is not found leaves opnm empty.
                        for (int i = 0; i < freechargeidArray.length; i++)
                        {
                        opid = freechargeidArray[i].trim();
                        if (opid.equalsIgnoreCase(operatorid)) {
                        opnm = freechargeArray[i].trim();
                        }
                        }

                        // Same scan for the circle; both names empty gives the header text " - ".
                        for (int i = 0; i < circleidarry.length; i++)
                        {
                        cirid = circleidarry[i].trim();
                        if (cirid.equalsIgnoreCase(circleid)) {
                        cirnm = circlename[i].trim();
                        }
                        }

                        // The header shows the operator name and the circle name, joined by " - ".
                        tv_opcir.setText(opnm + " - " + cirnm);
                        } catch (Exception e) {
                        tv_opcir.setText("");
                        }

                        // Binds the category strip to mpmlist as it stands now; each category
                        // click fills lazyList1 through PlanAdapter.
                        hListView.setAdapter(new HAdapter(getActivity(), this.mpmlist));
                        }

                        private void initComponent(View v)
                        {
                        // Created before any GetTransactionList runs, since its onPreExecute
                        // clears this list.
                        this.transctionListArrayList = new ArrayList<>();

                        this.linear_mobile = ((LinearLayout) v.findViewById(R.id.linear_mobile));
                        this.recyclerView = ((RecyclerView) v.findViewById(R.id.rv_Debit));

                        this.fab_refresh = ((FloatingActionButton) v.findViewById(R.id.fab));
                        this.iv_up = ((FloatingActionButton) v.findViewById(R.id.fab_up));

                        gridHome = (GridView) v.findViewById(R.id.grid_home);
                        // Grid of prepaid operators; tapping a cell opens the dialog recharge form
                        // built in MyAdapter1.
                        gridHome.setAdapter(new MyAdapter1(getActivity()));

                        // Toggles the recharge form: isShown is false when the form or any
                        // ancestor is hidden, and in that case the form is made visible.
                        iv_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                if (linear_mobile.isShown())
                linear_mobile.setVisibility(View.GONE);
                else {
                linear_mobile.setVisibility(View.VISIBLE);
                }

                }

                });

                // Refresh button: re-runs the transaction fetch when a connection is available,
                // otherwise shows a toast.
                fab_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {
                new GetTransactionList().execute();
                }
                }
                });
                // Wires pull-to-refresh, which fetches the same list.
                swiperefresh(v);
                }

                private void startWebView(String url)
                {
                // Returning true after loadUrl keeps navigation inside this WebView instead of
                // handing links to another app.
                this.webView1.setWebViewClient(new WebViewClient()
                {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
                }
                });
                WebSettings webSettings = this.webView1.getSettings();
                // JavaScript is turned on before the first page loads, so the page's scripts run.
                webSettings.setJavaScriptEnabled(true);
                this.webView1.loadUrl(url);
                }

        private void swiperefresh(View v) {
                mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
                mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

                // The swipe spinner is stopped after 100 ms, and the fetch that follows uses its
                // own progress dialog instead.
                mSwipeRefreshLayout.postDelayed(new Runnable() {

        @Override
        public void run() {
                // Stops the spinner before the connection check, so it ends on both paths.
                mSwipeRefreshLayout.setRefreshing(false);
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {
                new GetTransactionList().execute();
                }
                }
                }, 100);
                }
                });

                // Both colour arguments are the same resource, so the spinner uses one colour.
                mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);

                }

                /**
                 * Bound by ButterKnife to the main form's views. The grid dialog sets its own
                 * listeners on its own copies of these buttons.
                 */
                @OnClick({R.id.rechargebutton, R.id.btn_phonebook, R.id.radioprepaid, R.id.radiopostpaids, R.id.btn_calllog})
                public void onClick(View view) {
                switch (view.getId()) {
                case R.id.btn_calllog:
                // Points et_mobile at the main form before opening the picker, because
                // CustomCallLogAdapter writes the chosen number into et_mobile.
                et_mobile = loginMobile;
                GetCallLogDetails();
                break;
                case R.id.radiopostpaids:
                // Postpaid switches the spinner to the resource list and the PP image array, whose
                // position 0 has no image.
                CustomAdapter adapter = new CustomAdapter(getActivity(), R.layout.spinner, getResources().getStringArray(R.array.postpaid_operator_arrays), mobileProviderArrayImagesPP);
                spinnerRechargeOperator.setAdapter(adapter);
                break;
                case R.id.btn_phonebook:
                FetchFromContact(loginMobile);
                break;
                case R.id.radioprepaid:
                // Prepaid uses the resource list here, while onCreateView used the static
                // prepaid_operator_arrays.
                CustomAdapter adapter1 = new CustomAdapter(getActivity(), R.layout.spinner, getResources().getStringArray(R.array.prepaid_operator_arrays), mobileProviderArrayImages);
                spinnerRechargeOperator.setAdapter(adapter1);
                break;

                case R.id.rechargebutton:
                // Returns -1 when no radio button is checked, which the first check below rejects.
                int id = rechargegroup.getCheckedRadioButtonId();


                int sid = spinnerRechargeOperator.getSelectedItemPosition();
                Log.e(TAG, "------>id" + id);
                Log.e(TAG, "SID : " + sid);
                Log.e(TAG, "Selectedid : " + id);

                // Checks run in order and only the first failure is reported: type, then a number
                // of exactly 10 characters, then the operator, then a non-empty amount. The last
                // branch is reached only when all checks passed.
                if (id <= 0)
                Toast.makeText(getActivity(), "Invalid Recharge Type", Toast.LENGTH_LONG).show();
                else if (loginMobile.getText().length() != 10)
                Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
                else if (sid < 0 || (sid == 0 && id == R.id.radiopostpaids))
                Toast.makeText(getActivity(), "Please Select Operator.", Toast.LENGTH_LONG).show();
                else if (amount.getText().length() <= 0)
                Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                else if ((id >= 0) && (loginMobile.getText().length() == 10) && (amount.getText().length() >= 0) && (sid >= 0)) {
                // Picks the message prefix by recharge type; each branch sets both confirmMessage
                // and url.
                switch (id) {
                case R.id.radioprepaid:
                // Example: operator item X, number 9876543210 and amount 100 give "Rr X 9876543210
                // 100 ****". The item is shown through its toString.
                confirmMessage = "Rr " + spinnerRechargeOperator.getSelectedItem() + " " + loginMobile.getText().toString() + " " + amount.getText().toString() + " ****";
                // The same fields are joined with '+' in the message parameter, followed by the
                // real PIN and source=ANDROID; the values are not URL-encoded.
                url=  "https://topup.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&message=Rr+"+ spinnerRechargeOperator.getSelectedItem() + "+" + loginMobile.getText().toString() + "+" + amount.getText().toString() + "+" +AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                Log.e(TAG, "Mobile----->url" + hidePin(url));
                break;
                case R.id.radiopostpaids:
                // Postpaid uses the "PP" prefix with the same field order as the prepaid request.
                url = "https://topup.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&message=PP+" + spinnerRechargeOperator.getSelectedItem() + "+" + loginMobile.getText().toString() + "+" + amount.getText().toString() + "+" + AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                System.out.println("------>url" + hidePin(url));
                Log.e(TAG, "mobile pp------>url   " + hidePin(url));
                confirmMessage = "PP " + spinnerRechargeOperator.getSelectedItem() + " " + loginMobile.getText().toString() + " " + amount.getText().toString() + " ****";
                break;
                }

                // The request is sent only after the user confirms, and the OK handler reads url
                // when it is clicked.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle("Confirm Details");
                builder1.setMessage(confirmMessage).setPositiveButton("OK", new DialogInterface.OnClickListener ()
                {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                System.out.println("------>mobileurl" + hidePin(url));
                // Re-checks the connection when OK is pressed, since it may have dropped while the
                // dialog was open.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {
                // The form is cleared only after the request is dispatched; without a connection
                // the entered values stay.
                new Downloader().execute(url);
                // Clearing happens right after execute returns, while the request may still be in
                // flight; the reply arrives in Downloader.onPostExecute.
                loginMobile.setText("");
                amount.setText("");
                confirmMessage = "";
                }
                }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                dialog.dismiss();
                }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
                }
                break;


                }
                }

                /**
                 * Shows a full-screen dialog listing every call log entry. A tapped entry writes
                 * its last 10 digits into et_mobile and closes the dialog.
                 */
                private void GetCallLogDetails() {

                // A new list on each call, so opening the picker again does not repeat entries.
                this.listcalllog = new ArrayList<>();

                this.nameListc = new ArrayList<>();

                this.CallLogDialog = new Dialog(getActivity());

                // Flags and the no-title feature are set before setContentView, as the window
                // requires.
                this.CallLogDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
                this.CallLogDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.contacts_call_log, null);
                this.CallLogDialog.setContentView(dialogView);
                this.CallLogDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                this.CallLogDialog.show();

                ListView listView = (ListView) dialogView.findViewById(R.id.ListView01);

                StringBuffer sb = new StringBuffer();
                // Queries the whole call log with no filter or sort order, so rows come in the
                // provider's default order; this needs read access to the call log.
                Cursor managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);

                int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);

                int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
                int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

                sb.append("Call Details :");
                while (managedCursor.moveToNext()) {
                String phNumber = managedCursor.getString(number);
                String callType = managedCursor.getString(type);

                String callDate = managedCursor.getString(date);
                // DATE holds epoch milliseconds as text; Long.valueOf throws on a non-numeric
                // value.
                Date callDayTime = new Date(Long.valueOf(callDate));
                String callDuration = managedCursor.getString(duration);
                String dir = null;

                // Only outgoing, incoming and missed are mapped; any other type leaves dir null,
                // which the row shows as empty text.
                int dircode = Integer.parseInt(callType);
                switch (dircode) {
                case CallLog.Calls.OUTGOING_TYPE:
                dir = "OUTGOING";
                break;

                case CallLog.Calls.INCOMING_TYPE:
                dir = "INCOMING";
                break;

                case CallLog.Calls.MISSED_TYPE:
                dir = "MISSED";
                break;
                }

                // Each cursor row becomes a new CallLogBean added to listcalllog.
                this.callLogBean = new CallLogBean();
                this.callLogBean.setPhoneNo(phNumber);
                this.callLogBean.setDate(String.valueOf(callDayTime));
                this.callLogBean.setCalltype(dir);
                // The name slot holds the date text here, not the caller's name.
                this.callLogBean.setName(String.valueOf(callDayTime));
                this.listcalllog.add(this.callLogBean);

                Log.e(TAG, "phNumber" +" : " + phNumber);
                Log.e(TAG, "phNumber : " + phNumber);
                Log.e(TAG, "callType" + " : " + callType);
                Log.e(TAG, "callDayTime" + " : " + callDayTime);
                }

                // The cursor is closed before the adapter is built, because the beans already hold
                // the copied values.
                managedCursor.close();

                this.customCallLogAdapter = new CustomCallLogAdapter(getActivity(), this.listcalllog);
                listView.setAdapter(this.customCallLogAdapter);
                }

                /**
                 * Non-recycling adapter for the call log dialog; a tapped row writes into the
                 * fragment's et_mobile and closes CallLogDialog.
                 */
                public class CustomCallLogAdapter extends BaseAdapter {
                Context context;
                private List<CallLogBean> calllist2;
                LayoutInflater inflater;
                TextView tv_number, tv_date, tv_type, tv_name;
                LinearLayout linearLayout;

                public CustomCallLogAdapter(Context context, List<CallLogBean> calllist2) {
                this.context = context;
                this.calllist2 = calllist2;

                }

                @Override
                public int getCount() {
                // The row count is the size of the list given to the constructor.
                return this.calllist2.size();
                }

                @Override
                public Object getItem(int position) {
                // getItem returns the position rather than the bean; getView reads calllist2
                // directly.
                return position;
                }

                @Override
                public long getItemId(int position) {
                return position;
                }

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {

                // A new row is inflated on every call, ignoring convertView, so the row views are
                // rebuilt each time a row is drawn.
                View view = LayoutInflater.from(this.context).inflate(R.layout.calllogrow, parent, false);
                this.tv_number = ((TextView) view.findViewById(R.id.textphone));

                this.tv_type = ((TextView) view.findViewById(R.id.texttype));
                this.tv_date = ((TextView) view.findViewById(R.id.textdate));
                this.linearLayout= (LinearLayout) view.findViewById(R.id.LinearLayout01);
                String number = this.calllist2.get(position).getPhoneNo();
                Log.e("Adapter number", number);
                this.tv_number.setText(this.calllist2.get(position).getPhoneNo());
                this.tv_type.setText(this.calllist2.get(position).getCalltype());
                this.tv_date.setText(this.calllist2.get(position).getDate());
                this.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                String mob = calllist2.get(position).getPhoneNo();
                // Keeps the last 10 characters of longer numbers, for example "+919876543210"
                // becomes "9876543210". Shorter numbers pass through unchanged.
                if (mob.length() > 10) {
                mob = mob.substring(mob.length() - 10);
                }
                // Writes into whichever field et_mobile points to at click time: the main form's
                // number or the grid dialog's.
                et_mobile.setText(mob);
                CallLogDialog.dismiss();
                }
                });
                return view;
                }
                }

                /**
                 * Swaps the fragment into cntID with slide animations; TAGS is only logged.
                 */
                void replaceFragment(Fragment mFragment, int cntID, String TAGS) {
                FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Custom animations must be set before replace for this transaction to use them.
                mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                mTransaction.replace(cntID, mFragment);
                DebugLog.e("TAG::" + TAGS);
                // Adding to the back stack lets Back return to this fragment; the entry name is
                // the fragment's toString.
                mTransaction.addToBackStack(mFragment.toString());
                mTransaction.commit();
                }

                /**
                 * Opens a full-screen, searchable contact list; a tapped row writes its last 10
                 * digits into edt. Because the dialog does not block, the return happens before
                 * any tap and gives the cnumberc left from an earlier pick, or "" if there was
                 * none.
                 */
                public String FetchFromContact(final EditText edt) {
                final Dialog contactDialog = new Dialog(getActivity());
                contactDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
                contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.contactsearch, null);
                contactDialog.setContentView(dialogView);
                contactDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                contactDialog.show();

                ListView listView = (ListView) dialogView.findViewById(R.id.ListView01);

                // Clears both lists so repeated openings do not duplicate contacts; nameListc is
                // the list handed to adapterc.
                this.listc.clear();
                this.nameListc.clear();

                // One row per phone number, so a contact with two numbers appears twice.
                Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

                while (phones.moveToNext()) {
                String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                ContactBean contactBean = new ContactBean();
                contactBean.setName(name);
                contactBean.setPhoneNo(phoneNumber);

                this.listc.add(contactBean);
                // The row text is "name\nnumber"; the click handler splits on that newline to get
                // the number back.
                this.nameListc.add(name + "\n" + phoneNumber);
                }

                phones.close();

                // adapterc is a field so the search watcher below can reach its filter.
                this.adapterc = new ArrayAdapter<>(getActivity(), R.layout.contactrow, this.nameListc);

                listView.setAdapter(this.adapterc);
                // Type-to-filter on the list itself; the search box below drives the same
                // ArrayAdapter filter.
                listView.setTextFilterEnabled(true);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped view's text rather than using the position, so the pick stays
                // right while the list is filtered.
                cnumberc = ((TextView) view).getText().toString();
                // Keeps the text from the first newline on, the newline included. For example,
                // "Name\n+91 98765-43210" gives "\n+91 98765-43210".
                cnumberc = cnumberc.substring(cnumberc.indexOf("\n"));
                fetchednumberc = cnumberc;
                fetchednumberc = fetchednumberc.trim();
                // After trim and digit stripping, the example becomes "919876543210", and the next
                // step cuts it to "9876543210".
                fetchednumberc = SplRemoverInt(fetchednumberc);
                contactDialog.dismiss();
                // The dialog is already dismissed here; only the last 10 digits are kept, while
                // shorter numbers pass through unchanged.
                if (fetchednumberc.length() > 10) {
                fetchednumberc = fetchednumberc.substring(fetchednumberc.length() - 10);
                }

                // Writes the number into the field given by the caller, then resets
                // fetchednumberc; cnumberc keeps the raw text.
                edt.setText(fetchednumberc, TextView.BufferType.EDITABLE);
                fetchednumberc = "";
                }
                });
                EditText inputSearch = (EditText) dialogView.findViewById(R.id.EditText01);
                inputSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapterc.getFilter().filter(s);
                }
                });

                // Sorting runs after setAdapter, in place, on the same lists the adapter holds, so
                // the list is sorted before it is first drawn.
                if ((this.listc != null) && (this.listc.size() != 0)) {
                Collections.sort(this.listc, new Comparator<ContactBean>() {
                @Override
                public int compare(ContactBean a, ContactBean b) {
                return a.getName().compareTo(b.getName());
                }

                });
                // nameListc is sorted on its own; since each row starts with the name, its order
                // follows listc.
                Collections.sort(this.nameListc);
                }

                // Returned straight away, before any row in this dialog is tapped.
                return this.cnumberc;
                }

                /**
                 * Reads the whole call log into callloglist with cached names and formatted dates;
                 * any failure is swallowed and the rows read so far are returned.
                 */
                private List<CallLogBean> getCallDetails() {
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Cleared first so repeated calls do not accumulate entries.
                this.callloglist.clear();
                try {
                Cursor managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
                int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
                int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
                while (managedCursor.moveToNext()) {
                CallLogBean clb = new CallLogBean();

                String phNumber = managedCursor.getString(number);
                String callType = managedCursor.getString(type);
                String callName = managedCursor.getString(name);
                String callDate = managedCursor.getString(date);
                // DATE is epoch milliseconds as text, converted to a Date.
                Date callDayTime = new Date(Long.valueOf(callDate));
                // Formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
                String formattedDateloc = dateFormat2.format(callDayTime);
                String dir = "";
                int dircode = Integer.parseInt(callType);
                switch (dircode) {
                case CallLog.Calls.OUTGOING_TYPE:
                dir = "OUTGOING";
                break;
                case CallLog.Calls.INCOMING_TYPE:
                dir = "INCOMING";
                break;
                case CallLog.Calls.MISSED_TYPE:
                dir = "MISSED";
                break;
                }

                clb.setName(callName);
                clb.setPhoneNo(phNumber);
                clb.setDate(formattedDateloc);
                clb.setCalltype(dir);
                this.callloglist.add(clb);
                }
                managedCursor.close();
                } catch (Exception e) {
                // A missing permission, a bad date or a bad type all end here, leaving a partly
                // filled list.
                e.printStackTrace();
                }
                // Returns the field itself, so later calls change the list held by earlier
                // callers.
                return this.callloglist;
                }

                /**
                 * Removes every non-digit character: "+91 98765-43210" becomes "919876543210", and
                 * input with no digits becomes "".
                 */
                public String SplRemoverInt(String input) {
                return input.replaceAll("[^\\d]", "");
                }

                /**
                 * Fetches the last transactions from transaction_list_url and shows them in the
                 * RecyclerView; it runs on the UI thread except for doInBackground.
                 */
                public class GetTransactionList extends AsyncTask<Void, Void, String> {

                public GetTransactionList() {
                }

                @Override
                protected void onPreExecute() {
                super.onPreExecute();

                // Shows the shared progress dialog, which onPostExecute dismisses on every path.
                progressDialog.show();
                // Clears the rows on the UI thread before the fetch, so a failed fetch leaves the
                // list empty and leads to the "Data Not Found" toast.
                transctionListArrayList.clear();
                }

                @Override
                protected String doInBackground(Void... arg0) {

                HttpURLConnection urlConnection = null;
                BufferedReader reader = null;

                String forecastJsonStr = null;

                Log.e(TAG, "transaction_list_url.in async... " + hidePin(transaction_list_url));

                try {

                // Reads the URL field at run time, so it picks up whatever onCreateView last
                // assigned.
                URL url = new URL(transaction_list_url);
                Log.e("transaction_list_url : ", hidePin(transaction_list_url));

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // Read the input stream into a String
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                // Returns null for a missing stream; onPostExecute turns null into "" and treats
                // it as no data.
                if (inputStream == null) {
                return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                // The response is read line by line, and each line is kept with a newline after
                // it.
                buffer.append(line).append("\n");
                }

                // An empty body returns null, the same as a failed read.
                if (buffer.length() == 0) {
                return null;
                }

                forecastJsonStr = buffer.toString();

                } catch (IOException e) {
                Log.e(TAG, "Credit List Error :  " + e);
                } finally {
                // Runs on every path, including the early returns, so the connection and the
                // reader are always released.
                if (urlConnection != null) {
                urlConnection.disconnect();
                }
                if (reader != null) {
                try {
                reader.close();
                } catch (final IOException e) {
                Log.e(TAG, "Error closing stream " + e);
                }
                }
                }

                // Null after an IOException, because forecastJsonStr is assigned only after the
                // body is read.
                return forecastJsonStr;
                }

                @Override
                protected void onPostExecute(String res) {
                super.onPostExecute(res);
                // Dismissed before parsing, so a parse failure does not leave the dialog showing.
                progressDialog.dismiss();

                Log.e(TAG, "response : " + res);
                try {
                // Null becomes "", which throws JSONException and skips straight to the empty-list
                // toast.
                JSONObject jsonObj = new JSONObject(res == null ? "" : res);
                // "Status" and "Message" use getString, so a missing key throws and no rows are
                // read.
                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");

                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);

                // "Data" must be an array; each element becomes one TranscationModel.
                JSONArray jsonArray = jsonObj.getJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                // optString returns "" for a missing key, so an incomplete row is still added with
                // blank fields.
                String RechargeId = jsonObject1.optString("RechargeId");
                String ServiceName = jsonObject1.optString("ServiceName");
                String MobileNo = jsonObject1.optString("MobileNo");
                String Amount = jsonObject1.optString("Amount");
                String Status = jsonObject1.optString("Status");
                String Circle = jsonObject1.optString("Circle");
                String IPAddress = jsonObject1.optString("IPAddress");
                String OperatorId = jsonObject1.optString("OperatorId");
                String Surcharge = jsonObject1.optString("Surcharge");
                String CreatedDate = jsonObject1.optString("CreatedDate");
                String PersonalSurcharge = jsonObject1.optString("PersonalSurcharge");
                String Incentive = jsonObject1.optString("Incentive");
                String Source = jsonObject1.optString("Source");
                String Reason = jsonObject1.optString("Reason");
                String RechargeType = jsonObject1.optString("RechargeType");
                String GateWayName = jsonObject1.optString("GateWayName");
                String OpeningBal = jsonObject1.optString("OpeningBal");
                String ClosingBal = jsonObject1.optString("ClosingBal");
                String Commission = jsonObject1.optString("Commission");
                String sStatus = jsonObject1.optString("sStatus");

                transcationModel = new TranscationModel();
                // Row number starting at 1: the first element gets "1".
                transcationModel.setI(String.valueOf(i + 1));
                transcationModel.setRechargeId(RechargeId);
                transcationModel.setServiceName(ServiceName);
                transcationModel.setMobileNo(MobileNo);
                transcationModel.setAmount(Amount);
                transcationModel.setStatus(Status);
                transcationModel.setIPAddress(IPAddress);
                transcationModel.setOperatorId(OperatorId);
                transcationModel.setSurcharge(Surcharge);
                transcationModel.setPersonalSurcharge(PersonalSurcharge);
                transcationModel.setIncentive(Incentive);
                transcationModel.setCreatedDate(CreatedDate);
                transcationModel.setCircle(Circle);
                transcationModel.setSource(Source);
                transcationModel.setReason(Reason);
                transcationModel.setRechargeType(RechargeType);
                transcationModel.setGateWayName(GateWayName);
                transcationModel.setOpeningBal(OpeningBal);
                transcationModel.setClosingBal(ClosingBal);
                transcationModel.setCommission(Commission);
                transcationModel.setsStatus(sStatus);
                transctionListArrayList.add(transcationModel);
                }
                } catch (JSONException e1) {
                e1.printStackTrace();
                }

                // An empty list, whether from no data or from a parse failure, gives a toast and
                // leaves the previous adapter in place.
                if (transctionListArrayList.size() <= 0) {
                Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {
                // A new adapter and layout manager on each successful fetch replace the previous
                // ones.
                transactionAdapter = new TransactionAdapter(transctionListArrayList, getActivity());
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(transactionAdapter);
                recyclerView.scrollToPosition(transctionListArrayList.size());
                }

                }

                }

                /**
                 * Sends one recharge request URL, then shows the reply text in an Info dialog
                 * whose OK moves on to RechargeFragment.
                 */
                class Downloader extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                super.onPreExecute();
                // Shows the shared progress dialog on the UI thread before the request starts.
                progressDialog.show();
                }

                @Override
                protected String doInBackground(String... params) {

                // Runs off the UI thread; only the first URL passed to execute is used.
                return Download.getText(params[0]);
                }

                @Override
                protected void onPostExecute(String s) {
                // hide rather than dismiss keeps the shared dialog object so the next task can
                // show it again.
                progressDialog.hide();
                System.out.println("------>recharge" + s);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle("Info");
                builder1.setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                System.out.println("------>mobileurl" + hidePin(url));
                dialog.dismiss();
                // OK replaces this fragment with RechargeFragment in R.id.container, and Back
                // returns here; CANCEL only closes the dialog.
                replaceFragment(new RechargeFragment(), R.id.container, RechargeFragment.class.getName());
                }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
                }
                }

    /**
     * Horizontal strip of plan categories; tapping one shows its plans in lazyList1 under the
     * category name.
     */
    private class HAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ModelPlanMain> planCategories;

        public HAdapter(Context context, List<ModelPlanMain> planCategories) {
            this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            this.planCategories = planCategories;
        }

        public int getCount() {
            return this.planCategories.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            final HViewHolder holder;
            // Recycles rows: the holder is created once per inflated view and stored as its tag.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.plancategoryrow, null);

                holder = new HViewHolder();

                holder.tv_category = ((TextView) convertView.findViewById(R.id.tv_category));
                convertView.setTag(holder);
            } else{
                // A recycled row keeps its holder; the text and the click listener are set again
                // below for the new position.
                holder = (HViewHolder) convertView.getTag();
            }
            final ModelPlanMain mpm = this.planCategories.get(position);
            holder.tv_category.setText(mpm.getCategory().trim());
            // The click captures this row's ModelPlanMain, so a recycled row acts on its new
            // category.
            holder.tv_category.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        // Null checks skip the update when showLayoutPlan has not set these views.
                        if (tv_categoryshow != null) {
                            tv_categoryshow.setText(mpm.getCategory().trim());
                        }
                        if (lazyList1 != null) {

                            List<ModelPlanSub> plansub = mpm.getPlandetails();
                            // A new PlanAdapter per tap, bound to that category's plan list.
                            PlanAdapter adapterplan = new PlanAdapter(getActivity(), plansub);
                            lazyList1.setAdapter(adapterplan);
                            adapterplan.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the category TextView so a recycled row skips findViewById.
         */
        public class HViewHolder {
            TextView tv_category;

        }
    }

    /**
     * Lists one category's plans; tapping a plan copies its amount into the main form and closes
     * the plan dialog.
     */
    public class PlanAdapter extends BaseAdapter {
        private Context activity;
        private List<ModelPlanSub> plansub;
        private LayoutInflater inflater;

        public PlanAdapter(Context contmain, List<ModelPlanSub> plansub) {
            this.activity = contmain;
            this.plansub = plansub;
            this.inflater = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }

        public int getCount() {
            return this.plansub.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // The holder is attached only when a row is inflated, and recycled rows reuse it
            // through getTag.
            if (convertView == null) {
                vi = this.inflater.inflate(R.layout.planlistrow, null);
                DataHolder holder = new DataHolder();
                holder.line_plan = ((LinearLayout) vi.findViewById(R.id.planline));
                holder.tvalidity = ((TextView) vi.findViewById(R.id.tvalidity));
                holder.tvalue = ((TextView) vi.findViewById(R.id.tvalue));
                holder.tdiscription = ((TextView) vi.findViewById(R.id.tdiscription));
                vi.setTag(holder);
            }
            // For both new and recycled rows the holder comes from the view's tag.
            final DataHolder holder = (DataHolder) vi.getTag();

            final ModelPlanSub mps = this.plansub.get(position);

            holder.tvalidity.setText("Validity: " + mps.getValidity());
            holder.tvalue.setText("" + mps.getAmount());
            holder.tdiscription.setText("" + mps.getDescription());

            // A new listener per bind, capturing this position's plan.
            holder.line_plan.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    // Writes into the main form's amount field, not the grid dialog's et_amt.
                    amount.setText(mps.getAmount().toString());
                    viewDialog.dismiss();
                }
            });
            return vi;
        }

        /**
         * Caches the row views of a plan row.
         */
        public class DataHolder {

            LinearLayout line_plan;
            TextView tvalidity;
            TextView tvalue;
            TextView tdiscription;

        }
    }

                /**
                 * Filterable call log adapter: shownCalls is what is displayed and allCalls is the
                 * unfiltered source, and a tap writes the number into numberField and closes
                 * dialog.
                 */
                public class CallLogFilterAdapter extends BaseAdapter {
                private Context context;
                /**
                 * Replaced by each filter result; getCount and getView read this list.
                 */
                private List<CallLogBean> shownCalls;
                /**
                 * Never changed by filtering, so clearing the search restores every entry.
                 */
                private List<CallLogBean> allCalls;
                private Dialog dialog;
                private LayoutInflater inflater;
                private Filter recordFilter;

                private EditText numberField;

                public CallLogFilterAdapter(Context context, List<CallLogBean> calls, List<CallLogBean> allCalls, Dialog dialog, EditText numberField) {
                this.context = context;
                this.shownCalls = calls;
                this.allCalls = allCalls;
                this.numberField = numberField;
                this.dialog = dialog;
                this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

                }

                public int getCount() {
                return this.shownCalls.size();
                }

                public Object getItem(int position) {
                return position;
                }

                public long getItemId(int position) {
                return position;
                }

                /**
                 * Recycles rows through ViewHolder tags, like PlanAdapter.
                 */
                public View getView(int position, View convertView, ViewGroup parent) {
                View vi = convertView;
                if (convertView == null) {
                vi = this.inflater.inflate(R.layout.calllogrow, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.LinearLayout01 = ((LinearLayout) vi.findViewById(R.id.LinearLayout01));
                holder.nameText = ((TextView) vi.findViewById(R.id.textname));
                holder.phoneText = ((TextView) vi.findViewById(R.id.textphone));
                holder.dateText = ((TextView) vi.findViewById(R.id.textdate));
                holder.typeText = ((TextView) vi.findViewById(R.id.texttype));
                vi.setTag(holder);
                }

                final ViewHolder holder = (ViewHolder) vi.getTag();
                final CallLogBean call = this.shownCalls.get(position);
                String name = call.getName();
                // A call with no cached name shows as "Unknown".
                if (name == null) {
                name = "Unknown";
                }

                holder.nameText.setText(name + "");
                holder.phoneText.setText(call.getPhoneNo() + "");
                holder.dateText.setText(call.getDate() + "");
                holder.typeText.setText(call.getCalltype() + "");

                // Keeps the last 10 characters of numbers longer than 10, as CustomCallLogAdapter
                // does, before writing into numberField.
                holder.LinearLayout01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                String mob = call.getPhoneNo();
                if (mob.length() > 10) {
                mob = mob.substring(mob.length() - 10);
                }
                numberField.setText(mob);
                dialog.dismiss();
                }

                });

                return vi;
                }

                /**
                 * Created on first use and reused, so every filter call goes through one
                 * RecordFilter.
                 */
                public Filter getFilter() {
                if (this.recordFilter == null) {
                this.recordFilter = new RecordFilter();
                }
                return this.recordFilter;
                }

                /**
                 * Matches call log entries case-insensitively on name or number.
                 */
                private class RecordFilter extends Filter {

                private RecordFilter() {
                }

                protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                System.out.println("filter text====" + constraint);
                // A non-empty constraint keeps entries whose upper-cased name or number contains
                // the upper-cased text; for example, "987" keeps any number containing 987.
                if ((constraint != null) && (constraint.length() != 0)) {
                List<CallLogBean> filterRecords = new ArrayList<>();

                Iterator<CallLogBean> iterator = allCalls.iterator();
                while (iterator.hasNext()) {
                CallLogBean c = iterator.next();
                // The check is a substring test, not a prefix test, and it is run against every
                // entry of allCalls.
                if ((c.getName().toUpperCase().contains(constraint.toString().toUpperCase())) || (c.getPhoneNo().toUpperCase().contains(constraint.toString().toUpperCase()))) {
                filterRecords.add(c);
                }
                }

                results.values = filterRecords;
                results.count = filterRecords.size();
                } else {
                System.out.println("---------No need for filter--------");
                // An empty or null constraint hands back allCalls itself, not a copy.
                List<CallLogBean> filterRecords = allCalls;
                results.values = filterRecords;
                results.count = filterRecords.size();
                }
                return results;
                }

                /**
                 * Both branches do the same thing: shownCalls is replaced and the list redrawn, so
                 * zero matches shows an empty list.
                 */
                protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.count == 0) {
                System.out.println("if results.count == 0");
                shownCalls = ((List) results.values);
                notifyDataSetChanged();
                } else {
                System.out.println("else results.count == 0");
                shownCalls = ((List) results.values);

                notifyDataSetChanged();
                }
                }
                }

                /**
                 * Row views cached by CallLogFilterAdapter.
                 */
                public class ViewHolder {
                public TextView nameText;
                public TextView phoneText;
                public TextView dateText;
                public TextView typeText;
                public LinearLayout LinearLayout01;

                public ViewHolder() {
                }
                }
                }

                /**
                 * Grid of the 13 prepaid operators; each cell opens a recharge dialog with that
                 * operator filled in.
                 */
                public class MyAdapter1 extends BaseAdapter {
                private Context context;

                //Constructor to initialize values
                public MyAdapter1(Context c) {
                context = c;
                }

                @Override
                public int getCount() {
                // The cell count comes from prepaid_operator_arrays, and mobileProviderArrayImages
                // must be at least as long.
                return prepaid_operator_arrays.length;
                }

                @Override
                public Object getItem(int i) {
                return i;
                }

                @Override
                public long getItemId(int i) {
                return i;
                }

                @Override
                public View getView(final int i, View view, ViewGroup viewGroup) {

                LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View grid;
                // Inflates a cell only when there is no view to recycle.
                if(view == null){
                grid = new View(context);
                grid = lf.inflate(R.layout.design_grid,null);
                }else {
                grid = view;
                }
                TextView text_grid = (TextView) grid.findViewById(R.id.text_grid);
                ImageView image_grid = (ImageView) grid.findViewById(R.id.image_grid);
                LinearLayout linearLayout = (LinearLayout) grid.findViewById(R.id.line);
                // Index i pairs the code with its image through the parallel arrays.
                text_grid.setText(prepaid_operator_arrays[i]);
                image_grid.setImageResource(mobileProviderArrayImages[i]);
                // Each bind sets a new listener that captures this cell's index.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Assigns the shared viewDialog, so a later plan pick or a successful recharge
                // dismisses this dialog.
                viewDialog = new Dialog(getActivity());

                viewDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND,
                LayoutParams.FLAG_DIM_BEHIND);
                // The no-title feature is requested before setContentView, as the window requires.
                viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.dilaog_recharge, null);
                viewDialog.setContentView(dialogView);
                viewDialog.getWindow().setLayout(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The dialog's enter and exit animations come from this style.
                viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                // Points et_mobile at the dialog's field, so numbers picked from the call log land
                // here until the main form's button points it back.
                et_mobile = (EditText) viewDialog.findViewById(R.id.login_mobile);
                et_operator = (EditText) viewDialog.findViewById(R.id.login_operator);
                et_amt = (TextInputEditText) viewDialog.findViewById(R.id.amount);
                // Replaces the ButterKnife-bound button fields with the dialog's buttons; the main
                // form's own views keep their earlier listeners.
                btn_phonebook = (Button) viewDialog.findViewById(R.id.btn_phonebook);
                btn_calllog = (Button) viewDialog.findViewById(R.id.btn_calllog);
                rechargebutton =(Button) viewDialog.findViewById(R.id.rechargebutton);
                tv_browseplane = (TextView) viewDialog.findViewById(R.id.textView3);
                // The operator comes from the tapped cell, trimmed, and the recharge check
                // requires it to be non-empty.
                et_operator.setText(prepaid_operator_arrays[i].trim());
                btn_phonebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                FetchFromContact(et_mobile);
                }
                });
                // GetCallLogDetails writes to et_mobile, which now points at this dialog's field.
                btn_calllog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                GetCallLogDetails();
                }
                });

                tv_browseplane.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Full-screen dialog with a WebView that opens an external plan page; the close
                // icon dismisses it.
                browsePlanDialog = new Dialog(getActivity());
                browsePlanDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND,
                LayoutParams.FLAG_DIM_BEHIND);
                browsePlanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View browsePlanView = inflater.inflate(R.layout.browse_plan, null);
                browsePlanDialog.setContentView(browsePlanView);
                browsePlanDialog.getWindow().setLayout(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
                browsePlanDialog.show();
                webView1 = (WebView) browsePlanDialog.findViewById(R.id.webView1);
                iv_close = (ImageView)browsePlanDialog.findViewById(R.id.imgview_close);
                // startWebView keeps any link taps inside webView1.
                startWebView("http://www.ireff.in/");


                iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                browsePlanDialog.dismiss();
                }
                });
                }
                });
                // This form sends only the "Rr" prepaid message and needs no radio choice.
                rechargebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Checks run in order: exactly 10 characters in the number, a non-empty operator,
                // a non-empty amount.
                if (et_mobile.getText().length() !=10)
                Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
                else if(et_operator.getText().length()==0)
                Toast.makeText(getActivity(), "Invalid Mobile Operator.", Toast.LENGTH_LONG).show();
                else if(et_amt.getText().length()<=0)
                Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                else {
                // Same formats as the main prepaid branch: the confirm text masks the PIN and url
                // carries it.
                confirmMessage = "Rr " + et_operator.getText().toString().trim() + " " + et_mobile.getText().toString() + " " + et_amt.getText().toString() + " ****";
                url=  "https://topup.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&message=Rr+"+ et_operator.getText().toString().trim() + "+" + et_mobile.getText().toString() + "+" + et_amt.getText().toString() + "+" +AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                Log.e(TAG, "Mobile----->url" + hidePin(url));


                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle("Confirm Details");
                builder1.setMessage(confirmMessage).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                System.out.println("------>mobileurl" + hidePin(url));
                // Re-checks the connection when OK is pressed; offline, the dialog and the entered
                // values stay.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                } else {
                // Sends url as it stands when OK is clicked, then clears the number and the
                // amount.
                new Downloader().execute(url);
                et_mobile.setText("");
                et_amt.setText("");
                confirmMessage = "";
                // Closes the grid recharge dialog; the Info dialog from Downloader appears when
                // the reply arrives.
                viewDialog.dismiss();
                }
                }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                }
                });

                AlertDialog alert11 = builder1.create();
                alert11.show();
                }
                }
                });
                // Shown after all its views and listeners are set up.
                viewDialog.show();
                }
                });
                return grid;
                }
                }



}
