/*
 * Shows one task's details. It reads the task from the launching Intent or from the saved state
 * and requests its details. When the details arrive, it fills the header: carousel, title, reward,
 * question number, deadline, remaining places and instructions. It also sets the bottom buttons'
 * text and state from the task status. taskType decides which parts apply: types 2 and 3 get a
 * paged publication list with a footer, and type 2 also gets a sample-image review section with
 * hot/new tabs. Every network result returns through onHttpSuccessUI or onHttpFailedUI, keyed by
 * the TAG_ codes. Details are re-requested after accepting or praising, or when a child screen
 * returns RESULT_OK.
 */
package com.torvonor.yunju.controller.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.TaskDataMode;
import com.torvonor.yunju.controller.adapter.ViewPagerAdapter;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.CompleteTaskDialog;
import com.torvonor.yunju.http.request.TaskPublishBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.TaskDetailsRespBean;
import com.torvonor.yunju.http.response.TaskPublishListRespBean;
import com.torvonor.yunju.http.response.TaskRespBean;
import com.torvonor.yunju.utils.SpanTextViewUtils;
import com.torvonor.yunju.view.ListFooterView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.TaskHotPublishListener;
import unnamed.TaskNewPublishListener;
import unnamed.TaskAdapterListener;
import unnamed.TaskImageAdapterListener;
import unnamed.PhotoTipsPageListener;
import unnamed.TaskDetailsPaintListener;
import unnamed.TaskTabCheckListener;
import unnamed.ApiRequests;
import unnamed.Paginator;
import unnamed.DialogUtils;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;
import unnamed.GsonUtils;
import unnamed.SpanStyler;
import unnamed.DataUtils;
import unnamed.AppNavigator;
import unnamed.SocialActionRequests;

/**
 * Lifecycle and network results arrive through the overridden base-class hooks onCreating,
 * onSaveInstanceStating, onHttpSuccessUI and onHttpFailedUI.
 */
public class TaskDetailsActivity extends TorvonorBaseActivity {
    /**
     * Serves as both the Intent extra and the saved-state key for the TaskRespBean.TaskData, so
     * both branches of initData read the same entry. The same string is also used in
     * jumpToAnswerQuestionPager, where it carries the int taskType instead.
     */
    public static final String KEY_GET_THE_TASK_TYPE = "key_get_the_task_type";

    // ---------- 线程执行码 ----------
    /** 获取任务详情 */
    private static final int TAG_GET_TASK_DETAILS_CODE = 1;

    /** 获取任务最热发布 */
    private static final int TAG_GET_TASK_PUBLISH_HOT_CODE = 2;
    /** 获取任务最新发布 */
    private static final int TAG_GET_TASK_PUBLISH_NEW_CODE = 3;

    /** 接收任务 */
    private static final int TAG_ACCEPT_THE_TASK_CODE = 4;

    /** 点赞 */
    private static final int TAG_GET_PRAISE_CODE = 5;

    /** 取消点赞 */
    private static final int TAG_GET_UNPRAISE_CODE = 6;

    // ---------- 跳转码 ----------
    /** 跳转到编辑文字页面 */
    private static final int JUMP_TO_EDIT_TEXT_PAGER = 0;
    /** 跳转到答题页面 */
    private static final int JUMP_TO_ANSWER_QUESTION_PAGER = 1;
    /** 跳转到视频播放页面 */
    private static final int JUMP_TO_PLAY_VIDEO_PAGER = 2;
    /** 跳转到评论详情页面 */
    private static final int JUMP_TO_COMMENT_DETAILS_PAGER = 3;

    // ---------- 分页 ----------
    /** 最热发布 */
    public Paginator addPageUtilsHot;
    /** 最新发布 */
    public Paginator addPageUtilsNew;

    /** 最热评论是否已加载 */
    public boolean isLoadingHot;
    /** 最新评论是否已加载 */
    public boolean isLoadingNew;

    /** 是否更新最新列表数据 */
    public boolean isUpdateNew;

    /** 底部加载布局 */
    public ListFooterView footerView;

    /** 传递过来的数据 */
    private TaskRespBean.TaskData taskData;

    /** 任务详情数据 */
    public TaskDetailsRespBean.TaskDetailsData taskDetailsData;

    // ---------- 顶部UI ----------

    @FindViewById(id = R.id.textViewMoney)
    private TextView textViewMoney;// 获得赏金

    @FindViewById(id = R.id.textViewStatus)
    private TextView textViewStatus;

    // ---------- 中上部UI ----------

    @FindViewById(id = R.id.listView)
    private ListView listView;// 数据列表

    @FindViewById(id = R.id.rlyTopView)
    private RelativeLayout rlyTopView;// 图片/视频轮播容器
    @FindViewById(id = R.id.imageViewFront)
    private ImageView imageViewFront;// 前景
    @FindViewById(id = R.id.viewPager)
    private ViewPager viewPager;// 图文轮播器
    @FindViewById(id = R.id.textViewPhotoTips)
    public TextView textViewPhotoTips;// 图片数提示

    @FindViewById(id = R.id.textViewName)
    private TextView textViewName;// 任务名称
    @FindViewById(id = R.id.textViewHowNum)
    private TextView textViewHowNum;// 第几问
    @FindViewById(id = R.id.textViewTime)
    private TextView textViewTime;// 截止日期
    @FindViewById(id = R.id.textViewRemain)
    private TextView textViewRemain;// 剩余名额

