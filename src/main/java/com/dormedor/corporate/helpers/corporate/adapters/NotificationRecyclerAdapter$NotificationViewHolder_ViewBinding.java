/*
 * Binds the child views of a notification row to the fields of a
 * NotificationRecyclerAdapter.NotificationViewHolder, and later clears them. The constructor looks
 * up each view by its R.id inside the given source view and stores it on the holder. unbind nulls
 * the same fields and drops the holder reference, so each binding can be undone only once.
 */
package com.dormedor.corporate.helpers.corporate.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class NotificationRecyclerAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is null once unbind has run.
     */
    private NotificationRecyclerAdapter.NotificationViewHolder target;

    public NotificationRecyclerAdapter$NotificationViewHolder_ViewBinding(NotificationRecyclerAdapter.NotificationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from source or the view is
        // not of the requested class, so the row layout must contain all nine ids.
        target.moduleImage = Utils.findRequiredViewAsType(source, R.id.module_image, "field 'moduleImage'", ImageView.class);
        target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.module_title, "field 'moduleTitle'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.item_notification_date, "field 'date'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.item_notification_image, "field 'image'", ImageView.class);
        target.notificationDot = Utils.findRequiredViewAsType(source, R.id.item_notification_dot, "field 'notificationDot'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_notification_title, "field 'title'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.item_notification_description, "field 'message'", TextView.class);
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", RelativeLayout.class);
        target.messageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationRecyclerAdapter.NotificationViewHolder target = this.target;
        // A second call finds target already null and throws, because the first call cleared it
        // just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moduleImage = null;
        target.moduleTitle = null;
        target.date = null;
        target.image = null;
        target.notificationDot = null;
        target.title = null;
        target.message = null;
        target.dateLayout = null;
        target.messageDate = null;
    }
}
