/*
 * Lets an activity obtain a photo from the camera or the gallery and hand it to an
 * OnPhotoFileListener. showDefaultPhotoDialog or goTakePhoto saves the listener and goes through
 * checkPhotoPermission, which asks for storage and camera permission before takePhoto or pickPhoto
 * starts the matching activity for a result. onActivityResult turns the returned image into a file
 * path, compresses it when isCompress() is true, and ends in either handlerPhotoFile or
 * handlerPhotoError. The camera path and MediaStore Uri are kept in fields and in the saved
 * instance state, because the result can arrive in a recreated activity.
 */
package cn.jaldavo.android.base;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.base.dialog.CommonBottomListSheetBuild;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.android.image.utils.ImageCompressUtils;
import cn.jaldavo.android.image.utils.ImagePathUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * activity 启动拍照功能封装
 */
public abstract class StoPhotoActivity extends StoPermissionActivity {

    /**
     * Evaluated once when the class loads; captured photos are written into a Camera folder under
     * the public DCIM directory.
     */
    public static final String CAMERA_PHOTO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/";

    public static final int PICK_PHOTO = 3001;
    public static final int TAKE_PHOTO = 3002;

    protected OnPhotoFileListener onPhotoFileListener;//拍照后回调
    private String takePhotoPath;
    private Uri takePhotoUri;

    /**
     * 显示默认选择照片对话框
     *
     * @param onPhotoFileListener
     */
    public void showDefaultPhotoDialog(OnPhotoFileListener onPhotoFileListener) {
        this.onPhotoFileListener = onPhotoFileListener;
        CommonBottomListSheetBuild builder = new CommonBottomListSheetBuild(this);
        // Item tags are the request codes as strings, which checkPhotoPermission compares against
        // to pick the action.
        builder.addItem("拍照", String.valueOf(TAKE_PHOTO));
        builder.addItem("从相册选择", String.valueOf(PICK_PHOTO));
        builder.setCancelText("取消");
        builder.setOnSheetItemClickListener(new CommonBottomListSheetBuild.OnSheetItemClickListener() { //监听点击事件
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, final String tag) {
                checkPhotoPermission(tag);
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * 自带判断权限直接拍照返回照片文件
     *
     * @param onPhotoFileListener
     */
    public void goTakePhoto(OnPhotoFileListener onPhotoFileListener) {
        this.onPhotoFileListener = onPhotoFileListener;
        checkPhotoPermission(String.valueOf(TAKE_PHOTO));
    }

    /**
     * 检查拍照存储权限是否可用
     *
     * @param tag
     */
    public void checkPhotoPermission(final String tag) {
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> successPermissions) {
                // Runs only after both permissions are held; a tag matching neither code does
                // nothing.
                if (TextUtils.equals(tag, String.valueOf(TAKE_PHOTO))) {
                    takePhoto();
                } else if (TextUtils.equals(tag, String.valueOf(PICK_PHOTO))) {
                    pickPhoto();
                }
            }
        }, "请给与程序读写权限，否则无法正常允许！", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * 从相册选择照片
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //选取本地图片
        startActivityForResult(Intent.createChooser(intent, "选择获取图片的方式"), PICK_PHOTO);
    }

    /**
     * 开启拍照 拍的照片是原始图片 直接根据 takePhotoPath返回原始图片
     */
    private void takePhoto() {
        // The file name is the current time in milliseconds, e.g. a clock value of 1234 gives
        // 1234.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //MediaStore.EXTRA_OUTPUT参数不设置时,系统会自动生成一个uri,但是只会返回一个缩略图,
        File out = new File(CAMERA_PHOTO_DIR, fileName);
        // The directory is created before the camera app needs to write into it.
        if (!new File(CAMERA_PHOTO_DIR).exists()) {
            new File(CAMERA_PHOTO_DIR).mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android7.0及以上,通过MediaStore插入记录获取Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, out.getPath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            takePhotoUri = uri;
            if (uri != null) {
                takePhotoPath = ImagePathUtils.getPath(this, uri);//根据Uri获取实际文件路径
            } else {
                takePhotoPath = null;
                // On a null insert the camera is never started and the listener gets the error
                // immediately.
                handlerPhotoError("take photo uri is null");
                return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            takePhotoPath = out.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the activity is recreated while the camera app runs, onActivityResult still finds the
        // path and Uri.
        outState.putString("takePhotoPath", takePhotoPath);
        outState.putParcelable("takePhotoUri", takePhotoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoPath = savedInstanceState.getString("takePhotoPath");
        takePhotoUri = savedInstanceState.getParcelable("takePhotoUri");
    }


    /**
     * Shared by both result branches: a compressed file goes to handlerPhotoFile and any failure
     * to handlerPhotoError.
     */
    OnCompressListener onCompressListener = new OnCompressListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(File file) {
            handlerPhotoFile(file);
        }

        @Override
        public void onError(Throwable e) {
            handlerPhotoError("compress photo error");
        }
    };

    /**
     * 回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result code takes the cancel branch.
        if (resultCode == -1) {
            switch (requestCode) {
                case TAKE_PHOTO:
                    if (!TextUtils.isEmpty(takePhotoPath)) {
                        if (isCompress()) {
                            ImageCompressUtils.compressPic(this, takePhotoPath, onCompressListener);
                        } else {
                            handlerPhotoFile(new File(takePhotoPath));
                        }
                    } else {
                        handlerPhotoError("take photo path is null");
                    }
                    break;
                case PICK_PHOTO:
                    // A null intent ends the pick with neither a file nor an error callback.
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // This local shadows the field, so a gallery pick leaves the camera
                            // path untouched.
                            String takePhotoPath = ImagePathUtils.getPath(this, uri);
                            if (!TextUtils.isEmpty(takePhotoPath)) {
                                if (isCompress()) {
                                    ImageCompressUtils.compressPic(this, takePhotoPath, onCompressListener);
                                } else {
                                    handlerPhotoFile(new File(takePhotoPath));
                                }
                            } else {
                                handlerPhotoError("pick photo path is null");
                            }
                        } else {
                            handlerPhotoError("pick photo uri is null");
                        }
                    }
                    break;
            }
        } else {
            // A cancelled capture leaves the MediaStore row inserted by takePhoto; deleting it and
            // clearing the Uri removes that row.
            if (requestCode == TAKE_PHOTO && takePhotoUri != null) {
                getContentResolver().delete(takePhotoUri, null, null);
                takePhotoUri = null;
            }
            if (requestCode == TAKE_PHOTO || requestCode == PICK_PHOTO) {
                handlerPhotoError("no take or pick photo");
            }
        }
        // Called last so that StoPermissionActivity's own result handling still runs for every
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 文件获取处理
     */
    public void handlerPhotoFile(File file) {
        if (onPhotoFileListener != null) {
            onPhotoFileListener.photoFile(file);
        }
    }

    public void handlerPhotoError(String error) {
        // The error is logged even when no listener is set.
        if (onPhotoFileListener != null) {
            onPhotoFileListener.error(error);
        }
        LogUtils.print(error);
    }

    /**
     * Defaults to compressing every result through ImageCompressUtils; override to return the
     * original file.
     */
    public boolean isCompress() {
        return true;
    }

    /**
     * 选择拍照相册后回调
     */
    public abstract class OnPhotoFileListener {
        public abstract void photoFile(File photoFile);

        public void error(String error) {
        }
    }
}
