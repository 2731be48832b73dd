/*
 * Lists navigation drawer features as text rows, gives the selected one a light grey background
 * and reports taps by position. Each bind picks the label in steps: first the feature name, then a
 * fixed "Requests" label for feature 35 while requests mode is on, then the Greek name whenever
 * English is off and that name exists. Because the Greek check runs last, it wins over both
 * earlier labels. Preferences are read once in the constructor and consulted on every bind.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;

import java.util.ArrayList;

import app.prefs2.AppPreferences;
import app.utils.KeyboardUtils;

public class NavDrawerFeatureAdapter extends RecyclerView.Adapter<NavDrawerFeatureAdapter.NavDrawerFeatureViewHolder> {

    private Context context;
    private NavDrawerFeatureClickListener listener;
    private ArrayList<FeaturesModel> features;
    /**
     * Read on each bind to decide between the default label and the Greek one.
     */
    AppPreferences preferences;

    public NavDrawerFeatureAdapter(Context context, ArrayList<FeaturesModel> features, NavDrawerFeatureClickListener listener) {
        this.context = context;
        this.features = features;
        this.listener = listener;
        preferences = AppPreferences.getInstance(context);
    }

    @Override
    public NavDrawerFeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nav_feature, parent, false);
        return new NavDrawerFeatureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NavDrawerFeatureViewHolder holder, int position) {
        FeaturesModel featuresModel = features.get(position);
        holder.bind(featuresModel, position, listener);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * Not static, because bind reads the adapter's context and preferences.
     */
    class NavDrawerFeatureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_nav_feature_view_group)
        ConstraintLayout viewGroup;
        @BindView(R.id.item_nav_feature_name)
        TextView name;

        private NavDrawerFeatureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(FeaturesModel model, int position, NavDrawerFeatureClickListener listener) {
            name.setText(model.getFeatureName());
            // This override sits between the plain name and the Greek check, so feature 35 still
            // shows its Greek name when one is set and English is off.
            if (KeyboardUtils.isRequestsMode()) {
                if (model.getFeatureID() == 35) {
                    name.setText("Requests");
                }
            }
            if (!preferences.isEnglish() && model.getGreekName() != null) {
                name.setText(model.getGreekName());
            }
            // Both branches set a colour, because a holder recycled from a selected row would
            // otherwise keep the grey background.
            if (model.isSelected()) {
                viewGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.appLightGray3));
            } else {
                viewGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.appWhite));
            }
            itemView.setOnClickListener(v -> onItemClick(listener, position, v));
        }

        private static void onItemClick(NavDrawerFeatureClickListener listener, int position, View v) {
            // Reports the bound position with a null payload.
            listener.onSelect(position,null);
        }
    }

    public interface NavDrawerFeatureClickListener {
        void onSelect(int _position, Object object);
    }
}
