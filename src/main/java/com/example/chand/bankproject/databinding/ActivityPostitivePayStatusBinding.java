/*
 * Binds the positive-pay status layout: the two header icons and the RecyclerView are looked up
 * once from the root and exposed as fields. The binding methods report nothing to bind, since the
 * layout has no variables.
 */
package com.example.chand.bankproject.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.chand.bankproject.R;

/**
 * Binding of activity_postitive_pay_status. The layout has no variables, only views.
 */
public class ActivityPostitivePayStatusBinding extends ViewDataBinding {
    public final ImageView backArrow;
    public final ImageView homeicon;
    public final RecyclerView recyclerView;

    public ActivityPostitivePayStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        backArrow = root.findViewById(R.id.backArrow);
        homeicon = root.findViewById(R.id.homeicon);
        // Nothing here sets this list's adapter or layout manager; the code holding the binding
        // must do that.
        recyclerView = root.findViewById(R.id.recyclerView);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, as the layout declares none.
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
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
