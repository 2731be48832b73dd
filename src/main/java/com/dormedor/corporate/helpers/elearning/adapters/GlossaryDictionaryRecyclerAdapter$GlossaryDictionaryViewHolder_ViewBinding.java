/*
 * Binds the title and description TextViews of a GlossaryDictionaryViewHolder from its row view by
 * resource id. unbind only drops the binding's holder reference and throws if it is called twice.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class GlossaryDictionaryRecyclerAdapter$GlossaryDictionaryViewHolder_ViewBinding implements Unbinder {

    private GlossaryDictionaryRecyclerAdapter.GlossaryDictionaryViewHolder target;

    public GlossaryDictionaryRecyclerAdapter$GlossaryDictionaryViewHolder_ViewBinding(GlossaryDictionaryRecyclerAdapter.GlossaryDictionaryViewHolder target, View source) {
        this.target = target;

        // Both lookups are required, so the holder fails to build if either id is missing from the
        // row view or is not a TextView.
        target.title = Utils.findRequiredViewAsType(source, R.id.glossary_dictionary_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.glossary_dictionary_description, "field 'description'", TextView.class);
    }

    @Override
    public void unbind() {
        GlossaryDictionaryRecyclerAdapter.GlossaryDictionaryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
