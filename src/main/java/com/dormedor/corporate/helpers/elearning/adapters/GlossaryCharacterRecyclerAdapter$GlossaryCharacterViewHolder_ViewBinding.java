/*
 * Binds the title TextView and the ConstraintLayout of a GlossaryCharacterViewHolder by resource
 * id, and keeps the holder reference until the first unbind call.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class GlossaryCharacterRecyclerAdapter$GlossaryCharacterViewHolder_ViewBinding implements Unbinder {

    private GlossaryCharacterRecyclerAdapter.GlossaryCharacterViewHolder target;

    public GlossaryCharacterRecyclerAdapter$GlossaryCharacterViewHolder_ViewBinding(GlossaryCharacterRecyclerAdapter.GlossaryCharacterViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.glossary_character_title, "field 'title'", TextView.class);
        // The container is looked up as a ConstraintLayout so that bind can swap its background
        // drawable to mark a character's state.
        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.glossary_character_view_group, "field 'viewGroup'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        GlossaryCharacterRecyclerAdapter.GlossaryCharacterViewHolder target = this.target;
        // Calling unbind twice throws; the holder's fields are not nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
