/*
 * Binds a list of transaction records into a RecyclerView, one row_transaction row each, showing
 * number, service name, amount, status and created date. onCreateViewHolder inflates a row, and
 * the ViewHolder finds its five text views once. onBindViewHolder then only sets texts, so rows
 * reused while scrolling need no fresh lookups. The list is kept by reference; after changing it
 * the caller must notify the adapter for the rows to update.
 */
package com.mobile.bonrix.anytimerechargeservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.bonrix.anytimerechargeservice.R;
import com.mobile.bonrix.anytimerechargeservice.model.TranscationModel;

import java.util.ArrayList;

// The last transactions: a row each with number, operator, amount, status and date
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    private final ArrayList<TranscationModel> transactions;
    private final Context context;

    public TransactionAdapter(ArrayList<TranscationModel> transactions, Context context) {
        this.transactions = transactions;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed so the row gets the RecyclerView's layout params; attachToRoot is false
        // because the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TranscationModel model = transactions.get(position);
        holder.tvNumber.setText(model.getMobileNo());
        // The operator column shows the service name field.
        holder.tvOperator.setText(model.getServiceName());
        holder.tvAmount.setText(model.getAmount());
        holder.tvStatus.setText(model.getStatus());
        holder.tvDate.setText(model.getCreatedDate());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNumber, tvOperator, tvAmount, tvStatus, tvDate;

        ViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.tv_number);
            tvOperator = view.findViewById(R.id.tv_operator);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvStatus = view.findViewById(R.id.tv_status);
            tvDate = view.findViewById(R.id.tv_date);
        }
    }
}
