/*
 * Screen for picking a receiving employee from the local employee table. Text in etSearch is
 * matched against that table on an io thread. Only results whose keyword still equals the latest
 * typed text (mKeyWord) reach the list. Tapping a row returns that Employee to the caller and
 * closes the screen. The refresh icon downloads the employee data for the user's company again and
 * reloads the list, restoring the previous rows if the download fails.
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

/**
 * 选择收件员
 */
@Route(path = "/scan/receive/selectReceiverType")
public class SelectReceiptActivity extends BasePdaActivity {

    @BindView(R.id.rvReceipt)
    RecyclerView rvReceipt;
    @BindView(R.id.etSearch)
    StoScanEditText etSearch;

    /**
     * Assigned in init after the refresh listener is registered; that listener reads it only on a
     * tap, and by then it is set.
     */
    private EmployeeDbEngine employeeDbEngine;
    private BaseQuickAdapter<Employee, BaseViewHolder> adapter;
    /**
     * Latest trimmed search text, set on the main thread by the text watcher; searchReceipt
     * compares finished results against it.
     */
    private String mKeyWord = "";
    private CommonLoadingDialog dialog;
    /**
     * Kept so that onDestroy can remove this same watcher instance.
     */
    private TextWatcher textWatcher;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_select_receipt));
        dialog = new CommonLoadingDialog(getContext());
        setIvRightIcon(R.drawable.icon_pda_refresh, v -> {
            User user = LoginUserManager.getInstance().getUser();
            if (user == null) {
                return;
            }
            dialog.show();
            // The local table is wiped only when a network is present. If the download then fails,
            // the wiped rows are put back and shown again.
            List<Employee> cached = employeeDbEngine.queryAll();
            if (NetUtils.haveNetwork(getContext())) {
                employeeDbEngine.deleteAll();
                adapter.setNewData(null);
            }

            //下载基础资料
            Observable.just(user)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(u -> {
                        // Runs on an io thread, and the boolean returned by download decides the
                        // next step.
                        return new CommonDownload(BaseDataEnum.EMPLOYEE, u.getCompanyCode()).download();
                    })
                    .map(downloadResult -> {
                        if (!downloadResult) {
                            // Throwing sends the chain to the error branch, which restores the
                            // cached rows.
                            throw new RuntimeException("下载失败");
                        }

                        // Reads the search box again so the refreshed list respects any filter
                        // typed meanwhile; an empty key lists every employee.
                        String key = etSearch.getText().toString().trim();

                        List<Employee> list;
                        if (TextUtils.isEmpty(key)) {
                            list = employeeDbEngine.queryAll();
                        } else {
                            list = employeeDbEngine.getListByKeyword(key);
                        }

                        return list;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(employeeList -> {
                        adapter.setNewData(employeeList);
                        dialog.dismiss();
                    }, throwable -> {
                        // The rows go back into the table before searchReceipt queries it, so the
                        // search sees them.
                        employeeDbEngine.insertOrReplace(cached);
                        searchReceipt();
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

                // Selecting returns the whole Employee under "pda_select_pike_up" with RESULT_OK
                // and closes the screen; only one employee can be picked.
                commonCustom.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("pda_select_pike_up", item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });

            }
        };
        rvReceipt.setAdapter(adapter);

        etSearch.setHint("请输入收件员工号或姓名");

        // Focus is requested 50 ms later. The null check skips the request if the screen's views
        // were unbound before the delayed task ran.
        new Handler().postDelayed(() -> {
            if (etSearch == null) return;
            etSearch.requestFocus();
        }, 50);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // mKeyWord is updated before searchReceipt starts, so an earlier search still in
                // flight is dropped when its keyword no longer matches.
                mKeyWord = etSearch.getText().toString().trim();
                searchReceipt();
            }
        };
        etSearch.addTextChangedListener(textWatcher);
    }

    @Override
    public void setListener() {
        // Initial load, shown with the loading dialog, using the same filter rule as
        // searchReceipt. A query error is only logged and closes the dialog, leaving the list
        // empty.
        dialog.show();
        Observable.just(employeeDbEngine)
                .subscribeOn(Schedulers.io())
                .map(employeeDbEngine -> {
                    String key = etSearch.getText().toString().trim();

                    List<Employee> list;
                    if (TextUtils.isEmpty(key)) {
                        list = employeeDbEngine.queryAll();
                    } else {
                        list = employeeDbEngine.getListByKeyword(key);
                    }

                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(employeeList -> {
                    adapter.setNewData(employeeList);
                    dialog.dismiss();
                }, throwable -> {
                    throwable.printStackTrace();
                    dialog.dismiss();
                });
    }

    /**
     * Queries off the main thread and tags the result with the key it used. Example: typing "zh"
     * then "zha" starts two queries. If the "zh" query finishes last, its keyword no longer equals
     * mKeyWord "zha", so it is dropped and the list keeps the "zha" rows.
     */
    private void searchReceipt() {
        Observable.just(employeeDbEngine)
                .subscribeOn(Schedulers.io())
                .map(employeeDbEngine -> {
                    String key = etSearch.getText().toString().trim();

                    List<Employee> list;
                    if (TextUtils.isEmpty(key)) {
                        list = employeeDbEngine.queryAll();
                    } else {
                        list = employeeDbEngine.getListByKeyword(key);
                    }

                    return new SearchResultData(key, list);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(searchResultData -> {
                    if (TextUtils.equals(searchResultData.keyword, mKeyWord)) {
                        adapter.setNewData(searchResultData.employeeList);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Detaches the watcher registered in init; the null checks skip removal when the view or
        // the watcher is not set.
        if (etSearch != null && textWatcher != null) {
            etSearch.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_receipt;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/receive/selectReceiverType";
    }

    /**
     * Pairs a search keyword with the rows it produced, so a finished query can be checked against
     * mKeyWord.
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
