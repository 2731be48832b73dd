/*
 * Turns an ageing summary into a list of rows, one per non-null bucket, and shows each as a
 * currency amount and label coloured by comparing the bucket with the customer's credit limit in
 * days. The constructor builds the row list once, in fixed order from the youngest bucket through
 * paid and balance. onBindViewHolder hands each row, the customer and the click listener to the
 * holder's bind. Taps on any row except balance are passed to the listener.
 */
package com.dormedor.corporate.helpers.collections.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.collections.models.customer.CustomerModel;
import com.dormedor.corporate.helpers.collections.models.statements.AgeAnalysis;
import com.dormedor.corporate.helpers.collections.models.statements.AgeAnalysisModel;

import java.util.ArrayList;
import java.util.List;

public class AgeAnalysisAdapter extends RecyclerView.Adapter<AgeAnalysisAdapter.AgeView> {

    public interface AgeClickListener {
        void onAgeItemClick(AgeAnalysis ageAnalysis);
    }

    final String logTag = "Age Analysis Adapter";

    /**
     * Receives taps on non-balance rows; every holder gets it through bind.
     */
    AgeClickListener listener;

    /**
     * Rows in display order; a bucket whose model field is null gets no row, so positions do not
     * map to fixed buckets.
     */
    private List<AgeAnalysis> ageAnalyses;
    CustomerModel customer;

    /**
     * The third AgeAnalysis argument is the dueDays key that bind switches on, so labels and keys
     * here must stay in step with the cases there.
     */
    public AgeAnalysisAdapter(AgeAnalysisModel analysisModel, CustomerModel customer,
                              AgeClickListener listener) {
        this.listener = listener;

        if (analysisModel != null) {
            this.customer = customer;
            ageAnalyses = new ArrayList<>();

            if (analysisModel.lt30days != null) {
                ageAnalyses.add(new AgeAnalysis(analysisModel.lt30days, "1-30 Days", "30"));
            }

            if (analysisModel.days31to60 != null) {
                ageAnalyses.add(new AgeAnalysis(analysisModel.days31to60, "31-60 Days", "60"));
            }

            if (analysisModel.days61to90 != null) {
                ageAnalyses.add(new AgeAnalysis(analysisModel.days61to90, "61-90 Days", "90"));
            }

            if (analysisModel.days91to120 != null) {
                ageAnalyses.add(new AgeAnalysis(analysisModel.days91to120, "91-120 Days", "120"));
            }

            if (analysisModel.days121to150 != null) {
                ageAnalyses.add(new AgeAnalysis(analysisModel.days121to150, "121-150 Days", "150"));
            }

            if (analysisModel.gt150days != null) {
                // "151" is the key for the open-ended bucket.
                ageAnalyses.add(new AgeAnalysis(analysisModel.gt150days, "150+ Days", "151"));
            }

            if (analysisModel.paid != null) {
                ageAnalyses.add(new AgeAnalysis(analysisModel.paid, "Paid", "paid"));
            }

            if (analysisModel.balance != null) {
                ageAnalyses.add(new AgeAnalysis(analysisModel.balance, "Balance", "balance"));
            }
        }
    }

    @Override
    public AgeView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ageing_analysis_date, viewGroup, false);
        return new AgeView(view);
    }

    @Override
    public void onBindViewHolder(AgeView ageView, int i) {
        // The position indexes straight into the row list built in the constructor.
        AgeAnalysis analysis = ageAnalyses.get(i);

        ageView.bind(analysis, i, customer, listener);
    }

    @Override
    public int getItemCount() {
        return ageAnalyses.size();
    }

    class AgeView extends RecyclerView.ViewHolder {


        @BindView(R.id.item_ageing_analysis_view_group) View itemView;
        @BindView(R.id.item__ageing_amount) TextView amount;
        @BindView(R.id.item_ageing_date) TextView ageDate;

        void bind(AgeAnalysis analysis, int i, CustomerModel customer, AgeClickListener clickListener) {
            String sign = BaseApplication.getAppContext().getString(R.string.euro_symbol);
            // The credit limit arrives as text; a non-numeric value throws NumberFormatException
            // here while binding.
            Integer creditLimit = Integer.parseInt(customer.getCreditLimitInDays());

            // Thousands separators are stripped only for the numeric test, so "1,250.00" becomes
            // 1250.0 while the original text is what gets displayed.
            Double amt = Double.parseDouble(analysis.amount.replace(",", ""));
            String amn = analysis.amount;

            amount.setText(sign + " " + amn);
            ageDate.setText(analysis.ageDate);

            // Ageing buckets turn red when the customer's limit does not exceed the bucket's day
            // count and the amount is positive. For example, with a limit of 60, a positive amount
            // in "30" stays default (60 <= 30 fails) but in "90" turns red. Balance is red
            // whenever positive and paid is green. A key with no case leaves whatever colours the
            // recycled views last had.
            switch (ageAnalyses.get(i).dueDays) {
                case "balance":
                    if (amt > 0) {
                        applyOverdueColors();
                    } else {
                        applyDefaultColors();
                    }
                    break;

                case "paid":
                    amount.setTextColor(BaseApplication.getAppContext().getColor(R.color.appGreen2));
                    ageDate.setTextColor(BaseApplication.getAppContext().getColor(R.color.appGreen2));
                    break;

                case "30":
                    if (creditLimit <= 30 && amt > 0) {
                        applyOverdueColors();
                    } else {
                        applyDefaultColors();
                    }
                    break;

                case "60":
                    if (creditLimit <= 60 && amt > 0) {
                        applyOverdueColors();
                    } else {
                        applyDefaultColors();
                    }
                    break;

                case "90":
                    if (creditLimit <= 90 && amt > 0) {
                        applyOverdueColors();
                    } else {
                        applyDefaultColors();
                    }
                    break;

                case "120":
                    if (creditLimit <= 120 && amt > 0) {
                        applyOverdueColors();
                    } else {
                        applyDefaultColors();
                    }
                    break;

                case "150":
                    if (creditLimit <= 150 && amt > 0) {
                        applyOverdueColors();
                    } else {
                        applyDefaultColors();
                    }
                    break;

                case "151":
                    if (creditLimit <= 151 && amt > 0) {
                        applyOverdueColors();
                    } else {
                        applyDefaultColors();
                    }
                    break;
            }

            // The lambda captures this bind's analysis, so a recycled holder reports the row it
            // now shows.
            itemView.setOnClickListener(view -> notifyItemClick(analysis, clickListener, view));
        }

        /**
         * Balance rows ignore taps; every other key reaches the listener.
         */
        private void notifyItemClick(AgeAnalysis analysis, AgeClickListener clickListener, View view) {
            if (!analysis.dueDays.equals("balance")) {
                clickListener.onAgeItemClick(analysis);
            }
        }

        /**
         * Both colour helpers set both text views, so each bound row fully overwrites colours left
         * by a previous row.
         */
        private void applyDefaultColors() {
            amount.setTextColor(BaseApplication.getAppContext().getColor(R.color.textColorDune));
            ageDate.setTextColor(BaseApplication.getAppContext().getColor(R.color.appGray));
        }

        private void applyOverdueColors() {
            amount.setTextColor(BaseApplication.getAppContext().getColor(R.color.appRed));
            ageDate.setTextColor(BaseApplication.getAppContext().getColor(R.color.appRed));
        }

        private AgeView(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row; bind relies on them being set.
            ButterKnife.bind(this, itemView);
        }
    }

}
