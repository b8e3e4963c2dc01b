/*
 * Shows the device's network type and IP address, and runs a repeating ping against a host the
 * user types, scans or picks with a button. startPing schedules a PingTask on a Timer, which runs
 * ping on the timer thread about once per second. Each run posts formatted lines to PingHandler,
 * which prepends them to mPingResultList on the main thread and refreshes the adapter. stopPing
 * cancels the timer and drops the task; it is called on pause and on every new scan.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.HttpUrl;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * @description: 网络检测
 */

@Route(path = "/system/setting/networkCheck")
public class NetworkCheckActivity extends BaseScanActivity {

    TextView tvNetworkCheckInfo;  //网络信息显示
    StoScanEditText etPingAddress;  //目标地址ping
    RecyclerView rvNetworkCheck;  //ping结果显示列表
    Button btnPingStart;  //ping开关按钮
    Button btnPingSto;  //ping快递中心
    Button btnPingBaidu;  //ping百度

    /**
     * 单个线程ping结果暂存(ArrayList 没有线程安全，如果开多线程 ping 容易出错)
     */
    private List<String> mPingResultList = new ArrayList<>();

    private BaseQuickAdapter mAdapter;  //ping结果显示列表适配器

    private boolean mIsPing;  //是否开启ping开关(true-开 false-关)
    /**
     * Non-null only while a ping loop is scheduled; stopPing uses it as the "running" test.
     */
    private Timer mTimer;
    /**
     * Recreated after every stop, because a cancelled TimerTask cannot be scheduled again. While
     * the loop runs, only its address is swapped.
     */
    private PingTask mPingTask;
    /**
     * Created in startPing on the main thread, so the messages it receives are handled on that
     * thread.
     */
    private PingHandler mPingHandler;

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public void parseScanResult(String scanResult) {

        if (scanResult.contains(":")) {
            //如果是ip 需要去掉端口
            String[] split = scanResult.split(":");
            String ip = split[0];

            if (StoRuleUtils.isIpAddress(ip)) {
                //如果是ip地址 才放进去ping
                etPingAddress.setText(ip);
            }
        } else {
            etPingAddress.setText(scanResult);
        }

        // Any new target stops a running loop, so the user has to press start again.
        stopPing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_network_check;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("网络检测");

        //获取网络状态
        String networkState = NetUtils.getNetworkState(getContext());
        String ip = "";
        // Only "wifi" and the listed mobile types get a lookup; for any other state the IP line is
        // left empty.
        if ("wifi".equals(networkState)) {
            //如果是本地网络
            ip = getWifiIP();
        } else if ("2G,3G,4G".contains(networkState)) {
            ip = getMobileNetworkIP();
        }
        String scanInfo = "网络类型: " + networkState + "\n" +
                "IP地址: " + ip;
        tvNetworkCheckInfo.setText(scanInfo);

        rvNetworkCheck.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_network_check) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Red rows are picked by the same Chinese texts that PingTask writes for timeouts
                // and unknown hosts, so changing those texts changes which rows are highlighted.
                boolean isRed = item.contains("连接超时") || item.contains("未知主机");
                int color = isRed ? Color.parseColor("#FF0000") : Color.parseColor("#333333");
                helper.setText(R.id.tvNetWorkCheck, item)
                        .setTextColor(R.id.tvNetWorkCheck, color);
            }
        };
        mAdapter.setNewData(mPingResultList);
        rvNetworkCheck.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        etPingAddress.setEditScanListener(content -> {
            //输入框带的输入内容进行处理
            parseScanResult(content);
        });
    }

    public void onViewClick(View view) {
        //双击过虑
        if (ViewClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnPingBaidu:
                //ping 百度
                etPingAddress.setText(HttpUrl.get(RetrofitHelper.serverUrl("http://www.baidu.cn")).host());
                startPing();
                break;
            case R.id.btnPingSto:
                //ping 快递中心
                etPingAddress.setText(HttpUrl.get(RetrofitHelper.serverUrl("http://gateway.courier.example")).host());
                startPing();
                break;
            case R.id.btnPingStart:
                //ping 按钮
                if (mIsPing) {
                    stopPing();
                } else {
                    startPing();
                }
                break;
        }
    }

    /**
     * 开始ping
     */
    private void startPing() {
        String pingAddress = etPingAddress.getText().toString().trim();
        if (TextUtils.isEmpty(pingAddress)) {
            MyToastUtils.showErrorToast("请扫描或输入目标地址");
            return;
        }

        // Old results are cleared even when the loop is already running and only its address
        // changes.
        mPingResultList.clear();
        mAdapter.notifyDataSetChanged();

        //实例化定时任务
        if (mPingTask == null) {

            if (mPingHandler == null) {
                mPingHandler = new PingHandler();
            }

            mPingTask = new PingTask(pingAddress, mPingHandler);
        } else {
            mPingTask.setPingAddress(pingAddress);  //修改要ping的地址
        }

        //开启定时任务
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(mPingTask, 1000, 1000);  //1秒后执行任务, 间隔1秒
        }

        mIsPing = true;  //是否开启ping开关标志修改
        btnPingStart.setText("停止");
    }

    /**
     * 停止ping
     */
    private void stopPing() {
        //停止定时任务和销毁对象
        if (mTimer != null) {
            // Cancelling discards the queued runs, but a run already in progress finishes and may
            // still post a result.
            mTimer.cancel();  //取消定时任务
            mPingTask = null;
            mTimer = null;
            mIsPing = false;  //是否开启ping开关标志修改
            btnPingStart.setText("开始");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPingHandler = null;
    }

    /**
     * 获取Wifi或热点的IP地址
     */
    private String getWifiIP() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return Formatter.formatIpAddress(ipAddress);
    }

    /**
     * 获取2G/3G/4G网络IP地址
     */
    private String getMobileNetworkIP() {
        String ip = "";
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order and skips
            // IPv6. It returns "" if none is found or the enumeration throws.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // 如果不是回环地址
                    if (!inetAddress.isLoopbackAddress()) {
                        // 直接返回本地IP地址
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            // 获取失败时返回空字符串
        }

        return ip;
    }

    @Override
    public String getRouterUrl() {
        return "/system/setting/networkCheck";
    }

    /**
     * PingTask定时任务
     */
    private class PingTask extends TimerTask {
        /**
         * Read on the timer thread, and replaced from the main thread through setPingAddress while
         * the loop runs.
         */
        String pingAddress;
        PingHandler pingHandler;

        public PingTask(String pingAddress, PingHandler pingHandler) {
            this.pingAddress = pingAddress;
            this.pingHandler = pingHandler;
        }

        public void setPingAddress(String pingAddress) {
            this.pingAddress = pingAddress;
        }

        @Override
        public void run() {
            Process process = null;
            LineNumberReader inputLineNumberReader = null;
            LineNumberReader errorLineNumberReader = null;
            try {
                // ping -c <count> -w <deadline> <host>
                // count << package count
                // deadline << specify a timeout, in seconds, before ping exits.
                // host << name or the IP address of the host to ping
                // 目标地址作为单独参数传入, 不会被拆分成额外的命令参数
                String[] command = {"ping", "-c", "1", "-w", "2", pingAddress};
                // Sends one echo request with a two-second deadline, so each run normally ends
                // within about two seconds.
                process = Runtime.getRuntime().exec(command);
                inputLineNumberReader = new LineNumberReader(new InputStreamReader(process.getInputStream()));
                errorLineNumberReader = new LineNumberReader(new InputStreamReader(process.getErrorStream()));
                String line;

                while ((line = inputLineNumberReader.readLine()) != null) {
                    String[] lines = line.split("\n");

                    for (String l : lines) {
                        if (l.contains("time=")) {
                            Message msg = pingHandler.obtainMessage();

                            //64 bytes from 203.0.113.10: icmp_seq=1 ttl=52 time=17.8 ms
                            String info = l.replaceAll("icmp_seq=1", "")
                                    .replaceAll("64 bytes from", "")
                                    .replaceAll("time", "时间");
                            msg.obj = TimeUtil.getCurrentDate("HH:mm:ss ") + info + "\r\n";
                            msg.what = PingHandler.RESULT;
                            msg.sendToTarget();
                        } else if (l.contains("0 received")) {
                            //0 received表示超时
                            Message msg = pingHandler.obtainMessage();
                            msg.obj = TimeUtil.getCurrentDate("HH:mm:ss ") + "连接超时" + "\r\n";
                            msg.what = PingHandler.RESULT;
                            msg.sendToTarget();
                        }
                    }
                }

                // Standard error is read only after standard output ends, and only its "unknown
                // host" lines are reported, with that phrase translated.
                while ((line = errorLineNumberReader.readLine()) != null) {
                    String[] lines = line.split("\n");

                    for (String l : lines) {
                        if (l.contains("unknown host")) {
                            Message msg = pingHandler.obtainMessage();
                            String info = l.replaceAll("unknown host", "未知主机");
                            msg.obj = TimeUtil.getCurrentDate("HH:mm:ss ") + info + "\r\n";
                            msg.what = PingHandler.RESULT;
                            msg.sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputLineNumberReader != null) {
                        inputLineNumberReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Makes sure the child process does not outlive this run, even after an exception.
                if (process != null) {
                    process.destroy();
                }
            }
        }
    }

    /**
     * 主线程更新UI
     */
    private class PingHandler extends Handler {
        public static final int RESULT = 100;

        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity has begun finishing are dropped, including
            // one from a run still in progress when the timer was cancelled.
            if (msg.what == RESULT && !isFinishing()) {
                String result = (String) msg.obj;
                // The newest line goes to index 0 and the list scrolls there, so the latest result
                // is always on top.
                mPingResultList.add(0, result);
                rvNetworkCheck.scrollToPosition(0);  //显示在最前面
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
