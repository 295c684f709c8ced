/*
 * Shows one payment record in an already inflated layout. Nine rows, each a LinearLayout wrapping
 * a TextView, receive the record's fields in a fixed order, and any row whose value is empty is
 * hidden. Callers get an instance from create(rootView) and then call init with the record; init
 * returns the same object so the calls can be chained.
 */
package com.torvonor.yunju.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.http.response.PaymentsDetailsRespBean;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;

import unnamed.AppNavigator;
import unnamed.FormatUtils;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;

public class PaymentsDetailsView {
    private static PaymentsDetailsView instance;
    /**
     * llyView0 to llyView8 are the row containers and tvView0 to tvView8 their texts. setTextInfos
     * always pairs the ones with the same number, and that number is the row's place in initView.
     */
    @FindViewById(id = R.id.llyView0)
    private LinearLayout llyView0;
    @FindViewById(id = R.id.llyView1)
    private LinearLayout llyView1;
    @FindViewById(id = R.id.llyView2)
    private LinearLayout llyView2;
    @FindViewById(id = R.id.llyView3)
    private LinearLayout llyView3;
    @FindViewById(id = R.id.llyView4)
    private LinearLayout llyView4;
    @FindViewById(id = R.id.llyView5)
    private LinearLayout llyView5;
    @FindViewById(id = R.id.llyView6)
    private LinearLayout llyView6;
    @FindViewById(id = R.id.llyView7)
    private LinearLayout llyView7;
    @FindViewById(id = R.id.llyView8)
    private LinearLayout llyView8;
    private ViewGroup rootView;
    @FindViewById(id = R.id.tvView0)
    private TextView textView0;
    @FindViewById(id = R.id.tvView1)
    private TextView textView1;
    @FindViewById(id = R.id.tvView2)
    private TextView textView2;
    @FindViewById(id = R.id.tvView3)
    private TextView textView3;
    @FindViewById(id = R.id.tvView4)
    private TextView textView4;
    @FindViewById(id = R.id.tvView5)
    private TextView textView5;
    @FindViewById(id = R.id.tvView6)
    private TextView textView6;
    @FindViewById(id = R.id.tvView7)
    private TextView textView7;
    @FindViewById(id = R.id.tvView8)
    private TextView textView8;

    private PaymentsDetailsView(ViewGroup rootView) {
        ReflectionHelper.initFindViewById(rootView, PaymentsDetailsView.this);
    }

    public static PaymentsDetailsView create(ViewGroup rootView) {
        if (instance == null || instance.rootView != rootView) {
            instance = new PaymentsDetailsView(rootView);
        }
        return instance;
    }

    private void initView(PaymentsDetailsRespBean.PaymentsDetailsData paymentsDetailsData) {
        // Picks which balance row 5 shows. An income equal to 1 selects inAccountAfterMoney; any
        // other value, such as 0, selects outAccountAfterMoney.
        boolean b = FormatUtils.getInt(paymentsDetailsData.income) == 1;
        setTextInfos(llyView0, textView0, paymentsDetailsData.id);
        setTextInfos(llyView1, textView1, paymentsDetailsData.busShowId);
        // Row 2 shows the name AppNavigator gives for busType rather than the raw type value.
        setTextInfos(llyView2, textView2, AppNavigator.getStatusName(paymentsDetailsData.busType));
        // Rows 3 and 5 pass the amount through the money4 pattern with MessageFormat, so their
        // text is that pattern with the amount filled in.
        setTextInfos(llyView3, textView3, MessageFormat.format(ResourceUtils.getString2(R.string.money4), paymentsDetailsData.money));
        setTextInfos(llyView4, textView4, paymentsDetailsData.payType);
        setTextInfos(llyView5, textView5, MessageFormat.format(ResourceUtils.getString2(R.string.money4),
                b ? paymentsDetailsData.inAccountAfterMoney : paymentsDetailsData.outAccountAfterMoney));
        // Row 6 renders createDate as year-month-day followed by hours and minutes on a 24-hour
        // clock.
        setTextInfos(llyView6, textView6, FormatUtils.formatTime(paymentsDetailsData.createDate, "yyyy-MM-dd HH:mm"));
        setTextInfos(llyView7, textView7, paymentsDetailsData.title);
        setTextInfos(llyView8, textView8, paymentsDetailsData.memo);
    }

    private void setTextInfos(LinearLayout lin, TextView textView, String value) {
        // Null and empty values both hide the row. The TextView keeps whatever text it had, which
        // stays out of sight until a later non-empty value shows the row again.
        if (TextUtils.isEmpty(value)) {
            AppNavigator.setVisibilityIfChanged(lin, View.GONE);
        } else {
            AppNavigator.setVisibilityIfChanged(lin, View.VISIBLE);
            textView.setText(value);
        }
    }

    public PaymentsDetailsView init(PaymentsDetailsRespBean.PaymentsDetailsData paymentsDetailsData) {
        initView(paymentsDetailsData);
        return this;
    }

}
