/*
 * Builds a picker of up to three linked wheels whose entries are PickerBaseData items. Each
 * wheel's list is converted to maps and shown through an ArrayWheelAdapter that displays the name
 * value in text_name. Loading a wheel sets its public selection field to the first entry, or to a
 * blank entry when the list is empty. The single-list constructor fills only the center wheel; the
 * three-list one also shows and fills the side wheels. Wheel change listeners receive the wheel
 * index, and the outside code they reach can call onChangedLeft or onChangedCenter to reload the
 * dependent wheels. Confirm passes the selections to whichever listeners are set.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.Button;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.view.ArrayWheelAdapter;
import quabelia.architecture.view.WheelView;

import unnamed.PickerWheelChangedListener;
import unnamed.PickerWheelClickedListener;
import unnamed.ReflectionHelper;

/**
 * 多级选择器
 */
public class ChoicePickerDialog extends TorvonorBaseDialog {
    @FindViewById(id = R.id.wheel_left)
    public WheelView wheelViewLeft;
    @FindViewById(id = R.id.wheel_center)
    private WheelView wheelViewCenter;
    @FindViewById(id = R.id.wheel_right)
    private WheelView wheelViewRight;

    @FindViewById(click = true, id = R.id.picker_btn_cancel)
    private Button btnCancle;
    @FindViewById(click = true, id = R.id.picker_btn_sure)
    private Button btnSure;
    @FindViewById(click = true, id = R.id.picker_view_other)
    private View viewOther;

    /**
     * These map lists mirror the data lists and are only appended to by initView. Any reload must
     * clear both together.
     */
    private List<HashMap<String, Object>> hashMapDataLeft, hashMapDataCenter, hashMapDataRight;
    private ArrayWheelAdapter<Object> adapterLeft, adapterCenter, adapterRight;
    public List<ChoicePickerDialog.PickerBaseData> dataLeft, dataCenter, dataRight;
    /**
     * The selections reported on confirm. initView resets each one to the first entry or to a
     * blank entry.
     */
    public ChoicePickerDialog.PickerBaseData pickerBaseDataLeft, pickerBaseDataCenter, pickerBaseDataRight;
    public ChoicePickerDialog.OnPickerListener onPickerListenerLeft, onPickerListenerCenter;
    private ChoicePickerDialog.OnPickerListener onPickerListenerRight;

    /**
     * Wheel indexes: 0 is left, 1 is center, 2 is right. initView uses them to choose the list,
     * and the change listener receives them.
     */
    private static final int ITEM_0 = 0, ITEM_1 = 1, ITEM_2 = 2;

    public ChoicePickerDialog(TorvonorBaseActivity activity) {
        super(activity);

        // The collections are created before the layout is inflated, so the other constructors can
        // fill them as soon as this one returns.
        hashMapDataLeft = new ArrayList<>();
        hashMapDataCenter = new ArrayList<>();
        hashMapDataRight = new ArrayList<>();
        dataLeft = new ArrayList<>();
        pickerBaseDataLeft = new ChoicePickerDialog.PickerBaseData();
        dataCenter = new ArrayList<>();
        pickerBaseDataCenter = new ChoicePickerDialog.PickerBaseData();
        dataRight = new ArrayList<>();
        pickerBaseDataRight = new ChoicePickerDialog.PickerBaseData();

        onCreate(R.style.dialog_full_translucent);
        addCenterView(R.layout.choice_picker_view, ChoicePickerDialog.class);
        hideTopView();
        setBackGroundColor(R.color.torvonor_color_transparent);

        initOnBaseDialogListener();
    }

    public ChoicePickerDialog(TorvonorBaseActivity activity, List<ChoicePickerDialog.PickerBaseData> dataCenter, ChoicePickerDialog.OnPickerListener onPickerListenerCenter) {
        this(activity);

        this.onPickerListenerCenter = onPickerListenerCenter;
        // The caller's items are copied into this dialog's own list, so adding or removing items
        // in the caller's list afterwards does not alter the wheel.
        this.dataCenter.addAll(dataCenter);
        initView(wheelViewCenter, ITEM_1, false);
    }

