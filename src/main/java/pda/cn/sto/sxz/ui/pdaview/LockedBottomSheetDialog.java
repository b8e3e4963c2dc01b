/*
 * Bottom-sheet dialog whose sheet is held expanded. A callback answers every reported drag,
 * settle, collapse or hide state by setting the state back to expanded, so the sheet cannot be
 * dragged down or swiped away. The callback takes effect only after setBottomSheetCallback is
 * given the sheet view whose layout parameters carry the behavior. The behavior found there is
 * cached and reused on later calls.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/**
 * 不可Drag，始终保持展开状态
 */
public class LockedBottomSheetDialog extends BottomSheetDialog {
    /**
     * Null until setBottomSheetCallback runs; the callback dereferences it, so the callback must
     * only be attached through that method.
     */
    BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {//拖拽状态
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);//锁定弹出状态
            }
            if (newState == BottomSheetBehavior.STATE_SETTLING) { //结算状态
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {//禁止关闭dialog
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    public LockedBottomSheetDialog(Context context, View view) {
        super(context);
        setContentView(view);
    }

    public void setBottomSheetCallback(View view) {
        // BottomSheetBehavior.from throws IllegalArgumentException if the view's layout params are
        // not CoordinatorLayout params holding a BottomSheetBehavior. Later calls ignore their
        // argument and reuse the cached behavior.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(view);
        }
        // This replaces any callback previously set on the behavior.
        bottomSheetBehavior.setBottomSheetCallback(mBottomSheetCallback);
    }
}
