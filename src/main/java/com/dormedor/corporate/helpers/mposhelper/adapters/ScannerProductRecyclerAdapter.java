/*
 * Lists scanned products in a RecyclerView, one row per entry of the product list given to the
 * constructor. The adapter holds that list by reference and reads it on every count and bind, so
 * the caller must notify the adapter after changing it. Each row loads the product image through
 * one ImageLoader created with the adapter, and shows the name and a euro-prefixed price.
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

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.application.BaseApplication;

import image.ImageLoader;

import app.pos.ProductModel;

import java.text.MessageFormat;
import java.util.List;

import app.utils.CommonUtils;

public class ScannerProductRecyclerAdapter extends RecyclerView.Adapter<ScannerProductRecyclerAdapter.ScannerProductViewHolder> {
    private Context context;
    private ImageLoader imageLoader;
    private ProductClickListener listener;
    private List<ProductModel> products;

    public ScannerProductRecyclerAdapter(Context context, List<ProductModel> products, ProductClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.products = products;
        // One loader serves every row of this adapter.
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public ScannerProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scanner_product_item, parent, false);
        return new ScannerProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScannerProductViewHolder holder, int position) {
        // Binds the product at the adapter position straight from the constructor's list; there is
        // no separate visible list here.
        holder.bind(products.get(position), position, listener);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Inner class so that bind can reach the adapter's image loader.
     */
    class ScannerProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relatedImage)
        ImageView relatedImage;

        @BindView(R.id.addToCartButton)
        ImageView addToCartButton;

        @BindView(R.id.productNameText)
        TextView productNameText;

        @BindView(R.id.priceText)
        TextView priceText;

        @BindView(R.id.add_product)
        ImageView addProduct;

        @BindView(R.id.add_product_helper_view)
        View addProductHelperView;

        private ScannerProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ProductModel product, int idx, ProductClickListener listener) {
            imageLoader.loadUrl(product.getImageUrl(), relatedImage);
            productNameText.setText(product.getName());
            // MessageFormat joins the currency symbol and the formatted price with nothing between
            // them. The symbol is read from the application's resources rather than from the
            // adapter's context.
            String productPrice = MessageFormat.format("{0}{1}", BaseApplication.getInstance().getString(R.string.euro_symbol), CommonUtils.formatDouble(product.getPrice()));
            priceText.setText(productPrice);
        }
    }

    public interface ProductClickListener {

    }
}
