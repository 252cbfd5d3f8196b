/*
 * Binds one row of the positive-pay list. setPay stores a PositivePayStatus, marks the binding
 * dirty and asks for a rebind. executeBindings then writes the labelled account, cheque number,
 * amount and status into the four TextViews. setVariable sends the pay id through setPay, so
 * generic and direct callers take the same path.
 */
package com.example.chand.bankproject.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.example.chand.bankproject.BR;
import com.example.chand.bankproject.R;
import com.example.chand.bankproject.model.PositivePayStatus;

/**
 * Binding of positivepay_cell: the variable pay fills the row's texts.
 */
public class PositivepayCellBinding extends ViewDataBinding {
    public final TextView cellAccountNo;
    public final TextView cellChequeNo;
    public final TextView cellAmount;
    public final TextView cellStatus;
    private PositivePayStatus mPay;
    /**
     * Starts true, so a new binding reports pending work until its first executeBindings.
     */
    private boolean mDirty = true;

    public PositivepayCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        cellAccountNo = root.findViewById(R.id.cell_account_no);
        cellChequeNo = root.findViewById(R.id.cell_cheque_no);
        cellAmount = root.findViewById(R.id.cell_amount);
        cellStatus = root.findViewById(R.id.cell_status);
        setRootTag(root);
    }

    public void setPay(PositivePayStatus pay) {
        mPay = pay;
        // Without this, the views would keep the previous pay's texts until something else
        // triggered a rebind.
        invalidateAll();
    }

    public PositivePayStatus getPay() {
        return mPay;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id gives false, telling the caller this binding takes no such variable.
        if (variableId == BR.pay) {
            setPay((PositivePayStatus) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        // Schedules executeBindings instead of running it now, so several setPay calls before the
        // next frame end in one write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared before writing, so hasPendingBindings reports false once the texts are set.
        mDirty = false;
        // With a null pay the views keep whatever text they had; a pay with account 100100001 and
        // status E shows "Account : 100100001" and "Status : E".
        if (mPay != null) {
            cellAccountNo.setText("Account : " + mPay.getAccountNo());
            cellChequeNo.setText("Cheque No : " + mPay.getChequeNo());
            cellAmount.setText("Amount : " + mPay.getAmount());
            cellStatus.setText("Status : " + mPay.getStatus());
        }
    }
}
