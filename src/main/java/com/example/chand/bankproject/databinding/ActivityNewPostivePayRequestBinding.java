/*
 * Binds the new positive-pay request layout. It looks up the two header icons, the account
 * spinner, the cheque number, the cheque date button, the amount, the payee name and the submit
 * button once from the root and exposes them as fields. With no variables, the binding methods
 * have nothing to do, so values reach the views only through direct calls on these fields.
 */
package com.example.chand.bankproject.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.example.chand.bankproject.R;

/**
 * Binding of activity_new_postive_pay_request. The layout has no variables, only views.
 */
public class ActivityNewPostivePayRequestBinding extends ViewDataBinding {
    public final ImageView backArrow;
    public final ImageView homeicon;
    public final Spinner accountSpinner;
    public final EditText chequeNo;
    public final Button chequeDate;
    public final EditText amount;
    public final EditText payeeName;
    public final Button submit;

    public ActivityNewPostivePayRequestBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // findViewById gives null for an id the layout lacks, and the field would then stay null.
        backArrow = root.findViewById(R.id.backArrow);
        homeicon = root.findViewById(R.id.homeicon);
        accountSpinner = root.findViewById(R.id.account_spinner);
        chequeNo = root.findViewById(R.id.cheque_no);
        chequeDate = root.findViewById(R.id.cheque_date);
        amount = root.findViewById(R.id.amount);
        payeeName = root.findViewById(R.id.payee_name);
        submit = root.findViewById(R.id.submit);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so there is never work for executeBindings.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
