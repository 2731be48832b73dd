/*
 * Fills the close, camera and gallery views of a DocumentSourceSelecterBottomSheet by id. unbind
 * only drops the reference to the sheet.
 */
package com.dormedor.corporate.view.fragment.hrm;

import android.view.View;

import butterknife.Unbinder;

import com.dormedor.corporate.acc_13.app_1.R;

import butterknife.internal.Utils;

public class DocumentSourceSelecterBottomSheet_ViewBinding implements Unbinder {
  private DocumentSourceSelecterBottomSheet target;

  public DocumentSourceSelecterBottomSheet_ViewBinding(DocumentSourceSelecterBottomSheet target,
      View source) {
    this.target = target;

    // A missing id makes any of these lookups throw, and the message names the field.
    target.close = Utils.findRequiredView(source, R.id.close_helper_view, "field 'close'");
    target.camera = Utils.findRequiredView(source, R.id.camera_layout, "field 'camera'");
    target.gallery = Utils.findRequiredView(source, R.id.gallery_layout, "field 'gallery'");
  }

  @Override
  public void unbind() {
    target = null;
  }
}