    @FindViewById(id = R.id.textViewDesc)
    private TextView textViewDesc;// 任务描述
    @FindViewById(id = R.id.textViewInstruction)
    private TextView textViewInstruction;// 操作说明
    @FindViewById(id = R.id.llyInstruction)
    private LinearLayout llyInstruction;// 操作说明

    @FindViewById(id = R.id.llyTextList)
    private LinearLayout llyTextList;// 文字列表容器
    @FindViewById(id = R.id.llyShowAudit)
    private LinearLayout llyShowAudit;// 审核展示容器
    @FindViewById(click = true, id = R.id.imageViewShowAudit)
    private ImageView imageViewShowAudit;// 审核图片
    @FindViewById(id = R.id.radioGroup)
    private RadioGroup radioGroup;// 回复列表

    /**
     * Created lazily in showCompleteTaskDialog on first need, then reused for later shows.
     */
    private CompleteTaskDialog completeTaskDialog;

    // ---------- 底部UI ----------
    @FindViewById(id = R.id.viewBottomShadow)
    private View viewBottomShadow;// 阴影
    @FindViewById(id = R.id.viewBottomLine)
    private View viewBottomLine;// 线
    @FindViewById(click = true, id = R.id.btnDoSomething)
    private Button btnDoSomething;// 做任务按钮
    @FindViewById(click = true, id = R.id.btnShowAuditSend)
    private Button btnShowAuditSend;// 晒审核按钮

    // ---------- 数据 ----------
    private boolean isComleteTask;// 是否是完成任务

    /** 当前页面的类型 */
    private int taskType;

    /** 模板类型 */
    private int templateType;

    /** 最热发布数据集合 */
    private ArrayList<HashMap<String, Object>> hashMapDataHot;
    /** 最新发布数据集合 */
    private ArrayList<HashMap<String, Object>> hashMapDataNew;
    /** 当前列表的数据 */
    private ArrayList<HashMap<String, Object>> hashMapData;
    /**
     * Always displays hashMapData, which updataHashMapData refills from either the hot or the new
     * list. Switching tabs therefore only swaps the list contents and notifies this adapter.
     */
    private GeneralAdapter adapter;// 数据列表适配器

    /** 图片轮播适配器 */
    private ViewPagerAdapter viewPagerAdapter;

    /** 顶部视图 */
    private ViewGroup headerView;

    /** 根据屏幕宽度按640:1080的比例得到顶部视图高度 */
    private int topViewHeight;

    /**
     * Set by the first successful details response, so the one-time views (carousel, details,
     * instructions, middle view) are built only once. Later responses only refresh buttons,
     * remaining places and lists.
     */
    private boolean isUpdate;// 是否已初始化视图

    /**
     * The order of steps matters. initData must come first because taskType and topViewHeight feed
     * every later step. initAddPageUtils must run before initFooterView, which hands a paginator
     * to the footer. initHeaderView runs before initListView so the header is added before
     * setAdapter, which older ListView versions require.
     */
    @Override
    protected void onCreating(Bundle savedInstanceState) {

        initData(savedInstanceState);// 初始化数据

        addCenterView(R.layout.activity_task_detail_layout, TaskDetailsActivity.class);
        setTopLeftView(R.drawable.navigator_back);

        // Looks up a per-type name resource, e.g. taskType 3 looks up "tk_type_3". A non-positive
        // id falls back to the generic tk_type string.
        int strId = ResourceUtils.getStringId("tk_type_" + taskType);
        if (strId <= 0) {
            strId = R.string.tk_type;
        }

        setTitleString(MessageFormat.format(getStringMethod(R.string.task_details_title), getStringMethod(strId)));

        initAddPageUtils();// 初始化分页对象

        // The content stays hidden until the first successful details response calls
        // showCenterView.
        hideCenterView();// 隐藏中间视图，加载完毕后再展示

        initBottomButtonView();// 初始化底部按钮视图

        initHeaderView();// 初始化顶部视图
        initFooterView();// 初始化底部视图
        initListView();// 初始化数据列表视图

        initTopView();// 初始化轮播视图

        // Passing false means no completion dialog can appear for this first load.
        getTaskDetails(false);// 获取任务详情
    }

    /**
     * <p>
     * 方法名：initData <br/>
     * 说明：初始化数据 <br/>
     * 参数：@param savedInstanceState <br/>
     * 返回：void <br/>
     * </p>
     * 
     * @param savedInstanceState
     */
    private void initData(Bundle savedInstanceState) {
        // A fresh launch reads the task from the Intent, and a recreated activity reads what
        // onSaveInstanceStating stored. Either way taskData must be non-null, because taskType is
        // read from it just below.
        if (savedInstanceState == null) {
            taskData = (TaskRespBean.TaskData) getIntent().getSerializableExtra(KEY_GET_THE_TASK_TYPE);
        } else {
            taskData = (TaskRespBean.TaskData) savedInstanceState.getSerializable(KEY_GET_THE_TASK_TYPE);
        }

        hashMapData = new ArrayList<HashMap<String, Object>>();
        hashMapDataHot = new ArrayList<HashMap<String, Object>>();
        hashMapDataNew = new ArrayList<HashMap<String, Object>>();

        taskType = DataUtils.getInt(taskData.taskType);
        // Scales a 640px-tall image designed for a 1080px-wide screen. For example, a 720px-wide
        // screen gives 720 × 640 / 1080 = 426.67, truncated to 426 by the int cast.
        topViewHeight = (int) (ScreenUtils.getScreenWidth() * 640F / 1080F);// 设置默认高度：640的图片在1080的手机上完美显示
    }

