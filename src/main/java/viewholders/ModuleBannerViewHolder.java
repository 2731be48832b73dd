/*
 * Fills a home-feed banner row from a ModulesModel. It sets a title, an icon and tint, and a "go
 * to" description chosen by module ID, then makes the description the clickable part. bind runs
 * after construction and again whenever the row is recycled. An empty description both hides that
 * text and turns the click into a no-op.
 */
package viewholders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapters.NewsFeedAdapter;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.application.BaseApplication;
import com.dormedor.corporate.helpers.corporate.models.FeaturesModel;
import com.dormedor.corporate.helpers.corporate.models.ModulesModel;

import java.util.ArrayList;

import app.prefs2.AppPreferences;
import app.corporate.storage.CorporateDbHelper;

public class ModuleBannerViewHolder extends RecyclerView.ViewHolder {
    private ImageView bannerImage;
    private TextView bannerTitle, bannerDescription;
    /**
     * Used for colors, strings and the database helper; kept for the holder's lifetime.
     */
    private Context context;

    public ModuleBannerViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        //Widgets
        bannerImage = itemView.findViewById(R.id.item_module_banner_image);
        bannerTitle = itemView.findViewById(R.id.item_module_banner_title);
        bannerDescription = itemView.findViewById(R.id.item_module_banner_description);
    }

    private void onBannerClicked(NewsFeedAdapter.ActionListener actionListener, int position, View view) {
        // A click reaches the listener only when a description was set. The payload is the
        // select_banner tag and the position captured when the listener was made.
        if (bannerDescription.getText().length() > 0) {
            actionListener.onAction(new Object[]{"select_banner", position});
        }
    }

    /**
     * Each call resets the image, tint, description and click listener, so the payload's position
     * always comes from the latest bind.
     */
    public void bind(Object object, int position, NewsFeedAdapter.ActionListener actionListener) {
        //Initialize data model
        ModulesModel data = (ModulesModel) object;

        //Initialize banner data
        bannerTitle.setText(data.getModuleName());
        // The primary-color tint is applied first; cases 3, 5 and 11 swap in their own drawables
        // and clear it.
        bannerImage.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        //Assign defined resource else default resource to banner image(home)
        if (data.getResourceID() != -1) {
            // A resource ID of -1 means none was set, so the home drawable is used instead.
            bannerImage.setImageResource(data.getResourceID());
        } else {
            bannerImage.setImageResource(R.drawable.home);
        }

        //Assign banner module description
        String bannerDescriptionStr = "";

        // Module IDs not listed here leave the description empty, which hides it further down.
        switch (data.getModuleID()) {
            case 3:
                bannerImage.setImageResource(R.drawable.ic_elearning_circle);
                bannerImage.setColorFilter(null);
                //Fetch functions-items by it's function
                CorporateDbHelper corporateDbHelper = new CorporateDbHelper(context);
                ArrayList<FeaturesModel> functionItemList = corporateDbHelper.getFunctionsByFunctionId(32);
                if (functionItemList.size() > 0) {
                    if (functionItemList.get(0).isFeatureStatus()) {
                        bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.my_course_title);
                    } else {
                        bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.my_lesson_title);
                    }
                } else {
                    bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.my_lesson_title);
                }
                break;
            case 25:
                bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.collections);
                break;
            case 4:
                bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.reservation_overview_title);
                break;
            case 5:
                bannerImage.setImageResource(R.drawable.ic_chat_circle);
                bannerImage.setColorFilter(null);
                bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.chats_title);
                break;
            case 103:
                bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.survey);
                break;
            case 115:
                bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.admin);
                break;
            case 11:
                bannerImage.setImageResource(R.drawable.hrm);
                bannerImage.setColorFilter(null);
                // Read through the application context rather than the holder's. An account ID of
                // 11 replaces the leaves text with the attendance text.
                int selectedAccountId = AppPreferences.getInstance(BaseApplication.getContext()).getSelectedAccountId();
                bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.leaves_title);
                if (selectedAccountId == 11) {
                    bannerDescriptionStr = context.getString(R.string.home_banner_go_to) + " " + context.getString(R.string.attendance_title);
                }
                break;
        }

        //Assign banner text
        if (bannerDescriptionStr.length() > 0) {
            bannerDescription.setVisibility(View.VISIBLE);
            bannerDescription.setText(bannerDescriptionStr);
        } else {
            // GONE rather than INVISIBLE, so the row collapses when there is nothing to show.
            bannerDescription.setVisibility(View.GONE);
        }

        //Set onclick listener to banner description
        bannerDescription.setOnClickListener(v -> onBannerClicked(actionListener, position, v));
    }
}
