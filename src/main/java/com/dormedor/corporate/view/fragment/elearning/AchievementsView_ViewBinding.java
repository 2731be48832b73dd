/*
 * Binds AchievementsView's annotated view fields from the inflated layout for ButterKnife.bind,
 * which finds this class by the target class name plus the _ViewBinding suffix. Each lookup goes
 * through Utils.findRequiredViewAsType, which throws if the id is absent or the view has another
 * type; the quoted field name appears in that error. unbind drops the reference to the fragment,
 * and a second call throws because the reference is already null.
 */
package com.dormedor.corporate.view.fragment.elearning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AchievementsView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; the view fields it set on the fragment stay
   * assigned after unbind.
   */
  private AchievementsView target;

  /**
   * Every field is required, so the layout passed as source must contain all twenty ids with
   * matching view types.
   */
  public AchievementsView_ViewBinding(AchievementsView target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.achievements_view_group, "field 'viewGroup'", ConstraintLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_elearning_title, "field 'title'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.achievements_user_layout, "field 'userLayout'", ConstraintLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userDescription = Utils.findRequiredViewAsType(source, R.id.user_description, "field 'userDescription'", TextView.class);
    target.userChat = Utils.findRequiredViewAsType(source, R.id.user_chat, "field 'userChat'", ImageView.class);
    target.userMore = Utils.findRequiredViewAsType(source, R.id.user_more, "field 'userMore'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.achievements_tab_layout, "field 'tabLayout'", ConstraintLayout.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.achievements_tab_1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.achievements_tab_2, "field 'tab2'", TextView.class);
    target.badgeLayout = Utils.findRequiredViewAsType(source, R.id.achievements_badge_layout, "field 'badgeLayout'", ConstraintLayout.class);
    target.badgeTitle = Utils.findRequiredViewAsType(source, R.id.achievements_badge_title, "field 'badgeTitle'", TextView.class);
    target.badgeCount = Utils.findRequiredViewAsType(source, R.id.achievements_badge_count, "field 'badgeCount'", TextView.class);
    target.badgeRecycler = Utils.findRequiredViewAsType(source, R.id.achievements_badge_recycler, "field 'badgeRecycler'", RecyclerView.class);
    target.badgeNewTitle = Utils.findRequiredViewAsType(source, R.id.achievements_badge_new_title, "field 'badgeNewTitle'", TextView.class);
    target.badgeNewRecycler = Utils.findRequiredViewAsType(source, R.id.achievements_badge_new_recycler, "field 'badgeNewRecycler'", RecyclerView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.achievements_group_layout, "field 'groupLayout'", ConstraintLayout.class);
    target.groupRecycler = Utils.findRequiredViewAsType(source, R.id.achievements_group_recycler, "field 'groupRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AchievementsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
