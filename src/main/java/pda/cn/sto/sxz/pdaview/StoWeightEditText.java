/*
 * Limits a scan field to weight entry: input must pass MoneyValueFilter and is capped at 5
 * characters. setFilters replaces the whole filter array, so in every constructor any maxLength or
 * filter set in XML is dropped.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import pda.cn.sto.sxz.utils.MoneyValueFilter;

public class StoWeightEditText extends StoScanEditText {

    public StoWeightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    private void initFilter() {
        InputFilter[] filters = {new MoneyValueFilter(), new InputFilter.LengthFilter(5)};
        setFilters(filters);
    }

}
