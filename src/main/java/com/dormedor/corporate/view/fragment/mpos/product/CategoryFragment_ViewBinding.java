/*
 * Assigns CategoryFragment's three @BindView fields from its inflated layout. ButterKnife.bind in
 * onViewCreated finds this class by name and runs its constructor.
 */
package com.dormedor.corporate.view.fragment.mpos.product;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormedor.corporate.acc.app.R;

public class CategoryFragment_ViewBinding implements Unbinder {

    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, throws an exception
        // that cites the quoted field name.
        target.categoryViewGroup = Utils.findRequiredViewAsType(source, R.id.category_view_group, "field 'categoryViewGroup'", ConstraintLayout.class);
        target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'categoryRecycler'", RecyclerView.class);
        target.categoryProgress = Utils.findRequiredViewAsType(source, R.id.category_progress, "field 'categoryProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws. Only the fragment reference is dropped; the fragment's view
        // fields keep their values.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
