/*
 * Shows products in a searchable, sortable RecyclerView list and reports cart clicks. The adapter
 * keeps the full product list and a visible list that starts as the same object. The filter builds
 * results from the full list using the query plus the caller's category and brand id lists, and
 * publishResults swaps them in and tells the listener the new count. refreshSelection re-reads
 * each product's cart flag from the database, while markSelected, replaceProduct and sortProducts
 * change the visible list directly. Row clicks send the row position and product to the listener
 * as an "add_to_cart" action.
 */
package com.dormedor.corporate.helpers.mposhelper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc.app.R;
import com.dormedor.corporate.application.BaseApplication;

import image.ImageLoader;

import app.pos.ProductModel;

import app.database.PosDatabase;

import app.prefs.AppPreferences;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.utils.CommonUtils;

public class SearchProductListAdapter extends RecyclerView.Adapter<SearchProductListAdapter.SearchProductListViewHolder> implements Filterable {
    private Context context;
    private ImageLoader imageLoader;
    private PosDatabase repository;
    private ProductListListener listener;
    private List<ProductModel> products;
    private List<ProductModel> visibleProducts;
    /**
     * Both id lists are held as given, so ids the caller adds or removes take effect at the next
     * filter run.
     */
    private List<Integer> selectedCategoryIds;
    private List<Integer> selectedBrandIds;


