package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectInternationalQuestionActivity_ViewBinding implements Unbinder {
  private SelectInternationalQuestionActivity target;

  @UiThread
  public SelectInternationalQuestionActivity_ViewBinding(SelectInternationalQuestionActivity target) {
    // Binds against the decor view. A missing rvQuestion, or one that is not a RecyclerView,
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInternationalQuestionActivity_ViewBinding(SelectInternationalQuestionActivity target,
      View source) {
    this.target = target;

    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rvQuestion, "field 'rvQuestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectInternationalQuestionActivity target = this.target;
    // Unbinding twice throws. The first call drops the target and nulls rvQuestion.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestion = null;
  }
}
