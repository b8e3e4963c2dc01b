/*
 * Shows a two-item bottom sheet and turns a tap into a call on the listener: the first item calls
 * photo() and the second calls camera().
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;

/**
 * 选择照片 公共类
 */
public class PhotoDialog {
    public static void show(Context mContext, PhotoClickListener listener) {
        PdaBottomListSheetBuild sheetBuilder = new PdaBottomListSheetBuild(mContext);
        sheetBuilder.addItem("相册")
                .addItem("拍照")
                .setOnSheetItemClickListener((dialog, itemView, position) -> {
                    if (listener != null) {
                        // Positions follow the addItem order above, so reordering the items needs
                        // matching cases; with a null listener a tap just closes the sheet.
                        switch (position) {
                            case 0:
                                listener.photo();
                                break;
                            case 1:
                                listener.camera();
                                break;
                        }
                    }
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    public interface PhotoClickListener {
        void photo();

        void camera();
    }
}
