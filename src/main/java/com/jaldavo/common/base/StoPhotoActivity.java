/*
 * Photo capture and gallery picking built on the permission activity, delivering a File to an
 * OnPhotoFileListener. showDefaultPhotoDialog or goTakePhoto stores the listener, and
 * checkPhotoPermission asks for storage and camera access before it launches the camera or the
 * picker for a result. onActivityResult turns the result into a file path, compresses the image
 * with Luban when isCompress() is true, and ends in either handlerPhotoFile or handlerPhotoError.
 * The capture path and its MediaStore Uri are kept in fields and in the saved instance state,
 * because the result arrives in a later callback that may come after the activity has been
 * recreated.
 */
package com.jaldavo.common.base;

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

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.jaldavo.common.dialog.CommonBottomListSheetBuild;
import com.jaldavo.common.image.utils.ImageCompressUtils;
import com.jaldavo.common.image.utils.ImagePathUtils;
import com.jaldavo.common.utils.LogUtils;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * description: 基于activity的拍照，相册选取工具
 */
public abstract class StoPhotoActivity extends StoPermissionActivity {


    //相册选取请求码
    public static final int PICK_PHOTO = 3001;
    //拍照请求码
    public static final int TAKE_PHOTO = 3002;
    //拍照路径
    public static final String CAMERA_PHOTO_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/";
    //相机拍照后文件路径
    private String takePhotoPath;
    //相机拍照插入的媒体库Uri
    private Uri takePhotoUri;
    //照片文件监听器
    protected OnPhotoFileListener onPhotoFileListener;

    //图片压缩监听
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
     * 默认什么都不写 拍照或者相册选择
     *
     * @param onPhotoFileListener
     */
    public void showDefaultPhotoDialog(OnPhotoFileListener onPhotoFileListener) {
        this.onPhotoFileListener = onPhotoFileListener;

        // Each item's tag is its request code as a string, for example "3002" for the camera, and
        // checkPhotoPermission compares against those same strings.
        CommonBottomListSheetBuild builder = new CommonBottomListSheetBuild(this);
        builder.addItem("拍照", String.valueOf(TAKE_PHOTO));
        builder.addItem("从相册选择", String.valueOf(PICK_PHOTO));
        builder.setCancelText("取消");
        builder.setOnSheetItemClickListener(new CommonBottomListSheetBuild.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                checkPhotoPermission(tag);
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * 启动拍照
     *
     * @param onPhotoFileListener
     */
    public void goTakePhoto(OnPhotoFileListener onPhotoFileListener) {
        this.onPhotoFileListener = onPhotoFileListener;

        checkPhotoPermission(String.valueOf(TAKE_PHOTO));
    }


    /**
     * After the permissions are granted, a tag that matches neither request code does nothing.
     */
    public void checkPhotoPermission(final String tag) {
        checkAndReqPermission(new PermissionListener() {
            @Override
            public void requestSuccess(List<String> data) {
                if (TextUtils.equals(tag, String.valueOf(TAKE_PHOTO))) {
                    takePhoto();
                } else if (TextUtils.equals(tag, String.valueOf(PICK_PHOTO))) {
                    pickPhoto();
                }
            }
        }, "请给与程序读写权限，否则无法正常允许！", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    /**
     * 相册
     */
    private void pickPhoto() {
        // Opens any openable image source through a chooser; the returned content Uri is resolved
        // to a path in onActivityResult.
        Intent intent = new Intent();
        // 开启Pictures画面Type设定为image
        intent.setType("image/*");
        // 使用Intent.ACTION_GET_CONTENT这个Action
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // 添加category属性
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        String title = "选择获取图片的方式";
        Intent chooser = Intent.createChooser(intent, title);
        startActivityForResult(chooser, PICK_PHOTO);
    }

    /**
     * 相机拍照
     */
    private void takePhoto() {
        String photoPath = CAMERA_PHOTO_DIR;
        // The name is the current time in milliseconds, for example 1234567890123.jpg, which keeps
        // successive captures distinct.
        String fileName = System.currentTimeMillis() + ".jpg";// 照片命名

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(photoPath, fileName);

        // The directory must exist before the camera is asked to write a file into it.
        if (!new File(photoPath).exists()) {
            new File(photoPath).mkdirs();// 创建照片的存储目录
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            takePhotoUri = uri;
            if (uri != null) {
                takePhotoPath = ImagePathUtils.getPath(this,uri);
            } else {
                takePhotoPath = null;
                // With no Uri the camera is not launched; the listener gets the error right away.
                handlerPhotoError("take photo uri is null");
                return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Before API 24 a plain file Uri is allowed, and takePhotoUri is left unchanged.
            takePhotoPath = tempFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the activity is recreated while the camera is open, the restored values let
        // onActivityResult still find the photo.
        outState.putString("takePhotoPath", takePhotoPath);
        outState.putParcelable("takePhotoUri", takePhotoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoPath = savedInstanceState.getString("takePhotoPath");
        takePhotoUri = savedInstanceState.getParcelable("takePhotoUri");
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_PHOTO) {
                // If the picker returns no data, no callback fires.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String imagePath = ImagePathUtils.getPath(this,uri);
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (isCompress()) {
                                ImageCompressUtils.compressPic(this, imagePath, onCompressListener);
                            } else {
                                handlerPhotoFile(new File(imagePath));
                            }
                        } else {
                            handlerPhotoError("pick photo path is null");
                        }
                    } else {
                        handlerPhotoError("pick photo uri is null");
                    }
                }

            } else if (requestCode == TAKE_PHOTO) {
                // The path comes from the field set in takePhoto, not from the returned intent.
                if (!TextUtils.isEmpty(takePhotoPath)) {
                    if (isCompress()) {
                        ImageCompressUtils.compressPic(this, takePhotoPath, onCompressListener);
                    } else {
                        handlerPhotoFile(new File(takePhotoPath));
                    }
                } else {
                    handlerPhotoError("take photo path is null");
                }
            }

        } else {

            // Deletes the MediaStore row inserted before launch, so a cancelled capture leaves no
            // empty entry. Only the API 24+ branch sets takePhotoUri.
            if (requestCode == TAKE_PHOTO && takePhotoUri != null) {
                getContentResolver().delete(takePhotoUri, null, null);
                takePhotoUri = null;
            }
            // Other request codes, such as a return from settings, do not report a photo error.
            if (requestCode == TAKE_PHOTO || requestCode == PICK_PHOTO)
                handlerPhotoError("no take or pick photo");

        }
        // super is called for every result, so the permission settings check still runs.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Without a listener the file is dropped.
     */
    public void handlerPhotoFile(File file) {
        if (onPhotoFileListener != null)
            onPhotoFileListener.photoFile(file);
    }

    /**
     * The message is logged whether or not a listener is set.
     */
    public void handlerPhotoError(String msg) {
        if (onPhotoFileListener != null) {
            onPhotoFileListener.error(msg);
        }
        LogUtils.print(msg);
    }

    /**
     * 是否压缩图片
     */
    public boolean isCompress() {
        // Override to return false to receive the original, uncompressed file.
        return true;
    }

    /**
     * 照片回调监听
     */
    public abstract class OnPhotoFileListener{
        public abstract void photoFile(File file);

        public void error(String msg){

        }
    }


}
