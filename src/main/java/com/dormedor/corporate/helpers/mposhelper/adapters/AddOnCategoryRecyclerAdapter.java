/*
 * Lists add-on categories, and each row nests its own AddOnRecyclerAdapter of options. Binding a
 * row builds a fresh child adapter and finds which option is currently selected. When an option is
 * tapped, the child adapter reports "select" with its position, and selectChild flips
 * ProductOption.isAvailable according to the group's limit. The categories are mutated in place,
 * and the outcome goes to the CategoryActionListener as "select" or "max_ingredients", always with
 * the group's row index.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.LineGroup;
import app.pos.ProductOption;

import java.util.List;

/**
 * Holds the caller's list rather than a copy, so the option flags changed in selectChild are
 * visible to whoever owns the list.
 */
public class AddOnCategoryRecyclerAdapter extends RecyclerView.Adapter<AddOnCategoryRecyclerAdapter.AddOnCategoryRecyclerViewHolder> {
    private List<LineGroup> items;
    private CategoryActionListener listener;
    private Context context;

    public AddOnCategoryRecyclerAdapter(Context context, List<LineGroup> list, AddOnCategoryRecyclerAdapter.CategoryActionListener categoryActionListener) {
        this.context = context;
        this.listener = categoryActionListener;
        this.items = list;
    }

    class AddOnCategoryRecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every group is shown expanded: the child list is always visible and the arrow is always
         * turned 90 degrees, whatever isOpen returns.
         */
        void bind(final LineGroup lineGroup, final int i, final CategoryActionListener categoryActionListener) {
            this.name.setText(lineGroup.getTitle());
            lineGroup.isOpen();
            this.childRecycler.setVisibility(View.VISIBLE);
            this.more.setRotation(90.0f);
            this.bindChildRecycler(lineGroup, i, categoryActionListener);
            // The lambda captures the row index i from bind time, so a row that moves without
            // being rebound reports its old index.
            this.itemView.setOnClickListener(view -> AddOnCategoryRecyclerViewHolder.this.onItemClick(categoryActionListener, i, view));
        }

        @BindView(R.id.addon_category_item_recycler)
        RecyclerView childRecycler;

        @BindView(R.id.addon_category_item_button)
        ImageView more;

        @BindView(R.id.addon_category_item_name)
        TextView name;

        /**
         * Replaced on every bind; selectChild refreshes whichever child adapter was created most
         * recently for this holder.
         */
        private AddOnRecyclerAdapter childAdapter;

        private AddOnCategoryRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * The click carries only the row index as data; the view argument goes unused and the
         * action string is always "view".
         */
        private void onItemClick(AddOnCategoryRecyclerAdapter.CategoryActionListener categoryActionListener, int i, View view) {
            categoryActionListener.onCategoryClick("view", i);
        }

        private void bindChildRecycler(LineGroup lineGroup, int i, CategoryActionListener categoryActionListener) {
            // Held in an array so the child listener can update the last selected position
            int[] preSelectedPosition = new int[]{-1,};
            // Leaves the index of the last selected option, or -1 if none is selected; for
            // example, flags false, true, true give 2.
            for (int i1 = 0; i1 < lineGroup.getItems().size(); i1++) {
                if (lineGroup.getItems().get(i1).isAvailable()) {
                    preSelectedPosition[0] = i1;
                }
            }
            childAdapter = new AddOnRecyclerAdapter(context, lineGroup.getItems(), (action, data) -> {
                this.selectChild(lineGroup, preSelectedPosition, categoryActionListener, i, action, data);
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            childRecycler.setLayoutManager(linearLayoutManager);
            this.childRecycler.setAdapter(childAdapter);
        }

        // Toggles the tapped option; once the group's limit is reached, the previous selection is swapped out
        private void selectChild(LineGroup lineGroup, int[] preSelectedPosition, CategoryActionListener categoryActionListener, int i, String action, Object data) {
            if (action.equals("select")) {
                // The child adapter sends its position boxed as an Integer, so this cast unboxes
                // it.
                int position = (int) data;
                // The group's level serves as the maximum number of options that can be selected
                // at once.
                int maxSelectable = lineGroup.getLevel();
                int totalSelected = 0;
                for (ProductOption item : lineGroup.getItems()) {
                    if (item.isAvailable()) {
                        totalSelected++;
                    }
                }
                // At or over the limit, a tap may only deselect or swap; below it, the tap simply
                // toggles the option.
                if (totalSelected >= maxSelectable) {
                    // The position is -1 only when nothing was selected at bind time, which with
                    // this count means a limit of zero or less; for example, level 0 and no
                    // selection reports max_ingredients.
                    if (preSelectedPosition[0] == -1) {
                        categoryActionListener.onCategoryAction("max_ingredients", i, lineGroup);
                    } else {
                        // Tapping the tracked option toggles it off, but the tracked index stays
                        // the same, so a later tap on it toggles it back on.
                        if (preSelectedPosition[0] == position) {
                            lineGroup.getItems().get(preSelectedPosition[0]).setAvailable(!lineGroup.getItems().get(preSelectedPosition[0]).isAvailable());
                            childAdapter.notifyDataSetChanged();
                        } else {
                            // Tapping another selected option deselects it and makes it the
                            // tracked index.
                            if (lineGroup.getItems().get(position).isAvailable()) {
                                preSelectedPosition[0] = position;
                                lineGroup.getItems().get(preSelectedPosition[0]).setAvailable(!lineGroup.getItems().get(preSelectedPosition[0]).isAvailable());
                                childAdapter.notifyDataSetChanged();
                            } else {
                                // Swap: with level 2, A and B selected and B tracked, tapping C
                                // clears B, selects C and tracks C, which leaves A and C.
                                lineGroup.getItems().get(preSelectedPosition[0]).setAvailable(!lineGroup.getItems().get(preSelectedPosition[0]).isAvailable());
                                childAdapter.notifyDataSetChanged();
                                preSelectedPosition[0] = position;
                                lineGroup.getItems().get(preSelectedPosition[0]).setAvailable(!lineGroup.getItems().get(preSelectedPosition[0]).isAvailable());
                                childAdapter.notifyDataSetChanged();
                            }
                        }
                        categoryActionListener.onCategoryAction("select", i, lineGroup);
                    }
                } else {
                    // Below the limit, the tapped option becomes the tracked one whichever way it
                    // flips.
                    preSelectedPosition[0] = position;
                    lineGroup.getItems().get(preSelectedPosition[0]).setAvailable(!lineGroup.getItems().get(preSelectedPosition[0]).isAvailable());
                    childAdapter.notifyDataSetChanged();
                    categoryActionListener.onCategoryAction("select", i, lineGroup);
                }
            }
        }
    }

    @Override
    public AddOnCategoryRecyclerAdapter.AddOnCategoryRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addon_category_item, viewGroup, false);
        return new AddOnCategoryRecyclerAdapter.AddOnCategoryRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddOnCategoryRecyclerAdapter.AddOnCategoryRecyclerViewHolder addOnCategoryRecyclerViewHolder, int i) {
        // The same listener goes to every row, and the row's position doubles as the index
        // reported back.
        addOnCategoryRecyclerViewHolder.bind(this.items.get(i), i, listener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The action strings used here are "select", "max_ingredients" and "view"; in
     * onCategoryAction, data is the LineGroup.
     */
    public interface CategoryActionListener {
        void onCategoryAction(String str, int i, Object data);

        void onCategoryClick(String str, Object data);
    }
}
