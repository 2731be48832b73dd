/*
 * Binding for RecommendedCourseViewHolder: the constructor looks up the required ConstraintLayout
 * item_course_view_group in the source view without storing it, and unbind has no target to clear.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class GlossaryAssociationsRecyclerAdapter$RecommendedCourseViewHolder_ViewBinding implements Unbinder {

    public GlossaryAssociationsRecyclerAdapter$RecommendedCourseViewHolder_ViewBinding(GlossaryAssociationsRecyclerAdapter$RecommendedCourseViewHolder target, View source) {
        ConstraintLayout viewGroup = Utils.findRequiredViewAsType(source, R.id.item_course_view_group, "field 'viewGroup'", ConstraintLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
