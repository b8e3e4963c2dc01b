/*
 * Shows a two-item bottom sheet, album first and camera second, maps the tapped position to the
 * photo or camera callback and then closes the sheet.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;

public class PhotoDialog {

    public static void show(Context context, PhotoClickListener listener){
        new PdaBottomListSheetBuild(context)
                .addItem("相册")
                .addItem("拍照")
                .setOnSheetItemClickListener((dialog, itemView, position) -> {
                    // A null listener is allowed; the tap then only dismisses the sheet.
                    if (listener != null){
                        // Positions follow the addItem order, so 0 is the album entry and 1 the
                        // camera entry.
                        switch (position){
                            case 0:
                                listener.photo();
                                break;
                            case 1:
                                listener.camera();
                                break;
                        }
                    }
                    dialog.dismiss();
                }).build().show();
    }

    public interface PhotoClickListener{
        void photo();
        void camera();
    }

}
