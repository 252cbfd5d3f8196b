/*
 * Shows statement entries in a RecyclerView, one row per MiniStat with its date, narration, amount
 * and balance as the entry supplies them. UpdateDataSet swaps the backing list for another one.
 */
package com.example.chand.bankproject.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.chand.bankproject.Network.Model.MiniStatementList;
import com.example.chand.bankproject.R;

import java.util.List;

/**
 * Rows of statement entries: date, narration, amount and the balance after it.
 */
public class DetailedStatListAdapter extends RecyclerView.Adapter<DetailedStatListAdapter.ViewHolder> {
    private Context context;
    private List<MiniStatementList.MiniStat> entries;

    public DetailedStatListAdapter(Context context, List<MiniStatementList.MiniStat> entries) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * This replaces the list without notifying the RecyclerView. The caller must call a notify
     * method, or getItemCount and the drawn rows fall out of step.
     */
    public void UpdateDataSet(List<MiniStatementList.MiniStat> entries) {
        this.entries = entries;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because RecyclerView adds it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.statement_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MiniStatementList.MiniStat entry = entries.get(position);
        holder.date.setText(entry.getDate());
        holder.narration.setText(entry.getNarration());
        // The amount and balance are set as given, with no formatting or sign added.
        holder.amount.setText(entry.getAmount());
        holder.balance.setText(entry.getBalance());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * The holder keeps the four text views of a row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, narration, amount, balance;

        ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.stat_row_date);
            narration = itemView.findViewById(R.id.stat_row_narration);
            amount = itemView.findViewById(R.id.stat_row_amount);
            balance = itemView.findViewById(R.id.stat_row_balance);
        }
    }
}
