/*
 * Lets the user send recharge requests and shows the account's latest transactions. A request is
 * built as a GET URL whose message parameter joins the text "STV", an operator label, a
 * 10-character mobile number, an amount and the account PIN with '+' signs. It is confirmed in a
 * dialog and sent by the Downloader task, whose reply is shown before RechargeFragment replaces
 * this screen. There are two ways in: the bound form (spinner plus number and amount fields),
 * handled in onClick, and the operator grid, where each cell opens a dialog with its own fields.
 * Number fields can be filled from contacts or the call log. GetTransactionList loads recent
 * transactions into the recycler view when the view is created and again on refresh. All of these
 * share one progressDialog and the url and Message fields.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.Rechargexp;
import com.mobile.bonrix.anytimerechargeservice.adapter.TransactionAdapter;
import com.mobile.bonrix.anytimerechargeservice.model.CallLogBean;
import com.mobile.bonrix.anytimerechargeservice.model.ContactBean;
import com.mobile.bonrix.anytimerechargeservice.model.TranscationModel;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;
import com.mobile.bonrix.anytimerechargeservice.utils.DebugLog;
import com.mobile.bonrix.anytimerechargeservice.webservices.Download;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialrechargeFragment extends Fragment {
    /**
     * Operator labels for the grid. MyAdapter1 uses the same index i in this array and in
     * mobileProviderArrayImages, so the two arrays must stay in the same order and the same
     * length.
     */
    static final String[] prepaid_operator_arrays = {
            "BSNL",
            "Docomo",
            "Telenor",
            "MTNL"};

    /**
     * Drawable for each operator, at the same index as its label in prepaid_operator_arrays.
     */
    static final Integer[] mobileProviderArrayImages = {
            R.drawable.bsnl,
            R.drawable.docomo,
            R.drawable.telenor,
            R.drawable.mtnl
    };
    FloatingActionButton fab_refresh;
    LinearLayout linear_mobile;
    GridView gridHome;
    ProgressDialog progressDialog;
    FloatingActionButton iv_up;
    /**
     * Confirmation text shown before sending. It is rebuilt on each submit and reset to "" once a
     * request starts.
     */
    String Message;
    @BindView(R.id.special)
    TextInputEditText special;
    @BindView(R.id.btn_phonebook)
    Button btn_phonebook;
    /**
     * Call-log rows for the picker dialog. GetCallLogDetails replaces this list on every call.
     */
    List<CallLogBean> listcalllog;
    CustomCallLogAdapter customCallLogAdapter;
    @BindView(R.id.btn_calllog)
    Button btn_calllog;
    @BindView(R.id.amount_special)
    TextInputEditText amountSpecial;
    @BindView(R.id.input_special_amount)
    TextInputLayout inputSpecialAmount;
    @BindView(R.id.spinner_special_operator)
    Spinner spinnerSpecialOperator;
    @BindView(R.id.linear_special)
    LinearLayout linearSpecial;
    @BindView(R.id.input_special)
    TextInputLayout inputSpecial;
    @BindView(R.id.button_specialrecharge)
    Button buttonSpecialrecharge;
    /**
     * Request URL built by a submit handler and read later by that confirmation dialog's OK
     * listener. Because the field is shared, OK sends whichever URL was built last.
     */
    String url;
    Rechargexp rechargexp;
    /**
     * et_mobile is where a call-log selection is written. It is pointed at the form's number field
     * by the btn_calllog case, or at a grid dialog's number field when that dialog is built.
     */
    EditText et_mobile, et_operator, et_amt;
    Dialog viewDialog;
    Dialog browsePlanDialog;
    TextView tv_browseplane;
    private WebView webView1;
    private ImageView iv_close;
    private String TAG = "SpecialrechargeFragment";
    /**
     * Contact picker data: listc holds the beans, and nameListc holds the "name\nnumber" strings
     * that the list adapter shows.
     */
    private List<ContactBean> listc = new ArrayList<>();
    private List<String> nameListc = new ArrayList<>();
    /**
     * Raw text of the last tapped contact row, from its newline onward. FetchFromContact returns
     * it.
     */
    private String cnumberc = "";
    private String fetchednumberc = "";
    private ArrayAdapter<String> adapterc;
    Dialog CallLogDialog;
    CallLogBean callLogBean;
    private RecyclerView recyclerView;
    /**
     * Rows for the transaction list. Created in initComponent, cleared before each fetch and
     * filled from the JSON reply.
     */
    private ArrayList<TranscationModel> transctionListArrayList;
    private TranscationModel transcationModel;
    TransactionAdapter transactionAdapter;
    /**
     * Status value from the most recent transaction reply.
     */
    String transaction_list_url, status;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public SpecialrechargeFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores text in the arguments under the key "msg".
     */
    public static SpecialrechargeFragment newInstance(String text) {
        SpecialrechargeFragment fragment = new SpecialrechargeFragment();

        Bundle args = new Bundle();
        args.putString("msg", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specialrecharge, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout before
        // anything uses them.
        ButterKnife.bind(this, view);
        rechargexp = (Rechargexp) getActivity().getApplication();
        initComponent(view);
        // The URL carries the account number and PIN from AppUtils and asks for a page size of 5.
        // It must be set before any GetTransactionList runs, because doInBackground reads it.
        transaction_list_url="https://topup-portal.example/ReCharge/AndroidApi.asmx/LastTransaction?MobileNo="+AppUtils.RECHARGE_REQUEST_MOBILENO+"&PinNo="+ AppUtils.RECHARGE_REQUEST_PIN+"&PageSize=5";
        // Created before the first fetch because both AsyncTasks show it in onPreExecute. It is
        // not cancelable, so the user waits for each request to finish.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        if (!AppUtils.isNetworkAvailable(getActivity())){
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        }else {
            new GetTransactionList().execute();
        }
        return view;
    }

    /**
     * Shared handler for the submit button and the two number-picker buttons of the bound form.
     */
    @OnClick({R.id.button_specialrecharge, R.id.btn_calllog, R.id.btn_phonebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_specialrecharge:

                // Position 0 is rejected below, so the user must choose an entry past the first
                // one.
                int sId = spinnerSpecialOperator.getSelectedItemPosition();
                Log.e(TAG, "SID : " + sId);
                // Checks run in this order: the number must be exactly 10 characters long, then an
                // operator must be chosen, then the amount must be non-empty. For example, a
                // 9-character number stops at "Invalid Mobile Number." before the operator is
                // checked.
                if (special.getText().length() != 10) {
                    Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();

                } else if (sId <= 0) {
                    Toast.makeText(getActivity(), "Please Select Operator.", Toast.LENGTH_LONG).show();

                } else if (amountSpecial.getText().length() <= 0) {
                    Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                } else if (special.getText().length() == 10 && amountSpecial.getText().length() >= 0 && sId >= 0) {

                    // With operator label X, number 9876543210 and amount 50, the message
                    // parameter becomes STV+X+9876543210+50+ followed by the PIN.
                    url = "https://topup-portal.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&message=STV+" + spinnerSpecialOperator.getSelectedItem() + "+" + special.getText().toString() + "+" + amountSpecial.getText().toString() + "+" + AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";

                    // Same fields joined by spaces, but the PIN is replaced by four asterisks, so
                    // the confirmation never shows it.
                    Message = "STV " + spinnerSpecialOperator.getSelectedItem() + " " + special.getText().toString() + " " + amountSpecial.getText().toString() + " ****";

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm Details");
                    builder.setMessage(Message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Network is checked again when OK is pressed. If there is no
                            // connection the inputs are kept, so the user can retry.
                            if (!AppUtils.isNetworkAvailable(getActivity())) {

                                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                            } else {
                                // execute returns at once, so the fields are cleared while the
                                // request is still running, not after the reply arrives.
                                new Downloader().execute(url);

                                special.setText("");
                                amountSpecial.setText("");
                                Message = "";
                            }

                        }
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertdialog = builder.create();
                    alertdialog.show();
                }
                break;
            case R.id.btn_phonebook:

                // The contact picker writes the chosen number straight into the form's number
                // field.
                FetchFromContact(special);
                break;

            case R.id.btn_calllog:

                // Must be set before GetCallLogDetails, because the call-log row click writes into
                // et_mobile.
                et_mobile = special;
                GetCallLogDetails();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the views that ButterKnife does not bind, then attaches the operator grid, the
     * refresh and toggle buttons, and pull-to-refresh.
     */
    private void initComponent(View v) {
        // Created here, before any GetTransactionList runs, because that task's onPreExecute
        // clears this list.
        transctionListArrayList = new ArrayList<>();
        linear_mobile = (LinearLayout) v.findViewById(R.id.linear_special);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_Debit);
        fab_refresh = (FloatingActionButton) v.findViewById(R.id.fab);
        iv_up = (FloatingActionButton) v.findViewById(R.id.fab_up);
        gridHome = (GridView) v.findViewById(R.id.grid_home);
        gridHome.setAdapter(new MyAdapter1(getActivity()));
        // Refresh button: the same network check and fetch as onCreateView.
        fab_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetworkAvailable(getActivity())){
                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                }else {
                    new GetTransactionList().execute();
                }
            }
        });

        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the request form section. isShown is also false when an ancestor is
                // hidden; in that case this shows the section.
                if (linear_mobile.isShown()) {
                    linear_mobile.setVisibility(View.GONE);
                } else {
                    linear_mobile.setVisibility(View.VISIBLE);
                }
            }
        });

        swiperefresh(v);

    }

    /**
     * Expects webView1 to be assigned already. The browse-plan click handler looks it up in its
     * dialog before calling this.
     */
    private void startWebView(String url) {

        webView1.setWebViewClient(new WebViewClient() {

            // Keeps followed links inside the WebView instead of an external browser
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the link in the same view and returning true stops the system from
                // handing the navigation to another app.
                view.loadUrl(url);

                return true;
            }

        });

        // Javascript enabled on webview
        webView1.getSettings().setJavaScriptEnabled(true);

        //Load url in webview
        webView1.loadUrl(url);
    }

    /**
     * Attaches pull-to-refresh, which reloads the transaction list.
     */
    private void swiperefresh(View v) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 100 ms the swipe spinner is stopped before the fetch starts. Progress is
                // then shown by progressDialog instead.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);

    }

    /**
     * Replaces the contents of container id with mFragment, animated and added to the back stack
     * under mFragment's toString, so Back returns here. tag is only logged.
     */
    void replaceFragment(Fragment mFragment, int id, String tag) {
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction mTransaction;
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.setCustomAnimations(R.anim.enter_from_left,
                R.anim.exit_to_right);
        mTransaction.replace(id, mFragment);
        DebugLog.e("TAG::" + tag);
        mTransaction.addToBackStack((mFragment.toString()));
        mTransaction.commit();
    }

    /**
     * Opens a full-screen searchable contact list. Tapping a row writes the number into edt. The
     * chosen number reaches the caller only through edt, because this method returns as soon as
     * the dialog is shown, before any tap.
     */
    public String FetchFromContact(final EditText edt) {
        final Dialog contactDialog = new Dialog(getActivity());
        contactDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.contactsearch, null);
        contactDialog.setContentView(dialogView);
        contactDialog.getWindow().setLayout(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        contactDialog.show();
        ListView listView = (ListView) dialogView
                .findViewById(R.id.ListView01);
        // Both lists are cleared so that reopening the picker does not duplicate the rows.
        listc.clear();
        nameListc.clear();
        Cursor phones = getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
                null, null);
        // One row per phone-number entry, so a contact with several numbers appears several times.
        while (phones.moveToNext()) {

            String name = phones
                    .getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = phones
                    .getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactBean contactBean = new ContactBean();
            contactBean.setName(name);
            contactBean.setPhoneNo(phoneNumber);
            listc.add(contactBean);
            // The click handler splits on this newline to separate the number from the name.
            nameListc.add(name + "\n" + phoneNumber);
        }
        phones.close();
        adapterc = new ArrayAdapter<>(getActivity(),
                R.layout.contactrow, nameListc);
        listView.setAdapter(adapterc);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    public void onItemClick(
                            AdapterView<?> parent,
                            View view, int position,
                            long id) {
                        // Worked example: the row "Name\n+91 98765-43210" becomes "\n+91
                        // 98765-43210", then "+91 98765-43210" after trim, then the digits
                        // "919876543210" (12 digits), and finally its last 10 digits "9876543210".
                        cnumberc = ((TextView) view)
                                .getText().toString();
                        cnumberc = cnumberc.substring(cnumberc
                                .indexOf("\n"));
                        fetchednumberc = cnumberc;
                        fetchednumberc = fetchednumberc.trim();
                        fetchednumberc = SplRemoverInt(fetchednumberc);
                        contactDialog.dismiss();
                        // Keeps only the last 10 digits, which drops leading digits such as a
                        // country prefix.
                        if (fetchednumberc.length() > 10) {
                            fetchednumberc = fetchednumberc.substring(fetchednumberc.length() - 10);
                        }
                        edt.setText(fetchednumberc,
                                TextView.BufferType.EDITABLE);
                        // Reset so the next selection starts empty.
                        fetchednumberc = "";

                    }
                });
        EditText inputSearch = (EditText) dialogView
                .findViewById(R.id.EditText01);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Filters the visible rows on every keystroke in the search box.
                adapterc.getFilter().filter(cs);
            }
        });
        // Both lists are sorted in place after the adapter was attached, and the adapter holds
        // nameListc itself. The two sorts are independent, but this is harmless because the click
        // handler reads the row text and never indexes listc.
        if (listc != null && listc.size() != 0) {
            Collections.sort(listc, new Comparator<ContactBean>() {
                @Override
                public int compare(final ContactBean first,
                                   final ContactBean second) {
                    return first.getName().compareTo(
                            second.getName());
                }
            });
            Collections.sort(nameListc);
        }
        return cnumberc;
    }

    /**
     * Opens a full-screen list of every call-log entry in provider order. Tapping a row writes its
     * number into et_mobile, so callers set et_mobile first.
     */
    private void GetCallLogDetails() {

        listcalllog = new ArrayList<CallLogBean>();
        nameListc = new ArrayList<>();
        CallLogDialog = new Dialog(getActivity());
        CallLogDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        CallLogDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.contacts_call_log, null);
        CallLogDialog.setContentView(dialogView);
        CallLogDialog.getWindow().setLayout(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        CallLogDialog.show();
        ListView listView = (ListView) dialogView
                .findViewById(R.id.ListView01);


        StringBuffer sb = new StringBuffer();
        Cursor managedCursor = getActivity().getContentResolver().query(
                CallLog.Calls.CONTENT_URI, null, null, null, null);
        // Column indexes are looked up once, before the loop, and reused for every row.
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
        sb.append("Call Details :");
        while (managedCursor.moveToNext()) {
            String phNumber = managedCursor.getString(number);
            String callType = managedCursor.getString(type);
            String callDate = managedCursor.getString(date);
            // The date column holds epoch milliseconds as a string. Date's toString becomes the
            // displayed date.
            Date callDayTime = new Date(Long.valueOf(callDate));
            String callDuration = managedCursor.getString(duration);
            String dir = null;
            // Only outgoing, incoming and missed types get a label. Any other type leaves dir
            // null.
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
            callLogBean = new CallLogBean();
            callLogBean.setPhoneNo(phNumber);
            callLogBean.setDate(String.valueOf(callDayTime));
            callLogBean.setCalltype(dir);
            // The name is filled with the same date text, not with a contact name.
            callLogBean.setName(String.valueOf(callDayTime));
            listcalllog.add(callLogBean);
            Log.e(TAG, "phNumber : " + phNumber);
            Log.e(TAG, "phNumber : " + phNumber);
            Log.e(TAG, "callType : " + callType);
            Log.e(TAG, "callDayTime : " + callDayTime);
        }
        managedCursor.close();
        customCallLogAdapter = new CustomCallLogAdapter(
                getActivity(), listcalllog);

        listView.setAdapter(customCallLogAdapter);
    }

    /**
     * Sends the recharge URL through Download.getText on a background thread, then shows the reply
     * text in an Info dialog.
     */
    class Downloader extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return Download.getText(params[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // hide, not dismiss, keeps the shared dialog object usable for the next task's show.
            progressDialog.hide();

            System.out.println("---->stv" + s);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK leaves this screen for RechargeFragment. CANCEL only closes the dialog.
                    replaceFragment(new RechargeFragment(), R.id.container, RechargeFragment.class.getName());

                }
            }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertdialog = builder.create();
            alertdialog.show();

        }
    }

    /**
     * Removes every non-digit character. For example, "+91 98765-43210" becomes "919876543210".
     */
    public String SplRemoverInt(String input) {
        return input.replaceAll("[^\\d]", "");
    }

    /**
     * One grid cell per operator. getItem and getItemId both return the position.
     */
    public class MyAdapter1 extends BaseAdapter {
        private Context context;

        public MyAdapter1(Context c) {
            context = c;
        }

        public int getCount() {
            return prepaid_operator_arrays.length;
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(final int i, View view, ViewGroup viewGroup) {

            LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid;
            // Reuses a recycled cell when one is passed in, and inflates a new one otherwise.
            if (view == null) {
                grid = new View(context);
                grid = lf.inflate(R.layout.design_grid, null);
            } else {
                grid = view;
            }
            TextView text_grid = (TextView) grid
                    .findViewById(R.id.text_grid);
            ImageView image_grid = (ImageView) grid
                    .findViewById(R.id.image_grid);
            LinearLayout linearLayout = (LinearLayout) grid.findViewById(R.id.line);
            text_grid.setText(prepaid_operator_arrays[i]);
            image_grid.setImageResource(mobileProviderArrayImages[i]);
            // A tap builds a fresh dialog and repoints the shared fields (et_mobile, the picker
            // buttons and the submit button) at that dialog's views. As a result, call-log picks
            // made from it land in its own number field.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewDialog = new Dialog(getActivity());
                    viewDialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.dilaog_splrecharge, null);
                    viewDialog.setContentView(dialogView);
                    viewDialog.getWindow().setLayout(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                    et_mobile = (EditText) viewDialog.findViewById(R.id.special);
                    et_operator = (EditText) viewDialog.findViewById(R.id.operator);
                    et_amt = (TextInputEditText) viewDialog.findViewById(R.id.amount_special);
                    // Reassigning these fields leaves the bound form's buttons working, because
                    // their listeners are attached to the view objects rather than to the fields.
                    btn_phonebook = (Button) viewDialog.findViewById(R.id.btn_phonebook);
                    btn_calllog = (Button) viewDialog.findViewById(R.id.btn_calllog);
                    buttonSpecialrecharge = (Button) viewDialog.findViewById(R.id.button_specialrecharge);
                    tv_browseplane = (TextView) viewDialog.findViewById(R.id.browse_specialrecharge);
                    // The operator field is pre-filled with this cell's label, so a request from
                    // here uses the label instead of the spinner.
                    et_operator.setText(prepaid_operator_arrays[i].trim());

                    btn_phonebook.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FetchFromContact(et_mobile);
                        }
                    });
                    btn_calllog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // et_mobile already points at this dialog's number field, set above.
                            GetCallLogDetails();
                        }
                    });

                    tv_browseplane.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens a full-screen dialog containing a WebView.
                            browsePlanDialog = new Dialog(getActivity());
                            browsePlanDialog.getWindow().setFlags(
                                    WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            browsePlanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater inflater = (LayoutInflater) getActivity()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View browsePlanView = inflater.inflate(R.layout.browse_plan, null);
                            browsePlanDialog.setContentView(browsePlanView);
                            browsePlanDialog.getWindow().setLayout(
                                    ActionBar.LayoutParams.MATCH_PARENT,
                                    ActionBar.LayoutParams.MATCH_PARENT);
                            browsePlanDialog.show();
                            // webView1 must be assigned before startWebView runs, because that
                            // method reads it.
                            webView1 = (WebView) browsePlanDialog.findViewById(R.id.webView1);
                            iv_close = (ImageView) browsePlanDialog.findViewById(R.id.imgview_close);
                            startWebView("http://www.ireff.in/");
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    browsePlanDialog.dismiss();
                                }
                            });
                        }
                    });
            // Dialog submit checks the same things as the form: 10 characters, a non-empty
            // operator text and a non-empty amount.
            buttonSpecialrecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_mobile.getText().length() != 10) {
                        Toast.makeText(getActivity(), "Invalid Mobile Number.", Toast.LENGTH_LONG).show();
                    } else if (et_operator.getText().length() == 0) {
                        Toast.makeText(getActivity(), "Invalid Mobile Operator.", Toast.LENGTH_LONG).show();
                    } else if (et_amt.getText().length() <= 0) {
                        Toast.makeText(getActivity(), "Invalid Amount.", Toast.LENGTH_LONG).show();
                    } else {

                        // As in onClick, the confirmation text masks the PIN, while the URL
                        // carries it.
                        Message = "STV "+et_operator.getText().toString().trim()+" "+et_mobile.getText().toString()+" "+et_amt.getText().toString()+" ****";
                        url = "https://topup-portal.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&message=STV+" + et_operator.getText().toString().trim() + "+" + et_mobile.getText().toString() + "+" + et_amt.getText().toString() + "+" + AppUtils.RECHARGE_REQUEST_PIN + "&source=ANDROID";
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Confirm Details");
                        builder.setMessage(Message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!AppUtils.isNetworkAvailable(getActivity())) {

                                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                                } else {
                                    // After the request starts, the inputs are cleared and the
                                    // operator dialog is closed. The reply later appears in
                                    // Downloader's Info dialog.
                                    new Downloader().execute(url);
                                    et_mobile.setText("");
                                    et_amt.setText("");
                                    Message = "";
                                    viewDialog.dismiss();
                                }

                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertdialog = builder.create();
                        alertdialog.show();
                    }

                }
            });

                    viewDialog.show();
                }
            });

            return grid;
        }
    }

    /**
     * Adapter for the call-log picker, backed by the list passed in.
     */
    public class CustomCallLogAdapter extends BaseAdapter {
        Context context;
        TextView tv_number;
        TextView tv_type;
        TextView tv_date;
        LinearLayout linearLayout;
        LayoutInflater inflater;
        private List<CallLogBean> calllist2;

        public CustomCallLogAdapter(Context context,
                                    List<CallLogBean> calllist) {
            this.context = context;
            this.calllist2 = calllist;


        }

        @Override
        public int getCount() {
            return calllist2.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored. The view fields are
            // overwritten each time, so they only ever refer to the latest row built.
            View view = LayoutInflater.from(context).inflate(R.layout.calllogrow, parent, false);

            tv_number = (TextView) view.findViewById(R.id.textphone);
            tv_type = (TextView) view.findViewById(R.id.texttype);
            tv_date = (TextView) view.findViewById(R.id.textdate);
            linearLayout = (LinearLayout) view.findViewById(R.id.LinearLayout01);


            String number = calllist2.get(position).getPhoneNo();
            Log.e("Adapter number", number);
            tv_number.setText(calllist2.get(position).getPhoneNo());
            tv_type.setText(calllist2.get(position).getCalltype());
            tv_date.setText(calllist2.get(position).getDate());
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the last 10 characters without stripping symbols. For example,
                    // "+919876543210" (13 characters) becomes "9876543210".
                    String mob=calllist2.get(position).getPhoneNo();
                    if (mob.length()>10){
                        mob=mob.substring(mob.length()-10);
                    }
                    // Writes into the field chosen by the caller through et_mobile, then closes
                    // the shared call-log dialog.
                    et_mobile.setText(mob);
                    CallLogDialog.dismiss();
                }
            });

            return view;
        }
    }

    /**
     * Fetches the transaction JSON over HTTP GET from transaction_list_url and rebuilds the
     * recycler view from it.
     */
    private class GetTransactionList extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // Clearing before the fetch means a failed fetch leaves the list empty, which leads to
            // "Data Not Found".
            transctionListArrayList.clear();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            String forecastJsonStr = null;
            try {
                URL url = new URL(transaction_list_url);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                StringBuilder buffer = new StringBuilder();
                if (inputStream == null) {
                    return null;
                }
                // Reads the body line by line and joins the lines with "\n".
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
                // An empty body is returned as null, the same as an I/O failure.
                if (buffer.length() == 0) {
                    return null;
                }
                forecastJsonStr = buffer.toString();
            } catch (IOException e) {
                com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "Credit List Error :  " + e);
                return null;
            } finally {
                // The connection and the reader are released on every path, including the early
                // returns.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "Error closing stream " + e);
                    }
                }
            }
            return forecastJsonStr;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "response : " + res);
            try {

                // A null reply is parsed as "", which throws JSONException. It is caught below,
                // the list stays empty and the toast is shown.
                JSONObject jsonObj = new JSONObject(res == null ? "" : res);
                // getString and getJSONArray throw if "Status", "Message" or "Data" is missing,
                // and the whole loop is then skipped.
                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");
                com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "status : " + status);
                com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "message : " + message);
                JSONArray jsonArray = jsonObj.getJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String RechargeId, ServiceName, MobileNo, Amount, Status, Circle, IPAddress,
                            OperatorId, Surcharge, CreatedDate, PersonalSurcharge, Incentive,
                            Source, Reason, RechargeType, GateWayName, OpeningBal, ClosingBal,
                            Commission, sStatus;
                    // optString returns "" for an absent key, so a missing field does not abort
                    // its row.
                    RechargeId = jsonObject1.optString("RechargeId");
                    ServiceName = jsonObject1.optString("ServiceName");
                    MobileNo = jsonObject1.optString("MobileNo");
                    Amount = jsonObject1.optString("Amount");
                    Status = jsonObject1.optString("Status");
                    Circle = jsonObject1.optString("Circle");
                    IPAddress = jsonObject1.optString("IPAddress");
                    OperatorId = jsonObject1.optString("OperatorId");
                    Surcharge = jsonObject1.optString("Surcharge");
                    CreatedDate = jsonObject1.optString("CreatedDate");
                    PersonalSurcharge = jsonObject1.optString("PersonalSurcharge");
                    Incentive = jsonObject1.optString("Incentive");
                    Source = jsonObject1.optString("Source");
                    Reason = jsonObject1.optString("Reason");
                    RechargeType = jsonObject1.optString("RechargeType");
                    GateWayName = jsonObject1.optString("GateWayName");
                    OpeningBal = jsonObject1.optString("OpeningBal");
                    ClosingBal = jsonObject1.optString("ClosingBal");
                    Commission = jsonObject1.optString("Commission");
                    sStatus = jsonObject1.optString("sStatus");
                    transcationModel = new TranscationModel();
                    // 1-based row number: the first entry of "Data" gets "1".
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
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            // Either way the progress dialog is dismissed. The adapter is rebuilt only when at
            // least one row was parsed.
            if (transctionListArrayList.size() <= 0) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                progressDialog.dismiss();
                transactionAdapter = new TransactionAdapter(transctionListArrayList, getActivity());
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(transactionAdapter);
                recyclerView.scrollToPosition(transctionListArrayList.size());
            }
        }
    }
}