    /**
     * <p>
     * 方法名：initFooterView <br/>
     * 说明：初始化底部视图 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initFooterView() {
        // Only types 2 and 3 get a footer, matching getTaskPublish, which requests list pages only
        // for those types. For every other type footerView stays null.
        switch (taskType) {
            case 2:
            case 3:
                footerView = new ListFooterView(this, listView);
                // Type 2 ties the footer to the hot paginator and type 3 to the new one, following
                // the list each type starts on.
                if (taskType == 2) {
                    footerView.setDividePager(addPageUtilsHot);
                } else {
                    footerView.setDividePager(addPageUtilsNew);
                }
                footerView.setTextViewString(R.string.fg_loading_more);
                footerView.setImageViewResource(R.drawable.fg_list_footer_image);
                break;

            default:
                break;
        }
    }

    /**
     * <p>
     * 方法名：initTopView <br/>
     * 说明：初始化轮播视图 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initTopView() {
        // 设置轮播的高度
        rlyTopView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topViewHeight));
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Only the lightweight task entry is saved. The full details are fetched again in
        // onCreating after recreation.
        outState.putSerializable(KEY_GET_THE_TASK_TYPE, taskData);
    }

    /**
     * <p>
     * 方法名：initAddPageUtils <br/>
     * 说明：初始化分页对象 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initAddPageUtils() {
        // Each paginator gets its own listener bound to this activity, so hot and new page
        // counters, end flags and loading states stay separate.
        addPageUtilsHot = new Paginator(new TaskHotPublishListener(this));
        addPageUtilsNew = new Paginator(new TaskNewPublishListener(this));
    }

    /**
     * <p>
     * 方法名：initBottomButtonView <br/>
     * 说明：初始化按钮文字 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initBottomButtonView() {
        // Only type 3 changes the initial label. If the button is still visible when details
        // arrive, updateAllTaskView replaces this text.
        switch (taskType) {
            case 3:
                btnDoSomething.setText(R.string.tk_detail_message);
                break;

            default:// 其他默认
                break;
        }
    }

    /**
     * <p>
     * 方法名：initHeaderView <br/>
     * 说明：初始化HeaderView <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initHeaderView() {
        // initFindViewById binds the annotated fields that live in the inflated header layout. The
        // header is then added to the list so it scrolls with the rows.
        headerView = (ViewGroup) View.inflate(this, R.layout.activity_task_detail_head_layout, null);
        initFindViewById(headerView, TaskDetailsActivity.class);
        listView.addHeaderView(headerView);
    }

    /**
     * <p>
     * 方法名：initListView <br/>
     * 说明：初始化列表 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initListView() {
        listView.setDividerHeight(0);
        // The nine keys and nine view ids line up by position. For example, "uName" goes to
        // textViewUserName and "status" to textViewState.
        adapter = new GeneralAdapter(this, hashMapData, R.layout.item_node_comment,
                new String[] { "uHeadImg", "uName", "publishTime", "content", "imgList", "likeNumber", "id",
                        "commentNumber", "status" }, new int[] { R.id.imageViewNodeImage, R.id.textViewUserName,
                        R.id.textViewPublishTime, R.id.textViewCommet, R.id.imageViewNodeCardImage, R.id.textViewPraise,
                        R.id.llyCommet, R.id.textViewComment, R.id.textViewState });

        // Seven of the nine ids are routed through TaskAdapterListener. The user-name and
        // comment-text views are not passed.
        adapter.setPeculiarListener(new TaskAdapterListener(this), R.id.imageViewNodeImage, R.id.textViewPublishTime,
                R.id.imageViewNodeCardImage, R.id.textViewPraise, R.id.llyCommet, R.id.textViewComment,
                R.id.textViewState);
        listView.setAdapter(adapter);
    }

    /**
     * <p>
     * 方法名：initPhotoView <br/>
     * 说明：初始化轮播 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initPhotoView() {
        // Template type 1 puts a play icon over the carousel and makes it clickable. A tap reaches
        // onClick and calls onClickGotoDoTaskEvent(true). Every other template hides the overlay.
        if (templateType == 1) {
            imageViewFront.setImageResource(R.drawable.tk_video_play);
            imageViewFront.setEnabled(true);
            imageViewFront.setOnClickListener(this);
        } else {
            imageViewFront.setVisibility(View.GONE);// 否则隐藏前景图
        }

        // 初始化数据
        ArrayList<HashMap<String, Object>> imgData = new ArrayList<HashMap<String, Object>>();

        // 从bean中读取轮播图片
        if (taskDetailsData.task.imgList == null) {// 为空是新建
            // A missing list is replaced on the bean itself, so later code reading imgList sees an
            // empty list rather than null.
            taskDetailsData.task.imgList = new ArrayList<String>();
        }

        // An empty list gets one fallback entry: videoImg if it is non-empty, otherwise
        // previewUrl. The carousel therefore always has at least one page.
        if (taskDetailsData.task.imgList.size() <= 0) {
            taskDetailsData.task.imgList.add(TextUtils.isEmpty(taskDetailsData.task.videoImg) ? taskDetailsData.task.previewUrl
                    : taskDetailsData.task.videoImg);
        }

        for (String str : taskDetailsData.task.imgList) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            // Each URL is stored under "url", the single key the ViewPagerAdapter binds to
            // R.id.image.
            hashMap.put("url", str);
            imgData.add(hashMap);
        }

        viewPagerAdapter = new ViewPagerAdapter(this, imgData, R.layout.item_image_layout, new String[] { "url" },
                new int[] { R.id.image });

        viewPagerAdapter.setPeculiarListener(new TaskImageAdapterListener(this), R.id.image);

        viewPager.setAdapter(viewPagerAdapter);

        int imgSize = imgData.size();
        // With a single page there is nothing to count, so the "n/total" hint is hidden.
        if (imgSize <= 1) {// 只有一张时不显示图片数提示
            textViewPhotoTips.setVisibility(View.GONE);
        } else {
            String photoTips = getStringMethod(R.string.cr_upload_photo_tips);
            // The text shrinks as the count gains digits. For example, 5 images use 10.5f and 12
            // images use 7f.
            if (imgSize < 10) {// 1~9张
                textViewPhotoTips.setTextSize(10.5f);
            } else if (imgSize >= 10) {// 10张及以上
                textViewPhotoTips.setTextSize(7f);
            } else if (imgSize >= 100) {// 100张及以上
                textViewPhotoTips.setTextSize(5f);
            }

            // 设置图片追踪
            textViewPhotoTips.setText(MessageFormat.format(photoTips, 1, imgData.size()));

            viewPager.addOnPageChangeListener(new PhotoTipsPageListener(this, photoTips, imgSize));
        }
    }

    /**
     * <p>
     * 方法名：initDetailsView <br/>
     * 说明：初始化详情页面 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initDetailsView() {
        textViewName.setText(taskDetailsData.task.title);
        // The formatted reward line is passed together with the substring to style: the task_large
        // string followed by onesMoney. For a reward of "5", only that label-plus-"5" portion
        // receives the TaskDetailsPaintListener styling.
        SpanTextViewUtils.setMatchSpans(MessageFormat.format(getStringMethod(R.string.task_large_caps),
                taskDetailsData.task.onesMoney),
                new String[] { getStringMethod(R.string.task_large) + taskDetailsData.task.onesMoney }, textViewMoney,
                new SpanStyler[] { new TaskDetailsPaintListener(this) });

        // 题目的序号
        int questionNumber = DataUtils.getInt(taskDetailsData.task.questionNumber, 0);
        if (questionNumber > 0) {
            textViewHowNum.setVisibility(View.VISIBLE);
            textViewHowNum
                    .setText(MessageFormat.format(getStringMethod(R.string.task_detail_how_number), questionNumber));
        } else {
            textViewHowNum.setVisibility(View.GONE);
        }

        // 任务截止时间
        textViewTime.setText(MessageFormat.format(getStringMethod(R.string.task_data_end),
                DataUtils.formatTime(taskDetailsData.task.endTime, "yyyy-MM-dd")));
    }

    /**
     * <p>
     * 方法名：initInstruction <br/>
     * 说明：初始化操作说明 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initInstruction() {
        // Clearing first keeps a repeated call from stacking duplicate rows. The loop below
        // requires introduceList to be non-null.
        llyInstruction.removeAllViews();

        for (String str : taskDetailsData.task.introduceList) {
            View item = View.inflate(this, R.layout.activity_task_detail_instruction_item_layout, null);
            ((TextView) item.findViewById(R.id.textViewInstruction)).setText(str);
            llyInstruction.addView(item);
        }
    }

    /**
     * <p>
     * 方法名：initTaskTypeMiddleView <br/>
     * 说明：根据任务类型初始化中部视图 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initTaskTypeMiddleView() {
        // Type 2 builds the review section and type 3 reveals the text-list container. Other types
        // leave the middle area untouched.
        switch (taskType) {
            case 2:// 晒审核

                initShowAuditView();
                break;

            case 3:
                llyTextList.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * <p>
     * 方法名：initShowAuditView <br/>
     * 说明：初始化晒审核视图 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initShowAuditView() {
        // The do-task button and its line and shadow are hidden. Later updateAllTaskView calls
        // then skip that button through their visibility check. On the first response,
        // updateAllTaskView runs before this method, so the button is still updated once while
        // visible.
        viewBottomLine.setVisibility(View.GONE);
        viewBottomShadow.setVisibility(View.GONE);
        btnDoSomething.setVisibility(View.GONE);
        llyShowAudit.setVisibility(View.VISIBLE);
        AppNavigator.loadImage(taskDetailsData.task.sampleImg, imageViewShowAudit);
        // The radio group's checked id is also read in the details handler to decide whether the
        // hot or the new paginator is reset.
        radioGroup.setOnCheckedChangeListener(new TaskTabCheckListener(this));
    }

    /**
     * <p>
     * 方法名：jumpToWriteTaskPager <br/>
     * 说明：跳转到编辑文字页面 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void jumpToWriteTaskPager() {
        // Passes the task id and type in a TaskDataMode under "key_get_the_adid", with entrance 0.
        // The result returns to onActivityResult under JUMP_TO_EDIT_TEXT_PAGER.
        TaskDataMode taskDataMode = new TaskDataMode();
        taskDataMode.taskId = taskDetailsData.taskId;
        taskDataMode.taskType = taskType;

        Intent intent = new Intent(this, WriteTaskActivity.class);
        intent.putExtra("key_get_the_adid", taskDataMode);
        intent.putExtra("key_from_what_entrance", 0);

        startActivityForResult(intent, JUMP_TO_EDIT_TEXT_PAGER);
    }

    /**
     * <p>
     * 方法名：jumpToAnswerQuestionPager <br/>
     * 说明：跳转到答题页面 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void jumpToAnswerQuestionPager() {
        Intent intent = new Intent(this, AnswerQuestionActivity.class);
        // The title comes from the task entry passed in, while the id comes from the fetched
        // details.
        intent.putExtra("key_get_the_task_title", taskData.title);
        intent.putExtra("key_get_the_task_type", taskType);
        intent.putExtra("key_get_the_task_id", taskDetailsData.taskId);
        startActivityForResult(intent, JUMP_TO_ANSWER_QUESTION_PAGER);
    }

    /**
     * <p>
     * 方法名：jumpToCommentDetailsPager <br/>
     * 说明：跳转到评论详情页面 <br/>
     * 参数：@param data <br/>
     * 返回：void <br/>
     * </p>
     */
    public final void jumpToCommentDetailsPager(TaskPublishListRespBean.TaskPublishData data) {
        // Public so code outside this class can open a publication's details. Its RESULT_OK
        // triggers the same refresh as the other child screens.
        Intent intent = new Intent(this, CommentDetailsActivity.class);
        intent.putExtra("key_get_comment_details_data", data);
        startActivityForResult(intent, JUMP_TO_COMMENT_DETAILS_PAGER);
    }

