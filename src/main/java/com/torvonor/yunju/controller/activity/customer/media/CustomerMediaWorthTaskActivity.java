/*
 * Lets the user answer media-worth task questions. The task data arrives as a serialized response
 * in the intent or the saved state. Its task types fill a horizontal list with the first one
 * marked as chosen, and that type's questions fill a vertical list; both lists go through
 * GeneralAdapter over lists of maps. showTaskAnswerPicker opens a single-choice, date or
 * three-column picker for one question map, according to the question type. Its listeners receive
 * the row position, the map and the question id, and answerMediaTaskQuestion submits an answer.
 * Each successful submission shows a toast and sets RESULT_OK.
 */
package com.torvonor.yunju.controller.activity.customer.media;

import android.os.Bundle;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoiceDateDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.http.request.AnswerMediaTaskBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.MediaWorthTaskRespBean;
import com.torvonor.yunju.view.widget.HorizontalListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.MediaWorthCenterPickerListener;
import unnamed.MediaWorthLeftPickerListener;
import unnamed.MediaWorthTaskDateListener;
import unnamed.MediaWorthTaskPeculiarListener;
import unnamed.MediaWorthTaskPickerListener;
import unnamed.MediaWorthTaskPickerListener2;
import unnamed.MediaWorthTaskVerticalPeculiarListener;
import unnamed.ReflectionHelper;

/**
 * The public fields hold the list data, the adapters and the chosen index. Each listener object
 * created here is built with this activity.
 */
public class CustomerMediaWorthTaskActivity extends TorvonorBaseActivity {

    /**
     * The source of both lists. It is also what onSaveInstanceStating stores, so a recreated
     * screen rebuilds from it.
     */
    public MediaWorthTaskRespBean mediaWorthTaskRespBean;
    /**
     * 上层任务类型列表的数据（typeImg、name、isChoice 等）
     */
    public ArrayList<HashMap<String, Object>> hashMapDataHorizontal = new ArrayList<HashMap<String, Object>>();
    /**
     * 当前选择的任务类型下的问题列表数据
     */
    public ArrayList<HashMap<String, Object>> hashMapDataVertical = new ArrayList<HashMap<String, Object>>();
    /**
     * Adapter for the task-type row, built in initHorizontalListView over hashMapDataHorizontal.
     */
    public GeneralAdapter adapterHorizontal;
    /**
     * Adapter for the question list, built over hashMapDataVertical.
     */
    public GeneralAdapter adapterVertical;
    /**
     * 上层-选择的 任务索引（默认第一个）
     */
    public int choiceTopPosition = 0;
    
    @FindViewById(id = R.id.listView_Horizontal)
    private HorizontalListView listViewHorizontal;
    @FindViewById(id = R.id.listView_vertical)
    private ListView listViewVertical;
    
    
    /**
     * 回答媒体价值 问句！
     */
    private static final int TAG_ANSWER_THE_QUESTION_CODE = 0;

