/*
 * Binds the main desk layout: a ConstraintLayout root holding a custom drawer, two frame
 * containers, a guideline and a RecyclerView. The one-argument inflate creates a detached tree,
 * and the three-argument form can also add that tree to a parent. Both end in bind, which looks up
 * each child by id and throws on the first one missing. rootContainer is not looked up; it is the
 * root itself, cast to ConstraintLayout, so it and the private rootView refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dormedor.corporate.acc_13.app_1.R;
import com.dormedor.corporate.helpers.mposhelper.utility.CustomDrawerLayout;

import androidx.viewbinding.ViewBindings;

public final class DeskActivityMainBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout desktopViewGroup;

    @NonNull
    public final CustomDrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final FrameLayout mainContainer2;

    @NonNull
    public final Guideline mainGuideline1;

    /**
     * Same object as rootView, exposed publicly under this name; bind takes it from the root
     * instead of searching by id.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final RecyclerView navView;

    private DeskActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout desktopViewGroup,
            @NonNull CustomDrawerLayout drawerLayout,
            @NonNull FrameLayout mainContainer,
            @NonNull FrameLayout mainContainer2,
            @NonNull Guideline mainGuideline1,
            @NonNull ConstraintLayout rootContainer,
            @NonNull RecyclerView navView) {
        this.rootView = rootView;
        this.desktopViewGroup = desktopViewGroup;
        this.drawerLayout = drawerLayout;
        this.mainContainer = mainContainer;
        this.mainContainer2 = mainContainer2;
        this.mainGuideline1 = mainGuideline1;
        this.rootContainer = rootContainer;
        this.navView = navView;
    }

    @NonNull
    public static DeskActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false returns a tree with no parent and skips the addView call, which
        // needs a non-null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeskActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root; when asked to
        // attach, addView below does it, and parent must then be non-null.
        View root = inflater.inflate(R.layout.desk_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeskActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in this order and stop at the first miss; the constructor is reached only
        // when all six are found.
        missingId: {
            id = R.id.desktop_view_group;
            ConstraintLayout desktopViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (desktopViewGroup == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            CustomDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.main_container;
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.main_container_2;
            FrameLayout mainContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer2 == null) {
                break missingId;
            }

            id = R.id.main_guideline_1;
            Guideline mainGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (mainGuideline1 == null) {
                break missingId;
            }

            // Taken from the root by a cast with no null check, placed between lookups; a root
            // that is not a ConstraintLayout throws ClassCastException here, before nav_view is
            // checked.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.nav_view;
            RecyclerView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            return new DeskActivityMainBinding((ConstraintLayout) rootView, desktopViewGroup, drawerLayout,
                    mainContainer, mainContainer2, mainGuideline1, rootContainer, navView);
        }
        // Example: with nav_view absent, the five earlier lookups pass, id still holds
        // R.id.nav_view, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
