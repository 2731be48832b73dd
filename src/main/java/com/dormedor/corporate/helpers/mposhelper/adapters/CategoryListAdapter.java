/*
 * Lists categories in a RecyclerView, each with an image, a description and a plus or minus
 * toggle, and reports taps to a CategoryActionListener as an action string and a row position.
 * Each holder binds its views through ButterKnife in its constructor. bind then reassigns the
 * image, icon and listeners on every call, so recycled rows match their new category.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.CategoryModel;

import image.ImageLoader;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

	private Context context;
	private ImageLoader imageLoader;
	private CategoryActionListener listener;
	private List<CategoryModel> categories;

	public CategoryListAdapter(Context context, List<CategoryModel> categories, CategoryActionListener listener) {
		this.context = context;
		this.listener = listener;
		this.categories = categories;
		this.imageLoader = new ImageLoader(context);
	}

	@NonNull
	@Override
	public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_data_item, parent, false);
		return new CategoryViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
		holder.bind(categories.get(position), position, listener);
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	class CategoryViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.relatedImage) ImageView relatedImage;
		@BindView(R.id.relatedName) TextView relatedName;
		@BindView(R.id.add_category) ImageView addCategory;
		@BindView(R.id.add_category_helper_view) View addCategoryHelperView;

		private CategoryViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		void bind(final CategoryModel model, final int itemPosition, final CategoryActionListener listener) {

			this.relatedName.setText(model.getDescription());

			// The model's name is used as the image URL; an empty name falls back to the default
			// product drawable instead of loading from a URL.
			if (model.getName().equals("")) {
				imageLoader.loadDrawable(ContextCompat.getDrawable(context, R.drawable.ic_default_product), this.relatedImage);
			} else {
				imageLoader.loadUrlWithPlaceholder(model.getName(), this.relatedImage);
			}

			// Selected categories show a minus and report "remove_shortcut", others show a plus
			// and report "add_shortcut", so the toggle icon and the action it sends always agree.
			if (model.isSelected()) {
				this.addCategory.setImageResource(R.drawable.circle_minus);
				this.addCategoryHelperView.setOnClickListener(view -> { listener.onAction("remove_shortcut", itemPosition); });
			}
			else {
				this.addCategory.setImageResource(R.drawable.circle_plus);
				this.addCategoryHelperView.setOnClickListener(view -> { listener.onAction("add_shortcut", itemPosition); });
			}

			// A tap anywhere else on the row reports "view".
			this.itemView.setOnClickListener(view -> { listener.onAction("view", itemPosition); });
		}
	}

	public interface CategoryActionListener {
		/**
		 * position is the adapter position at bind time, an index into the list given to the
		 * constructor.
		 */
		void onAction(String action, int position);
	}
}
