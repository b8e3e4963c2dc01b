/*
 * Binds the switch, hint text and interval field of AutoUploadTimeSettingActivity into its fields,
 * and routes the save button to the activity's no-argument onViewClicked. unbind clears those
 * fields and the button's listener.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchButton;

public class AutoUploadTimeSettingActivity_ViewBinding implements Unbinder {
    private AutoUploadTimeSettingActivity target;

    private View btnSaveView;

    public AutoUploadTimeSettingActivity_ViewBinding(AutoUploadTimeSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AutoUploadTimeSettingActivity_ViewBinding(final AutoUploadTimeSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. Each field is therefore non-null once the constructor returns.
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", PdaSwitchButton.class);
        target.tvSetHint = Utils.findRequiredViewAsType(source, R.id.tvSetHint, "field 'tvSetHint'", TextView.class);
        target.etUpLoadTime = Utils.findRequiredViewAsType(source, R.id.etUpLoadTime, "field 'etUpLoadTime'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        btnSaveView = view;
        // The clicked view is not forwarded because onViewClicked takes no argument. The
        // debouncing listener still drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so its fields can still be
        // cleared afterwards. A second unbind finds null and throws.
        AutoUploadTimeSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchBtn = null;
        target.tvSetHint = null;
        target.etUpLoadTime = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

    }
}
