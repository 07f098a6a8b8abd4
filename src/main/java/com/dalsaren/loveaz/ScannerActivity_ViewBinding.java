/*
 * Binds ScannerActivity's scannerView field to the ScannerView found under the decor view or a
 * given root, and nulls it in unbind; a repeated unbind throws IllegalStateException.
 */
package com.dalsaren.loveaz;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shouzhong.scanner.ScannerView;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  public ScannerActivity_ViewBinding(ScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScannerActivity_ViewBinding(ScannerActivity target, View source) {
    this.target = target;

    // The field name and the id differ: scannerView is looked up as R.id.sv.
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scannerView'", ScannerView.class);
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
  }
}