    /**
     * <p>
     * 方法名：jumpToPlayVideoPager <br/>
     * 说明：跳转到视频播放页面 <br/>
     * 参数：@param jumpCode <br/>
     * 返回：void <br/>
     * </p>
     */
    private void jumpToPlayVideoPager(int jumpCode) {
        // jumpCode is chosen by the caller. It is 4 after accepting a template-1 task of type 1 or
        // 6, 3 for an accepted type 4 task, and 2 for a preview. The result returns to
        // onActivityResult.
        AppNavigator.playVideo(this, taskDetailsData.task.videoUrl, taskDetailsData.task.title, taskData.id, jumpCode,
                2);
    }

    /**
     * <p>
     * 方法名：getTaskDetails <br/>
     * 说明：获取任务详情 <br/>
     * 参数：@param hasPop <br/>
     * 返回：void <br/>
     * </p>
     */
    private void getTaskDetails(boolean hasPop) {
        // hasPop is remembered until the response arrives, where showCompleteTaskDialog reads it.
        // It is true only for the refresh after a child screen returns RESULT_OK.
        this.isComleteTask = hasPop;
        showProgress();
        ApiRequests.getTask(this, TAG_GET_TASK_DETAILS_CODE, taskData.id);
    }

    /**
     * <p>
     * 方法名：acceptTheTask <br/>
     * 说明：接受任务 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void acceptTheTask() {
        showProgress();
        // The reply is parsed as task details and, after any navigation, fed back into the details
        // branch to refresh the page.
        ApiRequests.receiveTask(this, TAG_ACCEPT_THE_TASK_CODE, taskData.id);
    }

    /**
     * <p>
     * 方法名：getTaskPublish <br/>
     * 说明：获取任务发布 <br/>
     * 参数：@param isHot <br/>
     * 参数：@param page <br/>
     * 返回：void <br/>
     * </p>
     */
    public final void getTaskPublish(boolean isHot, int page) {
        // Requests are made only for types 2 and 3. Clearing isUpdateNew here means a pending
        // "switch to new list" flag from onActivityResult is consumed by the next list request.
        switch (taskType) {
            case 2:
            case 3:
                isUpdateNew = false;

                // 请求列表数据
                showProgress();
                TaskPublishBean taskPublishBean = new TaskPublishBean();
                taskPublishBean.hot = isHot ? 1 : 0;
                taskPublishBean.pageIndex = page;

                // The tag records which list was asked for, so the success and failure handlers
                // update the matching paginator and data.
                ApiRequests.getTaskAllPublish(this, isHot ? TAG_GET_TASK_PUBLISH_HOT_CODE
                        : TAG_GET_TASK_PUBLISH_NEW_CODE, taskDetailsData.taskId, taskPublishBean);
                break;

        }
    }