    public ChoicePickerDialog(TorvonorBaseActivity activity, List<ChoicePickerDialog.PickerBaseData> dataLeft, ChoicePickerDialog.OnPickerListener onPickerListenerLeft,
                              List<ChoicePickerDialog.PickerBaseData> dataCenter, ChoicePickerDialog.OnPickerListener onPickerListenerCenter,
                              List<ChoicePickerDialog.PickerBaseData> dataRight, ChoicePickerDialog.OnPickerListener onPickerListenerRight) {
        this(activity);

        // The three-level mode makes both side wheels visible. The single-list constructor leaves
        // them as the layout defines them.
        wheelViewLeft.setVisibility(View.VISIBLE);
        wheelViewRight.setVisibility(View.VISIBLE);

        this.onPickerListenerLeft = onPickerListenerLeft;
        this.dataLeft.addAll(dataLeft);
        initView(wheelViewLeft, ITEM_0, false);

        this.onPickerListenerCenter = onPickerListenerCenter;
        this.dataCenter.addAll(dataCenter);
        initView(wheelViewCenter, ITEM_1, false);

        this.onPickerListenerRight = onPickerListenerRight;
        this.dataRight.addAll(dataRight);
        initView(wheelViewRight, ITEM_2, false);
    }

    /**
     * blnIsChange is true for reloads, which skips adding listeners again. Each wheel therefore
     * gets its changing and clicking listeners only once, at construction.
     */
    private void initView(WheelView wheelView, int position, boolean blnIsChange) {
        // 设置每项的数据
        // arraywheeladapter的构造方法的第三个参数是每一项xml布局文件
        // 第四个参数为该xml文件中显示元素的id的名称的字符串数组
        // 第五个参数为该xml文件中显示元素的id的字符串数组
        String[] name = {"name"};
        int[] id = {R.id.text_name};
        switch (position) {
            case ITEM_0:
                if (dataLeft.size() > 0) {
                    pickerBaseDataLeft = dataLeft.get(0);
                } else {
                    // An empty list yields a blank entry (empty strings, intId 0), so confirm
                    // never passes null for this wheel.
                    pickerBaseDataLeft = new ChoicePickerDialog.PickerBaseData();
                }
                break;
            case ITEM_1:
                if (dataCenter.size() > 0) {
                    pickerBaseDataCenter = dataCenter.get(0);
                } else {
                    pickerBaseDataCenter = new ChoicePickerDialog.PickerBaseData();
                }
                break;
            case ITEM_2:
                if (dataRight.size() > 0) {
                    pickerBaseDataRight = dataRight.get(0);
                } else {
                    pickerBaseDataRight = new ChoicePickerDialog.PickerBaseData();
                }
                break;
        }
        switch (position) {
            case ITEM_0:
                // addAll appends to the map list. Callers that reload must clear it first, as the
                // two onChanged methods do, or the old rows remain.
                hashMapDataLeft.addAll(ReflectionHelper.listToMaps(dataLeft));
                adapterLeft = new ArrayWheelAdapter<>(getBaseActivity(), hashMapDataLeft, R.layout.choice_picker_wheel_item, name, id);
                wheelView.setViewAdapter(adapterLeft);
                break;
            case ITEM_1:
                hashMapDataCenter.addAll(ReflectionHelper.listToMaps(dataCenter));
                adapterCenter = new ArrayWheelAdapter<>(getBaseActivity(), hashMapDataCenter, R.layout.choice_picker_wheel_item, name, id);
                wheelView.setViewAdapter(adapterCenter);
                break;
            case ITEM_2:
                hashMapDataRight.addAll(ReflectionHelper.listToMaps(dataRight));
                adapterRight = new ArrayWheelAdapter<>(getBaseActivity(), hashMapDataRight, R.layout.choice_picker_wheel_item, name, id);
                wheelView.setViewAdapter(adapterRight);
                break;
        }
        if (!blnIsChange)
            // 设置监听事件
            initWheelViewListener(wheelView, position);
        // 默认选择第一项
        wheelView.setCurrentItem(0, true);
    }

