/*
 * Shows the answer options of a multiple-choice slide, each a ViewState with a title and an
 * enabled flag that marks it selected. The adapter only reports taps as {"select", position} to
 * the listener; the owner changes the flags and refreshes, and can reset them all with
 * clearSelections or freeze answering with lock. The locked flag is read both when a row is bound
 * and when it is tapped.
 */
package com.dormedor.corporate.helpers.elearning.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;

import java.util.List;

import app.elearning2.ViewState;

public class SlideMcqOptionRecyclerAdapter extends RecyclerView.Adapter<SlideMcqOptionRecyclerAdapter.SlideMcqOptionViewHolder> {
    private SlideMcqOptionListener listener;
    private List<ViewState> options;
    private Context context;
    private boolean locked;

    public interface SlideMcqOptionListener {
        void onOptionAction(Object[] data);
    }

    public SlideMcqOptionRecyclerAdapter(Context context, List<ViewState> options, SlideMcqOptionListener listener, boolean locked) {
        this.context = context;
        this.listener = listener;
        this.options = options;
        this.locked = locked;
    }

    /**
     * Scans in list order and returns the flag of the first option whose title equals the given
     * one; no match, including an empty list, gives false.
     */
    public boolean isSelected(String title) {
        for (ViewState option : options) {
            if (option.getTitle().equals(title)) {
                Log.d("NAME", "NAME: " + title + "IS SELECTED " + option.getIsEnabled());
                return option.getIsEnabled();
            }
        }
        return false;
    }


    @Override
    public SlideMcqOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_slide_mcq_option, viewGroup, false);
        return new SlideMcqOptionViewHolder(view);
    }

    /**
     * Resets every option's flag in the shared list, then redraws all rows so none keeps the
     * selected style.
     */
    public void clearSelections() {
        for(ViewState option: options) {
            option.setIsEnabled(false);
        }
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(SlideMcqOptionViewHolder viewHolder, int position) {
        viewHolder.bind(options.get(position), position, this.listener);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    // Once locked, selected options are shown as answered and clicks are ignored
    public void lock() {
        locked = true;
    }

    class SlideMcqOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_slide_mcq_option)
        TextView option;

        void bind(final ViewState viewState, final int position, final SlideMcqOptionListener listener) {
            // Every "# " in the title is shown as ", ", so "Red# Blue" reads "Red, Blue".
            this.option.setText(viewState.getTitle().replace("# ", ", "));

            if (viewState.getIsEnabled()) {
                option.setBackground(ContextCompat.getDrawable(context, R.drawable.button_view_order));
                // A selected option gets the order-button background, replaced by the dark green
                // round one once the adapter is locked.
                if (locked) {
                    option.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_green_dark_round));
                }

                option.setTextColor(ContextCompat.getColor(context, R.color.appWhite));
            } else {
                option.setBackground(ContextCompat.getDrawable(context, R.drawable.mcq_option_bg));

                option.setTextColor(ContextCompat.getColor(context, R.color.title));
            }


            if (!locked) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rechecked at tap time because a listener attached before lock() stays on
                        // the row view until the row is bound again.
                        if (!locked) {
                            listener.onOptionAction(new Object[]{"select", position});
                        }
                    }
                });
            }

        }

        private SlideMcqOptionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