    /**
     * <p>
     * 方法名：onClickGotoDoTaskEvent <br/>
     * 说明：写任务事件 <br/>
     * 参数：@param isShowAudit <br/>
     * 返回：void <br/>
     * </p>
     */
    private void onClickGotoDoTaskEvent(boolean isShowAudit) {
        // isShowAudit is true only when the tap came from the video overlay (see onClick). It
        // separates previewing from doing the task.
        switch (taskType) {
            case 1:
            case 4:
            case 6:
                // For types 1, 4 and 6 the task status decides the action: status 1 sends an
                // accept request, and status 2 opens the task itself.
                switch (DataUtils.getInt(taskDetailsData.status)) {
                    case 1:
                        acceptTheTask();// 接受任务
                        break;

                    case 2:
                        switch (taskType) {
                            case 1:
                            case 6:
                                // Template 1 opens the video with code 4; other templates open the
                                // answer page.
                                if (templateType == 1) {
                                    jumpToPlayVideoPager(4);// 播放视频
                                } else {
                                    jumpToAnswerQuestionPager();// 跳转到答题页面
                                }
                                break;

                            case 4:
                                jumpToPlayVideoPager(3);// 播放视频
                                break;
                        }
                        break;

                    // For any other status, type 4 plays the preview from any tap, while types 1
                    // and 6 play it only from the overlay. Button taps for types 1 and 6 do
                    // nothing here.
                    default:
                        switch (taskType) {
                            case 1:
                            case 6:
                                if (isShowAudit) {
                                    jumpToPlayVideoPager(2);// 播放视频
                                }
                                break;

                            case 4:
                                jumpToPlayVideoPager(2);// 播放视频
                                break;
                        }
                        break;
                }
                break;

            case 2:
            case 3:
                // For types 2 and 3, the overlay previews the video and both buttons open the
                // text-editing page.
                if (isShowAudit) {
                    jumpToPlayVideoPager(2);// 播放视频
                } else {
                    jumpToWriteTaskPager();// 跳转到编辑文字页面
                }
                break;

            default:
                // Unhandled task types get a "coming soon" toast.
                DialogUtils.showToast(this, R.drawable.tanhao, "敬请期待");
                break;
        }
    }

