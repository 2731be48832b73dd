/*
 * Shows products in a grid and reports taps to a listener as an action string with the row
 * position. Each bind fills the name, price, image and two state icons from the product model.
 * Whether the shortcut icon shows minus or plus decides whether a tap on it sends
 * "remove_shortcut" or "add_shortcut", and tapping either the cell or its cart icon sends
 * "add_cart".
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.application.BaseApplication;

import app.database.PosDatabase;
import app.pos.ProductModel;
import app.utils.CommonUtils;

import image.ImageLoader;

import java.text.MessageFormat;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private List<ProductModel> items;
    private Context context;
    private ImageLoader imageLoader;
    private ProductActionListener listener;

    public interface ProductActionListener{
        void onProductAction(String action, int position);
    }

    public ProductListAdapter(Context context, List<ProductModel> items, PosDatabase db, ProductActionListener listener){
        this.context = context;
        this.listener = listener;
        this.items = items;
        // One image loader is made per adapter and shared by all its holders through the inner
        // holder class.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_product_data_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(items.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only ever bound
        // at the position it was created for.
        return position;
    }

    /**
     * Inner class so bind can reach the adapter's imageLoader.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_product)
        ImageView addProduct;
        @BindView(R.id.add_product_helper_view)
        View addProductHelperView;
        @BindView(R.id.relatedImage)
        ImageView relatedImage;
        @BindView(R.id.addToCartButton)
        ImageView addToCartButton;
        @BindView(R.id.addToCartButton_helper_view)
        View addToCartButtonHelperView;
        @BindView(R.id.productNameText)
        TextView productNameText;
        @BindView(R.id.priceText)
        TextView priceText;
        @BindView(R.id.parentLayout)
        ConstraintLayout parentLayout;

        private ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ProductModel item, final int position, final ProductActionListener listener){
            productNameText.setText(item.getName());
            // Variable-price products show fixed text instead of an amount.
            if(item.isVariablePrice()){
                priceText.setText("Variable Price");
            }else{
                // MessageFormat puts the symbol string directly in front of the formatted price,
                // with no space between them.
                priceText.setText(MessageFormat.format("{0}{1}", BaseApplication.getInstance().getString(R.string.euro_symbol), CommonUtils.formatDouble(item.getPrice())));
            }

            imageLoader.loadUrl(item.getImageUrl(), relatedImage);
            // The cart icon is set in both branches so a reused cell always matches the current
            // product.
            if(item.isInCart()){
                addToCartButton.setImageResource(R.drawable.ic_cart_active);
            }else{
                addToCartButton.setImageResource(R.drawable.ic_cart_inactive);
            }

            // An active product offers removal of its shortcut and an inactive one offers
            // addition; the helper view's listener is replaced on each bind to match.
            if(item.isActive()){
                addProduct.setImageResource(R.drawable.circle_minus);
                addProductHelperView.setOnClickListener(view -> onRemoveShortcutClick(listener, position, view));
            }else{
                addProduct.setImageResource(R.drawable.circle_plus);
                addProductHelperView.setOnClickListener(view -> onAddShortcutClick(listener, position, view));
            }
            // Both the whole cell and the cart icon send "add_cart" with the same position.
            parentLayout.setOnClickListener(view -> onAddCartClick(listener, position, view));
            addToCartButton.setOnClickListener(view -> onAddCartButtonClick(listener, position, view));
        }

        private void onRemoveShortcutClick(ProductActionListener listener, int position, View view){
            listener.onProductAction("remove_shortcut", position);
        }

        private void onAddShortcutClick(ProductActionListener listener, int position, View view){
            listener.onProductAction("add_shortcut", position);
        }

        private void onAddCartClick(ProductActionListener listener, int position, View view){
            listener.onProductAction("add_cart", position);
        }

        private void onAddCartButtonClick(ProductActionListener listener, int position, View view){
            listener.onProductAction("add_cart", position);
        }
    }
}