    /**
     * 设置监听事件
     */
    private void initWheelViewListener(WheelView wheelView, int itemID) {
        // 添加wheelview的监听
        wheelView.addChangingListener(new PickerWheelChangedListener(this, itemID));
        wheelView.addClickingListener(new PickerWheelClickedListener(this));
    }

    @Override
    public String getPageName() {
        return "多项选择器";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picker_view_other:
            case R.id.picker_btn_cancel:
                dismiss();
                break;
            case R.id.picker_btn_sure:
                dismiss();
                // Every non-null listener is called. The left and center listeners get their own
                // entry, and the right listener gets the left, center and right entries in that
                // order.
                if (onPickerListenerLeft != null)
                    onPickerListenerLeft.onClickSure(pickerBaseDataLeft);
                if (onPickerListenerCenter != null)
                    onPickerListenerCenter.onClickSure(pickerBaseDataCenter);
                if (onPickerListenerRight != null)
                    onPickerListenerRight.onClickSure(pickerBaseDataLeft, pickerBaseDataCenter, pickerBaseDataRight);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * 变化左边
     */
    public void onChangedLeft(List<ChoicePickerDialog.PickerBaseData> dataCenter, List<ChoicePickerDialog.PickerBaseData> dataRight) {
        // A new left value makes both dependent wheels stale, so both data lists and both map
        // lists are cleared before reloading. For example, a new center list of 3 entries with an
        // empty right list sets the center to entry 0 and the right to a blank entry.
        this.dataCenter.clear();
        this.dataRight.clear();
        hashMapDataCenter.clear();
        hashMapDataRight.clear();
        this.dataCenter.addAll(dataCenter);
        this.dataRight.addAll(dataRight);
        initView(wheelViewCenter, ITEM_1, true);
        initView(wheelViewRight, ITEM_2, true);
    }

    /**
     * 变化中间
     */
    public void onChangedCenter(List<ChoicePickerDialog.PickerBaseData> dataRight) {
        // A center change reloads only the right wheel; left and center keep their current data
        // and selections.
        this.dataRight.clear();
        hashMapDataRight.clear();
        this.dataRight.addAll(dataRight);
        initView(wheelViewRight, ITEM_2, true);
    }

    /**
     * 三级联动实体
     */
    public static class PickerBaseData {
        /**
         * The empty-string defaults let a blank entry be shown and reported without null fields.
         * The wheel row text comes from the map value under the key name.
         */
        public String stringId = "", parentId = "", name = "", desc = "";
        public int intId;
    }

    /**
     * 联动监听
     */
    public static class OnPickerListener {

        public void onClickSure(ChoicePickerDialog.PickerBaseData pickerBaseData) {
        }

        /**
         * 多级
         */
        public void onClickSure(ChoicePickerDialog.PickerBaseData dataContentLeft, ChoicePickerDialog.PickerBaseData dataContentCenter) {
        }

        /**
         * 多级
         */
        public void onClickSure(ChoicePickerDialog.PickerBaseData dataContentLeft, ChoicePickerDialog.PickerBaseData dataContentCenter, ChoicePickerDialog.PickerBaseData dataContentRight) {
        }

        /**
         * 多级
         */
        public void onChangedLeft(ChoicePickerDialog choicePickerView, int intPosition) {
        }

        /**
         * 多级
         */
        public void onChangedCenter(ChoicePickerDialog choicePickerView, int intPositionLeft, int intPosition) {
        }

        /**
         * 多级
         */
        public void onChangedRight(ChoicePickerDialog choicePickerView, int intPositionLeft) {
        }
    }
}
