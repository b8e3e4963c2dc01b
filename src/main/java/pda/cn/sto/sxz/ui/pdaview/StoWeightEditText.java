/*
 * A scan edit text for weights whose input passes through `MoneyValueFilter` and is capped at 5
 * characters.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.jaldavo.common.utils.MoneyValueFilter;

public class StoWeightEditText extends StoScanEditText {
    public StoWeightEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFilter();
    }

    public StoWeightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();
    }

    public StoWeightEditText(Context context) {
        super(context);
        initFilter();
    }

    /**
     * Filters run in array order, so `MoneyValueFilter` sees each edit before the length cap.
     * `setFilters` replaces any filters set in XML.
     */
    private void initFilter() {
        // 限制最多输入的字符长度
        setFilters(new InputFilter[]{new MoneyValueFilter(), new InputFilter.LengthFilter(5)});
    }
}
