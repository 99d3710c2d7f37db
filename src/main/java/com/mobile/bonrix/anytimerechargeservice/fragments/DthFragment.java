/*
 * Lets a user request DTH recharges and see recent transactions. On view creation the bound views
 * are set up, an operator grid is built, and GetTransactionList loads the latest transactions into
 * the RecyclerView. The refresh button and the swipe gesture repeat that load. A recharge starts
 * either from the inline form (customer, spinner, amount) or from a dialog opened by tapping an
 * operator tile. Both paths fill the shared url and Message fields, ask for confirmation, and on
 * OK run Downloader, which shows the server reply and can then navigate to RechargeFragment. The
 * contact and call-log pickers write the chosen number into the passed field or into whatever
 * et_mobile currently points to.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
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
import android.view.WindowManager;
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

public class DthFragment extends BaseFragment {

	private String TAG = DthFragment.class.getSimpleName();
	String Plan_url, Message;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView recyclerView;
	private TranscationModel transcationModel;
	/**
	 * Filled by GetTransactionList and handed to TransactionAdapter; it is cleared before every
	 * fetch, so a refresh replaces the rows instead of appending to them.
	 */
	private ArrayList<TranscationModel> transctionListArrayList;
	/**
	 * Each action overwrites these. url holds the last recharge request built by either form and
	 * is read only when OK is pressed. status keeps the Status field of the last transaction
	 * response.
	 */
	String url, status;
	String transaction_list_url;
	TransactionAdapter transactionAdapter;
	GridView gridHome;
	FloatingActionButton fab_up, fab_refresh;
	LinearLayout linear_mobile;

	/**
	 * et_mobile is repointed: to the bound customer field when the inline call-log button is used,
	 * or to the dialog's customer field when an operator tile opens its dialog. A call-log row tap
	 * writes into whichever field was assigned last.
	 */
	EditText et_mobile, et_amt, et_operator;
	private ArrayAdapter<String> adapterc;
	/**
	 * Holds the most recently opened operator dialog so that its OK handler can dismiss it.
	 */
	Dialog viewDialog;

	@BindView(R.id.customer)
	TextInputEditText customer;

	@BindView(R.id.input_customer)
	TextInputLayout inputCustomer;

	@BindView(R.id.spinner_dth_operator)
	Spinner spinnerDthOperator;

	@BindView(R.id.dth_amount)
	TextInputEditText dthAmount;

	@BindView(R.id.input_dth_amount)
	TextInputLayout inputDthAmount;

	@BindView(R.id.linear_dth)
	LinearLayout linearDth;

	/**
	 * buttonDth and btn_calllog are bound to the fragment layout here, but each tap on an operator
	 * tile reassigns them to that dialog's buttons.
	 */
	@BindView(R.id.button_dth)
	Button buttonDth;
	@BindView(R.id.btn_calllog)
	Button btn_calllog;
	/**
	 * Not bound by BindView. The inline phone-book click reaches onClick through the OnClick id
	 * list, and this field is assigned only inside the operator dialog.
	 */
	Button btn_phonebook;

	/**
	 * Shared by Downloader and GetTransactionList. It is non-cancelable, so it stays up until a
	 * task's onPostExecute hides or dismisses it.
	 */
	ProgressDialog progressDialog;

	Rechargexp rechargexp;

	/**
	 * Operator names in grid order. The name at index i is shown under its tile, copied into the
	 * dialog's operator field and sent as the operator word of the recharge message.
	 * dthProvidersImages must stay index-aligned with this array; for example, index 3 pairs
	 * TataSky with R.drawable.tatasky.
	 */
	static final String[] dth_operator_arrays = new String[] { "AirtelDTH",
			"RelianceBigTv", "DishTV", "TataSky", "VideoconD2H", "SunDirect" };
	static final Integer[] dthProvidersImages = {

			R.drawable.airteldth, R.drawable.reliancebigtv, R.drawable.dishtv,
			R.drawable.tatasky, R.drawable.videocond2h, R.drawable.sundirect

	};

	static final Integer[] dthProvidersBookingImages = {

			0, R.drawable.airteldth, R.drawable.airteldth, R.drawable.dishtv,
			R.drawable.dishtv, R.drawable.tatasky, R.drawable.tatasky,
			R.drawable.videocond2h, R.drawable.videocond2h

	};

	/**
	 * Factory that stores the given text in the arguments bundle under the key "msg".
	 */
	public static DthFragment newInstance(String text) {


		DthFragment f = new DthFragment();

		Bundle b = new Bundle();
		b.putString("msg", text);

		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ButterKnife.bind fills the @BindView fields and wires the @OnClick handler from this
		// view. It must run before anything below touches spinnerDthOperator or the bound buttons.
		View view = inflater.inflate(R.layout.fragment_dth, container, false);

		ButterKnife.bind(this, view);

		initComponent(view);

		// Set before any GetTransactionList runs, because doInBackground reads this field. The
		// credentials come from AppUtils, and PageSize=5 limits the page requested.
		transaction_list_url = "https://topup-portal.example/ReCharge/AndroidApi.asmx/"
				+ "LastTransaction?MobileNo="
				+ AppUtils.RECHARGE_REQUEST_MOBILENO
				+ "&PinNo="
				+ AppUtils.RECHARGE_REQUEST_PIN + "&PageSize=5";

		// Requires the app's Application object to be a Rechargexp; the cast throws otherwise.
		rechargexp = (Rechargexp) getActivity().getApplication();

		// Created here so it exists before either AsyncTask starts; both tasks show it in
		// onPreExecute.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Please wait.....");
		progressDialog.setCancelable(false);

		// The network is checked before each request. When offline, only a toast is shown and no
		// task starts.
		if(!AppUtils.isNetworkAvailable(getActivity())){
			Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
		}else{
			new GetTransactionList().execute();
		}

		// Selection changes are ignored; the selected position is read only when the recharge
		// button is pressed.
		spinnerDthOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		return view;
	}

	/**
	 * Creates the list, finds the views not bound by ButterKnife, fills the operator grid and
	 * wires the refresh and toggle buttons.
	 */
	private void initComponent(View v) {

		transctionListArrayList = new ArrayList<>();

		linear_mobile = (LinearLayout) v.findViewById(R.id.linear_dth);
		recyclerView = (RecyclerView) v.findViewById(R.id.rv_Debit);
		fab_refresh = (FloatingActionButton) v.findViewById(R.id.fab);
		fab_up = (FloatingActionButton) v.findViewById(R.id.fab_up);
		fab_refresh.setImageResource(R.drawable.refresh);
		gridHome = (GridView) v.findViewById(R.id.grid_home);
		gridHome.setAdapter(new MyAdapter1(getActivity()));

		fab_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(!AppUtils.isNetworkAvailable(getActivity())){
					Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
				}else{
					new GetTransactionList().execute();
				}
			}
		});

		// Toggles the inline DTH form between VISIBLE and GONE. isShown is also false when an
		// ancestor is hidden, and in that case the tap sets VISIBLE.
		fab_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (linear_mobile.isShown()) {
					linear_mobile.setVisibility(View.GONE);
				} else {
					linear_mobile.setVisibility(View.VISIBLE);
				}
			}
		});

		swiperefresh(v);
	}

	private void swiperefresh(View v) {

		mSwipeRefreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.mSwipeRefreshLayout);

		mSwipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// The swipe indicator is cleared after a 100 ms delay, before the fetch
						// starts; the progress dialog from GetTransactionList then shows the
						// loading state instead.
						mSwipeRefreshLayout.postDelayed(new Runnable() {
							@Override
							public void run() {

								mSwipeRefreshLayout.setRefreshing(false);
								if(!AppUtils.isNetworkAvailable(getActivity())){
									Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
								}else{
									new GetTransactionList().execute();

								}
							}
						}, 100);
					}
				});
		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
	}

	/**
	 * One handler for three view ids wired by ButterKnife. For the call-log button it first points
	 * et_mobile at the inline customer field, so the picked number lands there.
	 */
	@OnClick({R.id.btn_calllog, R.id.button_dth, R.id.btn_phonebook})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_calllog:
				et_mobile = customer;
				GetCallLogDetails();
				break;
			case R.id.button_dth:

				// Position 0 is rejected below, so the first spinner entry can never be sent as an
				// operator.
				int sId = spinnerDthOperator.getSelectedItemPosition();
				Log.e(TAG, "SID : " + sId);

				// Checks run in order and only the first failure is reported: empty customer, then
				// no operator, then empty amount.
				if (customer.getText().length() == 0) {
					Toast.makeText(getActivity(), "Invalid Customer Number.",
							Toast.LENGTH_LONG).show();

				} else if (sId <= 0) {
					Toast.makeText(getActivity(), "Please Select Operator.", Toast.LENGTH_LONG).show();

				} else if (dthAmount.getText().length() <= 0) {
					Toast.makeText(getActivity(), "Invalid Amount.",
							Toast.LENGTH_LONG).show();
				} else {

					if (customer.getText().length() > 0
							&& dthAmount.getText().length() >= 0 && sId >= 0) {

						// The command is packed into one message parameter joined with '+'. For
						// example, operator DishTV, customer 123456 and amount 200 give
						// message=DTH+DishTV+123456+200+ followed by the PIN.
						url = "https://topup-portal.example/ReCharge/APIs.aspx?Mob="
								+ AppUtils.RECHARGE_REQUEST_MOBILENO
								+ "&message=DTH+" + spinnerDthOperator.getSelectedItem() + "+"
								+ customer.getText().toString() + "+"
								+ dthAmount.getText().toString() + "+"
								+ AppUtils.RECHARGE_REQUEST_PIN
								+ "&source=ANDROID";
						// The confirmation text has the same words, but ends with **** where the
						// URL carries the PIN.
						Message = "DTH " + spinnerDthOperator.getSelectedItem() + " "
								+ customer.getText().toString() + " "
								+ dthAmount.getText().toString()
								+ " ****";
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("Confirm Details");
						builder.setMessage(
								Message)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {

										// The network is checked again at confirmation time. When
										// offline, the fields are kept so the user can retry.
										if(!AppUtils.isNetworkAvailable(getActivity())){
											Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
										}else{
											// Runs with the value of url at the moment OK is
											// pressed. The inputs are cleared right after the task
											// is launched, not after its reply arrives.
											new Downloader().execute(url);
											dthAmount.setText("");
											customer.setText("");
											Message = "";
										}
									}
								})
								.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});

						builder.create().show();

					}

				}

				break;

			case R.id.btn_phonebook:
				FetchFromContact(customer);
				break;
		}
	}

	/**
	 * Swaps the fragment in the given container with slide animations and adds the transaction to
	 * the back stack under mFragment.toString(). The tag argument is only logged.
	 */
	void replaceFragment(Fragment mFragment, int id, String tag) {

		FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		mTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
		mTransaction.replace(id, mFragment);
		DebugLog.e("TAG::" + tag);
		mTransaction.addToBackStack(mFragment.toString());
		mTransaction.commit();
	}
 

	@Override
	public void setToolbarForFragment() {
	}

	/**
	 * Opens a full-screen dialog listing every call-log entry in the order the provider returns
	 * them. Tapping an entry copies its number into et_mobile.
	 */
	private void GetCallLogDetails() {
		listcalllog = new ArrayList<CallLogBean>();
		nameListc = new ArrayList<String>();

		// requestWindowFeature is called before setContentView, which Android requires for the
		// no-title feature.
		CallLogDialog = new Dialog(getActivity());
		CallLogDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		CallLogDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) (getActivity())
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View dialogView = inflater.inflate(R.layout.contacts_call_log, null);
		CallLogDialog.setContentView(dialogView);
		CallLogDialog.getWindow().setLayout(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		CallLogDialog.show();
		ListView listView = (ListView) dialogView.findViewById(R.id.ListView01);

		StringBuffer sb = new StringBuffer();

		// Queries all columns of the call log with no selection or sort order; reading it needs
		// the call-log permission.
		Cursor managedCursor = getActivity().getContentResolver().query(
				CallLog.Calls.CONTENT_URI, null, null, null, null);
		int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
		int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
		int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
		int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
		sb.append("Call Details :");

		while (managedCursor.moveToNext()) {
			String phNumber = managedCursor.getString(number);
			String callType = managedCursor.getString(type);
			String callDate = managedCursor.getString(date);
			// DATE holds epoch milliseconds, so it is parsed as a long; Date.toString supplies the
			// displayed text.
			Date callDayTime = new Date(Long.valueOf(callDate));
			String callDuration = managedCursor.getString(duration);
			String dir = null;
			// Type codes other than outgoing, incoming or missed leave dir null, so those rows
			// show no type text.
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
			// The bean's name is filled with the same date text, because this query reads no name
			// column.
			callLogBean = new CallLogBean();
			callLogBean.setPhoneNo(phNumber);
			callLogBean.setDate(String.valueOf(callDayTime));
			callLogBean.setCalltype(dir);
			callLogBean.setName(String.valueOf(callDayTime));
			listcalllog.add(callLogBean);

			Log.e(TAG, "phNumber : " + phNumber);

			Log.e(TAG, "phNumber : " + phNumber);
			Log.e(TAG, "callType : " + callType);
			Log.e(TAG, "callDayTime : " + callDayTime);
		}
		managedCursor.close();

		customCallLogAdapter = new CustomCallLogAdapter(getActivity(),
				listcalllog);
		listView.setAdapter(customCallLogAdapter);

	}

	/**
	 * Adapter over a call-log list. Each row inflates calllogrow fresh without reusing
	 * convertView, and a tap on a row fills et_mobile and closes CallLogDialog.
	 */
	public class CustomCallLogAdapter extends BaseAdapter {
		TextView tv_name, tv_date, tv_type, tv_number;
		LinearLayout linearLayout;
		LayoutInflater inflater;

		Context context;

		public CustomCallLogAdapter(Context context, List<CallLogBean> listcalllog) {
			super();
			this.context = context;
			this.calllist2 = listcalllog;

		}

		@Override
		public int getCount() {
			return calllist2.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the bean.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.calllogrow, parent, false);

			tv_number = (TextView) view.findViewById(R.id.textphone);
			tv_type = (TextView) view.findViewById(R.id.texttype);
			tv_date = (TextView) view.findViewById(R.id.textdate);
			linearLayout = (LinearLayout) view
					.findViewById(R.id.LinearLayout01);

			String number = calllist2.get(position).getPhoneNo();
			Log.e("Adapter number", number);
			tv_number.setText(calllist2.get(position).getPhoneNo());
			tv_type.setText(calllist2.get(position).getCalltype());
			tv_date.setText(calllist2.get(position).getDate());

			linearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String mob = calllist2.get(position).getPhoneNo();
					// Keeps only the last ten characters; for example, +12025550123 (12
					// characters) becomes 2025550123. Numbers of ten characters or fewer are kept
					// as they are.
					if (mob.length() > 10)
						mob = mob.substring(mob.length() - 10);

					// et_mobile must already be set, either by the inline call-log button or by an
					// operator dialog, before this list is opened.
					et_mobile.setText(mob);
					CallLogDialog.dismiss();

				}
			});

			return view;
		}

		private List<CallLogBean> calllist2;
	}

	Dialog CallLogDialog;
	List<CallLogBean> listcalllog;

	CustomCallLogAdapter customCallLogAdapter;

	CallLogBean callLogBean;

	/**
	 * Both lists are refilled each time the contact picker opens. nameListc rows have the form
	 * name, newline, number, and they feed the ArrayAdapter.
	 */
	private List<ContactBean> listc = new ArrayList<ContactBean>();
	private List<String> nameListc = new ArrayList<String>();


	/**
	 * cnumberc keeps the number part of the last picked row across calls, and FetchFromContact
	 * returns it.
	 */
	private String cnumberc = "";
	private String fetchednumberc = "";



	/**
	 * Shows a searchable full-screen contact list and writes the tapped number into edt as digits
	 * only, at most ten. The returned string is cnumberc at the moment the dialog opens, meaning
	 * the previous pick or empty, because the tap happens later.
	 */
	public String FetchFromContact(EditText edt) {

		final Dialog viewDialog=new Dialog(getActivity());
		viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View dialogView = inflater.inflate(R.layout.contactsearch, null);
		viewDialog.setContentView(dialogView);

		viewDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


		viewDialog.show();
		final ListView listView = (ListView) dialogView.findViewById(R.id.ListView01);

		// Clearing first keeps repeated opens from duplicating rows.
		listc.clear();
		nameListc.clear();

		ContactBean contactsBean;
		// Every phone row is read, so a contact with two numbers appears twice; the query needs
		// the contacts permission.
		Cursor phones = getActivity().getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				null, null, null);
		while (phones.moveToNext()) {
			String name = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String phoneNumber = phones
					.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			contactsBean = new ContactBean();
			contactsBean.setName(name);
			contactsBean.setPhoneNo(phoneNumber);
			listc.add(contactsBean);
			nameListc.add(name + "\n" + phoneNumber);
		}
		phones.close();
		adapterc = new ArrayAdapter<String>(getActivity(),
				R.layout.contactrow, nameListc);
		listView.setAdapter(adapterc);
		listView.setTextFilterEnabled(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View v, int i, long l)
			{
				// Reads the text of the tapped row rather than indexing listc, so the pick matches
				// whatever the filter is currently showing.
				cnumberc = ((TextView) v).getText().toString();
				// Cuts at the newline. For example, a row "Alex", newline, "+1 (202) 555-0123"
				// gives the newline plus the number. Trimming leaves "+1 (202) 555-0123", digit
				// stripping gives 12025550123, and that 11-digit result is cut to its last ten,
				// 2025550123.
				cnumberc = cnumberc.substring(cnumberc.indexOf("\n"));
				fetchednumberc = cnumberc;
				fetchednumberc = fetchednumberc.trim();
				fetchednumberc = SplRemoverInt(fetchednumberc);
				viewDialog.dismiss();
				if (fetchednumberc.length() > 10)
					fetchednumberc = fetchednumberc.substring(
							fetchednumberc.length() - 10,
							fetchednumberc.length());

				edt.setText(fetchednumberc, TextView.BufferType.EDITABLE);
				// Reset so the next pick starts empty; cnumberc is left as it is.
				fetchednumberc = "";
			}

		});
		EditText inputSearch = (EditText) dialogView.findViewById(R.id.EditText01);
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Each keystroke re-filters the adapter's rows against the text typed so far.
				adapterc.getFilter().filter(s);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Sorting happens after the adapter is attached. nameListc is the same list object given
		// to adapterc, and the sort compares the whole name-plus-number strings.
		if (listc != null && listc.size() != 0) {
			Collections.sort(listc, new Comparator<ContactBean>() {
				public int compare(ContactBean a, ContactBean b) {
					return a.getName().compareTo(b.getName());
				}
			});
			Collections.sort(nameListc);
		}
		return cnumberc;

	}

	/**
	 * Removes every non-digit character; for example, "+1 (202) 555-0123" becomes "12025550123".
	 */
	public String SplRemoverInt(String input) {

		return input.replaceAll("[^\\d]", "");
	}

	/**
	 * Grid adapter with one tile per entry of dth_operator_arrays; tapping a tile opens a recharge
	 * dialog for that operator.
	 */
	public class MyAdapter1 extends BaseAdapter {

		private Context context;

		public MyAdapter1(Context c) {
			context = c;

		}

		@Override
		public int getCount() {

			return dth_operator_arrays.length;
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

			TextView text_grid;
			ImageView image_grid;

			View grid;
			LinearLayout linearLayout;
			LayoutInflater lf = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Reuses a recycled tile when the grid passes one, and otherwise inflates design_grid.
			if (view == null) {
				grid = new View(context);
				grid = lf.inflate(R.layout.design_grid, null);
			} else {

				grid = view;

			}
			text_grid = (TextView) grid.findViewById(R.id.text_grid);
			image_grid = (ImageView) grid.findViewById(R.id.image_grid);

			linearLayout = (LinearLayout) grid.findViewById(R.id.line);

			text_grid.setText(dth_operator_arrays[i]);

			image_grid.setImageResource(dthProvidersImages[i]);

			// A new listener is set on every bind and captures this position i, so a recycled tile
			// always opens the dialog for the operator it currently shows.
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Replaces the viewDialog field each time, so the OK handler below dismisses
					// the most recently opened dialog.
					viewDialog = new Dialog(getActivity());
					viewDialog.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_DIM_BEHIND,
							WindowManager.LayoutParams.FLAG_DIM_BEHIND);
					viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					LayoutInflater inflater = (LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

					final View dialogView = inflater.inflate(
							R.layout.dilaog_dth, null);
					viewDialog.setContentView(dialogView);

					viewDialog.getWindow().setLayout(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					viewDialog
							.getWindow()
							.getAttributes().windowAnimations = R.style.DialogAnimation_2;

					// These lookups reassign fragment fields, including et_mobile, btn_calllog and
					// buttonDth, to views inside this dialog. Later call-log picks therefore write
					// into this dialog's customer field.
					et_mobile = (EditText) viewDialog.findViewById(R.id.customer);
					et_operator = (EditText) viewDialog
							.findViewById(R.id.input_operator);
					et_amt = (TextInputEditText) viewDialog
							.findViewById(R.id.dth_amount);
					btn_phonebook = (Button) viewDialog
							.findViewById(R.id.btn_phonebook);
					btn_calllog = (Button) viewDialog
							.findViewById(R.id.btn_calllog);
					buttonDth = (Button) viewDialog.findViewById(R.id.button_dth);

					et_operator.setText(dth_operator_arrays[i].trim());

					btn_phonebook.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							FetchFromContact(et_mobile);
						}
					});

					btn_calllog.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Relies on et_mobile having been pointed at this dialog's customer
							// field above.
							GetCallLogDetails();
						}
					});

					buttonDth.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							// Validation order is customer ID, operator text, then amount. The
							// operator is read from the text field, so any edit to it is sent as
							// typed, after trimming.
							if (et_mobile.getText().length() == 0) {
								Toast.makeText(getActivity(), "Invalid Customer ID.",
										Toast.LENGTH_LONG).show();

							} else if (et_operator.getText().length() == 0) {
								Toast.makeText(getActivity(), "Invalid Mobile Operator.",
										Toast.LENGTH_LONG).show();

							} else if (et_amt.getText().length() <= 0) {
								Toast.makeText(getActivity(), "Invalid Amount.",
										Toast.LENGTH_LONG).show();

							} else {

								Message = "DTH "
										+ et_operator.getText().toString().trim() + " "
										+ et_mobile.getText().toString() + " "
										+ et_amt.getText().toString() + " ****";

								// Same message layout as the inline form, but the operator word
								// comes from the text field. For example, tile SunDirect, customer
								// 123456 and amount 150 give message=DTH+SunDirect+123456+150+
								// followed by the PIN.
								url = "https://topup-portal.example/ReCharge/APIs.aspx?Mob="
										+ AppUtils.RECHARGE_REQUEST_MOBILENO
										+ "&message=DTH+"
										+ et_operator.getText().toString().trim() + "+"
										+ et_mobile.getText().toString() + "+"
										+ et_amt.getText().toString() + "+"
										+ AppUtils.RECHARGE_REQUEST_PIN
										+ "&source=ANDROID";

								AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
								builder.setTitle("Confirm Details");
								builder.setMessage(Message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {

										if(!AppUtils.isNetworkAvailable(getActivity())){
											Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
										}else{
											// Launches the request with the url last built, clears
											// the inputs and closes the operator dialog. The
											// confirmation dialog closes by itself when a button
											// is pressed.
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

								builder.create().show();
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
	 * Sends one recharge request URL on a background thread through Download.getText and shows the
	 * server's reply text in an Info dialog.
	 */
	class Downloader extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... strings) {

			return Download.getText(strings[0]);
		}

		@Override
		protected void onPostExecute(String s) {
			// Hides rather than dismisses the shared dialog, so the next task can show it again.
			progressDialog.hide();
			super.onPostExecute(s);
			System.out.println("---->dth" + s);

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("Info");
			builder.setMessage(s).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// OK opens a new RechargeFragment in R.id.container and pushes that
					// transaction on the back stack; CANCEL only closes the message and stays
					// here.
					replaceFragment(new RechargeFragment(), R.id.container, RechargeFragment.class.getName());
				}
			}).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.create().show();

		}
	}

	/**
	 * Fetches the recent transaction list from transaction_list_url, parses its Data array into
	 * TranscationModel rows and shows them in the RecyclerView.
	 */
	private class GetTransactionList extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
			// Cleared on the UI thread before the request, so a failed fetch leaves the list empty
			// and ends in the Data Not Found toast.
			transctionListArrayList.clear();
		}

		@Override
		protected String doInBackground(Void... voids) {

			HttpURLConnection urlConnection = null;
			BufferedReader reader = null;

			// Will contain the raw JSON response as a string.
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
				reader = new BufferedReader(new InputStreamReader(inputStream));

				String line;
				// Reads the body line by line, re-adding a newline after each, into one string for
				// JSON parsing.
				while ((line = reader.readLine()) != null) {

					buffer.append(line).append("\n");
				}

				// An empty body is treated like a failure and returns null.
				if (buffer.length() == 0) {

					return null;
				}

				forecastJsonStr = buffer.toString();
			} catch (IOException e) {
				com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "Credit List Error :  " + e);

				return null;
			} finally {
				// Runs on every exit path, including the early null returns, releasing the
				// connection and the reader.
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
				// A null result is replaced by an empty string. That makes the JSONObject
				// constructor throw JSONException, which is caught below, so a failed request
				// falls through to the empty-list branch.
				JSONObject jsonObj = new JSONObject(res != null ? res : "");
				// Status, Message and Data are read with get methods, which throw JSONException
				// when a key is absent, so parsing stops with no rows added. The per-row fields
				// use optString, which yields an empty string for a missing key.
				status = jsonObj.getString("Status");
				String message = jsonObj.getString("Message");

				com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "status : " + status);
				com.mobile.bonrix.anytimerechargeservice.utils.Log.e(TAG, "message : " + message);

				JSONArray jsonArray = jsonObj.getJSONArray("Data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					String RechargeId = jsonObject.optString("RechargeId");
					String ServiceName = jsonObject.optString("ServiceName");
					String MobileNo = jsonObject.optString("MobileNo");
					String Amount = jsonObject.optString("Amount");
					String Status = jsonObject.optString("Status");
					String Circle = jsonObject.optString("Circle");
					String IPAddress = jsonObject.optString("IPAddress");
					String OperatorId = jsonObject.optString("OperatorId");
					String Surcharge = jsonObject.optString("Surcharge");
					String CreatedDate = jsonObject.optString("CreatedDate");
					String PersonalSurcharge = jsonObject.optString("PersonalSurcharge");
					String Incentive = jsonObject.optString("Incentive");
					String Source = jsonObject.optString("Source");
					String Reason = jsonObject.optString("Reason");
					String RechargeType = jsonObject.optString("RechargeType");
					String GateWayName = jsonObject.optString("GateWayName");
					String OpeningBal = jsonObject.optString("OpeningBal");
					String ClosingBal = jsonObject.optString("ClosingBal");
					String Commission = jsonObject.optString("Commission");
					String sStatus = jsonObject.optString("sStatus");

					transcationModel = new TranscationModel();

					// The serial number is 1-based; for example, the third array element gets "3".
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
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Both branches dismiss the progress dialog; only a non-empty list replaces the
			// adapter.
			if (transctionListArrayList.size() <= 0) {
				progressDialog.dismiss();
				Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();

			} else {
				progressDialog.dismiss();
				// Each successful fetch attaches a new adapter and layout manager instead of
				// updating the old adapter.
				transactionAdapter = new TransactionAdapter(transctionListArrayList,
						getActivity());
				recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView
						.getContext()));
				recyclerView.setAdapter(transactionAdapter);
				recyclerView.scrollToPosition(transctionListArrayList.size());
			}
		}

	}

}
