/*
 * Lists signer names and returns the tapped one as the "pda_select_sign" extra. getSignList builds
 * the list: entries in the user's stored config marked "1" become default rows and entries marked
 * "0" become sensitive words. defaultCount records how many leading rows are defaults, and cached
 * custom names are then appended, moving them from the old cache key first if any are there. New
 * names go through showAddDialog, the checks and addSign, and removal goes through deleteSign.
 * Both rewrite signList under "pda_sign_list_data3", so signList mirrors the adapter rows from
 * defaultCount onward.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.CustomSignerRule;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SearchCacheUtils;

/**
 * 签收人界面
 */
@Route(path = "/scan/sign/selectSigner")
public class SignActivity extends BasePdaActivity {

  private static final String OLD_SIGN_LIST = "pda_sign_list_data2";
  TextView tvRightBtn;
  RecyclerView rvSignName;

  /**
   * Static, so it is shared by every instance; each getSignList call overwrites it. Rows at a
   * position below it are defaults and have no delete button.
   */
  private static int defaultCount;
  private BaseQuickAdapter<String, BaseViewHolder> adapter;
  /**
   * Holds only the custom names, never the defaults, and is the list that gets saved to the cache.
   */
  private ArrayList<String> signList = new ArrayList<>();
  /**
   * Filled by getSignList and matched exactly against new names in showAddDialog.
   */
  private List<String> sensitiveWord = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_pda_sign;
  }

  @Override
  public void init(Bundle savedInstanceState) {

    setTitle(getString(R.string.pda_common_sign_name));
    setTvRightTextEnableClick("新增");
    tvRightBtn.setFocusable(true);
    tvRightBtn.setClickable(true);

    rvSignName.setLayoutManager(new LinearLayoutManager(getContext()));
    rvSignName.addItemDecoration(new RecyclerSpace(1));
    adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_sign_name) {
      @Override
      protected void convert(BaseViewHolder helper, final String item) {
        int layoutPosition = helper.getLayoutPosition();
        // Numbers rows from 1, so the row at position 0 shows "1".
        helper.setText(R.id.tvID, "" + (layoutPosition + 1));
        helper.setText(R.id.tvSignName, item);
        // With defaultCount 2, rows 0 and 1 hide and disable delete, while row 2 shows it.
        helper.getView(R.id.btnDelete).setVisibility(layoutPosition < defaultCount ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.btnDelete).setEnabled(layoutPosition < defaultCount ? false : true);
        helper.getView(R.id.btnDelete).setOnClickListener(v -> {
          // The position is read at click time rather than bind time, because earlier deletions
          // shift the rows.
          deleteSign(item, helper.getLayoutPosition());
        });
        helper.getView(R.id.llSign).setOnClickListener(v -> {
          Intent intent = new Intent();
          intent.putExtra("pda_select_sign", item);
          setResult(RESULT_OK, intent);
          finish();
        });
      }
    };
    rvSignName.setAdapter(adapter);
    getSignList();

  }

  @Override
  public void setListener() {

  }

  @Override
  public String getRouterUrl() {
    return "/scan/sign/selectSigner";
  }

  public void onViewClicked(View view) {
    // Repeat taps that arrive too quickly are ignored on top of the binding's debouncing.
    if (ViewClickUtils.isFastClick()) {
      return;
    }

    switch (view.getId()) {

      case R.id.tv_rightClickBtn:
        showAddDialog();
        break;
      default:
        break;
    }
  }


  private void showAddDialog() {
    PdaDialogHelper.showSignAddDialog(getContext(), (content, dialog) -> {
      // On each rejection the dialog stays open, so the user can edit the input.
      if (TextUtils.isEmpty(content)) {
        MyToastUtils.showErrorToast("请输入签收人名称");
      } else if (!sensitiveWord.isEmpty() && sensitiveWord.contains(content)) {
        MyToastUtils.showErrorToast("禁止添加敏感词为签收人");
      } else {
        // checkCustomSigner shows its own toast, so returning here only keeps the dialog open.
        if (!checkCustomSigner(content)) {
          return;
        }
        addSign(content);
        dialog.dismiss();
      }
    });
  }

  /**
   * 检查自定义签收人
   */
  private boolean checkCustomSigner(String content) {
    // Without a free config or a parsable rule, every name passes.
    UserConfigBean.FreeConfigBean freeConfigBean = Helper.getfreeConfig();
    if (freeConfigBean != null) {
      CustomSignerRule customSignerRule = GsonUtils.fromJson(freeConfigBean.customSignerRule, CustomSignerRule.class);
      if (customSignerRule != null) {
        List<String> notContains = customSignerRule.notContains;
        List<String> notEqual = customSignerRule.notEqual;
        List<String> containsMustLessThan5 = customSignerRule.containsMustLessThan5;
        //blacklist
        if (!ListUtils.isEmpty(notContains)) {
          for (String condition : notContains) {
            // Substring match: with notContains ["X"], "aXb" is rejected.
            if (content.contains(condition)) {
              Helper.showSoundToast("自定义签收人不能包含: " + condition, false);
              return false;
            }
          }
        }
        //blackList
        if (!ListUtils.isEmpty(notEqual)) {
          // Exact match only, unlike the substring checks around it.
          if (notEqual.contains(content)) {
            Helper.showSoundToast("自定义签收人不能是: " + content, false);
            return false;
          }
        }
        //blackList
        if (!ListUtils.isEmpty(containsMustLessThan5)) {
          for (String condition : containsMustLessThan5) {
            if (content.contains(condition)) {
              // A name that contains any listed term and is longer than five characters is
              // rejected. A six-character name containing a term fails, while a five-character one
              // passes.
              if (content.length() > 5) {
                Helper.showSoundToast("自定义签收人过长", false);
                return false;
              }
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * 先加载用户配置中的默认签收人和敏感词。
   *
   * 老配置(key=pda_sign_list_data2)有数据时，把老数据移到列表里并删除老数据；
   * 否则读取新配置(key=pda_sign_list_data3)。
   */
  private void getSignList() {
    // Clears any rows first, so the defaults always take the leading positions.
    adapter.setNewData(null);
    User user = LoginUserManager.getInstance().getUser();
    if (user == null) {
      return;
    }
    String userConfig = SPUtils.getInstance(getApplicationContext(), "SP_User_Config").getString(user.getCode());
    // A missing or empty stored config means no defaults and no sensitive words.
    UserConfigBean userConfigBean = TextUtils.isEmpty(userConfig) ? null : GsonUtils.fromJson(userConfig, UserConfigBean.class);

    List<UserConfigBean.SignContent> mList = userConfigBean == null ? null : userConfigBean.signList;
    if (mList != null && !mList.isEmpty()) {
      for (UserConfigBean.SignContent signContent : mList) {
        // Only "1" and "0" are recognised; entries with any other value are skipped.
        if (TextUtils.equals(signContent.sensitiveWord, "1")) {
          adapter.addData(signContent.signPersonName);
        }
        if (TextUtils.equals(signContent.sensitiveWord, "0")) {
          sensitiveWord.add(signContent.signPersonName);
        }
      }
    }
    // Set on every load, so a config without defaults resets it.
    defaultCount = adapter.getData().size();
    // Old-key data minus the system names in pda_systemSign becomes custom signers. These are
    // written to pda_sign_list_data3 when migrated.
    List<String> data = SearchCacheUtils.getList(OLD_SIGN_LIST);
    // When the old key has no data, the custom names come from the current key.
    if (data == null || data.isEmpty()) {

      List<String> newData = SearchCacheUtils.getList("pda_sign_list_data3");
      if (newData != null && newData.size() > 0) {
        signList.addAll(newData);
      }
    } else {
      // List.remove(Object) drops only the first occurrence, so a system name stored twice leaves
      // one copy behind.
      String[] array = getResources().getStringArray(R.array.pda_systemSign);
      for (String key : array) {
        data.remove(key);
      }
      if (!data.isEmpty()) {
        signList.addAll(data);
        SearchCacheUtils.save(signList, "pda_sign_list_data3");
      }
      // The old key is cleared even when every entry was a system name, so the migration runs at
      // most once.
      SearchCacheUtils.reset(OLD_SIGN_LIST);//删除老数据
    }
    // Custom names go after the defaults, so their positions start at defaultCount.
    adapter.addData(signList);

  }

  private void addSign(String content) {
    // There is no duplicate check, so a repeated name is stored and listed twice.
    signList.add(content);
    SearchCacheUtils.save(signList, "pda_sign_list_data3");
    adapter.addData(content);
  }

  private void deleteSign(String content, int position) {
    // remove(Object) drops the first equal entry, while the adapter removes by position.
    signList.remove(content);
    SearchCacheUtils.save(signList, "pda_sign_list_data3");
    adapter.remove(position);
    // Broadcasts the removed name on the default EventBus so that subscribers elsewhere can react.
    EventBus.getDefault().post(new MessageEvent<>(5, content));

  }


}
