/*
 * Lists navigation drawer modules as rows with a logo or a progress bar, a name and, for module
 * 103 only, a count badge. Each bind restyles the row for selection, and while the module's
 * progress lies strictly between 0 and 100 it swaps the logo for the progress bar and percent
 * text. The badge comes from badgeCount, a single value for the whole adapter. setBadgeCount
 * updates that count and rebinds every row, and taps are reported to the listener by position.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;

import java.util.ArrayList;

public class NavDrawerModuleAdapter extends RecyclerView.Adapter<NavDrawerModuleAdapter.NavDrawerModuleViewHolder> {

    private Context context;
    private NavDrawerModuleClickListener listener;
    private ArrayList<ModulesModel> modules;
    /**
     * Shared by all rows but shown only on module 103. It starts at 0, which keeps the badge
     * hidden until setBadgeCount gives a positive value.
     */
    int badgeCount=0;
    public NavDrawerModuleAdapter(Context context, ArrayList<ModulesModel> modules, NavDrawerModuleClickListener listener) {
        this.context = context;
        this.modules = modules;
        this.listener = listener;
    }

    @Override
    public NavDrawerModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nav_module, parent, false);
        return new NavDrawerModuleViewHolder(itemView);
    }

    public void setBadgeCount(int count){
        badgeCount=count;
        // Rebinds every row, not only the badge row, since the adapter does not track which
        // position holds module 103.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NavDrawerModuleViewHolder holder, int position) {
        ModulesModel moduleModel = modules.get(position);
        holder.bind(moduleModel, position, listener);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    class NavDrawerModuleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_nav_module_logo)
        ImageView logo;
        @BindView(R.id.item_nav_module_image)
        ImageView image;
        @BindView(R.id.item_nav_module_short_code)
        TextView shortCode;
        @BindView(R.id.item_nav_module_name)
        TextView name;
        @BindView(R.id.item_nav_module_progress)
        ProgressBar progress;

        @BindView(R.id.count)
        TextView count;

        private NavDrawerModuleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(ModulesModel model, int position, NavDrawerModuleClickListener listener) {
            name.setText(model.getModuleName());
            // A resource ID of -1 marks a module with no logo of its own, and such rows fall back
            // to the home drawable.
            if(model.getResourceID()!=-1) {
                logo.setImageResource(model.getResourceID());
            }
            else {
                logo.setImageResource(R.drawable.home);
            }
            // Each style set in one branch is reset in the other, because recycled holders keep
            // whatever the last bind left. A selected row gets half alpha on the logo, the filled
            // card background, a primary-coloured name and a white logo tint.
            if (model.isSelected()) {
                setLogoAlpha(itemView, 0.5f);
                image.setImageResource(R.drawable.home_card_bg);
                name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                logo.setColorFilter(ContextCompat.getColor(context, R.color.appWhite), PorterDuff.Mode.SRC_IN);
            } else {
                setLogoAlpha(itemView, 1f);
                image.setImageResource(R.drawable.home_card_bg_transparent);
                name.setTextColor(ContextCompat.getColor(context, R.color.title));
                logo.setColorFilter(ContextCompat.getColor(context, R.color.title), PorterDuff.Mode.SRC_IN);
            }
            // Both 0 and 100 count as no progress: at either value the logo shows and the percent
            // text is cleared. At 45 the logo hides, the bar is set to 45 and the text reads 45%.
            if (model.getProgressPercent() != 0 && model.getProgressPercent() != 100) {
                logo.setVisibility(View.GONE);
                progress.setProgress(model.getProgressPercent());
                progress.setVisibility(View.VISIBLE);
                String progressValue  = model.getProgressPercent() + "%";
                shortCode.setText(progressValue);
            } else {
                shortCode.setText("");
                logo.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
            if(model.getModuleID()==103){
                if(badgeCount>0) {
                    count.setVisibility(View.VISIBLE);
                    // Counts from one to nine show the digit with side padding 13; ten or more
                    // show "9+" with padding 12. So 3 shows "3" and 27 shows "9+"; the padding
                    // values are pixels.
                    if(badgeCount<=9){
                        count.setPadding(13,2,13,2);
                        count.setText(""+badgeCount);
                    }
                    else if(badgeCount>9){
                        count.setPadding(12,2,12,2);
                        count.setText("9+");
                    }
                }
                else {
                    count.setVisibility(View.GONE);
                }
            }
            else{
                count.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        private static void onItemClick(NavDrawerModuleClickListener listener, int position, View v) {
            listener.onSelect(position,null);
        }

        /**
         * Sets the logo's alpha through a ConstraintSet cloned from the row's
         * nav_module_view_group layout and applied back to it. The row layout is therefore
         * expected to contain that id as a ConstraintLayout, and the other constraints are written
         * back unchanged.
         */
        void setLogoAlpha(View view, float alpha) {
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout constraintLayout = view.findViewById(R.id.nav_module_view_group);
            constraintSet.clone(constraintLayout);

            constraintSet.setAlpha(R.id.item_nav_module_logo, alpha);

            constraintSet.applyTo(constraintLayout);
        }

    }

    public interface NavDrawerModuleClickListener {
        void onSelect(int _position, Object object);
    }
}