    /**
     * <p>
     * 方法名：updateAllTaskView <br/>
     * 说明：更新视图 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void updateAllTaskView() {
        // 做任务按钮是否可用
        boolean canDo = true;
        // 晒审核按钮是否可用
        boolean canSend = false;

        // 做任务或是晒审核的按钮是否展示
        boolean doShown = btnDoSomething.getVisibility() == View.VISIBLE;
        // Only buttons that are currently visible are updated, so the do-task button hidden for
        // type 2 is left alone.
        boolean sendShown = btnShowAuditSend.getVisibility() == View.VISIBLE;

        // ---------- 初始化按钮字符 ----------
        int doText = R.string.tk_detail_to_do;
        // Every branch assigns sendText, so it is always set before use below.
        int sendText;

        // Maps task status to labels and enabled state. Status 1 reads "send" for type 3 and
        // "receive" otherwise. Status 4 keeps the default "to do" label. The send button is
        // enabled only for statuses 1, 2 and unknown values.
        switch (DataUtils.getInt(taskDetailsData.status)) {
            case 1:
                doText = taskType == 3 ? R.string.tk_detail_you_send : R.string.tk_to_receive;
                sendText = R.string.to_be_transferred;
                canSend = true;
                break;

            case 2:
                doText = R.string.has_proceed;
                sendText = R.string.has_proceed;
                canSend = true;
                break;

            case 3:
                doText = R.string.has_end;
                sendText = R.string.has_end;
                // For ended-like statuses 3–6, the do button stays enabled only for type 4 or
                // template 1. For example, status 3 with type 4 stays tappable, but type 1 with
                // template 0 is disabled.
                canDo = taskType == 4 || templateType == 1;
                break;

            case 4:
                canDo = taskType == 4 || templateType == 1;
                sendText = R.string.tk_detail_to_do;
                break;

            case 5:
                doText = R.string.no_end;
                sendText = R.string.no_end;
                canDo = taskType == 4 || templateType == 1;
                break;

            case 6:
                doText = R.string.task_la_Transferred;
                sendText = R.string.task_la_Transferred;
                canDo = taskType == 4 || templateType == 1;
                break;

            default:
                canSend = true;
                doText = R.string.tk_to_receive;
                sendText = R.string.to_be_transferred;
                break;
        }

        // ---------- 更新按钮字符 ----------
        if (doShown) {
            btnDoSomething.setText(doText);
            btnDoSomething.setEnabled(canDo);
            // A disabled button also switches to the grey audit-title colour.
            btnDoSomething.setTextColor(getColorMethod(canDo ? R.color.tk_detail_to_do_button_text_color
                    : R.color.tk_audit_title_text_color));
        }
        if (sendShown) {
            btnShowAuditSend.setText(sendText);
            btnShowAuditSend.setEnabled(canSend);
            // A green background means sending is possible; yellow means it is not.
            btnShowAuditSend.setBackgroundResource(canSend ? R.drawable.button_bg_green : R.drawable.button_bg_yellow);
        }
    }

    /**
     * <p>
     * 方法名：updataHashMapData <br/>
     * 说明：更新数据 <br/>
     * 参数:@param isHot <br/>
     * 返回：void <br/>
     * </p>
     */
    public final void updataHashMapData(boolean isHot) {
        // Copies the chosen list into the adapter's shared list rather than swapping the adapter's
        // list, so the adapter keeps its original reference.
        hashMapData.clear();
        hashMapData.addAll(isHot ? hashMapDataHot : hashMapDataNew);
        boolean haveData = hashMapData.size() > 0;// 是否有数据
        boolean isEnd = isHot ? addPageUtilsHot.isEnded() : addPageUtilsNew.isEnded();

        // The footer is hidden only when the last page is reached and there is data. An empty list
        // keeps the footer visible to show the "no data" text set below.
        footerView.setVisibility(isEnd && haveData ? View.GONE : View.VISIBLE);// 最后一页不加载
        footerView.setVisibility(haveData ? View.GONE : View.VISIBLE, View.VISIBLE, View.GONE);

        // An empty list shows the "no data" text, and a non-empty one shows "loading more".
        footerView.setTextViewString(haveData ? R.string.fg_loading_more : R.string.nodata);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        // A fixed name for this screen, meaning "task details".
        return "任务详情";
    }