    public SearchProductListAdapter(Context context, List<ProductModel> products, List<Integer> selectedCategoryIds, List<Integer> selectedBrandIds, PosDatabase repository, ProductListListener listener) {
        this.context = context;
        this.repository = repository;
        this.listener = listener;
        this.selectedBrandIds = selectedBrandIds;
        this.products = products;
        this.selectedCategoryIds = selectedCategoryIds;
        this.visibleProducts = products;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public SearchProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_data_item, parent, false);
        return new SearchProductListViewHolder(itemView);
    }

    /**
     * Walks the full list, not the visible one, looking each product up by store item id and
     * copying the first match's cart flag onto it. Any exception for one product, such as an empty
     * lookup result, is printed and skipped, so the rest still refresh. Filtered results are built
     * from the full list's own product objects, so visible rows pick up the change.
     */
    public void refreshSelection() {
        for (int i = 0; i < products.size(); i++) {
            try {
                List<ProductModel> productList = repository.getProductById(products.get(i).getStoreItemId());
                products.get(i).setInCart(productList.get(0).isInCart());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * idx is a position in the visible list, which after filtering differs from the full list's
     * positions.
     */
    public void markSelected(int idx) {
        visibleProducts.get(idx).setInCart(true);
        notifyItemChanged(idx);
    }

    /**
     * Replaces the entry at a visible position. While unfiltered, the visible list is the full
     * list, so the caller's list changes too. Once filtered, only the filtered list changes, and
     * the next filter run brings back the old object.
     */
    public void replaceProduct(int idx, ProductModel product) {
        visibleProducts.set(idx, product);
        notifyItemChanged(idx);
    }

    /**
     * Sorts the visible list in place. Any sortOrder other than "Descending" sorts ascending, and
     * any sortBy other than the two text keys sorts by price through the default label. While
     * unfiltered this reorders the caller's list itself. While filtered, the next filter run
     * rebuilds the list in the full list's order and the sort is lost.
     */
    public void sortProducts(String sortOrder, String sortBy) {
        if (sortOrder.equals("Descending")) {
            Collections.sort(visibleProducts, (p1, p2) -> {
                switch (sortBy) {
                    default:
                    case "Price":
                        // Descending swaps the operands. For example, prices 5.0 and 9.5 compare
                        // as 9.5 against 5.0, so 9.5 comes first.
                        return Double.compare(p2.getPrice(), p1.getPrice());
                    case "Product Description":
                        // String compareTo orders by character code, so uppercase letters sort
                        // before lowercase ones. A null description or brand name throws.
                        return p2.getDescription().compareTo(p1.getDescription());
                    case "Brand":
                        return p2.getBrandName().compareTo(p1.getBrandName());
                }
            });
        } else {
            Collections.sort(visibleProducts, (p1, p2) -> {
                switch (sortBy) {
                    default:
                    case "Price":
                        return Double.compare(p1.getPrice(), p2.getPrice());
                    case "Product Description":
                        return p1.getDescription().compareTo(p2.getDescription());
                    case "Brand":
                        return p1.getBrandName().compareTo(p2.getBrandName());
                }
            });
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ProductModel> resultList;
                // Only an empty query with no selected categories or brands returns the full list
                // unfiltered, as the same object.
                if (charString.isEmpty() && selectedCategoryIds.size() == 0 && selectedBrandIds.size() == 0) {
                    resultList = products;
                } else {
                    List<ProductModel> filteredList = new ArrayList<>();
                    // With any selection, a product must be in a selected category or a selected
                    // brand, and then match the text. An empty query matches every product because
                    // contains("") is true. For example, categories [3] and brands [7] with no
                    // text keep every product with category 3 or brand 7.
                    if (selectedCategoryIds.size() > 0 || selectedBrandIds.size() > 0) {
                        for (ProductModel product : products) {
                            if (selectedCategoryIds.contains(product.getProductCategoryId()) ||
                                    selectedBrandIds.contains(product.getBrandId())) {
                                // Name, barcode and description match case-insensitively, and a
                                // null in any of them throws.
                                if (product.getName().toLowerCase().contains(charString.toLowerCase()) ||
                                        product.getBarcode().toLowerCase().contains(charString.toLowerCase()) ||
                                        product.getDescription().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(product);
                                }
                            }
                        }
                    } else {
                        for (ProductModel product : products) {
                            if (product.getName().toLowerCase().contains(charString.toLowerCase()) ||
                                    product.getBarcode().toLowerCase().contains(charString.toLowerCase()) ||
                                    product.getDescription().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(product);
                            }
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs an ArrayList. Filtered results always are one, but the unfiltered
                // result is the list passed to the constructor.
                visibleProducts = (ArrayList<ProductModel>) filterResults.values;
                notifyDataSetChanged();
                // Called after the rows are refreshed, with the count of the newly visible list.
                listener.onResultCountChanged(visibleProducts.size());
            }
        };
    }

    @Override
    public int getItemCount() {
        return visibleProducts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps RecyclerView from reusing a holder at any other
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(SearchProductListViewHolder holder, int position) {
        holder.bind(visibleProducts.get(position), position, listener);
    }

    public interface ProductListListener {
        /**
         * Called with the visible count after each filter result is published.
         */
        void onResultCountChanged(int size);

        /**
         * Called on row clicks with stage "add_to_cart" and a map holding the keys "position" and
         * "product".
         */
        void onCartAction(String stage, Object obj);
    }

    class SearchProductListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_product_item_image)
        ImageView productImage;

        @BindView(R.id.search_product_item_name)
        TextView productName;

        @BindView(R.id.search_product_item_description)
        TextView productDescription;

        @BindView(R.id.search_product_item_price)
        TextView productPrice;

        @BindView(R.id.search_product_item_stock)
        TextView productAvailableStock;

        @BindView(R.id.search_product_item_button)
        ImageView productButton;

        private SearchProductListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Packs the position and product into one map because the listener takes a single Object
         * payload.
         */
        private static void onAddToCartClicked(int idx, ProductModel product, ProductListListener listener, View v) {
            Map<String, Object> map = new HashMap<>();
            map.put("position", idx);
            map.put("product", product);
            listener.onCartAction("add_to_cart", map);
        }

        void bind(ProductModel product, int idx, ProductListListener listener) {
            imageLoader.loadUrl(product.getImageUrl(), productImage);
            productName.setText(product.getName());
            // An empty description shows a stock placeholder, and a null one throws.
            if (product.getDescription().equals(""))
                productDescription.setText("Available in stock");
            else
                productDescription.setText(product.getDescription());
            // Variable-priced products show "Variable Price" only on tablets and an empty price
            // elsewhere.
            if (product.isVariablePrice()) {
                String priceString = "";
                if (AppPreferences.getInstance(context).isTablet()) {
                    priceString = "Variable Price";
                }
                productPrice.setText(priceString);
            } else {
                String productPriceString = MessageFormat.format("{0}{1}", BaseApplication.getInstance().getString(R.string.euro_symbol), CommonUtils.formatDouble(product.getPrice()));
                productPrice.setText(productPriceString);
            }
            if (product.isInCart())
                productButton.setImageResource(R.drawable.ic_cart_active);
            else
                productButton.setImageResource(R.drawable.ic_cart_inactive);
            // idx is the visible position at bind time. Sorting, filtering and markSelected all
            // notify the adapter, which rebinds rows and so refreshes the captured position.
            itemView.setOnClickListener((v) -> onAddToCartClicked(idx, product, listener, v));
        }
    }
}
