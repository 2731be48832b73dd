/*
 * Shows a mixed news-feed list in a RecyclerView, where each element is a plain Object and its
 * model class picks its row. getItemViewType turns the class into a type code, and
 * onCreateViewHolder inflates the matching layout and holder for that code. onBindViewHolder then
 * casts the holder back by the same code and hands it the item, its position and the shared
 * listener. Elements of any other class get a default empty row, and video rows release their
 * player when they leave the window or are recycled.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedDescriptionModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedHeadModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedImageListModel;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedVideoModel;

import viewholders.ModuleBannerViewHolder;
import viewholders.NewsFeedHeadViewHolder;
import viewholders.NewsFeedImageListViewHolder;
import viewholders.NewsFeedDescriptionViewHolder;
import viewholders.NewsFeedVideoViewHolder;

import java.util.List;

import elearning.viewholders.EmptyViewHolder;

public class NewsFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One callback is passed to every holder on bind; what goes into params is decided by the
     * holders that call it.
     */
    public interface ActionListener {
        void onAction(Object[] params) ;
    }

    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; -1, returned
     * for unknown classes, falls to the default branch of each switch.
     */
    private final int TYPE_HEAD = 1;
    private final int TYPE_DESCRIPTION = 2;
    private final int TYPE_IMAGE_LIST = 3;
    private final int TYPE_VIDEO = 4;
    private final int TYPE_MODULES = 5;
    private ActionListener listener;
    /**
     * Held by reference, not copied, so getItemCount and binding read the caller's current list.
     */
    private List<Object> items;
    private Context context;

    public NewsFeedAdapter(Context context,List<Object> items, ActionListener listener) {
        super();
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a NewsFeedVideoModel at position 3 yields 4, so that position gets a
        // NewsFeedVideoViewHolder.
        if(items.get(position) instanceof NewsFeedHeadModel) {
            return TYPE_HEAD;
        }
        if(items.get(position) instanceof NewsFeedDescriptionModel) {
            return TYPE_DESCRIPTION;
        }
        if(items.get(position) instanceof NewsFeedImageListModel) {
            return TYPE_IMAGE_LIST;
        }
        if(items.get(position) instanceof NewsFeedVideoModel) {
            return TYPE_VIDEO;
        }
        if(items.get(position) instanceof ModulesModel) {
            return TYPE_MODULES;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type rather than re-testing the item keeps each cast
        // matched to the class onCreateViewHolder built for that code.
        switch (holder.getItemViewType()) {
            case TYPE_HEAD:
                ((NewsFeedHeadViewHolder) holder).bind(items.get(position), position, listener);
                break;
            case TYPE_DESCRIPTION:
                ((NewsFeedDescriptionViewHolder) holder).bind(items.get(position), position, listener);
                break;
            case TYPE_IMAGE_LIST:
                ((NewsFeedImageListViewHolder) holder).bind(items.get(position), position, listener);
                break;
            case TYPE_VIDEO:
                ((NewsFeedVideoViewHolder) holder).bind(items.get(position), position, listener);
                break;
            case TYPE_MODULES:
                ((ModuleBannerViewHolder) holder).bind(items.get(position), position, listener);
                break;
            default:
                ((EmptyViewHolder) holder).clear();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // Layouts are inflated with the parent's context and not attached, since RecyclerView
        // attaches them itself; the holders receive the adapter's context instead.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEAD:
                view = inflater.inflate(R.layout.item_news_feed_head, parent, false);
                holder = new NewsFeedHeadViewHolder(view,context);
                break;
            case TYPE_DESCRIPTION:
                view = inflater.inflate(R.layout.item_news_feed_text, parent, false);
                holder = new NewsFeedDescriptionViewHolder(view,context);
                break;
            case TYPE_IMAGE_LIST:
                view = inflater.inflate(R.layout.item_news_feed_image_list, parent, false);
                holder = new NewsFeedImageListViewHolder(view,context);
                break;
            case TYPE_VIDEO:
                view = inflater.inflate(R.layout.item_news_feed_video, parent, false);
                holder = new NewsFeedVideoViewHolder(view,context);
                break;
            case TYPE_MODULES:
                view = inflater.inflate(R.layout.item_module_banner, parent, false);
                holder = new ModuleBannerViewHolder(view,context);
                break;
            default:
                view = inflater.inflate(R.layout.view_holder_default, parent, false);
                holder = new EmptyViewHolder(view);
                break;
        }
        return holder;
    }
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Releasing on both detach and recycle means a video row that scrolls off, or is reused
        // for another item, hands back its player through releasePlayer.
        if(holder.getItemViewType() == TYPE_VIDEO) {
            ((NewsFeedVideoViewHolder)holder).releasePlayer();
        }
    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder.getItemViewType() == TYPE_VIDEO) {
            ((NewsFeedVideoViewHolder)holder).releasePlayer();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
