/*
 * Shows sale ticket lines in a RecyclerView: product image, barcode, description, unit amount
 * times quantity, a discount percentage, the final price and a status label. Each row's bind picks
 * the status from the line's quantity, its selected flag and the adapter-wide returnMode. Taps go
 * to a TicketActionListener as string actions: "return" with the row position, or "return_mode"
 * with null on a long press when the device is not a tablet. setReturnMode only stores the flag;
 * rows read it when they are next bound.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import app.pos.TicketLine;

import app.prefs.AppPreferences;

import app.utils.CommonUtils;

import image.ImageLoader;

import java.util.List;

public class TransactionTicketAdapter extends RecyclerView.Adapter<TransactionTicketAdapter.TransactionTicketViewHolder> {

    private TicketActionListener listener;
    private Context context;
    private List<TicketLine> tickets;
    private ImageLoader imageLoader;

    public interface TicketActionListener{
        void onTicketAction(String action, Object object);
    }

    public TransactionTicketAdapter(Context context, List<TicketLine> tickets,TicketActionListener listener){
        this.context = context;
        this.listener = listener;
        this.tickets = tickets;
        // One ImageLoader per adapter, shared by every row through the inner holder class.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public TransactionTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_ticket_item, parent, false);
        return new TransactionTicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionTicketViewHolder holder, int position) {
        holder.bind(tickets.get(position),position,listener);
    }

    /**
     * Read by each row in bind, so a change shows only on rows bound after it.
     */
    private boolean returnMode;

    public void setReturnMode(boolean returnMode) {
        this.returnMode = returnMode;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Non-static so bind can use the adapter's context, imageLoader and returnMode.
     */
    class TransactionTicketViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ticket_item_image) ImageView ticketImage;
        @BindView(R.id.ticket_item_title) TextView ticketName;
        @BindView(R.id.ticket_item_discount) TextView ticketDiscount;
        @BindView(R.id.ticket_item_description) TextView ticketCode;
        @BindView(R.id.ticket_item_price) TextView ticketPriceFinal;
        @BindView(R.id.ticket_item_quantity)
        TextView ticketPriceBreakup;
        @BindView(R.id.ticket_item_status) TextView ticketStatus;

        private TransactionTicketViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this call.
            ButterKnife.bind(this,itemView);
        }

        void bind(TicketLine ticket,int position,TicketActionListener listener){

            // The product image URL is taken from the line's extra text.
            imageLoader.loadUrl(ticket.getExtraText(),ticketImage);
            ticketCode.setText(ticket.getBarcode());
            ticketName.setText(ticket.getProductDescription());
            // Amount and quantity are shown as their stored strings after the currency symbol
            // string, joined by " x ".
            String priceBreakup =  context.getString(R.string.euro_symbol)+" "+ticket.getAmountWithVAT() + " x "+ ticket.getQuantity();
            ticketPriceBreakup.setText(priceBreakup);
            try{
                // A parse failure in any of the three fields jumps to the catch, which hides the
                // discount label and shows the line's own price string instead.
                double discount = Double.parseDouble(ticket.getDiscountAmount());
                double discountOnTotal = Double.parseDouble(ticket.getAmountWithVAT()) * Double.parseDouble(ticket.getQuantity());
                // Discount as a percentage of the undiscounted line total
                double percentage = (discount * 100)/discountOnTotal;
                // Example: amount 10, quantity 2 and discount 5 give a total of 20, 25 percent
                // off, and a final price of 15.
                String dis = CommonUtils.formatDouble(percentage)+"% OFF";
                // A zero or negative percentage hides the label, but the final price below is
                // still shown.
                if(percentage>0) {
                    ticketDiscount.setVisibility(View.VISIBLE);
                    ticketDiscount.setText(dis);
                }
                else
                    ticketDiscount.setVisibility(View.GONE);
                String finalDis = context.getString(R.string.euro_symbol)+CommonUtils.formatDouble(discountOnTotal - discount);
                ticketPriceFinal.setText(finalDis);
            }catch (Exception e){
                e.printStackTrace();
                ticketDiscount.setVisibility(View.GONE);
                ticketPriceFinal.setText(ticket.getPrice());
            }
            // An unparsable quantity leaves 0, which counts as not returned.
            int remainingQuantity = 0;
            try{
                remainingQuantity = Integer.parseInt(ticket.getQuantity());
            }catch (Exception e){
                e.printStackTrace();
            }
            ticketStatus.setOnClickListener(null);
            // A negative quantity or a selected line shows as returned, with no background and no
            // click action, whatever returnMode is.
            if(remainingQuantity < 0 || ticket.isSelected()){
                ticketStatus.setText(R.string.ticket_status_returned);
                ticketStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.appRed2));
                ticketStatus.setBackground(null);
            }else{
                if(returnMode) {
                    ticketStatus.setText(R.string.ticket_status_return_items);
                    ticketStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appRed2));
                    ticketStatus.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.button_bg_red2_boder));
                    // The listener gets the adapter position as an Integer, captured at bind time.
                    // In the other two states the click listener is cleared before this branch,
                    // so a recycled view does not keep it.
                    ticketStatus.setOnClickListener(v -> listener.onTicketAction("return",position));
                }else{
                    ticketStatus.setText(R.string.ticket_status_sold);
                    ticketStatus.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
                    ticketStatus.setBackground(null);
                }
            }
            // The long-press listener is set only on non-tablets and is never removed here;
            // returning false leaves the event unconsumed.
            if(!AppPreferences.getInstance(context).isTablet()){
                itemView.setOnLongClickListener(v -> {
                    listener.onTicketAction("return_mode",null);
                    return false;
                });
            }
        }
    }
}
