/*
 * Attaches the upload fragment's page indicator and view pager, found by id in source, to its
 * fields. unbind nulls them again. A missing view stops binding with an exception, and unbind may
 * be called only once.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pda.cn.sto.sxz.R;

public class EbayUploadFragment_ViewBinding implements Unbinder {
  private EbayUploadFragment target;

  public EbayUploadFragment_ViewBinding(EbayUploadFragment target, View source) {
    this.target = target;

    // The indicator field is bound to the layout id magic_indicator, so renaming either one must
    // keep this pair in step.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EbayUploadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
