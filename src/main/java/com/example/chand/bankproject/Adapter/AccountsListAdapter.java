/*
 * Shows the account list in a RecyclerView, one row per account with its number, type and amount.
 * Tapping a row starts StatementOptions with that account's number and type as extras.
 */
package com.example.chand.bankproject.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.chand.bankproject.Activitys.StatementOptions;
import com.example.chand.bankproject.Network.Model.ActiveAccountsList;
import com.example.chand.bankproject.R;

import java.util.List;

/**
 * Rows of the user's accounts. A row opens the statement options of its account.
 */
public class AccountsListAdapter extends RecyclerView.Adapter<AccountsListAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference, so changes to it show only after the RecyclerView is
     * notified.
     */
    private List<ActiveAccountsList.Account> accounts;

    public AccountsListAdapter(Context context, List<ActiveAccountsList.Account> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.accounts_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActiveAccountsList.Account account = accounts.get(position);
        holder.number.setText(account.getAccountNumber());
        holder.type.setText(account.getAccountType());
        // The amount is shown after a "Rs. " prefix; for example, an amount of 500 reads "Rs.
        // 500".
        holder.amount.setText("Rs. " + account.getAmount());
        // A new listener is set on each bind and captures this position's account, so a recycled
        // row opens the account it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StatementOptions reads the account number under the empty key.
                Intent intent = new Intent(context, StatementOptions.class);
                intent.putExtra("", account.getAccountNumber());
                intent.putExtra("accountType", account.getAccountType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * The holder keeps the three text views, so each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView number, type, amount;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.acc_row_number);
            type = itemView.findViewById(R.id.acc_row_type);
            amount = itemView.findViewById(R.id.acc_row_amount);
        }
    }
}
