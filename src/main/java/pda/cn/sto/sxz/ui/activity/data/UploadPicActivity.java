/*
 * Lets the user attach up to three photos to one waybill and hands their paths back to the caller.
 * init reads the route extras and immediately opens the camera flow for slot 0. Each successful
 * upload appends its local path to the grid adapter. The confirm button checks the count against
 * minPicCount and posts the joined paths and the last OSS path in a ScanCodeBean on EventBus
 * before closing. The adapter and imagePaths share the same list of local paths, so the adapter's
 * data is the single record of what will be submitted.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.base.Joiner;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PhotoAdapter;
import pda.cn.sto.sxz.bean.PictureBean;
import pda.cn.sto.sxz.bean.ScanCodeBean;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.PhotoDialog;

@Route(path = "/data/uploadPic")
public class UploadPicActivity extends BasePdaActivity {
    @Autowired
    String wayBillNo;
    @Autowired
    String opCode;
    @Autowired
    long time;
    @Autowired
    int minPicCount;
    @BindView(R.id.rv)
    RecyclerView rvPic;

    /**
     * Sets both the grid's column count and the adapter's photo limit, so the grid shows at most
     * one row.
     */
    private static final int maxCount = 3;

    private PhotoAdapter photoAdapter;
    private List<String> imagePaths = new ArrayList<>(maxCount);
    /**
     * Replaced with the OSS path of each upload that succeeds, so only the most recent one is
     * sent. It is reset to empty after the event is posted.
     */
    private String ossImages = "";


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("编辑图片");
        // Must run before the photo callbacks below, which read wayBillNo, opCode and time.
        ARouter.getInstance().inject(this);
        initRv();
        goTakePhoto(new OnPhotoFileListener() {
            @Override
            public void photoFile(File file) {
                uploadPic(file.getAbsolutePath(), 0, wayBillNo, opCode, time);
            }
        });
    }

    private void initRv() {
        rvPic.setLayoutManager(new GridLayoutManager(getContext(), maxCount));
        photoAdapter = new PhotoAdapter(getContext(), imagePaths, maxCount);
        photoAdapter.setOnImageClickListener(new PhotoAdapter.OnImageClickListener() {
            @Override
            public void showSelectPhotoDialog(final int position, int count) {
                // A count of 0 from the adapter means no free slots remain, so the limit is shown
                // instead of opening the picker.
                if (count == 0) {
                    MyToastUtils.showErrorToast("最多添加" + maxCount + "张图");
                } else {
                    showDefaultPhotoDialog(new OnPhotoFileListener() {
                        @Override
                        public void photoFile(File file) {
                            // Offsets time by the current photo count so each later photo passes a
                            // different value. For example, time 1000 with two photos already
                            // shown uploads with 1002.
                            uploadPic(file.getAbsolutePath(), position, wayBillNo, opCode, time + photoAdapter.getData().size());
                        }
                    });
                }
            }

            @Override
            public void deletePhoto(int position) {
                // Guards against a position that has no photo behind it, such as the add slot past
                // the end of the data.
                if (position < photoAdapter.getData().size()) {
                    photoAdapter.remove(position);
                }
            }

            @Override
            public void showFullScreenView(int position) {

            }
        });
        rvPic.setAdapter(photoAdapter);
    }

    @Override
    public void showDefaultPhotoDialog(OnPhotoFileListener listener) {
        // Stored so that the base class can deliver the chosen file to this listener after the
        // permission check.
        this.onPhotoFileListener = listener;
        PhotoDialog.show(getContext(), new PhotoDialog.PhotoClickListener() {
            @Override
            public void camera() {
                // The request code is passed as a string, and it selects camera capture versus
                // gallery picking.
                checkPhotoPermission(String.valueOf(TAKE_PHOTO));
            }

            @Override
            public void photo() {
                checkPhotoPermission(String.valueOf(PICK_PHOTO));
            }
        });
    }

    @Override
    public void uploadPicSuccess(PictureBean bean, int position) {
        super.uploadPicSuccess(bean, position);
        // The OSS path is recorded on the io thread. The local path is then added to the adapter
        // on the main thread, because adapter changes must happen there.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> {
                    ossImages = bean.getOssPath();
                    return bean.getLocalPath();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> photoAdapter.add(s),
                        Throwable::printStackTrace);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        List<String> data = photoAdapter.getData();
        // Checked before the minimum, so at least one picture is needed even when minPicCount is 0
        // or was not supplied.
        if (ListUtils.isEmpty(data)) {
            MyToastUtils.showErrorToast("请上传图片");
            return;
        }
        // Example: with minPicCount 2 and one photo, the toast asks for at least 2 and nothing is
        // posted.
        if (data.size() < minPicCount) {
            MyToastUtils.showErrorToast("请至少上传" + minPicCount + "张图片");
            return;
        }
        // Example: local paths a.jpg and b.jpg become "a.jpg,b.jpg".
        String imgUrl = Joiner.on(",").join(data);
        LogUtils.print("图片地址：" + imgUrl);
        ScanCodeBean scanCodeBean = new ScanCodeBean();
        scanCodeBean.setWaybillNo(wayBillNo);
        scanCodeBean.setImgUrl(imgUrl);
        scanCodeBean.setOssImages(ossImages);
        // Subscribers receive the bean under event code 7. Finishing right after this returns
        // control to them.
        EventBus.getDefault().post(new MessageEvent<ScanCodeBean>(7, scanCodeBean));
        ossImages = "";
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_upload_pic;
    }
}
