/*
 * Shows discounted product lines in a RecyclerView, one row per PosProductModel with name,
 * quantity, price, discount and subtotal columns. onCreateViewHolder inflates the row layout and
 * looks up its views once, and bind fills them for each position. Rows are striped by position,
 * and empty or zero values show as a dash. Money values are prefixed with the euro_symbol string
 * resource, and the total's colour follows the manual-discount flag.
 */
package ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.helpers.chat.models.PosProductModel;

import java.util.List;

public class DiscountProductAdapter extends RecyclerView.Adapter<DiscountProductAdapter.DiscountProductViewHolder> {
    private Context context;
    private DiscountProductListener listener;
    /**
     * The list is kept by reference, not copied, and getItemCount and binding read it live, so the
     * caller must notify the adapter after changing it.
     */
    private List<PosProductModel> products;

    public DiscountProductAdapter(Context context, List<PosProductModel> products, DiscountProductListener listener) {
        this.context = context;
        this.listener = listener;
        this.products = products;
    }

    @Override
    public DiscountProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_product, parent, false);

        return new DiscountProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountProductViewHolder holder, int position) {
        holder.bind(products.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Not static, so bind can use the adapter's context for colours and strings.
     */
    class DiscountProductViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout groupView;
        private TextView nameText;
        private TextView quantityText;
        private TextView priceText;
        private TextView discountText;
        private TextView totalText;


        private DiscountProductViewHolder(View itemView) {
            super(itemView);

            groupView = itemView.findViewById(R.id.item_discount_product_view_group);

            nameText = itemView.findViewById(R.id.item_discount_product_name);
            quantityText = itemView.findViewById(R.id.item_discount_product_qty);
            priceText = itemView.findViewById(R.id.item_discount_product_price);
            discountText = itemView.findViewById(R.id.item_discount_product_discount);
            totalText = itemView.findViewById(R.id.item_discount_product_total);
        }

        /**
         * Each check sets its view on both branches, so a recycled row never keeps text or colours
         * from the product it showed before.
         */
        void bind(PosProductModel product, int position, DiscountProductAdapter.DiscountProductListener listener) {
            // Even positions get the light gray background and odd ones get white. For example,
            // rows 0, 2 and 4 are gray and rows 1 and 3 are white.
            if (position % 2 == 0) {
                groupView.setBackgroundColor(context.getColor(R.color.appLightGray5));
            } else {
                groupView.setBackgroundColor(context.getColor(R.color.appWhite));
            }

            // getDescription must be non-null here, since length() is called on it; an empty
            // description shows as a dash.
            if (product.getDescription().length() == 0) {
                nameText.setText("-");
            } else {
                nameText.setText(product.getDescription());
            }

            if (product.getQuantity() == 0) {
                quantityText.setText("-");
            } else {
                quantityText.setText(String.valueOf(product.getQuantity()));
            }

            if (product.getPrice() == 0) {
                priceText.setText("-");
            } else {
                String price = context.getString(R.string.euro_symbol) + " " + product.getPrice();
                priceText.setText(price);
            }

            if (product.getDiscountValue() == 0) {
                discountText.setText("-");
            } else {
                // The amount form is the starting value. Discount type 1 turns a value of 10 into
                // "10 %", and type 2 or any other type keeps the euro string, a space and the
                // value.
                String discount = context.getString(R.string.euro_symbol) + " " + product.getDiscountValue();

                if (product.getDiscountType() == 1) {
                    discount = product.getDiscountValue() + " %";
                } else if (product.getDiscountType() == 2) {
                    discount = context.getString(R.string.euro_symbol) + " " + product.getDiscountValue();
                }

                discountText.setText(discount);
            }

            if (product.getSubtotal() == 0) {
                totalText.setText("-");
            } else {
                String total = context.getString(R.string.euro_symbol) + " " + product.getSubtotal();
                totalText.setText(total);
            }

            // A manual-discount flag of 1 colours the total green. Any other value sets the title
            // colour back, which a recycled row needs.
            if (product.getIsManualDiscount() == 1) {
                totalText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.appGreen));
            } else {
                totalText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.title));
            }
        }
    }

    public interface DiscountProductListener {

    }
}
