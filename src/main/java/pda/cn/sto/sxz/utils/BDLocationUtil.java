/*
 * Takes a single location fix through the Baidu location SDK and hands it to a caller-supplied
 * listener. The constructor registers this object as the SDK listener, applies the options and
 * starts the client at once, so the result arrives asynchronously in onReceiveLocation. A result
 * of type 66, network or GPS is passed to location(), stops the client and is stored as a summary
 * string in the "SP_PdaUtil" preferences. Any other result, or a null one, calls fail(). Callers
 * should call onStop when done, because the failure path leaves the client running and registered.
 */
package pda.cn.sto.sxz.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;

public class BDLocationUtil extends BDAbstractLocationListener {


    /**
     * Created in the constructor and shared by onReceiveLocation, which stops it after a success,
     * and onStop, which stops and unregisters it.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener bdLocationListener = null;


    private Context context;

    /**
     * The listener may be null; every callback site checks for that. Nothing is returned
     * synchronously, because the fix is delivered later through the listener.
     */
    public BDLocationUtil(Context context, BDLocationListener bdLocationListener) {
        this.context = context;
        this.bdLocationListener = bdLocationListener;
        // 声明LocationClient类
        mLocationClient = new LocationClient(context);
        // 注册监听函数
        mLocationClient.registerLocationListener(this);

        // The options must be set before start() so that the first request already uses them.
        initConfig();
        mLocationClient.start();
    }

    private void initConfig() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//可选，设置定位模式
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
//可选，设置返回经纬度坐标类型
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
        option.setScanSpan(0);
//可选，设置发起定位请求的间隔，int类型，单位ms
//如果设置为0，则代表单次定位，即仅定位一次
        option.setOpenGps(true);
//可选，设置是否使用gps
        option.setLocationNotify(true);
//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);
//可选，设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 = 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
//可选，设置WiFi缓存有效期，首次启动定位时，若超出有效期，会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false);
//可选，设置是否需要GPS仿真结果
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        mLocationClient.setLocOption(option);

//需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            // Only these three location types count as success; every other type goes to the
            // failure branch.
            if (bdLocation.getLocType() == 66 || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                if (bdLocationListener != null)
                    bdLocationListener.location(bdLocation);
                // Stopping here makes the fix single-shot even if the SDK would deliver more
                // results.
                mLocationClient.stop();
                String loc = "经度：" + bdLocation.getLongitude() + "  纬度:" + bdLocation.getLatitude() + "  地址：" + bdLocation.getAddrStr() + "  LocType:" + bdLocation
                        .getLocType() + " des:" + bdLocation.getLocTypeDescription();
                LogUtils.print("获取经纬度成功：" + loc);
                // Each success overwrites the previous summary stored under "sp_locationinfo".
                SPUtils.getInstance(context, "SP_PdaUtil").put("sp_locationinfo", loc);
            } else {
                LogUtils.print("获取经纬度失败：" + bdLocation.getLocType() + ", errInfo:" + bdLocation.getLocTypeDescription());
                if (bdLocationListener != null)
                    bdLocationListener.fail();
            }
        } else {
            LogUtils.print("获取经纬度失败：bdLocation is null");
            if (bdLocationListener != null)
                bdLocationListener.fail();
        }
    }

    /**
     * Stops the client and removes this listener, so no later result reaches bdLocationListener.
     */
    public void onStop() {
        LogUtils.print("BDLocationUtil : onStop");
        if (mLocationClient == null)
            return;
        mLocationClient.stop();
        // 注销监听
        mLocationClient.unRegisterLocationListener(this);
    }

    /**
     * Callers get exactly one of the two calls per delivered result: location() with the accepted
     * fix, or fail().
     */
    public interface BDLocationListener {
        void location(BDLocation bdLocation);

        void fail();
    }

}
