/*
 * Declares Retrofit calls that bind, list storehouses and list ports through one form-encoded
 * gateway path, plus string constants naming device and scan-scene types. Each call sends its
 * whole request as the single form field content. The three calls share the same path, appkey and
 * code headers, so only the api_name header and the response type set them apart. Each returns a
 * Call, so the caller chooses synchronous or asynchronous execution.
 */
package cn.jaldavo.sxz.core.http.api;

import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.db.table.basedata.House;

import com.jaldavo.common.http.HttpResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BalconyApi {
    /**
     * The payload is typed as Object, so any data in the reply arrives untyped.
     */
    @Headers({"api_name:VISION_LINK_DEVICE_BIND", "to_appkey:herohub-vision", "to_code:herohub-vision-code"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<HttpResult<Object>> bindBalconyNo(@Field("content") String content);

    @Headers({"api_name:VISION_LINK_STOREHOUSE_QUERY", "to_appkey:herohub-vision", "to_code:herohub-vision-code"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<HttpResult<List<House>>> getHouseList(@Field("content") String content);

    @Headers({"api_name:VISION_LINK_PORT_BATCH_QUERY", "to_appkey:herohub-vision", "to_code:herohub-vision-code"})
    @POST("gateway/link.do")
    @FormUrlEncoded
    Call<HttpResult<List<Balcony>>> getBalconyList(@Field("content") String content);


        /**
         * Interface fields are implicitly public static final. Several names share a value: MATRIX
         * and CROSS are both "CROSS", and BAR_CAMERAC, ONE_QUARTER, CAMERA, VOL_CAMERAC and
         * QUICK_SCAN are all "QUICK_SCAN". A value read back therefore cannot tell those names
         * apart.
         */
        String PDA = "PDA";
        String PLC = "PLC";                        // PLC采集机
        String MATRIX = "CROSS";                        // 发车机头
        String SWING_WHEEL = "SWING_WHEEL";                    // 摇摆轮
        String CROSS = "CROSS";                    // 发车机头
        String BAR_CAMERAC = "QUICK_SCAN";            //单目摄像头
        String ONE_QUARTER = "QUICK_SCAN";            //拍一半扫描枪
        String TILT_TRAY_SORTER = "TILT_TRAY_SORTER";        //斜牙盘摄像头
        String TRAY = "TRAY";                        //分拣拖盘
        String SWING_ARM = "SWING_ARM";                    //摇臂摄像头
        String BELT_LINE = "BELT_LINE";                    //皮带线摄像头
        String SEC_INSPECT = "SEC_INSPECT";                //二次复检机
        String UPPER_LINE = "UPPER_LINE";                //上件线 PDA或手持设备扫描场景
        String SORTING_LINE = "SORTING_LINE";                //分拣线扫描场景
        String PLAT = "PLAT";                        //车厢扫描平台
        String CHUTE = "CHUTE";                    //始发流水线场景
        String EXP_BELT = "EXP_BELT";                    //出港传送带摄像头
        String VIDEO_SCAN = "VIDEO_SCAN";            //视频扫描
        String CLIMBING_MACHINE = "CLIMBING_MACHINE";        //爬坡机摄像头
        String CAMERA = "QUICK_SCAN";            //摄像头
        String MOTOR = "MOTOR";                    //电机
        String TRIAD = "TRIAD";                    //三面扫描仪
        String VOL_CAMERAC = "QUICK_SCAN";            //量方摄像头
        String LOAD = "LOAD";                        //装车
        String UNLOAD = "UNLOAD";                    //卸车
        /**
         * ALL is its own string, not a combination of LOAD and UNLOAD, so matching it needs its
         * own check.
         */
        String ALL = "ALL";                        //装车卸车
        String CROSS_LAYER = "CROSS_LAYER";
        String QUICK_SCAN = "QUICK_SCAN";
}
