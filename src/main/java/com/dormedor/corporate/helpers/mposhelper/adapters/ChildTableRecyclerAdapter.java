package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.CategoryNode;

import java.util.List;

/**
 * Lists CategoryNode items, each with a name and an editable capacity field, and forwards every
 * edit of that field to a ChildTableActionListener. The action argument carries the field's full
 * text after the change, not a command name, paired with the row position.
 */
public class ChildTableRecyclerAdapter extends RecyclerView.Adapter<ChildTableRecyclerAdapter.ChildTableRecyclerViewHolder> {

	private List<CategoryNode> items;
	private ChildTableActionListener listener;

	public ChildTableRecyclerAdapter(List<CategoryNode> items, ChildTableActionListener listener) {
		this.listener = listener;
		this.items = items;
	}

	/**
	 * Static, unlike the other adapters' holders, because it needs nothing from the adapter beyond
	 * the listener passed to bind.
	 */
	static class ChildTableRecyclerViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.child_table_item_name)
		TextView name;

		@BindView(R.id.child_table_item_capacity)
		EditText capacity;

		private ChildTableRecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		void bind(final CategoryNode event, final int position, final ChildTableActionListener listener) {
			this.name.setText(event.getName());

			// afterTextChanged reports the whole current text, so typing 4 and then 2 calls
			// onAction with "4" and then "42" for the same position; the other two callbacks are
			// left empty.
			capacity.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) { }

				@Override
				public void afterTextChanged(Editable s) {
					listener.onAction(s.toString(), position);
				}
			});
		}
	}

	@NonNull
	@Override
	public ChildTableRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_table_item, parent, false);
		return new ChildTableRecyclerViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull final ChildTableRecyclerViewHolder holder, final int position) {
		holder.bind(items.get(position), position, listener);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	// One view type per position, so rows are never recycled into other positions
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	public interface ChildTableActionListener {
		/**
		 * action holds the capacity text as typed, possibly empty, with no parsing done here.
		 */
		void onAction(String action, int position);
	}

}
