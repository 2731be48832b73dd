/*
 * Renders a chat message holding one or more images in up to three thumbnail slots, with a "+N"
 * count for the rest. The constructor captures the layout's initial constraints in
 * defaultImageSet. For a single image, bind reshapes the first slot into a square filling the row.
 * Otherwise it restores the saved constraints and fills slots in map iteration order. Taps and
 * long presses forward "chat_image_view" or "message_info" with the position to the listener.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.chat.models.MessageImageModel;
import com.dormedor.corporate.helpers.chat.models.MessageModel;

import image.ImageLoader;

import java.util.HashMap;

import app.utils.CommonUtils;

import ui.chat.MessageAdapter;

public class ImageMessageViewHolder extends RecyclerView.ViewHolder {


    private TextView userNameText, timeText, imageCountText;
    private ImageView image1, image2, image3, tickIcon;

    private RelativeLayout dateLayout;
    private TextView dateText;
    private ImageLoader imageLoader;
    /**
     * Snapshot of the constraints as inflated, taken before any bind changes them, so multi-image
     * rows can undo the square layout a recycled single-image row left behind.
     */
    private ConstraintSet defaultImageSet;

    private Context context;

    public ImageMessageViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        userNameText = itemView.findViewById(R.id.userNameText);
        timeText = itemView.findViewById(R.id.messageTimeText);
        image1 = itemView.findViewById(R.id.userMessageImage1);
        image2 = itemView.findViewById(R.id.userMessageImage2);
        image3 = itemView.findViewById(R.id.userMessageImage3);
        imageCountText = itemView.findViewById(R.id.userMessageImageCount);
        tickIcon = itemView.findViewById(R.id.tickSign);
        dateLayout = itemView.findViewById(R.id.dateLayout);
        dateText = itemView.findViewById(R.id.message_date);

        imageLoader = new ImageLoader(context);

        defaultImageSet = new ConstraintSet();
        defaultImageSet.clone((ConstraintLayout) itemView.findViewById(R.id.normalMessageLayout));
    }

    public void bind(MessageModel message, int position, final MessageAdapter.MessageActionListener listener) {

        userNameText.setText(message.getSenderName());

        timeText.setText(CommonUtils.formatTime(message.getTime()));

        if (message.isShowDate()) {
            dateText.setText(CommonUtils.formatDate(message.getTime()));

            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateLayout.setVisibility(View.GONE);
        }

        HashMap<String, MessageImageModel> imagesMap = message.getImages();

        // Slots two and three and the count start hidden; with an empty map the else branch runs
        // and writes nothing to image1.
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        imageCountText.setVisibility(View.GONE);

        // The loop runs exactly once here and only serves to pull the single value out of the map.
        if (imagesMap.size() == 1) {

            for (MessageImageModel photo : imagesMap.values()) {

                applyImageLayout(itemView);
                // A lone image is loaded rounded at full size, unlike the 200 by 200 resized
                // thumbnails below.
                imageLoader.loadUrlRounded(photo.getImageUrl(), image1, 5);
                image1.setVisibility(View.VISIBLE);
            }
        } else {
            defaultImageSet.applyTo((ConstraintLayout) itemView.findViewById(R.id.normalMessageLayout));

            // Counts every image, not only those shown, so the overflow label can report the rest.
            // Example: five images fill three slots and show "+2". Which image lands in which slot
            // follows HashMap iteration order, not insertion order.
            int imageCounter = 0;

            for (MessageImageModel photo : imagesMap.values()) {
                imageCounter++;

                if (imageCounter == 1) {
                    imageLoader.loadUrlResized(photo.getImageUrl(), image1, 5, 200, 200);
                    image1.setVisibility(View.VISIBLE);
                } else if (imageCounter == 2) {
                    imageLoader.loadUrlResized(photo.getImageUrl(), image2, 5, 200, 200);
                    image2.setVisibility(View.VISIBLE);
                } else if (imageCounter == 3) {
                    imageLoader.loadUrlResized(photo.getImageUrl(), image3, 5, 200, 200);
                    image3.setVisibility(View.VISIBLE);
                }
            }

            if (imageCounter > 3) {
                imageCountText.setText("+" + (imageCounter - 3));
                imageCountText.setVisibility(View.VISIBLE);
            }
        }

        itemView.setOnClickListener(view -> listener.onItemAction((new Object[]{"chat_image_view", position})));

        itemView.setOnLongClickListener(view -> {
            listener.onItemAction((new Object[]{"message_info", position}));

            return true;
        });
    }

    /**
     * Starts from the layout's current constraints. It pins the first image's end to the parent's
     * end and lets its constraints size it as a 1:1 square, so a single image spans the row width.
     */
    void applyImageLayout(View view) {
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout layout = view.findViewById(R.id.normalMessageLayout);
        set.clone(layout);
        set.connect(R.id.userMessageImage1, ConstraintSet.END, R.id.normalMessageLayout, ConstraintSet.END);
        set.constrainWidth(R.id.userMessageImage1, ConstraintSet.MATCH_CONSTRAINT);
        set.constrainHeight(R.id.userMessageImage1, ConstraintSet.MATCH_CONSTRAINT);
        set.setDimensionRatio(R.id.userMessageImage1, "1:1");
        set.applyTo(layout);
    }
}
