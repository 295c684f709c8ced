/*
 * Lists the user's red packets in a paged ListView, with a header for the avatar, name and totals
 * and a footer that reflects the load state. onCreating builds the paginator first because the
 * footer needs it, adds the header before the adapter is set, and resets the paginator last to
 * begin loading. Each successful page replaces the header totals with the response's extend block
 * and appends or replaces rows. The top-right year picker lists 2016 through the current year.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.response.CustomerRedPackageRespBean;
import com.torvonor.yunju.utils.SpanTextViewUtils;
import com.torvonor.yunju.view.ListFooterView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.Paginator;
import unnamed.PaintOnlyStyleListener;
import unnamed.QuietStyleListener;
import unnamed.ReflectionHelper;
import unnamed.RedPackageItemListener;
import unnamed.RedPackagePageListener;
import unnamed.RedPackageStyleListener;
import unnamed.TopRightPickerListener;
import unnamed.UserSessionManager;
import unnamed.SpanStyler;

/**
 * 我的红包Activity。
 */
public class CustomerRedPackageActivity extends TorvonorBaseActivity {
    /**
     * Tag for the list request; both the failure and success handlers switch on it.
     */
    private static final int TAG_GET_RED_PACKAGE_CODE = 1;
    @FindViewById(id = R.id.listView1)
    private ListView listView;
    @FindViewById(id = R.id.textViewBottom)
    private TextView textViewBottom;
    private ImageView imageViewHead;
    private TextView textViewName, textViewTotal, textViewGet, textViewBest;
    private GeneralAdapter adapter;
    private ListFooterView footerView;
    private Paginator addPageUtils;
    /**
     * Starts as an empty details object so updateHeaderView always has something to read; each
     * successful response replaces it.
     */
    private CustomerRedPackageRespBean.CustomerRedPackageDetails customerRedPackageDetails = new CustomerRedPackageRespBean.CustomerRedPackageDetails();
    private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
    /**
     * Year entries for the picker, filled once in initOtherView.
     */
    private ArrayList<ChoicePickerDialog.PickerBaseData> pickerBaseData = new ArrayList<ChoicePickerDialog.PickerBaseData>();
    private ChoicePickerDialog choicePickerDialog;

    /**
     * Progress shows only for the paginator's first page; later pages load without it.
     */
    public final void getCustomerRedPackageList(int pageIndex) {
        if (pageIndex == addPageUtils.getFirstPage()) {
            showProgress();
        }
        CommonPagerBean params = new CommonPagerBean();
        params.pageIndex = pageIndex;
        ApiRequests.getRedPackageStats(this, TAG_GET_RED_PACKAGE_CODE, params);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one shows as "0"; any other text
     * passes through unchanged.
     */
    private String getMoneyString(String number) {
        return TextUtils.isEmpty(number) ? "0" : number;
    }

    private void initAddPageUtils() {
        addPageUtils = new Paginator(new RedPackagePageListener(this));
    }

    @SuppressWarnings("deprecation")
    private void initFooterView() {
        // Needs addPageUtils, so initAddPageUtils must run first.
        footerView = new ListFooterView(this, listView);
        footerView.setDividePager(addPageUtils);
        footerView.setImageViewResource(R.drawable.ic_no_redpacket_data);
        footerView.setTextViewString(R.string.no_redpacket_txt);
    }

    private void initHeaderView() {
        View headerView = View.inflate(this, R.layout.customer_redpackage_header_layout, null);

        imageViewHead = (ImageView) headerView.findViewById(R.id.imageView2);
        textViewName = (TextView) headerView.findViewById(R.id.textView2);
        textViewTotal = (TextView) headerView.findViewById(R.id.textView3);
        textViewGet = (TextView) headerView.findViewById(R.id.textView4);
        textViewBest = (TextView) headerView.findViewById(R.id.textView5);

        // Avatar and name come from the current session and are set once here; updateHeaderView
        // fills in the totals later.
        AppNavigator.loadImage(UserSessionManager.getCurrentUserInfo().getUserPicUrl(), imageViewHead);
        textViewName.setText(UserSessionManager.getCurrentUserInfo().getCustomerName());
        // Added before initListView calls setAdapter, the order ListView requires on older Android
        // versions.
        listView.addHeaderView(headerView);
    }

    @SuppressWarnings("deprecation")
    private void initListView() {
        listView.setDividerHeight(0);
        // Each row map's name, createDate, money and lucky keys fill the four text views in the
        // same order; the date, money and lucky views also go through RedPackageItemListener.
        adapter = new GeneralAdapter(this, hashMapData, R.layout.customer_redpackage_list_item_layout,
                new String[]{"name", "createDate", "money", "lucky"},
                new int[]{R.id.textViewItemName, R.id.textViewItemDate, R.id.textViewItemMoney, R.id.textViewItemLucky});
        adapter.setPeculiarListener(new RedPackageItemListener(this), R.id.textViewItemDate, R.id.textViewItemMoney, R.id.textViewItemLucky);
        listView.setAdapter(adapter);
    }

    private void initOtherView() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String pluralsToYearValue = getStringMethod(R.string.plurals_to_year_value);
        ChoicePickerDialog.PickerBaseData data;
        // Adds one entry per year from 2016 up to and including the current year, so three years
        // after 2016 gives four entries. Each entry sets only name.
        for (int i = 2016; i <= currentYear; i++) {
            data = new ChoicePickerDialog.PickerBaseData();
            data.name = MessageFormat.format(pluralsToYearValue, i + "");
            pickerBaseData.add(data);
        }

        // The top-right label starts at the current year, in the same format as the picker
        // entries.
        setTopRightViewText(MessageFormat.format(getStringMethod(R.string.plurals_to_year_value), currentYear + ""));
        setTopRightView(R.drawable.ic_top_left_arrows);

        // Only the part of the tip text that matches the config-code string is styled, by
        // RedPackageStyleListener.
        SpanTextViewUtils.setMatchSpans(getStringMethod(R.string.tips_redpackage_text), new String[]{getStringMethod(R.string.my_redpackage_config_code)},
                textViewBottom, new SpanStyler[]{new RedPackageStyleListener(this)});
    }

