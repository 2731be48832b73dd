/*
 * Shows one styled text block from a NewsFeedDescriptionModel, applying size, top margin, font and
 * an optional color through DateUtils helpers.
 */
package viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.NewsFeedAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedDescriptionModel;

import app.utils.DateUtils;

public class NewsFeedDescriptionViewHolder extends RecyclerView.ViewHolder {
    private TextView descriptionView;
    private Context context;

    public NewsFeedDescriptionViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        //Widgets
        descriptionView = itemView.findViewById(R.id.item_news_feed_text);
    }

    public void bind(Object object, int position, NewsFeedAdapter.ActionListener actionListener) {
        //Initialize data model
        NewsFeedDescriptionModel data = (NewsFeedDescriptionModel) object;

        //Initialize description data
        descriptionView.setText(data.getDescriptionText());
        // The model's size is multiplied by screen density and passed through pxToDp, and
        // setTextSize reads the result as sp. For example, on density 2 a size of 16 becomes 32
        // before the conversion.
        descriptionView.setTextSize(DateUtils.pxToDp(context, data.getTextSize() * context.getResources().getDisplayMetrics().density));
        // Only the top margin comes from the model; the other three are forced to 0.
        DateUtils.setViewMargins(descriptionView, 0, DateUtils.dpToPx(data.getTopPadding()), 0, 0);
        DateUtils.applyGoogleFont(context, descriptionView, data.getFontName());

        String hexColor = DateUtils.normalizeHexColor(data.getHexColor());
        // Color is set only when normalization yields a value; otherwise the view keeps the color
        // it had from layout or an earlier bind.
        if (hexColor != null) {
            descriptionView.setTextColor(Color.parseColor(hexColor));
        }
    }
}
