/*
 * Shows a company introduction tied to a red packet. The red packet item comes from the launching
 * intent, or from saved state after a restore. Its status decides the first step. Statuses 2 and 3
 * open the red packet page first. Statuses 1, 4 and 5 show a grab dialog and fetch the template
 * content at the same time. The first successful template response fills in the header and reveals
 * the page, and later responses only refresh the read count. Share, praise and comment taps go
 * through onClick. Results from the comment pages and the red packet page come back through
 * onActivityResult, which can fetch the content again or close the page.
 */
package com.torvonor.yunju.controller.activity.redpackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.PraisesCommentsMode;
import com.torvonor.yunju.bean.ProjectCommentMode;
import com.torvonor.yunju.controller.activity.project.ProjectCommentActivity;
import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.GrabRedPackageDialog;
import com.torvonor.yunju.controller.dialog.ShareDialog;
import com.torvonor.yunju.http.request.RedPackageTemplateBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.RedPackageTemplateRespBean;
import com.torvonor.yunju.http.response.RedPackageTemplateRespBean.RedPackageTemplateData;
import com.torvonor.yunju.http.response.RedPacketRespBean.RedPacketItemData;
import com.torvonor.yunju.view.PraisesCommentsView;
import com.torvonor.yunju.view.ShareControllerView;
import com.torvonor.yunju.view.widget.GeneralWebView;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.EnterprisePraiseClickListener;
import unnamed.EnterpriseLoadSuccessListener;
import unnamed.ShowGrabDialogRunnable;
import unnamed.ApiRequests;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AppNavigator;
import unnamed.SocialActionRequests;

/**
 * 红包，企业介绍页
 *
 * @ClassName: EnterpriseRedPackageActivity
 */
public class EnterpriseRedPackageActivity extends TorvonorBaseActivity {

    // 标签
    private static final int TAG_GET_REDPACKAGE_TEMPLATE_CONTENT = 1;
    /**
     * Each tag marks which request a reply in onHttpSuccessUI belongs to; praise and unpraise
     * replies are handled the same way.
     */
    private static final int TAG_POST_COMMENT_PRAISE = 2;// 项目点赞 TAG_POST_COMMENT_PRAISE
    private static final int TAG_POST_COMMENT_UNPRAISE = 3;// 取消赞

    // 传入的红包item响应体
    public static final String KEY_GET_REDPACKAGE_BEAN = "key_get_redpackage_bean";

    /**
     * The request codes are matched in onActivityResult. Code 0 is passed to both the red packet
     * page and the grab dialog, so returns from either take the same branch.
     */
    private static final int JUMP_TO_PROJECT_COMMENT_PAGER = 1;
    private static final int JUMP_TO_WRITE_COMMENT_PAGER = 2;
    private static final int JUMP_TO_PROJECT_REDPACKAGE_PAGER = 0;
    /**
     * postCommomPraise reads this flag and sends a request only while it is false.
     * initThePraiseView reads it to pick the selected or unselected icon.
     */
    public boolean isLike = false;// 是否喜欢

    /**
     * This dialog is created only for statuses 1, 4 and 5 and stays null for any other status.
     */
    public GrabRedPackageDialog grabRedPackageDialog;

    // 视图
    @FindViewById(id = R.id.rp_listview_enterprise)
    private ListView listView;
    @FindViewById(id = R.id.rp_image_view_head)
    private ImageView imageViewHead;
    @FindViewById(id = R.id.rp_text_view_name)
    private TextView textViewName;
    @FindViewById(id = R.id.rp_text_view_from)
    private TextView textViewFrom;
    @FindViewById(id = R.id.rp_text_view_time)
    private TextView textViewTime;
    @FindViewById(id = R.id.rp_text_view_text)
    private TextView textViewText;
    /**
     * click = false leaves the binder from attaching a listener. initEnterpriseView attaches one
     * by hand in template case 1 only.
     */
    @FindViewById(id = R.id.rp_image_view_video, click = false)
    private ImageView imageViewVideo;
    @FindViewById(id = R.id.rp_rly_video, click = false)
    private RelativeLayout rlyVideo;
    @FindViewById(id = R.id.rp_webview_enterprise_webview, click = false)
    private GeneralWebView webView;
    @FindViewById(id = R.id.rp_text_read, click = false)
    private TextView textViewRead;
    @FindViewById(id = R.id.rp_text_comment, click = false)
    public TextView textViewComment;
    @FindViewById(id = R.id.rp_text_praise, click = false)
    private TextView textViewPraise;
    /**
     * The three bottom rows bound with click = true are the views that reach the share, praise and
     * comment cases in onClick.
     */
    @FindViewById(id = R.id.rp_rly_share, click = true)
    private RelativeLayout rlyShare;
    @FindViewById(id = R.id.rp_rly_praise, click = true)
    private RelativeLayout rlyPraise;
    @FindViewById(id = R.id.rp_rly_comment, click = true)
    private RelativeLayout rlyComment;

