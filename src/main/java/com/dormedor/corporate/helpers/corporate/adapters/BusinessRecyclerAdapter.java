/*
 * Shows a list of businesses as selectable rows with a tinted initials circle, the business name
 * and a radio button. Rows are inflated per holder, filled from the model at each position, and a
 * tap sends the position to the listener. Which row is checked comes only from each model's
 * isSelected flag, so the adapter holds no selection state and must be refreshed after the models
 * change.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.BusinessModel;

import java.util.List;

import app.utils.CommonUtils;

public class BusinessRecyclerAdapter extends RecyclerView.Adapter<BusinessRecyclerAdapter.BusinessViewHolder> {

    /**
     * Held by reference rather than copied; getItemCount and onBindViewHolder read it directly, so
     * edits need a notify call to appear.
     */
    private List<BusinessModel> businesses;
    private BusinessClickListener listener;

    public BusinessRecyclerAdapter(List<BusinessModel> businesses, BusinessClickListener listener) {
        this.listener = listener;
        this.businesses = businesses;
    }

    @Override
    public BusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_business, parent, false);
        return new BusinessViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BusinessViewHolder holder, int position) {
        BusinessModel businessModel = businesses.get(position);
        holder.bind(businessModel, position, listener);
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }

    static class BusinessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_business_initial_bg)
        ImageView initialBg;
        @BindView(R.id.item_business_initial)
        TextView initial;
        @BindView(R.id.item_business_radio)
        RadioButton radio;
        @BindView(R.id.item_business_title)
        TextView title;
        @BindView(R.id.item_business_description)
        TextView description;

        private BusinessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(BusinessModel model, int position, BusinessClickListener listener) {
            // A blank name is written back to the model as the business title text plus the ID, so
            // ID 4 gives that text followed by 4, and the initials and title then come from it.
            if (model.getBusinessName().length() == 0) {
                model.setBusinessName(BaseApplication.getInstance().getString(R.string.business_title) + model.getBusinessID());
            }
            initialBg.setImageResource(R.drawable.white_cirlce_bg);
            ImageViewCompat.setImageTintList(initialBg, ColorStateList.valueOf(model.getColorCode()));
            initial.setText(CommonUtils.getInitials(model.getBusinessName()));
            title.setText(model.getBusinessName());
            // Business rows never show the description line, whatever the model holds.
            description.setVisibility(View.GONE);
            if (model.isSelected()) {
                radio.setChecked(true);
            } else {
                radio.setChecked(false);
            }
            // The lambda keeps the position from this bind, and the listener receives an empty
            // action string with the position boxed as an Integer.
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        private static void onItemClick(BusinessClickListener listener, int position, View v) {
            listener.onSelect("", position);
        }

    }

    public interface BusinessClickListener {
        void onSelect(String action, Object object);
    }

}
