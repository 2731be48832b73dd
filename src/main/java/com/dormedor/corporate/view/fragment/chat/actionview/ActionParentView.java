/*
 * Hosts the actions screen. newInstance records in the static fromBottomBar where the screen was
 * opened from, and onViewCreated reads that flag to choose the header icon and what a tap on it
 * does. The tap goes to the activity-scoped ChatViewModel. The two tab pages come from
 * ActionPagerAdapter, through a ViewPager linked to the TabLayout.
 */
package com.dormedor.corporate.view.fragment.chat.actionview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dormedor.corporate.acc_13.app_1.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.base.BaseDialogFragment;
import ui.chat.ActionPagerAdapter;
import viewmodel.ChatViewModel;

/**
 * Actions and tasks: the pending and the all tab (ActionPagerAdapter, one ActionView each). Opened
 * from the bottom bar it shows the menu button, otherwise (a quick action, a notification) a back
 * button.
 */
public class ActionParentView extends BaseDialogFragment {

    /** Set by whoever opens the screen: true when it comes from the bottom bar. */
    public static boolean fromBottomBar;

    private ChatViewModel navigationViewModel;

    public ActionParentView() {
    }

    /** [fromBottomBar] or nothing. */
    public static ActionParentView newInstance(Object[] params) {
        // Anything but a Boolean first element counts as false: {true} gives the menu icon, while
        // null, {} or {"x"} give the back arrow. Because the field is static, every instance reads
        // the value left by the last newInstance call.
        if (params != null && params.length > 0 && params[0] instanceof Boolean) {
            fromBottomBar = (Boolean) params[0];
        } else {
            fromBottomBar = false;
        }
        return new ActionParentView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment_action_parent, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Scoped to the activity, so openMenu and navigateBack reach the instance the activity
            // and its other fragments share.
            navigationViewModel = new ViewModelProvider(getActivity()).get(ChatViewModel.class);
        }

        TextView title = view.findViewById(R.id.action_parent_title);
        ImageView back = view.findViewById(R.id.action_parent_back);
        TabLayout tabLayout = view.findViewById(R.id.action_parent_tab_layout);
        ViewPager viewPager = view.findViewById(R.id.action_parent_view_pager);

        title.setText(R.string.actions_title);
        back.setImageResource(fromBottomBar ? R.drawable.ic_menu : R.drawable.back);
        back.setOnClickListener(v -> {
            // The flag is read when the user taps, not when the listener is set.
            if (fromBottomBar) navigationViewModel.openMenu();
            else navigationViewModel.navigateBack();
        });

        // The child fragment manager makes this fragment own the page fragments, and
        // setupWithViewPager then builds one tab per adapter page.
        viewPager.setAdapter(new ActionPagerAdapter(getContext(), getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
}