    /**
     * Key for the serialized response in both the starting intent and the saved state.
     */
    public final static String KEY_GET_THE_TASK_QUESTION = "key_get_the_task_question";

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_customer_media_worth_task, CustomerMediaWorthTaskActivity.class);
        // set the middle title
        setTitleString(R.string.title_media_worth_task);
        /**
         * topLeft add the go back icon
         */
        setTopLeftView(R.drawable.ic_back);
        // initData must run first, because the two adapters are built over the lists it fills.
        // When there are no tasks, finish is requested, but the empty lists are still bound.
        initData(savedInstanceState);
        initHorizontalListView();
        initVerticalListView();
    }

    /**
     * 提交某一个问题的回答
     */
    public final void answerMediaTaskQuestion(String questionId, String answerId, String sourceId, String dateSource) {
        showProgress();
        // All four answer fields go into one request bean; the reply comes back under
        // TAG_ANSWER_THE_QUESTION_CODE.
        AnswerMediaTaskBean answerMediaTaskBean = new AnswerMediaTaskBean();
        answerMediaTaskBean.questionId = questionId;
        answerMediaTaskBean.answerId = answerId;
        answerMediaTaskBean.sourceId = sourceId;
        answerMediaTaskBean.dateSource = dateSource;
        ApiRequests.submitDimensionAnswer(this, TAG_ANSWER_THE_QUESTION_CODE, answerMediaTaskBean);
    }
    
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mediaWorthTaskRespBean = (MediaWorthTaskRespBean) getIntent()
                    .getSerializableExtra(KEY_GET_THE_TASK_QUESTION);
        } else {
            mediaWorthTaskRespBean = (MediaWorthTaskRespBean) savedInstanceState
                    .getSerializable(KEY_GET_THE_TASK_QUESTION);
        }
        // A response with no task types closes the screen. Otherwise index choiceTopPosition, 0 by
        // default, must exist in the list.
        if (mediaWorthTaskRespBean.data.size() > 0) {
            // Each task bean becomes a map; the adapter reads its typeImg, name and isChoice keys.
            hashMapDataHorizontal.addAll(ReflectionHelper.listToMaps(mediaWorthTaskRespBean.data));
            // Only the chosen type gets isChoice set to true.
            hashMapDataHorizontal.get(choiceTopPosition).put("isChoice", true);
            // The vertical list starts with the chosen type's questions, also converted to maps.
            hashMapDataVertical.addAll(ReflectionHelper
                           .listToMaps(mediaWorthTaskRespBean.data.get(choiceTopPosition).questions));
        } else {
            finish();
        }
    }
    
    /**
     * 上层的任务类型列表
     */
    private void initHorizontalListView() {
        // The four keys map position by position onto the four view ids; the empty key pairs with
        // the divider view.
        adapterHorizontal = new GeneralAdapter(this, hashMapDataHorizontal, R.layout.list_item_media_horizontal,
                                        new String[] { "typeImg", "name", "isChoice", "" },
                                        new int[] { R.id.media_work_task_list_item_image_view,
                                            R.id.media_work_task_list_item_text_view,
                                            R.id.media_work_task_list_item_img_choose, R.id.media_work_task_list_divide });
        adapterHorizontal.notifyDataSetChanged();
        // The same four views are handed to the task-type listener.
        adapterHorizontal.setPeculiarListener(new MediaWorthTaskPeculiarListener(this),
                R.id.media_work_task_list_item_image_view,
                R.id.media_work_task_list_item_text_view,
                R.id.media_work_task_list_item_img_choose, R.id.media_work_task_list_divide);
        listViewHorizontal.setAdapter(adapterHorizontal);
    }
    
    /**
     * 选择上层的某一项：相关问题展示
     */
    private void initVerticalListView() {
        // A zero divider height hides the ListView's own dividers.
        listViewVertical.setDividerHeight(0);
        // Each question map supplies questionName, answer and dataSource; the empty key pairs with
        // the answer icon.
        adapterVertical = new GeneralAdapter(this, hashMapDataVertical, R.layout.list_item_task_vertical,
                new String[] { "questionName", "answer", "dataSource", "" },
                                new int[] {R.id.task_vertical_question_tv, R.id.task_vertical_answer_tv,
                                            R.id.task_source_set, R.id.task_vertical_answer_iv });
        // Only the source-set view and the answer icon get the question listener.
        adapterVertical.setPeculiarListener(new MediaWorthTaskVerticalPeculiarListener(this),
                                    R.id.task_source_set, R.id.task_vertical_answer_iv);
        listViewVertical.setAdapter(adapterVertical);
    }
    
    @Override
    public String getPageName() {
        return "媒体提升日常任务";
    }

    @Override
    public void onHttpSuccessUI(int flag, String jsonRsult) {
        switch (flag) {
            case TAG_ANSWER_THE_QUESTION_CODE:
                GeneralBaseRespBean generalBaseRespBean = GsonUtils.fromJsonResponse(jsonRsult,
                        GeneralBaseRespBean.class);
                // The toast and the result are reached only when handleErrorResponse returns
                // false. number is parsed with 0 as the fallback. A positive value such as "3" is
                // put into the success message pattern, while 0, a negative value or an unparsable
                // value gives an empty text.
                if (!AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
                    /**
                     * 回答提交成功
                     */
                    DialogUtils.showToast(this, R.drawable.ic_correct,
                            FormatUtils.toInt(generalBaseRespBean.number, 0) > 0
                                    ? MessageFormat.format(getStringMethod(R.string.media_worth_add_successfully),
                                                        generalBaseRespBean.number)
                                    : "");
                    // RESULT_OK is set after every successful answer and is never reset, so it is
                    // the result when this activity finishes.
                    setResult(RESULT_OK);
                }
                break;
            default:
                super.onHttpSuccessUI(flag, jsonRsult);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int flag, int errorCode, String errorMsg) {
        // Every flag, including the answer tag, goes to the base handler.
        super.onHttpFailedUI(flag, errorCode, errorMsg);
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Stores the whole response under the same key that initData reads back.
        outState.putSerializable(KEY_GET_THE_TASK_QUESTION, mediaWorthTaskRespBean);
    }
    
    @SuppressWarnings("unchecked")
    public final void showTaskAnswerPicker(Object type, Map<String, Object> mapItem, int position) {
        // The question id comes from the map's id entry and the type from the type argument, both
        // read through FormatUtils.
        String questionId = FormatUtils.getString(mapItem.get("id"));
        int typeInt = FormatUtils.getInt(type);
        switch (typeInt) {
            // Type 0 is a single-choice list built from the question's answerList.
            case 0:
                // 从答案列表中单选
                Object answerListObject = mapItem.get("answerList");
                // A missing or non-list entry opens nothing; instanceof is false for null.
                if (!(answerListObject instanceof ArrayList)) {
                    return;
                }
                ArrayList<MediaWorthTaskRespBean.AnswerList> answerLists = (ArrayList<MediaWorthTaskRespBean.AnswerList>) answerListObject;
                // An empty answer list opens nothing.
                if (answerLists == null || answerLists.size() <= 0) {
                    return;
                }
                ChoicePickerDialog.PickerBaseData pickerBaseData;
                ArrayList<ChoicePickerDialog.PickerBaseData> fiveList = new ArrayList<ChoicePickerDialog.PickerBaseData>();
                for (MediaWorthTaskRespBean.AnswerList answerList : answerLists) {
                    pickerBaseData = new ChoicePickerDialog.PickerBaseData();
                    // Each answer's id becomes the picker entry's string id, and its answerName
                    // becomes the shown text.
                    pickerBaseData.stringId = answerList.id;
                    pickerBaseData.name = answerList.answerName;
                    fiveList.add(pickerBaseData);
                }
                // The listener is given the row position, the row map and the question id.
                new ChoicePickerDialog(getBaseActivity(), fiveList,
                        new MediaWorthTaskPickerListener(this, position, mapItem, questionId)).show();
                break;
            // Type 2 is a date picker, whose listener gets the same row details.
            case 2:
                // 日期选择
                new ChoiceDateDialog(getBaseActivity(),
                        new MediaWorthTaskDateListener(this, position, mapItem, questionId)).show();
                break;
            // Types 1, 3 and 4 share a three-column picker built from the question's source list;
            // any other type opens nothing.
            case 1:
            case 3:
            case 4:
                // 三级联动选择
                Object pickerItemsObject = mapItem.get("source");
                // As with answerList, a missing or non-list source entry opens nothing.
                if (!(pickerItemsObject instanceof ArrayList)) {
                    return;
                }
                ArrayList<MediaWorthTaskRespBean.Source> pickerItems = (ArrayList<MediaWorthTaskRespBean.Source>) pickerItemsObject;
                if (pickerItems == null || pickerItems.size() <= 0) {
                    return;
                }
                ArrayList<ChoicePickerDialog.PickerBaseData> provinces = new ArrayList<ChoicePickerDialog.PickerBaseData>();
                ArrayList<ChoicePickerDialog.PickerBaseData> cities = new ArrayList<ChoicePickerDialog.PickerBaseData>();
                ArrayList<ChoicePickerDialog.PickerBaseData> towns = new ArrayList<ChoicePickerDialog.PickerBaseData>();
                MediaWorthTaskRespBean.Source source;
                ChoicePickerDialog.PickerBaseData pickerBaseDataProvince;
                // intId keeps each province's index into pickerItems, so the index travels with
                // the picker entry.
                for (int i = 0; i < pickerItems.size(); i++) {
                    source = pickerItems.get(i);
                    pickerBaseDataProvince = new ChoicePickerDialog.PickerBaseData();
                    pickerBaseDataProvince.stringId = source.code;
                    pickerBaseDataProvince.name = source.name;
                    pickerBaseDataProvince.intId = i;
                    provinces.add(pickerBaseDataProvince);
                }
                // Fills the cities for province 0 and the towns for its city 0 before showing, so
                // all three columns start filled.
                updateTheCenterRightData(pickerItems, provinces, cities, towns, 0, 0);
                // The left and center listeners are given the same city and town lists that the
                // dialog shows, together with the source data.
                new ChoicePickerDialog(getBaseActivity(), provinces,
                                new MediaWorthLeftPickerListener(this, cities, towns, pickerItems, provinces),
                                cities, new MediaWorthCenterPickerListener(this, towns, pickerItems, cities),
                                towns, new MediaWorthTaskPickerListener2(this, position, mapItem, questionId)).show();
                break;
            default:
                break;
        }
    }
    
    /**
     * 根据上一层的数据修改其下的数据
     */
    public final void updateTheCenterRightData(ArrayList<MediaWorthTaskRespBean.Source> sources,
            ArrayList<ChoicePickerDialog.PickerBaseData> provinces, ArrayList<ChoicePickerDialog.PickerBaseData> cities,
            ArrayList<ChoicePickerDialog.PickerBaseData> towns, int provinceIndex, int cityIndex) {
        // An out-of-range province index leaves both lists unchanged.
        if (provinces.size() <= provinceIndex) {
            return;
        }
        // The list is cleared in place because the dialog and the listeners hold this same object.
        cities.clear();
        MediaWorthTaskRespBean.Source source = sources.get(provinceIndex);
        ChoicePickerDialog.PickerBaseData pickerBaseData;
        MediaWorthTaskRespBean.CityList city;
        // Example: a province with three cities yields entries with intId 0, 1 and 2.
        for (int i = 0; i < source.list.size(); i++) {
            city = source.list.get(i);
            pickerBaseData = new ChoicePickerDialog.PickerBaseData();
            pickerBaseData.stringId = city.code;
            pickerBaseData.name = city.name;
            pickerBaseData.intId = i;
            cities.add(pickerBaseData);
        }
        // The towns are then refilled for cityIndex within the new cities.
        updateTheRightData(sources, cities, towns, provinceIndex, cityIndex);
    }

    /**
     * 根据上一层的数据修改其下的数据
     */
    public final void updateTheRightData(ArrayList<MediaWorthTaskRespBean.Source> sources,
            ArrayList<ChoicePickerDialog.PickerBaseData> cities, ArrayList<ChoicePickerDialog.PickerBaseData> towns, int provinceIndex,
            int cityIndex) {
        // An out-of-range city index returns before the towns are touched.
        if (cities.size() <= cityIndex) {
            return;
        }
        towns.clear();
        // The city is looked up through sources, so provinceIndex must be the one used to build
        // cities.
        MediaWorthTaskRespBean.CityList city = sources.get(provinceIndex).list.get(cityIndex);
        ChoicePickerDialog.PickerBaseData pickerBaseData;
        MediaWorthTaskRespBean.TownList town;
        // Each town entry carries its index as intId, in the same way as the cities above.
        for (int i = 0; i < city.list.size(); i++) {
            town = city.list.get(i);
            pickerBaseData = new ChoicePickerDialog.PickerBaseData();
            pickerBaseData.stringId = town.code;
            pickerBaseData.name = town.name;
            pickerBaseData.intId = i;
            towns.add(pickerBaseData);
        }
    }
}