    /**
     * <p>
     * 方法名：praiseTaskDetailsComment <br/>
     * 说明：点赞 <br/>
     * 参数：@param publish_id <br/>
     * 参数：@param isPraised <br/>
     * 返回：void <br/>
     * </p>
     */
    public final void praiseTaskDetailsComment(String publish_id, boolean isPraised) {
        // Inside this guard isPraised is false, so the request always goes out with 0 and
        // TAG_GET_PRAISE_CODE. An already praised item sends nothing.
        if (!isPraised) {
            showProgress();
            SocialActionRequests.requestFocusOrPraise(this, "2", publish_id, "0", isPraised ? 2 : 0,
                    isPraised ? TAG_GET_UNPRAISE_CODE : TAG_GET_PRAISE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four child screens share one handling path.
        switch (requestCode) {
            case JUMP_TO_EDIT_TEXT_PAGER:// 从编辑文字页面返回
            case JUMP_TO_ANSWER_QUESTION_PAGER:// 从答题页面跳转过来
            case JUMP_TO_COMMENT_DETAILS_PAGER:// 从评论详情页面返回
            case JUMP_TO_PLAY_VIDEO_PAGER:// 从播放页面跳转回来
                switch (resultCode) {
                    case RESULT_OK:
                        // Passes success on to whoever opened this screen, and clears both loaded
                        // flags so the lists count as stale.
                        setResult(RESULT_OK);// 设置状态

                        isLoadingHot = false;
                        isLoadingNew = false;

                        // After answering a type 2 task, the page switches to the new list and
                        // sets isUpdateNew. The following details response then resets the new
                        // paginator instead of the hot one.
                        if (requestCode == JUMP_TO_ANSWER_QUESTION_PAGER) {// 从答题页面跳转过来
                            switch (taskType) {
                                case 2:
                                    isUpdateNew = true;
                                    if (radioGroup.getCheckedRadioButtonId() != R.id.newList) {
                                        radioGroup.check(R.id.newList);
                                    }
                                    break;
                            }
                        }
                        // true lets the completion dialog appear if the refreshed status is 3.
                        getTaskDetails(true);// 刷新数据
                        break;

                    // A result code of 10 from any of these screens opens the answer page instead
                    // of refreshing.
                    case 10:
                        jumpToAnswerQuestionPager();// 跳转到答题页面
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the single sample image in the picture viewer at index 0.
            case R.id.imageViewShowAudit:// 图片 - 预览
                ArrayList<String> imgList = new ArrayList<String>();
                imgList.add(taskDetailsData.task.sampleImg);
                AppNavigator.openPictureViewer(this, imgList, 0);
                break;

            case R.id.btnDoSomething:// 写任务
            case R.id.btnShowAuditSend:// 晒审核
            case R.id.imageViewFront:// 预览视频
                // All three views share one handler, and only the overlay passes true for
                // isShowAudit.
                onClickGotoDoTaskEvent(v.getId() == R.id.imageViewFront);
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int reason, String path) {
        switch (tag) {
            // Without details the screen has nothing to show, so it closes.
            case TAG_GET_TASK_DETAILS_CODE:// 获取任务详情
                finish();
                break;

            case TAG_GET_TASK_PUBLISH_HOT_CODE:

                // A failed "load more" steps the page counter back so a retry asks for the same
                // page. A failed first page marks the list ended and hides the footer.
                if (addPageUtilsHot.isLoadingMore()) {
                    addPageUtilsHot.decrementPage();
                } else {
                    addPageUtilsHot.setEnded();
                    footerView.setVisibility(View.GONE);
                }

                // finishLoading runs on both paths, so the paginator never stays stuck in its
                // loading state.
                addPageUtilsHot.finishLoading();
                break;

            case TAG_GET_TASK_PUBLISH_NEW_CODE:

                if (addPageUtilsNew.isLoadingMore()) {
                    addPageUtilsNew.decrementPage();
                } else {
                    addPageUtilsNew.setEnded();
                    footerView.setVisibility(View.GONE);
                }

                addPageUtilsNew.finishLoading();

                break;

            default:
                super.onHttpFailedUI(tag, reason, path);
                break;
        }
    }

    @Override
    public void onHttpSuccessUI(int tag, String path) {
        switch (tag) {
            case TAG_GET_PRAISE_CODE:// 点赞
            case TAG_GET_UNPRAISE_CODE:// 取消点赞
                // Any successful praise reply refreshes the whole detail page without the dialog,
                // and marks both lists for reload.
                GeneralBaseRespBean generalBaseRespBean = GsonUtils.fromJsonResponse(path, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
                    isLoadingHot = false;
                    isLoadingNew = false;
                    getTaskDetails(false);// 获取任务详情
                }
                break;

            case TAG_ACCEPT_THE_TASK_CODE:// 接受任务
                TaskDetailsRespBean taskDetailsRespBean = GsonUtils.fromJsonResponse(path, TaskDetailsRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, taskDetailsRespBean)) {
                    // A returned status 2 means the task is now in progress. The code navigates
                    // exactly as onClickGotoDoTaskEvent does for status 2 and shows the server's
                    // message. Status 4 only shows a "to do" toast.
                    switch (DataUtils.getInt(taskDetailsRespBean.data.status)) {
                        case 2:
                            switch (taskType) {
                                case 1:
                                case 6:
                                    if (templateType == 1) {
                                        jumpToPlayVideoPager(4);// 播放视频
                                    } else {
                                        jumpToAnswerQuestionPager();// 跳转到答题页面
                                    }
                                    break;

                                case 4:
                                    jumpToPlayVideoPager(3);// 播放视频
                                    break;
                            }
                            DialogUtils.showToast(this, 0, taskDetailsRespBean.string);
                            break;

                        case 4:
                            DialogUtils.showToast(this, 0, getStringMethod(R.string.tk_detail_to_do));
                            break;
                    }
                    // The accept reply has the same shape as a details reply, so the same body is
                    // re-dispatched to refresh the page without another request. isComleteTask
                    // keeps whatever the last getTaskDetails call set.
                    onHttpSuccessUI(TAG_GET_TASK_DETAILS_CODE, path);// 按任务详情结果刷新页面
                }
                break;

            case TAG_GET_TASK_PUBLISH_HOT_CODE:// 获取任务发布列表
            case TAG_GET_TASK_PUBLISH_NEW_CODE:
                TaskPublishListRespBean taskPublishRespBean = GsonUtils.fromJsonResponse(path,
                        TaskPublishListRespBean.class);// 解析数据
                // The tag alone tells which list this page belongs to.
                boolean isHot = tag == TAG_GET_TASK_PUBLISH_HOT_CODE;

                if (!AppNavigator.handleErrorResponse(this, taskPublishRespBean)) {// 校验数据
                    if (isHot) {
                        isLoadingHot = true;
                        // A first-page load replaces the list, while a "load more" appends to it.
                        if (!addPageUtilsHot.isLoadingMore()) {
                            hashMapDataHot.clear();
                        }
                        hashMapDataHot.addAll(ReflectionHelper.listToMaps(taskPublishRespBean.data));
                        // The list is marked ended once the current page reaches the server's page
                        // count. For example, page 3 with pageCount 3 ends it.
                        if (addPageUtilsHot.getPage() >= taskPublishRespBean.pageCount) {
                            addPageUtilsHot.setEnded();
                        }
                    } else {
                        isLoadingNew = true;
                        if (!addPageUtilsNew.isLoadingMore()) {
                            hashMapDataNew.clear();
                        }
                        hashMapDataNew.addAll(ReflectionHelper.listToMaps(taskPublishRespBean.data));
                        if (addPageUtilsNew.getPage() >= taskPublishRespBean.pageCount) {
                            addPageUtilsNew.setEnded();
                        }
                    }
                    // Shows the list that just loaded, whichever it is.
                    updataHashMapData(isHot);
                }
                // Loading state is cleared even when the reply was an error.
                if (isHot) {
                    addPageUtilsHot.finishLoading();
                } else {
                    addPageUtilsNew.finishLoading();
                }
                break;

            case TAG_GET_TASK_DETAILS_CODE:// 任务详情
                TaskDetailsRespBean taskDetailsRespBean2 = GsonUtils.fromJsonResponse(path, TaskDetailsRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, taskDetailsRespBean2)) {
                    // templateType is re-read on every response, so later button and click
                    // decisions use the latest template.
                    taskDetailsData = taskDetailsRespBean2.data;// 解析数据
                    templateType = DataUtils.getInt(taskDetailsData.task.templateType);

                    // Buttons and remaining places refresh on every response. The block below runs
                    // only on the first.
                    updateAllTaskView();
                    initTaskNumber();// 更新剩余名额

                    if (!isUpdate) {
                        isUpdate = true;
                        initPhotoView();// 轮播视图
                        initDetailsView();// 详情视图
                        initInstruction();// 任务条目
                        initTaskTypeMiddleView();// 任务类型的中部UI

                        // The content becomes visible only after all one-time views are filled.
                        showCenterView();// 等一切加载完毕在显示中间部分有数据试图
                    }

                    boolean refreshHost = taskType == 2;
                    boolean refreshNew = !isUpdateNew;
                    boolean hotListCheck = radioGroup.getCheckedRadioButtonId() == R.id.hotList;

                    // The hot list is reset only for type 2 with no pending switch to the new list
                    // and the hot tab checked. Every other case resets the new list; type 3, for
                    // example, always does.
                    if (refreshHost && refreshNew && hotListCheck) {
                        addPageUtilsHot.reset();// 最热列表更新数据
                    } else {
                        addPageUtilsNew.reset();// 最新列表更新数据
                    }
                    // Runs last, after the status is stored and the views are refreshed.
                    showCompleteTaskDialog();
                }
                break;

            default:
                super.onHttpSuccessUI(tag, path);
                break;
        }
    }

    /**
     * Shows the reward dialog only for a refresh requested with the dialog flag and only when the
     * status is 3. The same dialog instance is reused across refreshes.
     */
    private void showCompleteTaskDialog() {
        if (isComleteTask) {
            switch (DataUtils.getInt(taskDetailsData.status)) {
                case 3:
                    if (completeTaskDialog == null) {
                        completeTaskDialog = new CompleteTaskDialog(this);
                    }
                    completeTaskDialog.show(taskDetailsData.task.onesMoney);
                    break;
            }
        }

    }

    /**
     * <p>
     * 方法名：initTaskNumber <br/>
     * 说明：更新剩余名额 <br/>
     * 参数： <br/>
     * 返回：void <br/>
     * </p>
     */
    private void initTaskNumber() {
        // Remaining places = taskNumber − receiveNumber, e.g. 50 − 12 = 38.
        textViewRemain.setText(MessageFormat.format(getStringMethod(R.string.task_data_remain), DataUtils
                .getInt(taskDetailsData.task.taskNumber) - DataUtils.getInt(taskDetailsData.task.receiveNumber)));
    }

}
