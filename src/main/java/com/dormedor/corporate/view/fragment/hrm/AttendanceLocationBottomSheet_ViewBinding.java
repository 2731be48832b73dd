/*
 * Fills the views of an AttendanceLocationBottomSheet from its inflated layout: the constructor
 * looks up a close view, a QR image, a list and a map by id and stores each in the sheet's fields.
 * Unbinding only drops this object's reference to the sheet, and the sheet's fields keep their
 * views.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.gms.maps.MapView;
import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class AttendanceLocationBottomSheet_ViewBinding implements Unbinder {
  private AttendanceLocationBottomSheet target;

  public AttendanceLocationBottomSheet_ViewBinding(AttendanceLocationBottomSheet target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id throws and the message names the field.
    target.close = Utils.findRequiredView(source, R.id.attendance_location_bottomsheet_close_helper_view, "field 'close'");
    // Typed lookups also throw when the view found is not of the given class.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr, "field 'qrCode'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.attendance_location_bottomsheet_recycler, "field 'recycler'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
