/*
 * Shows the options of one add-on group, each row with its name, a price or "Free" label, and a
 * radio button that mirrors ProductOption.isAvailable. The adapter changes no state itself: a tap
 * only reports "select" and the row position to the listener, which is expected to flip the flag
 * and then refresh this adapter.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.ProductOption;

import java.util.List;

import app.utils.CommonUtils;

/**
 * Reads the shared option list on every bind, so the flags changed elsewhere appear after a
 * notifyDataSetChanged.
 */
public class AddOnRecyclerAdapter extends RecyclerView.Adapter<AddOnRecyclerAdapter.AddOnRecyclerViewHolder> {
    private List<ProductOption> items;
    private AddOnActionListener listener;
    private Context context;

    public AddOnRecyclerAdapter(Context context, List<ProductOption> list, AddOnActionListener AddOnActionListener) {
        this.context = context;
        this.listener = AddOnActionListener;
        this.items = list;
    }

    class AddOnRecyclerViewHolder extends RecyclerView.ViewHolder {

        void bind(ProductOption productOption, final int i, final AddOnActionListener AddOnActionListener) {
            this.name.setText(productOption.getName());
            // Any price of zero or less counts as free; for example, 0.0 shows "Free" in green,
            // while 1.5 shows the euro symbol followed by CommonUtils.formatDouble(1.5).
            if (productOption.getPrice() > 0.0) {
                String price = context.getString(R.string.euro_symbol) + CommonUtils.formatDouble(productOption.getPrice());
                this.price.setText(price);
                this.price.setTextColor(ContextCompat.getColor(context, R.color.subTitle));
            } else {
                this.price.setText("Free");
                price.setTextColor(ContextCompat.getColor(context, R.color.appGreen));
            }
            // Both branches are set because recycled rows keep the checked state from the option
            // they showed before.
            if (productOption.isAvailable()) {
                this.radio.setChecked(true);
            } else {
                this.radio.setChecked(false);
            }
            // The position sent is the one captured at bind time, and AddOnCategoryRecyclerAdapter
            // casts it back to an int.
            this.itemView.setOnClickListener(view -> AddOnRecyclerViewHolder.this.onItemClick(AddOnActionListener, i, view));
        }

        @BindView(R.id.addon_item_name)
        TextView name;

        @BindView(R.id.addon_item_price)
        TextView price;

        @BindView(R.id.addon_item_radio)
        RadioButton radio;

        private AddOnRecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        private void onItemClick(AddOnRecyclerAdapter.AddOnActionListener AddOnActionListener, int i, View view) {
            AddOnActionListener.onAction("select", i);
        }
    }

    @Override
    public AddOnRecyclerAdapter.AddOnRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addon_item, viewGroup, false);
        return new AddOnRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddOnRecyclerAdapter.AddOnRecyclerViewHolder AddOnRecyclerViewHolder, int i) {
        // Every row shares the one listener passed to the constructor.
        AddOnRecyclerViewHolder.bind(this.items.get(i), i, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The only action string this adapter sends is "select", with the row position as data.
     */
    public interface AddOnActionListener {
        void onAction(String str, Object data);
    }
}