    // 自定义视图
    private PraisesCommentsView praisesCommentsView;

    // 数据
    private RedPacketItemData rpItemData;
    /**
     * This stays null until a template response succeeds. Comments, praise and video playback all
     * read it, so they depend on the content having loaded first.
     */
    private RedPackageTemplateData rpTemplateData;

    // 控制
    private boolean isUpdateData = false;

    @Override
    public String getPageName() {
        return "企业介绍";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {

        // 初始化参数
        if (null == savedInstanceState) {// new
            rpItemData = (RedPacketItemData) getIntent().getSerializableExtra(KEY_GET_REDPACKAGE_BEAN);
        } else { // restore
            // This is the same key that onSaveInstanceStating writes, so a recreated activity
            // keeps the same red packet.
            rpItemData = (RedPacketItemData) savedInstanceState.getSerializable(KEY_GET_REDPACKAGE_BEAN);
        }

        // 初始化界面
        addCenterView(R.layout.layout_rp_item_enterprise_activity, EnterpriseRedPackageActivity.class);
        setTitleString(R.string.rp_enterprise_presentation);
        setTopLeftView(R.drawable.icon_back);
        // The body stays hidden until the first template response arrives, and showCenterView in
        // onHttpSuccessUI reveals it. For statuses 2 and 3 that request is sent only after the red
        // packet page returns.
        hideCenterView();

        initHeaderView();
        initPraisesCommentsView();

        // 执行
        initShowRedPackageView();

    }

    /**
     * 初始化头view
     */
    private void initHeaderView() {

        // 加载header并绑定其中的控件
        ViewGroup header = (ViewGroup) View.inflate(this, R.layout.layout_rp_enterprise_header, null);
        // The header's annotated views, such as the title, logo and web view, live in a separately
        // inflated layout. They are bound against the header here, before initPraisesCommentsView
        // and the template response use them.
        ReflectionHelper.initFindViewById(header, this);
        listView.addHeaderView(header);

    }

    /**
     * 初始化评论评论view
     */
    private void initPraisesCommentsView() {
        PraisesCommentsMode mode = new PraisesCommentsMode();
        // The praise target and the comment target are both the red packet id, and business type
        // "3" matches the value that the comment pages and the praise request send.
        mode.praiseId = rpItemData.id;
        mode.commentId = rpItemData.id;
        mode.busType = "3";
        praisesCommentsView = new PraisesCommentsView(this, listView, mode);

        praisesCommentsView.setOnClickButtonListener(new EnterprisePraiseClickListener(this));

        praisesCommentsView.setOnLoadingSuccessListener(new EnterpriseLoadSuccessListener(this));

        // 初始化数据
        praisesCommentsView.initAllView();

    }

    /**
     * 初始化点赞，评论 view
     *
     * @param count
     */
    public final void initThePraiseView(String count) {
        // The count string is shown as given, and the icon follows isLike.
        textViewPraise.setText(count);
        textViewPraise.setCompoundDrawablesWithIntrinsicBounds(
                isLike ? R.drawable.comment_icon_praise_selected : R.drawable.comment_icon_praise, 0, 0, 0);

    }

    /**
     * 显示红包
     */
    private void initShowRedPackageView() {

        // Statuses 2 and 3 go straight to the red packet page. Statuses 1, 4 and 5 get the grab
        // dialog plus a content fetch. Any other status does neither, so the centre view stays
        // hidden.
        switch (FormatUtils.getInt(rpItemData.status)) {
            case 2:
            case 3:
                AppNavigator.openRedPacket(this, rpItemData, JUMP_TO_PROJECT_REDPACKAGE_PAGER);
                break;
            case 1:
            case 4:
            case 5:
                grabRedPackageDialog = new GrabRedPackageDialog(this, rpItemData, JUMP_TO_PROJECT_REDPACKAGE_PAGER);
                // The dialog is shown 200 ms later through a runnable holding this activity. The
                // handler is created during onCreate, so it runs on the main thread.
                new Handler().postDelayed(new ShowGrabDialogRunnable(this), 200);
                getRedpackageTemplateContent();
                break;
        }
    }

    /**
     * 获取模板内容
     */
    private void getRedpackageTemplateContent() {
        // The progress indicator is shown here, and the reply arrives in onHttpSuccessUI under
        // TAG_GET_REDPACKAGE_TEMPLATE_CONTENT.
        showProgress();
        RedPackageTemplateBean mode = new RedPackageTemplateBean();
        mode.rpId = rpItemData.id;
        ApiRequests.getRedPackageContent(this, TAG_GET_REDPACKAGE_TEMPLATE_CONTENT, mode);
    }

    /**
     * 显示view
     */
    private void initEnterpriseView() {

        textViewName.setText(rpTemplateData.title);
        // An empty or null logo hides the head image rather than loading nothing into it.
        if (TextUtils.isEmpty(rpItemData.logo))
            imageViewHead.setVisibility(View.GONE);
        else
            AppNavigator.loadImage(rpItemData.logo, imageViewHead);

        textViewFrom.setText(rpItemData.name);
        textViewTime.setText(FormatUtils.formatTime(rpTemplateData.createDate, "yyyy-MM-dd HH:mm"));

        // Template case 1 shows an image and text with a tappable video. Case 2 shows the header
        // plus a web view. Case 3 hides the header and shows only the web view.
        switch (FormatUtils.getInt(rpItemData.templateType, 1)) {
            case 1:
                webView.setVisibility(View.GONE);
                textViewText.setVisibility(View.VISIBLE);
                rlyVideo.setVisibility(View.VISIBLE);
                // The image height keeps an 860:1080 ratio to the screen width. For example, 1080
                // px gives 860, and 720 px gives 573 because the int cast drops .33.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (ScreenUtils.getScreenWidth() * 860f / 1080f));
                imageViewVideo.setLayoutParams(params);
                imageViewVideo.setOnClickListener(this);

                AppNavigator.loadImage(rpTemplateData.imageUrl, imageViewVideo);
                textViewText.setText(rpTemplateData.content);
                break;

            case 2:// 显示webView
                textViewText.setVisibility(View.GONE);
                rlyVideo.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // The page is set up and loaded only when the content URL differs from the one
                // already held. equals is called on webView.url, so that field must be non-null
                // here.
                if (!webView.url.equals(rpTemplateData.content)) {
                    webView.url = rpTemplateData.content;
                    webView.initWebViewwithoutload(null, this);
                    webView.loadDataWithBaseURL();
                }
                break;

            case 3:// 只显示webView
                textViewName.setVisibility(View.GONE);
                imageViewHead.setVisibility(View.GONE);
                textViewFrom.setVisibility(View.GONE);
                textViewTime.setVisibility(View.GONE);
                textViewText.setVisibility(View.GONE);
                rlyVideo.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // This case also calls setLoadingHeight(true) and then loading(), instead of
                // loadDataWithBaseURL as in case 2.
                if (!webView.url.equals(rpTemplateData.content)) {
                    webView.url = rpTemplateData.content;
                    webView.setLoadingHeight(true);
                    webView.initWebViewwithoutload(null, this);
                    webView.loading();
                }
                break;
        }

        // The read count is filled in for every template type, including unknown ones that skip
        // all three cases.
        initTheBottomView();

    }

    /**
     * 显示view
     */
    private void initTheBottomView() {
        // 阅读
        textViewRead.setText(MessageFormat.format(getStringMethod(R.string.activity_project_read),
                rpTemplateData.readNumber));

    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(View v) {

        // Ids not listed here fall through to the base class handler.
        switch (v.getId()) {
            case R.id.rp_rly_share:
                showShareDialog();
                break;

            case R.id.rp_rly_comment:
                jumpToProjectCommentPager();
                break;

            case R.id.rp_rly_praise:
                postCommomPraise();
                break;

            case R.id.rp_image_view_video: // 播放视频
                jumpToPlayVideoPager();
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 跳转到播放页面
     */
    private void jumpToPlayVideoPager() {
        AppNavigator.playVideo(this, rpTemplateData.videoUrl, rpTemplateData.title, "", 1, -1);
    }

    /**
     * 跳转到查看评论页面
     */
    public final void jumpToProjectCommentPager() {
        Intent intent = new Intent(this, ProjectCommentActivity.class);
        // The comment list page gets the red packet set id as a string under key_get_the_adid. The
        // write page puts a ProjectCommentMode object under the same key.
        intent.putExtra("key_get_the_adid", rpTemplateData.rpSetId);
        intent.putExtra("key_get_the_bustype", "3");
        startActivityForResult(intent, JUMP_TO_PROJECT_COMMENT_PAGER);
    }

    /**
     * 跳转到写评论的页面
     */
    public final void jumpToWriteCommentPager() {
        ProjectCommentMode commentMode = new ProjectCommentMode();
        commentMode.adId = rpTemplateData.rpSetId;
        Intent intent = new Intent(this, WriteCommentActivity.class);
        intent.putExtra("key_get_the_adid", commentMode);
        intent.putExtra("key_from_what_entrance", 0);
        intent.putExtra("key_get_the_bustype", "3");
        startActivityForResult(intent, JUMP_TO_WRITE_COMMENT_PAGER);
    }

    /**
     * 项目点赞
     */
    private void postCommomPraise() {

        // Inside this guard isLike is false, so the two ternaries always pass 0 and
        // TAG_POST_COMMENT_PRAISE.
        if (!isLike) {
            showProgress();
            SocialActionRequests.requestFocusOrPraise(this, "3",
                    rpTemplateData.rpSetId, "0", isLike ? 2 : 0, isLike ? 3
                            : TAG_POST_COMMENT_PRAISE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the two comment pages check for RESULT_OK. The red packet branch acts on the item's
        // status instead.
        switch (requestCode) {
            case JUMP_TO_PROJECT_COMMENT_PAGER:// 评论后返回
            case JUMP_TO_WRITE_COMMENT_PAGER:
                if (resultCode == RESULT_OK)
                    praisesCommentsView.updateCommentList();
                break;
            case JUMP_TO_PROJECT_REDPACKAGE_PAGER:// 红包返回

                // Status 2 reloads the content. Status 3 closes the page with RESULT_OK when the
                // result code is -1, which equals RESULT_OK, and otherwise reloads. Statuses 1, 4
                // and 5 already fetched content in initShowRedPackageView, so they do nothing.
                switch (FormatUtils.getInt(rpItemData.status)) {
                    case 2:
                        getRedpackageTemplateContent();
                        break;
                    case 1:
                    case 4:
                    case 5:
                        break;
                    case 3:
                        if (resultCode == -1) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            getRedpackageTemplateContent();
                        }
                        break;
                }

                break;
        }

    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Only the red packet item is saved. The template data is fetched again after a restore.
        outState.putSerializable(KEY_GET_REDPACKAGE_BEAN, rpItemData);
    }

    @Override
    public void onHttpSuccessUI(int tag, String result) {
        GeneralBaseRespBean generalBean;
        switch (tag) {

            case TAG_POST_COMMENT_UNPRAISE:
            case TAG_POST_COMMENT_PRAISE:
                // The praise list refreshes only when handleErrorResponse returns false for the
                // parsed reply.
                generalBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, generalBean))
                    praisesCommentsView.updatePraiseList();
                break;

            case TAG_GET_REDPACKAGE_TEMPLATE_CONTENT:
                RedPackageTemplateRespBean contentBean = GsonUtils.fromJsonResponse(result,
                        RedPackageTemplateRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, contentBean)) {
                    // The stored template data is replaced on every successful reply, so the read
                    // count comes from the latest response.
                    rpTemplateData = contentBean.data;
                    if (!isUpdateData) {
                        isUpdateData = true;
                        initEnterpriseView();
                        showCenterView();
                    } else
                        initTheBottomView();
                }
                break;

            default:
                super.onHttpSuccessUI(tag, result);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int httpStatus, int tag, String errorMsg) {
        // Failures get no page-specific handling and only pass through to the base class.
        super.onHttpFailedUI(httpStatus, tag, errorMsg);
    }

    /**
     * 显示分享的界面
     */
    private void showShareDialog() {
        // The share dialog field is not declared in this class. It is created on first use and
        // then reused.
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
        }

        // Share title, text, image and link all come from the red packet item, so sharing does not
        // depend on the template having loaded.
        ShareControllerView.create(shareDialog).share(rpItemData.introduce1, // title
                rpItemData.introduction, // content
                rpItemData.shareImg, rpItemData.shareUrl);
    }

}
