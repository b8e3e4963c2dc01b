/*
 * Lets the user pick a dispatcher from the local employee table, filtered by the search field, and
 * returns the pick as an activity result unless the real-name check blocks it. init builds the
 * refresh action, the adapter, the search watcher and the dialog; setListener then runs the first
 * query on the io scheduler. Each text change stores the trimmed text in mKeyWord and calls
 * searchDispatch. A search result is shown only while its keyword still equals mKeyWord, so an
 * older, slower query cannot overwrite a newer one. The refresh icon downloads the employee data
 * again and writes the earlier rows back if that fails.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;

import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 选择派件员
 */
@Route(path = "/scan/dispatch/selectDispatcher")
public class SelectDispatcherActivity extends BasePdaActivity {
    @BindView(R.id.rvReceipt)
    RecyclerView rvReceipt;
    @BindView(R.id.etSearch)
    StoScanEditText etSearch;

    private BaseQuickAdapter<Employee, BaseViewHolder> adapter;
    /**
     * Set in init after the refresh listener is registered; the listener reads it only when
     * clicked, by which time init has finished.
     */
    private EmployeeDbEngine employeeDbEngine;
    private CommonLoadingDialog dialog;
    /**
     * The latest trimmed search text, written by the watcher and compared with the keyword carried
     * by each search result.
     */
    private String mKeyWord = "";
    /**
     * Held so that onDestroy can remove the same watcher instance.
     */
    private TextWatcher textWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_receipt;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_select_dispatcher));
        setIvRightIcon(R.drawable.icon_pda_refresh, view -> {
            // A refresh needs the company code of the logged-in user; without a user the tap does
            // nothing.
            User user = LoginUserManager.getInstance().getUser();
            if (user == null) {
                return;
            }
            dialog.show();
            // The local employee table is cleared only when a network is present, so an offline
            // refresh keeps the cached list. A failed download puts the cleared rows back.
            List<Employee> cached = employeeDbEngine.queryAll();
            if (NetUtils.haveNetwork(getContext())) {
                employeeDbEngine.deleteAll();
                adapter.setNewData(null);
            }
            Observable.just(user)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(u -> new CommonDownload(BaseDataEnum.EMPLOYEE, u.getCompanyCode()).download())
                    .map(aBoolean -> {
                        if (aBoolean) {
                            // The keyword is read at query time, so the refreshed list follows
                            // whatever is in the search field.
                            String keyword = etSearch.getText().toString().trim();
                            if (TextUtils.isEmpty(keyword)) {
                                return employeeDbEngine.queryAll();
                            } else {
                                return employeeDbEngine.getListByKeyword(keyword);
                            }
                        } else {
                            // Throwing sends control to the error branch, which restores the
                            // snapshot.
                            throw new RuntimeException("下载失败");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(employees -> {
                        adapter.setNewData(employees);
                        dialog.dismiss();
                    }, throwable -> {
                        // Writes back the rows captured before deleteAll and runs the current
                        // search again, so the list is not left empty after a failed download.
                        employeeDbEngine.insertOrReplace(cached);
                        searchDispatch();
                        MyToastUtils.showErrorToast(throwable.getMessage());
                        dialog.dismiss();
                    });
        });
        employeeDbEngine = DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class);
        rvReceipt.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReceipt.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<Employee, BaseViewHolder>(R.layout.item_pda_select_custom) {
            @Override
            protected void convert(BaseViewHolder helper, Employee item) {
                HCommonLinearLayout commonCustom = helper.getView(R.id.commonCustom);
                commonCustom.setDesText(item.getEmpCode());
                commonCustom.setContentText(item.getEmpName());
                commonCustom.setOnClickListener(view -> {

                    // 是否实名认证
                    String isRealNameCertification = item.getIsRealNameCertification();

                    // The real-name check applies only when the flag is set; an empty flag lets
                    // the pick through.
                    if (!TextUtils.isEmpty(isRealNameCertification)) {
                        // 未实名认证
                        boolean isNotCertification = "0".equals(isRealNameCertification);
                        // 限实单
                        boolean isUnRealNameLimited = "1".equals(item.getUnRealNameLimitedDelivering());
                        // 创建时间
                        String createOn = item.getCreateOn();
                        // 实名截止时间
                        String empControlCutoffTime = item.getEmpControlCutoffTime();
                        // Each value stays 0 if it fails to parse, and the exception is only
                        // logged.
                        long createOnLong = 0;
                        long empControlCutoffTimeLong = 0;
                        try {
                            createOnLong = Long.parseLong(createOn);
                            empControlCutoffTimeLong = Long.parseLong(empControlCutoffTime);
                        } catch (Exception e) {
                            LogUtils.print(e.getMessage());
                        }
                        // An uncertified employee is blocked when created after the cutoff or when
                        // marked as limited. For example, createOn 1700 and cutoff 1600 gives 1700
                        // > 1600, so the pick is blocked. If both values fail to parse, 0 > 0 is
                        // false, so only the limited flag blocks.
                        if (isNotCertification && (createOnLong > empControlCutoffTimeLong || isUnRealNameLimited)) {
                            // 未实名认证
                            PdaDialogHelper.showOneActionDialog(SelectDispatcherActivity.this, "派件员【" + item.getEmpName() + "】" +
                                    "未进行实名认证，无法操作派件扫描，请前往【申行者】进行实名认证");
                            return;
                        }
                    }


                    // Employees who pass the check are returned under "pda_select_dispatch" with
                    // RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("pda_select_dispatch", item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        };
        rvReceipt.setAdapter(adapter);
        etSearch.setHint("请输入派件员工号或姓名");
        new Handler().postDelayed(() -> {
            // Covers the field having been cleared by unbinding before the 50 ms delay has passed.
            if (etSearch == null) {
                return;
            }
            etSearch.requestFocus();
        }, 50);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before the query starts, so the query result can be checked against the
                // newest text.
                mKeyWord = etSearch.getText().toString().trim();
                searchDispatch();
            }
        };
        etSearch.addTextChangedListener(textWatcher);
        dialog = new CommonLoadingDialog(getContext());
    }

    @Override
    public String getRouterUrl() {
        return "/scan/dispatch/selectDispatcher";
    }

    @Override
    public void setListener() {
        // The initial load keeps the dialog up until the query finishes; errors are only printed.
        dialog.show();
        Observable.just(employeeDbEngine).subscribeOn(Schedulers.io())
                .map(employeeDbEngine -> {
                    String keyword = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        return employeeDbEngine.queryAll();
                    } else {
                        return employeeDbEngine.getListByKeyword(keyword);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(employeeList -> {
                    adapter.setNewData(employeeList);
                    dialog.dismiss();
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    dialog.dismiss();
                });
    }

    private void searchDispatch() {
        Observable.just(employeeDbEngine).subscribeOn(Schedulers.io())
                .map(employeeDbEngine -> {
                    // Read again on the io thread, so this keyword can differ from mKeyWord if
                    // typing has continued; the pair is compared when the result arrives.
                    String keyword = etSearch.getText().toString().trim();
                    List<Employee> employeeList;
                    if (TextUtils.isEmpty(keyword)) {
                        employeeList = employeeDbEngine.queryAll();
                    } else {
                        employeeList = employeeDbEngine.getListByKeyword(keyword);
                    }
                    return new SearchResultData(keyword, employeeList);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(searchResultData -> {
                    // For example, if "12" is typed and then "123", and the "12" query finishes
                    // after mKeyWord became "123", the "12" result is dropped.
                    if (TextUtils.equals(searchResultData.keyword, mKeyWord)) {
                        adapter.setNewData(searchResultData.employeeList);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Skips removal if init never got as far as setting the field or the watcher.
        if (etSearch != null && textWatcher != null) {
            etSearch.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    /**
     * Pairs a query result with the keyword it was run for, so the subscriber can throw away stale
     * results.
     */
    public static class SearchResultData {
        public String keyword;
        public List<Employee> employeeList;

        public SearchResultData(String keyword, List<Employee> employeeList) {
            this.keyword = keyword;
            this.employeeList = employeeList;
        }
    }
}
