package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import binding.ViewFinder;

/**
 * Binds each view field of AchievementsView from the inflated layout by id. Each lookup is
 * required, so a view that is missing or of the wrong type fails the bind; the quoted field name
 * is the one reported in that failure.
 */
public class AchievementsView_ViewBinding implements Unbinder {
  private AchievementsView target;

  public AchievementsView_ViewBinding(AchievementsView target, View source) {
    this.target = target;

    target.viewGroup = ViewFinder.findRequiredViewAsType(source, R.id.achievements_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.userLayout = ViewFinder.findRequiredViewAsType(source, R.id.achievements_user_layout, "field 'userLayout'", ConstraintLayout.class);
    target.userImage = ViewFinder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = ViewFinder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDescription = ViewFinder.findRequiredViewAsType(source, R.id.user_description, "field 'userDescription'", TextView.class);
    target.userChat = ViewFinder.findRequiredViewAsType(source, R.id.user_chat, "field 'userChat'", ImageView.class);
    target.userMore = ViewFinder.findRequiredViewAsType(source, R.id.user_more, "field 'userMore'", TextView.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.achievements_tab_layout, "field 'tabLayout'", ConstraintLayout.class);
    target.tab1 = ViewFinder.findRequiredViewAsType(source, R.id.achievements_tab_1, "field 'tab1'", TextView.class);
    target.tab2 = ViewFinder.findRequiredViewAsType(source, R.id.achievements_tab_2, "field 'tab2'", TextView.class);
    target.badgeLayout = ViewFinder.findRequiredViewAsType(source, R.id.achievements_badge_layout, "field 'badgeLayout'", ConstraintLayout.class);
    target.badgeTitle = ViewFinder.findRequiredViewAsType(source, R.id.achievements_badge_title, "field 'badgeTitle'", TextView.class);
    target.badgeCount = ViewFinder.findRequiredViewAsType(source, R.id.achievements_badge_count, "field 'badgeCount'", TextView.class);
    target.badgeRecycler = ViewFinder.findRequiredViewAsType(source, R.id.achievements_badge_recycler, "field 'badgeRecycler'", RecyclerView.class);
    target.badgeNewTitle = ViewFinder.findRequiredViewAsType(source, R.id.achievements_badge_new_title, "field 'badgeNewTitle'", TextView.class);
    target.badgeNewRecycler = ViewFinder.findRequiredViewAsType(source, R.id.achievements_badge_new_recycler, "field 'badgeNewRecycler'", RecyclerView.class);
    target.groupLayout = ViewFinder.findRequiredViewAsType(source, R.id.achievements_group_layout, "field 'groupLayout'", ConstraintLayout.class);
    target.groupRecycler = ViewFinder.findRequiredViewAsType(source, R.id.achievements_group_recycler, "field 'groupRecycler'", RecyclerView.class);
  }
}
