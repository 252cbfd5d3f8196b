/*
 * Shows positive-pay instruments in a RecyclerView using data binding. onCreateViewHolder inflates
 * positivepay_cell into a generated binding kept in the holder. onBindViewHolder sets the row's
 * PositivePayStatus as the layout variable pay. A tap forwards the view and the current position
 * to the listener if one has been set.
 */
package com.example.chand.bankproject.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.chand.bankproject.BR;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.databinding.PositivepayCellBinding;
import com.example.chand.bankproject.model.PositivePayStatus;

import java.util.ArrayList;

/**
 * Rows of positive-pay instruments, each bound through positivepay_cell. A tap is handed to the
 * listener with the row's position.
 */
public class PositivePayStatusAdapter extends RecyclerView.Adapter<PositivePayStatusAdapter.ViewHolder> {
    private Context context;
    private ArrayList<PositivePayStatus> positivePayStatusList;
    /**
     * The listener is optional; taps before setOnItemClickListener, or after setting it to null,
     * are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public PositivePayStatusAdapter(Context context, ArrayList<PositivePayStatus> positivePayStatusList) {
        this.context = context;
        this.positivePayStatusList = positivePayStatusList;
    }

    /**
     * This swaps the list reference without notifying, so the caller must notify the adapter
     * afterwards.
     */
    public void setPositivePayStatusList(ArrayList<PositivePayStatus> positivePayStatusList) {
        this.positivePayStatusList = positivePayStatusList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PositivepayCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.positivepay_cell, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // BR.pay is the id of the layout's "pay" variable. executePendingBindings applies it at
        // once, so a recycled row doesn't show the previous item until the next frame.
        holder.binding.setVariable(BR.pay, positivePayStatusList.get(position));
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time because rows may have moved since binding.
                    // It is RecyclerView.NO_POSITION (-1) if the row was removed in the meantime.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return positivePayStatusList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PositivepayCellBinding binding;

        ViewHolder(PositivepayCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
