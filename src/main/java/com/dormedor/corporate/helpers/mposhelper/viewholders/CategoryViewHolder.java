/*
 * Fills a category row of a mixed list and turns taps on it into action strings for the adapter's
 * listener. bind shows the description, picks the image from the category's name, and shows the
 * minus badge only when removeButton is set. It then attaches listeners that report
 * "remove_shortcut", "view" or "selected" together with the position given to bind.
 */
package com.dormedor.corporate.helpers.mposhelper.viewholders;

import app.ui.MixedItemAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;

import app.pos.CategoryModel;

import image.ImageLoader;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.relatedName)
    TextView relatedName;
    @BindView(R.id.relatedImage)
    ImageView relatedImage;
    @BindView(R.id.add_category)
    ImageView addCategory;
    @BindView(R.id.add_category_helper_view)
    View addCategoryHelperView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(
            Object item,
            ImageLoader imageLoader,
            boolean removeButton,
            int pos,
            MixedItemAdapter.ItemActionListener listener) {
        CategoryModel category = (CategoryModel) item;
        relatedName.setText(category.getDescription());
        // The name is used as an image URL. An empty name shows the bundled default product
        // drawable, and any other value is loaded with a placeholder. getName() must not return
        // null here.
        if (category.getName().equals("")) {
            imageLoader.loadDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                            BaseApplication.getContext(), R.drawable.ic_default_product),
                    relatedImage);
        } else {
            imageLoader.loadUrlWithPlaceholder(category.getName(), relatedImage);
        }
        category.isSelected();

        if (removeButton) {
            addCategory.setVisibility(View.VISIBLE);
            addCategoryHelperView.setVisibility(View.VISIBLE);
            addCategory.setImageResource(R.drawable.circle_minus);
            addCategoryHelperView.setOnClickListener(v -> onRemoveShortcut(listener, pos, v));
        } else {
            addCategory.setVisibility(View.GONE);
            addCategoryHelperView.setVisibility(View.GONE);
        }

        // pos is captured when bind runs, so these callbacks report the position from the last
        // bind, not a later one.
        itemView.setOnClickListener(v -> onItemClick(listener, pos, v));
        itemView.setOnLongClickListener(v -> onItemLongClick(listener, pos, v));
    }

    private static void onRemoveShortcut(MixedItemAdapter.ItemActionListener listener, int pos, View v) {
        listener.onItemSelected("remove_shortcut", pos);
    }

    private static void onItemClick(MixedItemAdapter.ItemActionListener listener, int pos, View v) {
        listener.onItemSelected("view",pos);
    }

    private static boolean onItemLongClick(MixedItemAdapter.ItemActionListener listener, int pos, View v) {
        listener.onItemSelected("selected", pos);
        // Returning false leaves the long press unconsumed for the view.
        return false;
    }
}
