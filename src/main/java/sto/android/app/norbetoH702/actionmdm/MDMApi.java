/*
 * Wraps a device-management content provider at ACTION_MDM_URI so callers can read and change
 * install blocks, the status bar, hidden desktop icons, ADB, virtual keys, time, reboot, shutdown
 * and a lamp. Most methods follow one pattern. They re-fetch the resolver if needed and acquire a
 * ContentProviderClient only to test that the provider exists. They then send resolver.call with a
 * method-name string and a Bundle, and read any answer back from the returned Bundle. List values
 * travel as one comma-joined string. When the provider is absent the methods log and return null,
 * false or nothing. install is the exception: it launches an ACTION_VIEW intent for an APK file
 * instead of calling the provider.
 */
package sto.android.app.norbetoH702.actionmdm;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MDMApi {
    /**
     * Used to re-obtain the resolver and, in install, to build the FileProvider URI and start the
     * activity.
     */
    private Context mContext;
    /**
     * Target of every provider call; acquireContentProviderClient on it is the presence check that
     * gates each call.
     */
    private static final Uri ACTION_MDM_URI=Uri.parse("content://com.action.mdm_provider");
    /**
     * Several of these strings serve twice: as the call method name and as the Bundle key for the
     * argument or result. UNINSTALLER_PKG, UNINSTALLER_ALLUSERS and UNINSTALLER_SILENCE are only
     * keys, and DEFAULT_OPEN is an intent extra key.
     */
    private static final String SET_DISABLE_INSTALL_PKGS="set_disable_install_pkgs";
    private static final String GET_DISABLE_INSTALL_PKGS="get_disable_install_pkgs";
    private static final String IS_DISABLE_INSTALL_ALL_APP="is_disable_install_all_app";
    private static final String SET_DISABLE_INSTALL_ALL_APP="set_disable_install_all_app";
    private static final String GET_MEID_IMEI="get_meid_imei";
    private static final String IS_DISABLED_STATUSBAR="is_disabled_statusbar";
    private static final String SET_DISABLED_STATUSBAR="set_disabled_statusbar";
    private static final String GET_NOT_DISPLAY_DESKTOP_ICONS="get_not_display_desktop_icons";
    private static final String SET_NOT_DISPLAY_DESKTOP_ICONS="set_not_display_desktop_icons";
    private static final String UNINSTALLER_PKG = "uninstaller_pkg";
    private static final String UNINSTALLER_ALLUSERS = "uninstaller_allusers";
    private static final String UNINSTALLER_SILENCE = "uninstaller_pkg_silence";
    private static final String UNINSTALLER_APP = "uninstaller_app";
    private static final String SET_TIME = "set_time";
    private static final String DEFAULT_OPEN = "default_open";
    private static final String REBOOT_DEVICE_KEY = "reboot_device";
    private static final String SHUTDOWN_DEVICE_KEY = "shutdown_device";
    private static final String SET_TRICOLOR_LAMP = "set_tricolor_lamp";

    private static final String TAG = "act-mdm";
    /**
     * Set in the constructor; each method still re-fetches it from mContext when it is null before
     * use.
     */
    private ContentResolver resolver=null;

    public MDMApi(Context context) {
        this.mContext=context;
        this.resolver=context.getContentResolver();
    }

    /**
     * 获取设备MEID和IMEI号
     */
    public List<String> getMeidAndImei(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        // The client is not used for the call itself, which goes through resolver; it only proves
        // the provider can be reached.
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        List<String> result=null;
        String temp=null;
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            Bundle ret=resolver.call(ACTION_MDM_URI,GET_MEID_IMEI,null,info);
            // Released right after the call; the returned Bundle stays readable afterwards.
            client.release();
            if (ret!=null){
                temp=ret.getString(GET_MEID_IMEI,null);
            }
            if(!TextUtils.isEmpty(temp)){
                result=Arrays.asList(temp.split(","));
            }
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
        return result;
    }

    /**
     * Same read-and-split flow as getMeidAndImei, using GET_DISABLE_INSTALL_PKGS as both method
     * name and result key.
     */
    public List<String> getDisableInstallPkgs(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        List<String> result=null;
        String temp=null;
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            Bundle ret=resolver.call(ACTION_MDM_URI,GET_DISABLE_INSTALL_PKGS,null,info);
            client.release();
            if (ret!=null){
                temp=ret.getString(GET_DISABLE_INSTALL_PKGS,null);
            }
            if(!TextUtils.isEmpty(temp)){
                result=Arrays.asList(temp.split(","));
            }
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
        return result;
    }

    /**
     * A null or empty list returns at once without contacting the provider, so this cannot be used
     * to clear the list.
     */
    public void setDisableInstallPkgs(List<String> pkgList){
        if(pkgList!=null&&pkgList.size()>0){
            if(resolver==null){
                resolver=mContext.getContentResolver();
            }
            // Joins with a trailing comma, then trims it: ["a","b"] builds "a,b," and becomes
            // "a,b". The substring cannot underflow because the size check guarantees at least one
            // appended comma. A package string that itself contains a comma reads back as two
            // entries in getDisableInstallPkgs.
            String pkg="";
            for (String s:pkgList
                 ) {
                pkg=pkg+s+",";
            }
            pkg=pkg.substring(0,pkg.length()-1);
            ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
            if(client!=null){
                Log.d(TAG, "find provider "+ACTION_MDM_URI);
                Bundle info=new Bundle();
                info.putString(SET_DISABLE_INSTALL_PKGS,pkg);
                resolver.call(ACTION_MDM_URI,SET_DISABLE_INSTALL_PKGS,null,info);
                client.release();
            }else{
                Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
            }
        }
    }

    /**
     * Returns false both when the provider says false and when it is missing or returns no Bundle,
     * so false alone does not prove the provider answered.
     */
    public boolean isDisableInstallAllApk(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        boolean result=false;
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            Bundle ret=resolver.call(ACTION_MDM_URI,IS_DISABLE_INSTALL_ALL_APP,null,info);
            client.release();
            if(ret!=null){
                result=ret.getBoolean(IS_DISABLE_INSTALL_ALL_APP,false);
            }
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
        return result;
    }

    /**
     * Sends the flag under SET_DISABLE_INSTALL_ALL_APP. The method returns nothing, so callers can
     * only confirm the change through isDisableInstallAllApk.
     */
    public void setDisableInstallAllApk(boolean isDisable){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putBoolean(SET_DISABLE_INSTALL_ALL_APP,isDisable);
            resolver.call(ACTION_MDM_URI,SET_DISABLE_INSTALL_ALL_APP,null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * Same yes/no query pattern as isDisableInstallAllApk; false also covers an unreachable
     * provider.
     */
    public boolean isDisableStatusBar(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        boolean result=false;
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            Bundle ret=resolver.call(ACTION_MDM_URI,IS_DISABLED_STATUSBAR,null,info);
            client.release();
            if(ret!=null){
                result=ret.getBoolean(IS_DISABLED_STATUSBAR,false);
            }
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
        return result;
    }

    /**
     * Sends the boolean under the same string used as the method name.
     */
    public void setDisableStatusBar(boolean isDisable){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putBoolean(SET_DISABLED_STATUSBAR,isDisable);
            resolver.call(ACTION_MDM_URI,SET_DISABLED_STATUSBAR,null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * Splits the provider's comma-joined string like getMeidAndImei; null means missing provider,
     * no Bundle, or an empty answer.
     */
    public List<String> getNotDisplayDesktopIcons(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        List<String> result=null;
        String temp=null;
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            Bundle ret=resolver.call(ACTION_MDM_URI,GET_NOT_DISPLAY_DESKTOP_ICONS,null,info);
            if (ret!=null){
                temp=ret.getString(GET_NOT_DISPLAY_DESKTOP_ICONS,null);
            }
            if(!TextUtils.isEmpty(temp)){
                result=Arrays.asList(temp.split(","));
            }
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
        return result;
    }

    /**
     * Joins the list exactly like setDisableInstallPkgs, so an empty or null list changes nothing.
     */
    public void setNotDisplayDesktopIcons(List<String> pkgList){
        if(pkgList!=null&&pkgList.size()>0){
            if(resolver==null){
                resolver=mContext.getContentResolver();
            }
            String ls="";
            for (String s:pkgList
            ) {
                ls=ls+s+",";
            }
            ls=ls.substring(0,ls.length()-1);
            ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
            if(client!=null){
                Log.d(TAG, "find provider "+ACTION_MDM_URI);
                Bundle info=new Bundle();
                info.putString(SET_NOT_DISPLAY_DESKTOP_ICONS,ls);
                resolver.call(ACTION_MDM_URI,SET_NOT_DISPLAY_DESKTOP_ICONS,null,info);
            }else{
                Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
            }
        }
    }

    /**
     * Packs the package name and both flags into one Bundle under their own keys. The call method
     * name is UNINSTALLER_APP, which differs from all three keys.
     */
    public void uninstallApp(String pkg,boolean allUsers,boolean isSilence){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putString(UNINSTALLER_PKG,pkg);
            info.putBoolean(UNINSTALLER_ALLUSERS,allUsers);
            info.putBoolean(UNINSTALLER_SILENCE,isSilence);
            resolver.call(ACTION_MDM_URI,UNINSTALLER_APP,null,info);
            client.release();
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * Passes the value to the provider unchanged as a long under SET_TIME, with no range check
     * here.
     */
    public void setTime(long timeMillis){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putLong(SET_TIME,timeMillis);
            resolver.call(ACTION_MDM_URI,SET_TIME,null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * Only the method name carries meaning; the Bundle is sent empty.
     */
    public void reboot(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            resolver.call(ACTION_MDM_URI,REBOOT_DEVICE_KEY,null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * Same shape as reboot with SHUTDOWN_DEVICE_KEY as the method name and an empty Bundle.
     */
    public void shutdown(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            resolver.call(ACTION_MDM_URI,SHUTDOWN_DEVICE_KEY,null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * The int is forwarded unchanged under SET_TRICOLOR_LAMP; which values are accepted is up to
     * the provider.
     */
    public void setTricolor(int value){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putInt(SET_TRICOLOR_LAMP,value);
            resolver.call(ACTION_MDM_URI,SET_TRICOLOR_LAMP,null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * Returns silently when the file is missing, so the caller gets no signal that nothing was
     * launched.
     */
    public void install(String path, boolean runAfterInstall){
        File apkFile = new File(path);
        if(!apkFile.exists()) {
            return;
        }
        Intent intent =new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
        // context such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // runAfterInstall is only sent on N and above. Below N it has no effect. Both carry the
        // "-silence" MIME variant: N and above with a content URI from the app's FileProvider,
        // below N with a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w(TAG,"版本大于 N ，开始使用 fileProvider 进行安装…");
            // The authority must equal a FileProvider declared in the app manifest as package name
            // plus ".fileprovider". getUriForFile throws IllegalArgumentException if the file lies
            // outside that provider's configured paths. A file URI is avoided here because
            // exposing one to another app on N and above throws FileUriExposedException.
            intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile),
                    "application/vnd.android.package-archive-silence");
            // addFlags keeps the NEW_TASK flag set above, whereas another setFlags would replace
            // it; the grants let the receiving installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(DEFAULT_OPEN,runAfterInstall);
        } else {
            Log.w(TAG,"正常进行安装…");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive-silence");
        }
        mContext.startActivity(intent);
    }

    /**
     * Uses the literal "get_adb_state" as both method name and result key; false also covers an
     * unreachable provider.
     */
    public boolean hasAdbEnable(){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        boolean result=false;
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            Bundle ret=resolver.call(ACTION_MDM_URI,"get_adb_state",null,info);
            if(ret!=null){
                result=ret.getBoolean("get_adb_state",false);
            }
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
        return result;
    }

    /**
     * Sends the flag under "set_adb_state", which is also the method name.
     */
    public void setAdbEnable(boolean enable){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putBoolean("set_adb_state",enable);
            resolver.call(ACTION_MDM_URI,"set_adb_state",null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }

    /**
     * The key to query travels under "get_key_state", and the answer is read from the same key.
     * Because the result is negated, a missing provider or null Bundle leaves result false and the
     * method returns true.
     */
    public boolean hasVirtualKeyEnable(String key){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        boolean result=false;
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putString("get_key_state",key);
            Bundle ret=resolver.call(ACTION_MDM_URI,"get_key_state",null,info);
            client.release();
            if(ret!=null){
                result=ret.getBoolean("get_key_state",false);
            }
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
        // The provider reports whether the key is disabled
        return !result;
    }

    /**
     * Writes the inverse of enable, matching the negation in hasVirtualKeyEnable, so enable=true
     * sends false. The key and the value use separate Bundle keys, and the method name is
     * "set_key_state".
     */
    public void setVirtualKeyEnable(String key,boolean enable){
        if(resolver==null){
            resolver=mContext.getContentResolver();
        }
        ContentProviderClient client=resolver.acquireContentProviderClient(ACTION_MDM_URI);
        if(client!=null){
            Log.d(TAG, "find provider "+ACTION_MDM_URI);
            Bundle info=new Bundle();
            info.putString("set_key_state_key",key);
            info.putBoolean("set_key_state_value",!enable);
            resolver.call(ACTION_MDM_URI,"set_key_state",null,info);
        }else{
            Log.d(TAG, "Could Not Find Provider "+ACTION_MDM_URI);
        }
    }
}
