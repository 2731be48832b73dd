/*
 * Lists brands, each with a switch showing whether it is selected, and reports switch touches to a
 * listener by row position. Each bind copies the brand's selected flag into the switch and
 * replaces its touch listener. The adapter only reports toggles and leaves any change to the
 * brands to the listener.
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

import app.pos.Brand;

import java.util.List;

public class ProductBrandFilterAdapter extends RecyclerView.Adapter<ProductBrandFilterAdapter.ProductBrandFilterViewHolder> {

    private List<Brand> items;
    private BrandFilterListener listener;

    public interface BrandFilterListener{
        void onBrandToggled(int position);
    }

    public ProductBrandFilterAdapter(List<Brand> items, BrandFilterListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public ProductBrandFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_filter_item, parent, false);
        return new ProductBrandFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductBrandFilterViewHolder holder, final int position) {
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ProductBrandFilterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.category_filter_title)
        TextView filterName;
        @BindView(R.id.category_filter_switch)
        SwitchCompat switchCompat;

        private ProductBrandFilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("ClickableViewAccessibility")
        void bind(Brand brand, final int position, final BrandFilterListener listener){
            filterName.setText(brand.getName());
            // Both branches set the state because the same holder is rebound to other brands.
            if(brand.isSelected()){
                switchCompat.setChecked(true);
            }else{
                switchCompat.setChecked(false);
            }
            // Replaced on each bind so a reused row reports the position it now shows.
            switchCompat.setOnTouchListener((view, motionEvent) -> onTouch(listener, position, view, motionEvent));
        }

        /**
         * Runs on every touch event but reports a toggle only when the touch ends. Returning false lets
         * the switch still handle the touch itself.
         */
        private boolean onTouch(BrandFilterListener listener, int position, View view, MotionEvent motionEvent){
            // Comes before the action check, so it runs on every event of the gesture.
            switchCompat.setClickable(false);
            // Only the finger lift reports, so one tap counts once however many move events it
            // has, and a cancelled gesture reports nothing.
            if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP){
                listener.onBrandToggled(position);
            }
            return false;
        }
    }
}