    private void updateHeaderView() {
        // allMoney is formatted to two decimals and placed after the total label.
        textViewTotal.setText(getStringMethod(R.string.benci_total_bonus) + FormatUtils.formatTwoDecimals((Object) customerRedPackageDetails.allMoney));
        // Only the formatted count is matched and styled, not the leading label; a missing count
        // shows as 0.
        String getValue = MessageFormat.format(getStringMethod(R.string.count_get_value), getMoneyString(customerRedPackageDetails.rpCount));
        String getCurr = getStringMethod(R.string.qidai_red_packet) + getValue;
        SpanTextViewUtils.setMatchSpans(getCurr, new String[]{getValue}, textViewGet, new SpanStyler[]{new QuietStyleListener(this)});

        // The lucky count follows the same pattern, styled by PaintOnlyStyleListener.
        String luckyValue = MessageFormat.format(getStringMethod(R.string.amount_lucky_red_packets), getMoneyString(customerRedPackageDetails.rpLucky));
        String luckyCurr = getStringMethod(R.string.lucky_text) + luckyValue;
        SpanTextViewUtils.setMatchSpans(luckyCurr, new String[]{luckyValue}, textViewBest, new SpanStyler[]{new PaintOnlyStyleListener(this)});
    }

    @Override
    public String getPageName() {
        return "我的红包";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                AppNavigator.loadRedPacketConfig(this);
                break;
            // The id named hd opens the year picker.
            case R.id.hd:
                showChoicePickerDialog();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.customer_redpackage_layout, CustomerRedPackageActivity.class);
        setTitleString(R.string.title_customer_redpackage);
        setTopLeftView(R.drawable.ic_back_normal);

        initAddPageUtils();
        initOtherView();
        initHeaderView();
        initFooterView();
        initListView();

        addPageUtils.reset();
    }

    @Override
    public void onHttpFailedUI(int what, int errCode, String url) {
        switch (what) {
            case TAG_GET_RED_PACKAGE_CODE:
                // finishLoading runs before the page check here. A failed load-more rolls the page
                // back, while a failed first page marks the list ended and closes the activity.
                addPageUtils.finishLoading();
                if (addPageUtils.isLoadingMore()) {
                    addPageUtils.decrementPage();
                } else {
                    addPageUtils.setEnded();
                    finish();
                }
                break;
            default:
                super.onHttpFailedUI(what, errCode, url);
                break;
        }
    }

    @Override
    public void onHttpSuccessUI(int what, String response) {
        switch (what) {
            case TAG_GET_RED_PACKAGE_CODE:
                boolean isEnded;
                CustomerRedPackageRespBean respBean = GsonUtils.fromJsonResponse(response, CustomerRedPackageRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
                    // Header totals always follow the newest response, even while paging.
                    customerRedPackageDetails = respBean.extend;

                    // A first page replaces the rows, and a load-more page is appended.
                    if (!addPageUtils.isLoadingMore()) {
                        hashMapData.clear();
                    }
                    hashMapData.addAll(ReflectionHelper.listToMaps(respBean.data));

                    // The list ends once the current page reaches pageCount, for example page 2
                    // with pageCount 2.
                    isEnded = addPageUtils.getPage() >= respBean.pageCount;
                    if (isEnded) {
                        addPageUtils.setEnded();
                        // When the list has ended, the footer hides if rows exist and shows the
                        // empty-state text if there are none. When more pages remain, it shows the
                        // loading hint.
                        if (hashMapData.size() > 0) {
                            footerView.setVisibility(View.GONE);
                        } else {
                            footerView.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
                            footerView.setTextViewString(R.string.no_redpacket_txt);
                            footerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        footerView.setVisibility(View.GONE, View.VISIBLE, View.GONE);
                        footerView.setTextViewString(R.string.redpacket_loading_hint);
                        footerView.setVisibility(View.VISIBLE);
                    }

                    // Header and rows refresh only on success; finishLoading below runs either
                    // way.
                    updateHeaderView();
                    adapter.notifyDataSetChanged();
                }
                addPageUtils.finishLoading();
                break;
            default:
                super.onHttpSuccessUI(what, response);
                break;
        }
    }

    protected void showChoicePickerDialog() {
        // Created on first use with the year list and reused afterwards.
        if (choicePickerDialog == null) {
            choicePickerDialog = new ChoicePickerDialog(this, pickerBaseData, new TopRightPickerListener(this));
        }
        choicePickerDialog.show();
    }
}
