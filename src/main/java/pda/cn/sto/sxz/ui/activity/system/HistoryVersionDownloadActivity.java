/*
 * Shows a numbered list of app versions and lets the user copy a version's download address and
 * open it. init sets up the RecyclerView with a divider and an adapter. It then builds the list
 * from two fixed entries, followed by entries parsed from the JSON string that
 * Helper.getVersionStr() returns. Each row's button copies its address to the clipboard before
 * asking in a dialog whether to open it, so the address stays copied even if the user declines.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.reflect.TypeToken;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.HistoryVersionBean;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * @description  历史版本下载
 */

@Route(path = "/system/setting/historyVersionDownload")
public class HistoryVersionDownloadActivity extends BasePdaActivity {

    /**
     * Filled in by HistoryVersionDownloadActivity_ViewBinding and set back to null by its unbind.
     */
    RecyclerView rvHistoryVersionDownload;  //版本列表

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_history_version_download;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("历史版本下载");

        rvHistoryVersionDownload.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration decoration = new RecyclerSpace(1, getResources().getColor(R.color.pda_line_color));
        BaseQuickAdapter<HistoryVersionBean, BaseViewHolder> adapter = new BaseQuickAdapter<HistoryVersionBean, BaseViewHolder>(R.layout.item_pda_history_version_download) {
            @Override
            protected void convert(BaseViewHolder helper, HistoryVersionBean item) {
                // Row numbers are one-based: the row at adapter position 2 shows "3".
                helper.setText(R.id.tvNum, (helper.getAdapterPosition() + 1) + "")
                        .setText(R.id.tvVersion, item.getVersion());

                helper.getView(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both clipboard branches store the same plain-text address; the API level
                        // only picks which ClipboardManager class does it.
                        String url = item.getUrl();

                        // 复制到剪贴板
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("label", url);
                            clipboardManager.setPrimaryClip(clipData);
                        } else {
                            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(url);
                        }

                        PdaDialogHelper.showCommonDialog(HistoryVersionDownloadActivity.this.getContext(), "链接已复制, 是否前往浏览器下载?(如果您当前安装的是较高版本, 需要自行卸载后安装)", (content, dialog) -> {
                            dialog.dismiss();
                            // Confirming dismisses the dialog, then sends a VIEW intent with the
                            // address as its data, so the system picks the app that opens it.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        });
                    }
                });
            }
        };
        rvHistoryVersionDownload.setAdapter(adapter);
        rvHistoryVersionDownload.addItemDecoration(decoration);

        // The two fixed entries always come first, so parsed entries are numbered from 3 onward.
        List<HistoryVersionBean> versions = new ArrayList<>();
        versions.add(new HistoryVersionBean("1.0最新版", "https://cdn.courier.example/download/APP/pda.apk"));
        versions.add(new HistoryVersionBean("2.0最新版", "https://cdn.courier.example/download/APP2/pda2.apk"));

        try {
            List<HistoryVersionBean> tempVersions = GsonUtils.fromJson(Helper.getVersionStr(), new TypeToken<List<HistoryVersionBean>>() {
            }.getType());

            // A null or empty parse result adds nothing. A parse exception is only logged, which
            // leaves just the two fixed entries.
            if (tempVersions != null && tempVersions.size() > 0) {
                versions.addAll(tempVersions);
            }
        } catch (Exception e) {
            LogUtils.print(e.toString());
        }

        adapter.setNewData(versions);

    }

    @Override
    public String getRouterUrl() {
        return "/system/setting/historyVersionDownload";
    }
}
