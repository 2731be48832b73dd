/*
 * Connects GlossaryView's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up every field by its id in source and assigns it directly on the
 * target, and unbind sets the same fields back to null, so both must list the same fields.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class GlossaryView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private GlossaryView target;

  public GlossaryView_ViewBinding(GlossaryView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type; the quoted field name is used in that error message.
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.glossary_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_toolbar_layout, "field 'toolbarLayout'", ConstraintLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_layout, "field 'searchLayout'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search, "field 'search'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_et, "field 'searchEt'", EditText.class);
    target.searchClose = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_search_close, "field 'searchClose'", ImageView.class);
    target.glossaryTitle = Utils.findRequiredViewAsType(source, R.id.glossary_title, "field 'glossaryTitle'", TextView.class);
    target.characterRecycler = Utils.findRequiredViewAsType(source, R.id.glossary_character_recycler, "field 'characterRecycler'", RecyclerView.class);
    target.dictionaryRecycler = Utils.findRequiredViewAsType(source, R.id.glossary_dictionary_recycler, "field 'dictionaryRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GlossaryView target = this.target;
    // unbind works once: a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.viewGroup = null;
    target.toolbarLayout = null;
    target.searchLayout = null;
    target.back = null;
    target.title = null;
    target.search = null;
    target.searchEt = null;
    target.searchClose = null;
    target.glossaryTitle = null;
    target.characterRecycler = null;
    target.dictionaryRecycler = null;
  }
}
