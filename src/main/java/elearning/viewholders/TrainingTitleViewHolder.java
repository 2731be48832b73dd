/*
 * Binds a section heading in the training list from a string array. The first entry is the title,
 * and an optional second entry turns the row into an empty-section message.
 */
package elearning.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;

import app.elearning.TrainingAdapter;

public class TrainingTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private TextView titleView;
    private TextView emptyTitleText;

    public TrainingTitleViewHolder(View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.view_holder_training_title_text);
        titleView = itemView.findViewById(R.id.view_holder_training_title_view);
        emptyTitleText = itemView.findViewById(R.id.view_holder_training_empty_title_text);
    }

    public void bind(final Object object, final int position, final TrainingAdapter.TrainingItemListener listener) {
        final String[] titleData = (String[]) object;

        titleText.setText(titleData[0]);
        // With a second entry, the message is shown and the view-all control is hidden. With one
        // entry, the control is shown and a click sends the "view_all" tag, the row position and
        // the whole array. An empty array fails at the first read with an index error.
        if(titleData.length > 1) {
            emptyTitleText.setText(titleData[1]);
            emptyTitleText.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        }
        else {
            emptyTitleText.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(view -> notifyViewAll(listener, position, titleData, view));
        }
    }

    private static void notifyViewAll(TrainingAdapter.TrainingItemListener listener, int position, String[] titleData, View view) {
        listener.onItemClick(new Object[]{"view_all", position, titleData});
    }
}
