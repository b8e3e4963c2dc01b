/*
 * Shows a title-less dialog pinned to the top of the screen at full screen width, holding a text
 * box and a cancel button. Callers chain the constructor, builder(), then setHint and
 * setSearchListener. builder() must come first, because it creates the view holder that setHint
 * uses. Pressing Enter in the box trims the text, hands it to the listener if one is set, and
 * closes the dialog.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import pda.cn.sto.sxz.R;

public class SearchDialog extends Dialog {

  private Context context;
  private SearchDialog.ViewHolder viewHolder;
  private SearchDialog.SearchListener searchListener;

  public SearchDialog(@NonNull Context context) {
    super(context, R.style.dialog_base_style);
    this.context = context;
  }

  public SearchDialog builder() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_search, null);
    viewHolder = new SearchDialog.ViewHolder(view);
    viewHolder.btnCancel.setOnClickListener(view12 -> SearchDialog.this.dismiss());
    viewHolder.etSearch.setOnKeyListener((v, keyCode, event) -> {
      // Key-up events return false, so one Enter press triggers the search only once, on the down
      // event.
      if (event.getAction() != KeyEvent.ACTION_DOWN) {
        return false;
      }
      if (keyCode == KeyEvent.KEYCODE_ENTER) {
        getSearchContent();
        return true;
      }
      return false;
    });

    setContentView(view);
    //放布局
    Window window = getWindow();
    if (window != null) {//将window置顶
      window.setGravity(Gravity.TOP);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = QMUIDisplayHelper.getScreenWidth(getContext());//设置布局宽度
      lp.x = 0;//移动X轴坐标
      lp.y = 0;//移动Y轴坐标
      window.setAttributes(lp);
    }
    return this;
  }

  public SearchDialog setHint(String hint) {
    viewHolder.etSearch.setHint(hint);
    return this;
  }

  public SearchDialog setSearchListener(SearchDialog.SearchListener listener) {
    this.searchListener = listener;
    return this;
  }

  /**
   * Dismisses even when no listener is set; an all-blank entry is passed on as an empty string
   * after trimming.
   */
  private void getSearchContent() {
    String content = viewHolder.etSearch.getText().toString().trim();
    if (this.searchListener != null) {
      this.searchListener.search(content);
    }
    this.dismiss();
  }

  public interface SearchListener {
    void search(String content);
  }

  static class ViewHolder {
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.etSearch)
    EditText etSearch;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
