/*
 * Shows one RecyclerView list that mixes category and product entries, each drawn with its own
 * layout and view holder. getItemViewType picks the type from the runtime class of each element,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then hands the element, a
 * shared image loader, the details flag, its position and the action listener to that holder's
 * bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.viewholders.CategoryViewHolder;
import com.dormedor.corporate.helpers.mposhelper.viewholders.ProductViewHolder;

import app.pos.CategoryModel;
import app.pos.ProductModel;

import image.ImageLoader;

import java.util.List;

public class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed in, so it is the caller's list that getItemCount and the bind calls read.
     */
    private List<Object> items;
    private ImageLoader imageLoader;
    private ItemActionListener listener;
    private final int viewTypeCategory = 1;
    private final int viewTypeProduct = 2;
    /**
     * Passed to every bind; setShowDetails changes it without notifying the adapter, so rows
     * already on screen keep the old value until they are bound again.
     */
    private boolean showDetails;

    public interface ItemActionListener {
        void onItemSelected(String itemAction, int position);
        void onItemLongPressed(String itemAction, int position);
    }

    public MixedItemAdapter(Context context, List<Object> items, boolean showDetails, ItemActionListener listener) {
        this.listener = listener;
        this.showDetails = showDetails;
        this.items = items;
        // One loader is created here and shared by every holder.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof CategoryModel){
            return viewTypeCategory;
        }else if (items.get(position) instanceof ProductModel){
            return viewTypeProduct;
        }else{
            // Elements of any other type get -1, which onCreateViewHolder rejects by throwing
            // IllegalStateException.
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type keeps each cast matching the holder that
        // onCreateViewHolder built for it.
        switch (holder.getItemViewType()) {
            case viewTypeProduct:
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                productViewHolder.bind(items.get(position), imageLoader, showDetails, position, listener);
                break;
            case viewTypeCategory:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.bind(items.get(position), imageLoader, showDetails, position, listener);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case (viewTypeCategory): {
                View view = inflater.inflate(R.layout.category_data_item, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            }
            case (viewTypeProduct): {
                View view = inflater.inflate(R.layout.grid_product_data_item, parent, false);
                holder = new ProductViewHolder(view);

                break;
            }

            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return holder;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

}
