/*
 * Feeds a ListView from a list of commission records, one row_commission row per record with its
 * service name, commission and surcharge as text. The list is kept by reference, so changes the
 * caller makes to it appear once the list is redrawn.
 */
package com.mobile.bonrix.anytimerechargeservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.model.CommissionModel;

import java.util.List;

// The commission list: a row per service with its commission and surcharge
public class MyCommisionAdapter extends BaseAdapter {

    private final Context context;
    private final List<CommissionModel> commissions;

    public MyCommisionAdapter(Context context, List<CommissionModel> commissions) {
        this.context = context;
        this.commissions = commissions;
    }

    @Override
    public int getCount() {
        return commissions.size();
    }

    @Override
    public Object getItem(int position) {
        return commissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the position and not the record if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and all three texts are overwritten, so no stale values remain.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_commission, parent, false);
        // Each field goes straight to setText; a null value shows as an empty text view.
        CommissionModel model = commissions.get(position);
        ((TextView) row.findViewById(R.id.tv_service)).setText(model.getServiceName());
        ((TextView) row.findViewById(R.id.tv_commission)).setText(model.getCommission());
        ((TextView) row.findViewById(R.id.tv_surcharge)).setText(model.getSurCharge());
        return row;
    }
}
