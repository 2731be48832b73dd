/*
 * Fills the close image of a ScanQrBottomSheet by id. The lookup throws if the view is missing or
 * is not an ImageView, and unbind only drops the sheet reference.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class ScanQrBottomSheet_ViewBinding implements Unbinder {
  private ScanQrBottomSheet target;

  public ScanQrBottomSheet_ViewBinding(ScanQrBottomSheet target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close_scanner_bottomsheet_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
