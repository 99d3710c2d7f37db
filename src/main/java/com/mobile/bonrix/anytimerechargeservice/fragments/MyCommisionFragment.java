/*
 * Shows the user's commission and surcharge per service in a list. onCreateView inflates the
 * layout, builds the commission request URL from the mobile number and PIN held in AppUtils, and
 * starts GetCommisionList when the network is available. The task shows a blocking progress
 * dialog, fetches and parses the JSON on a worker thread, then on the UI thread puts the rows into
 * a MyCommisionAdapter on the list view. Pull-to-refresh repeats the same check and fetch with the
 * URL from view creation. The dialog and list view must be created before any task runs.
 */
package com.mobile.bonrix.anytimerechargeservice.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.activity.BaseNavigationActivity;
import com.mobile.bonrix.anytimerechargeservice.adapter.MyCommisionAdapter;
import com.mobile.bonrix.anytimerechargeservice.model.CommissionModel;
import com.mobile.bonrix.anytimerechargeservice.utils.AppUtils;
import com.mobile.bonrix.anytimerechargeservice.utils.ServiceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommisionFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Per-row scratch values written by the background task and overwritten for every JSON entry;
     * only the model added to the list keeps them.
     */
    String commision, servicename, surcharge;
    CommissionModel commissionModel;
    /**
     * Replaced with a new list at the start of every fetch, so each run shows only its own rows
     * rather than appending to older ones.
     */
    List<CommissionModel> commissionArrayList;
    MyCommisionAdapter commissionAdapter;
    String TAG = "DebitlistFragment";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    ProgressDialog progressDialog;
    ListView mRecyclerView;
    String status;
    private String commission_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mycommision, container, false);
        AppUtils.position = 15;
        initComponent(view);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        // Built once here, so a later refresh sends the same number and PIN even if AppUtils
        // changes afterwards.
        commission_url = "https://api.example/ReCharge/AndroidApi.asmx/CommissionList?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;
        // When offline only a toast is shown; the list and adapter stay as they were, empty on
        // first load.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            new GetCommisionList().execute();
        }

        return view;
    }

    /**
     * Must run before the task starts, since onPostExecute reads commissionArrayList and
     * mRecyclerView.
     */
    private void initComponent(View v) {
        commissionArrayList = new ArrayList<>();
        mRecyclerView = v.findViewById(R.id.rv_Debit);
        swiperefresh(v);
    }

    private void swiperefresh(View v) {
        mSwipeRefreshLayout = v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // After a 100 ms delay the spinner is stopped at once and the fetch
                        // starts, so the progress dialog, not the swipe spinner, shows the wait.
                        mSwipeRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                                if (!AppUtils.isNetworkAvailable(getActivity())) {
                                    Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                                } else {
                                    new GetCommisionList().execute();
                                }
                            }
                        }, 100);
                    }
                }
        );
        // Both entries use the same colour, so the spinner does not change colour as it turns.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimaryDark);
    }

    /**
     * Casts the host to BaseNavigationActivity, so hosting this fragment in any other activity
     * throws ClassCastException. It sets the toolbar title and hides both tab bars.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).
                getTextViewToolBarTitle().setText(getString(R.string.commission));
        ((BaseNavigationActivity) getActivity()).
                getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).
                getTabs1().setVisibility(View.GONE);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker; the
     * fragment fields are the only channel between them.
     */
    private class GetCommisionList extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The PIN in the query string is masked before logging
            Log.d("Daily_report_url", commission_url.replaceAll("PinNo=[^&]*", "PinNo=****"));
            ServiceHelper serviceHelper = new ServiceHelper();
            // A fresh empty list before the try means any failure below leaves either no rows or
            // only those parsed before the error.
            commissionArrayList = new ArrayList<>();

            try {
                // An IOException here skips all parsing, so the list stays empty and onPostExecute
                // shows the no-data toast.
                String jsondata = serviceHelper.getInfoData(commission_url);
                Log.d("commission_url", commission_url.replaceAll("PinNo=[^&]*", "PinNo=****"));
                Log.d("JSON DATA", jsondata);
                Log.e("JSON DATA", jsondata);
                JSONObject jsonObj = new JSONObject(jsondata);

                // getString throws JSONException when Status or Message is missing, which also
                // skips the rows.
                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");
                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);

                // Each entry of Data becomes one CommissionModel. optString yields an empty string
                // for a missing key, so a row with only ServiceName still appears with blank
                // commission and surcharge.
                JSONArray jsonArray = jsonObj.getJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    servicename = jsonObject1.optString("ServiceName");
                    commision = jsonObject1.optString("Commission");
                    surcharge = jsonObject1.optString("SurCharge");


                    commissionModel = new CommissionModel();

                    commissionModel.setServiceName(servicename);
                    commissionModel.setCommission(commision);
                    commissionModel.setSurCharge(surcharge);

                    commissionArrayList.add(commissionModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();

            // An empty list, whether from no data or from a failed request, gives a long toast and
            // leaves the current adapter in place.
            if (!(commissionArrayList.size() > 0)) {
                Toast.makeText(getActivity(), "No Data Found ..!", Toast.LENGTH_LONG).show();
            } else {
                progressDialog.dismiss();
                // A new adapter is made on every successful fetch, wrapping the list built by this
                // run.
                commissionAdapter = new MyCommisionAdapter(getActivity(), commissionArrayList);
                mRecyclerView.setAdapter(commissionAdapter);
                commissionAdapter.notifyDataSetChanged();
            }
        }
    }
}
