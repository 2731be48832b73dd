/*
 * Shows a heading from a NewsFeedHeadModel, setting text, density-scaled size, alignment, top
 * margin, font and an optional color on a single TextView.
 */
package viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.NewsFeedAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.NewsFeedHeadModel;

import app.utils.DateUtils;

public class NewsFeedHeadViewHolder extends RecyclerView.ViewHolder {
    private TextView headingView;
    private Context context;

    public NewsFeedHeadViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        //Initialize widgets
        headingView = itemView.findViewById(R.id.item_news_feed_heading);
    }

    public void bind(Object object, int position, NewsFeedAdapter.ActionListener actionListener) {
        //Initialize data model
        NewsFeedHeadModel data = (NewsFeedHeadModel) object;

        //Initialize heading data
        headingView.setText(data.getHeadText());
        // Uses the same conversion as the description row: size times density, through pxToDp,
        // then read by setTextSize as sp.
        headingView.setTextSize(DateUtils.pxToDp(context, data.getTextSize() * context.getResources().getDisplayMetrics().density));

        // Position 1 centers the text and 2 aligns it to the view's end. Any other value,
        // including 0, falls back to the start edge.
        switch (data.getTextPosition()) {
            case 1:
                headingView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                break;
            case 2:
                headingView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                break;
            default:
                headingView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                break;
        }

        // Only the top margin comes from the model; left, right and bottom are 0.
        DateUtils.setViewMargins(headingView, 0, DateUtils.dpToPx(data.getTopPadding()), 0, 0);
        //Apply font
        DateUtils.applyGoogleFont(context, headingView, data.getFontName());

        String hexColor = DateUtils.normalizeHexColor(data.getHexColor());
        // A null from normalizeHexColor leaves the previous color in place on a recycled row.
        if (hexColor != null) {
            headingView.setTextColor(Color.parseColor(hexColor));
        }
    }
}
