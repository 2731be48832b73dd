/*
 * Lists product categories, each with a switch that mirrors its selected flag, and reports switch
 * touches to a listener as category positions. Each bind copies the flag into the switch and
 * replaces the touch listener. The adapter only reports toggles, so any change to a category's
 * selection is left to the listener.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.pos.CategoryFilter;

import java.util.List;

public class ProductCategoryFilterAdapter extends RecyclerView.Adapter<ProductCategoryFilterAdapter.ProductCategoryFilterViewHolder> {

    /**
     * Rows are bound by position, so a position sent to the listener indexes this list.
     */
    private List<CategoryFilter> items;
    private CategoryFilterListener listener;

    public interface CategoryFilterListener{
        void onCategoryToggled(int position);
    }

    public ProductCategoryFilterAdapter(List<CategoryFilter> items, CategoryFilterListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public ProductCategoryFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_filter_item, parent, false);
        return new ProductCategoryFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductCategoryFilterViewHolder holder, final int position) {
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ProductCategoryFilterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.category_filter_title)
        TextView filterName;
        @BindView(R.id.category_filter_switch)
        SwitchCompat switchCompat;

        private ProductCategoryFilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("ClickableViewAccessibility")
        void bind(CategoryFilter categoryFilter, final int position, final CategoryFilterListener listener){
            filterName.setText(categoryFilter.getName());
            // Set in both branches because holders are reused across categories.
            if(categoryFilter.isSelected()){
                switchCompat.setChecked(true);
            }else{
                switchCompat.setChecked(false);
            }
            // Replaced on each bind so the captured position matches the category now shown.
            switchCompat.setOnTouchListener((view, motionEvent) -> onTouch(listener, position, view, motionEvent));
        }

        /**
         * Called for each touch event but reports a toggle only when the touch ends. Returning
         * false leaves the event to the switch.
         */
        private boolean onTouch(CategoryFilterListener listener, int position, View view, MotionEvent motionEvent){
            // Comes before the action check, so it runs on every event of a gesture.
            switchCompat.setClickable(false);
            // Only the finger lift reports, so a tap with several move events still counts once,
            // and ACTION_CANCEL reports nothing.
            if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP){
                listener.onCategoryToggled(position);
            }
            return false;
        }
    }
}
