/*
 * Lists beneficiaries in a RecyclerView and starts a screen for each row's actions. Each bind
 * fills the name, account and IFSC texts and attaches two listeners that capture that row's
 * BeneficiaryDetails. Tapping the row starts IMPSActivity with the transfer target. Tapping the
 * edit text starts AddBeneficiaryActivity with the fields for the update form.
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

import com.example.chand.bankproject.Activitys.AddBeneficiaryActivity;
import com.example.chand.bankproject.Activitys.IMPSActivity;
import com.example.chand.bankproject.Network.Model.BeneficiaryDetails;
import com.example.chand.bankproject.R;

import java.util.List;

/**
 * Rows of the customer's beneficiaries. A row opens an IMPS transfer to it, its Edit text the form
 * in update mode. The context may be the application's, so the screens start in a new task.
 */
public class AllBeneficiaryAdapter extends RecyclerView.Adapter<AllBeneficiaryAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is held by reference, and getItemCount and binding read it directly.
     */
    private List<BeneficiaryDetails> list;

    public AllBeneficiaryAdapter(Context context, List<BeneficiaryDetails> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.beneficiary_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BeneficiaryDetails details = list.get(position);
        holder.name.setText(details.getBeneficaryName());
        holder.account.setText(details.getCreditAccountNo());
        holder.ifsc.setText(details.getBeneficaryIfsc());
        // Listeners are replaced on every bind, so a recycled row acts on the beneficiary it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The IMPS screen gets only the name, account, IFSC and mobile number, under the
                // keys "name", "acc", "ifsc" and "phone".
                Intent intent = new Intent(context, IMPSActivity.class);
                intent.putExtra("name", details.getBeneficaryName());
                intent.putExtra("acc", details.getCreditAccountNo());
                intent.putExtra("ifsc", details.getBeneficaryIfsc());
                intent.putExtra("phone", details.getBeneficaryMobileNo());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddBeneficiaryActivity.class);
                // Besides the fields the IMPS screen receives, the form gets requestType "update",
                // the email, the amount limit and the first address line.
                intent.putExtra("requestType", "update");
                intent.putExtra("acc", details.getCreditAccountNo());
                intent.putExtra("ifsc", details.getBeneficaryIfsc());
                intent.putExtra("name", details.getBeneficaryName());
                intent.putExtra("phone", details.getBeneficaryMobileNo());
                intent.putExtra("email", details.getBeneficaryEmailId());
                intent.putExtra("limit", details.getAmountLimit());
                intent.putExtra("add1", details.getBeneAddressLine1());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder keeps the four row views, found once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, account, ifsc, edit;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bene_row_name);
            account = itemView.findViewById(R.id.bene_row_account);
            ifsc = itemView.findViewById(R.id.bene_row_ifsc);
            edit = itemView.findViewById(R.id.bene_row_edit);
        }
    }
}
