/*
 * Lists payment modes and reports taps through a listener as a "select" or "view" action with the
 * row position. A mode string held by the adapter decides how every row looks and reacts: "MIXED"
 * turns rows into selectable options, while any other value makes each row open its option.
 * setMode swaps the mode and redraws all rows.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;

import app.pos.MenuOption;

import java.util.List;

public class PaymentModeRecyclerAdapter extends RecyclerView.Adapter<PaymentModeRecyclerAdapter.PaymentModeViewHolder> {

    private List<MenuOption> items;
    private PaymentModeActionListener listener;
    /**
     * Compared with equals in bind, so it must not be null while rows are bound.
     */
    private String mode;

    public interface PaymentModeActionListener{
        void onPaymentModeAction(String action, int position);
    }

    public PaymentModeRecyclerAdapter(String mode, List<MenuOption> items, PaymentModeActionListener listener) {
        this.mode = mode;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public PaymentModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_mode_item, parent, false);
        return new PaymentModeViewHolder(view);
    }

    /**
     * A full refresh is needed because the mode changes every row's icon and click behaviour, not
     * just one row's data.
     */
    public void setMode(String mode){
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PaymentModeViewHolder holder, final int position) {
        holder.bind(items.get(position), position, listener, mode);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PaymentModeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pay_mode_item_image)
        ImageView payImage;
        @BindView(R.id.pay_mode_item_title)
        TextView payTitle;
        @BindView(R.id.pay_mode_item_next)
        ImageView payNext;

        private PaymentModeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(MenuOption option, int position, final PaymentModeActionListener listener, String mode){
            payTitle.setText(option.getDescription());
            payImage.setImageResource(option.getIcon());
            // In MIXED mode only enabled options react, and isVisible picks the icon: an enabled,
            // visible option shows ic_pay_select_active and sends "select", while an enabled,
            // hidden one shows ic_pay_select and still sends "select".
            if(mode.equals("MIXED")){
                if(option.isEnabled()){
                    if(option.isVisible()){
                        payNext.setImageResource(R.drawable.ic_pay_select_active);
                    }else{
                        payNext.setImageResource(R.drawable.ic_pay_select);
                    }
                    itemView.setOnClickListener(view -> onSelectClick(listener, position, view));
                }else{
                    payNext.setImageResource(R.drawable.ic_pay_select);
                    // The listener is cleared because this holder may earlier have been bound to
                    // an enabled row.
                    itemView.setOnClickListener(null);
                }
            }else{
                // Outside MIXED every option, enabled or not, shows the next arrow and sends
                // "view".
                payNext.setImageResource(R.drawable.ic_pay_next);
                itemView.setOnClickListener(view -> onViewClick(listener, position, view));
            }
        }

        private static void onSelectClick(PaymentModeActionListener listener, int position, View view){
            listener.onPaymentModeAction("select", position);
        }

        private static void onViewClick(PaymentModeActionListener listener, int position, View view){
            listener.onPaymentModeAction("view", position);
        }
    }
}
