/*
 * Shows a grid or list of media slots, where each slot's image id decides what the row is. A value
 * of -1 gives a camera tile, 0 gives an add-image tile, and any other value gives an uploaded
 * image with a thumbnail and a remove icon. getItemViewType returns that id, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts to the matching holder. Every tap goes
 * to one OnMediaClickListener with the slot and a view, so the listener can tell which control was
 * pressed.
 */
package adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc.app.R;

import java.util.ArrayList;

import app.warehouse.data.ImageSlotModel;
import image.ImageLoader;

public class MediaUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Each item's getSlotImageID() is used both as the view type and as the branch key for
     * binding.
     */
    private final ArrayList<ImageSlotModel> items;
    private OnMediaClickListener clickListener;
    private ImageLoader imageLoader;

    public MediaUploadAdapter(ArrayList<ImageSlotModel> mediaItems,Context context)
    {
        this.context = context;
        this.items  = mediaItems;
        // One loader is shared by all upload holders to fill their thumbnails.
        imageLoader = new ImageLoader(context);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // These casts hold only because the checks match onCreateViewHolder: -1 maps to the camera
        // holder, 0 to the add-image holder, and anything else to the upload holder.
        if(items.get(position).getSlotImageID() == -1)
        {
            ((AddCameraViewHolder)holder).bind(items.get(position));
        }
        else if(items.get(position).getSlotImageID() == 0)
        {
            ((AddImageViewHolder)holder).bind(items.get(position));
        }
        else
        {
            ((UploadImageViewHolder)holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Example: slot id 5 inflates layout_upload_image, 0 inflates layout_add_image, and -1
        // inflates layout_add_camera.
        if(viewType != 0 && viewType != -1)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_upload_image,parent,false);

            return new UploadImageViewHolder(view);
        }
        else if(viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_image,parent,false);

            return new AddImageViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_camera,parent,false);

            return new AddCameraViewHolder(view);
        }
    }

    public void setOnMediaClickListener(OnMediaClickListener listener)
    {
        // The holders call this listener directly, so it must be set before the first tap.
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each distinct nonzero slot id is its own view type, so upload holders are recycled only
        // between slots with the same id.
        return items.get(position).getSlotImageID();
    }

    class UploadImageViewHolder extends RecyclerView.ViewHolder
    {
        private final RelativeLayout parentLayout;
        private final ImageView removeIcon;
        private final ImageView thumbnail;

        UploadImageViewHolder(View view)
        {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);
            removeIcon = view.findViewById(R.id.removeIcon);
            thumbnail = view.findViewById(R.id.selectedVideoThumbnail);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        void bind(ImageSlotModel item)
        {
            imageLoader.loadImage(item.getImage(),thumbnail);
            // The remove handler reports removeIcon and the thumbnail handler reports
            // parentLayout, so a listener can compare the view to tell removal from opening.
            removeIcon.setOnClickListener(v ->onRemoveClick(item,v));
            parentLayout.setOnClickListener(v ->onThumbnailClick(item,v));
        }

        private void onRemoveClick(ImageSlotModel item, View v)
        {
            // This passes the stored removeIcon, not the lambda's view, although both refer to the
            // same icon.
            clickListener.onClick(item,removeIcon);
        }


        private void onThumbnailClick(ImageSlotModel item, View v)
        {
            clickListener.onClick(item,parentLayout);
        }

    }

    class AddImageViewHolder extends RecyclerView.ViewHolder
    {
        private final RelativeLayout parentLayout;

        AddImageViewHolder(View view)
        {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);

        }

        private void onItemClick(ImageSlotModel item, View v)
        {
            clickListener.onClick(item,v);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        void bind(ImageSlotModel item)
        {
           // The add tile reports the tapped view itself, which is its parentLayout.
           parentLayout.setOnClickListener(v ->onItemClick(item,v));
        }
    }

    class AddCameraViewHolder extends RecyclerView.ViewHolder
    {
        private final RelativeLayout parentLayout;

        AddCameraViewHolder(View view)
        {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);

        }

        private void onItemClick(ImageSlotModel item, View v)
        {
            clickListener.onClick(item,v);
        }
        @SuppressLint("UseCompatLoadingForDrawables")
        void bind(ImageSlotModel item)
        {
            parentLayout.setOnClickListener(v ->onItemClick(item,v));
        }
    }

    /**
     * One callback receives every tap from all three row kinds, as the slot plus the view that was
     * pressed.
     */
    public interface OnMediaClickListener
    {
        void onClick(ImageSlotModel item, View v);
    }

}
