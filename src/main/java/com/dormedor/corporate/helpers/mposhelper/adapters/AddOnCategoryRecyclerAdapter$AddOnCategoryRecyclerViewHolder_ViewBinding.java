/*
 * Wires the three views of a category row into the AddOnCategoryRecyclerViewHolder and later
 * releases them. The constructor looks each view up by id under the given source view.
 * ButterKnife's findRequiredViewAsType fails if an id is missing or has the wrong view type.
 * Calling unbind nulls the holder's fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AddOnCategoryRecyclerAdapter$AddOnCategoryRecyclerViewHolder_ViewBinding implements Unbinder {
   private AddOnCategoryRecyclerAdapter.AddOnCategoryRecyclerViewHolder target;

   public AddOnCategoryRecyclerAdapter$AddOnCategoryRecyclerViewHolder_ViewBinding(AddOnCategoryRecyclerAdapter.AddOnCategoryRecyclerViewHolder target, View source) {
      this.target = target;
      target.name = Utils.findRequiredViewAsType(source, R.id.addon_category_item_name, "field 'name'", TextView.class);
      target.more = Utils.findRequiredViewAsType(source, R.id.addon_category_item_button, "field 'more'", ImageView.class);
      target.childRecycler = Utils.findRequiredViewAsType(source, R.id.addon_category_item_recycler, "field 'childRecycler'", RecyclerView.class);
   }

   public void unbind() {
      AddOnCategoryRecyclerAdapter.AddOnCategoryRecyclerViewHolder target = this.target;
      // A null target marks a binding that was already cleared; this guard rejects a repeated
      // unbind.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.name = null;
         target.more = null;
         target.childRecycler = null;
      }
   }
}
