/*
 * Drives a comment screen on a given ListView. A header holds a totals line and a grid of praise
 * avatars, and the list shows comments page by page through a Paginator. A ListFooterView shows
 * either an empty-state prompt or a load-more or publish prompt. initAllView must be called once
 * after the constructor, because every view and adapter and the paginator are created there.
 * Requests go out through SocialActionRequests with this object as the callback, and results are
 * posted as runnables to the activity's UI thread. onHttpSuccessUI and onHttpFailedUI hold the
 * handling that updates the data lists, counts and footer.
 */
package com.torvonor.yunju.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.PraisesCommentsMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CommonCommentsRespBean;
import com.torvonor.yunju.http.response.CommonFocusListRespBean;
import com.torvonor.yunju.utils.SpanTextViewUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.AppNavigator;
import unnamed.CommentsAvatarListener;
import unnamed.CommentsButtonClickListener;
import unnamed.CommentsFailureRunnable;
import unnamed.CommentsItemBinder;
import unnamed.CommentsLoadListener;
import unnamed.CommentsPaintListener;
import unnamed.CommentsSuccessRunnable;
import unnamed.CommentsTextClickListener;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.HttpCallback2;
import unnamed.Paginator;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;
import unnamed.SocialActionRequests;
import unnamed.SpanStyler;

public class PraisesCommentsView implements HttpCallback2 {
    /**
     * Request tags, passed with each request and matched in the callbacks to tell praise results
     * from comment results.
     */
    private static final int TAG_GET_PRAISE_LIST_CODE = 1, TAG_GET_COMMENT_LIST_CODE = 2;
    private GeneralAdapter adapter, adapterPraise;
    private Paginator addPageUtils;
    private TorvonorBaseActivity activity;
    private PraisesCommentsMode praisesCommentsMode;
    private ListView listView;
    private GridView gridViewPraise;
    private TextView textViewTotal;
    private ListFooterView footerView;
    private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
    private ArrayList<HashMap<String, Object>> hashMapDataPraise = new ArrayList<HashMap<String, Object>>();
    /**
     * Totals shown in the header text. Both start empty and are replaced by rowCount when a list
     * loads, and commentCount also grows by one in addCommentUpdate.
     */
    private String praiseCount = "", commentCount = "";
    public PraisesCommentsView.OnClickButtonListener onClickButtonListener;
    private PraisesCommentsView.OnLoadingSuccessListener onLoadingSuccessListener;

    /**
     * Only stores its arguments. praisesCommentsMode is kept by reference, so ids written by
     * initLoading also show up in the caller's object.
     */
    public PraisesCommentsView(TorvonorBaseActivity activity, ListView listView, PraisesCommentsMode praisesCommentsMode) {
        this.activity = activity;
        this.listView = listView;
        this.praisesCommentsMode = praisesCommentsMode;
    }

    public final void getCommentList(int nextPage) {
        // The progress indicator is shown only for the first page, not when loading more.
        if (nextPage == addPageUtils.getFirstPage()) {
            getBaseActivity().showProgress();
        }
        SocialActionRequests.requestBusinessList(PraisesCommentsView.this, praisesCommentsMode.busType,
                praisesCommentsMode.commentId, TAG_GET_COMMENT_LIST_CODE, nextPage);
    }

    private void getPraiseList() {
        getBaseActivity().showProgress();
        // Praises are always requested as page 1; there is no paging for them in this class.
        SocialActionRequests.requestFocusOrPraise(PraisesCommentsView.this, praisesCommentsMode.busType,
                praisesCommentsMode.praiseId, "0", TAG_GET_PRAISE_LIST_CODE, 1);
    }

    private void initAddPageUtils() {
        addPageUtils = new Paginator(new CommentsLoadListener(PraisesCommentsView.this));
    }

    private void initCommonPraiseHeader() {
        View head = View.inflate(getBaseActivity(), R.layout.praise_gridview_head, null);
        textViewTotal = (TextView) head.findViewById(R.id.textViewTotal);
        gridViewPraise = (GridView) head.findViewById(R.id.gridViewPraise);
        initTotalView(praisesCommentsMode.likeNumber, praisesCommentsMode.commentNumber);// 初始化总数提示
        adapterPraise = new GeneralAdapter(getBaseActivity(), hashMapDataPraise, R.layout.avatar_item, new String[]{"userInfo"}, new int[]{R.id.imageViewAvatar});
        adapterPraise.setPeculiarListener(new CommentsAvatarListener(PraisesCommentsView.this), R.id.imageViewAvatar);
        gridViewPraise.setAdapter(adapterPraise);
        // The header is added here, before initListView calls setAdapter, because older Android
        // versions reject addHeaderView once an adapter is set.
        listView.addHeaderView(head);
    }

    private void initFooterView() {
        // The footer is handed addPageUtils below, so initAddPageUtils must run first.
        footerView = new ListFooterView(getBaseActivity(), listView);
        footerView.setDividePager(addPageUtils);
        footerView.setImageViewResource(R.drawable.smiley4);
        footerView.setTextViewString(R.string.no_comments2);
        footerView.setTextViewOnClickListener(new CommentsTextClickListener(PraisesCommentsView.this));
        footerView.setButtonOnClickListener(new CommentsButtonClickListener(PraisesCommentsView.this));
    }

    private void initListView() {
        listView.setDividerHeight(0);
        // The four keys fill the four views in order; the avatar and time views are also passed to
        // CommentsItemBinder.
        adapter = new GeneralAdapter(getBaseActivity(), hashMapData, R.layout.comment_item, new String[]{"uHeadImg", "uName", "createDate", "content"}, new int[]{
                R.id.imageViewCommentAvatar, R.id.textViewCommentName, R.id.textViewCommentTime, R.id.textViewCommentContent});
        adapter.setPeculiarListener(new CommentsItemBinder(PraisesCommentsView.this), R.id.imageViewCommentAvatar, R.id.textViewCommentTime);
        listView.setAdapter(adapter);
    }

    private void initTotalView(String praiseCount, String commentCount) {
        // Fills the total template with both counts, then applies CommentsPaintListener to the
        // digit runs matched by (\d+). With counts "12" and "3", both numbers are matches, along
        // with any digits in the template itself.
        SpanTextViewUtils.setMatchSpans(MessageFormat.format(ResourceUtils.getString2(R.string.total), praiseCount, commentCount), new String[]{"(\\d+)"},
                textViewTotal, new SpanStyler[]{new CommentsPaintListener(PraisesCommentsView.this)});
    }

    private boolean isEffectiveId(String id) {
        // Null, "" and "0" all count as no id. For example, "0" gives false and "37" gives true.
        return !TextUtils.isEmpty(id) && !TextUtils.equals("0", id);
    }

    private void notifyDataSetChanged(CommonCommentsRespBean commentsRespBean) {
        // A refresh replaces the list, while loading more appends the new page after the rows
        // already shown.
        if (!addPageUtils.isLoadingMore()) {
            hashMapData.clear();
        }
        hashMapData.addAll(ReflectionHelper.listToMaps(commentsRespBean.data));
        footerView.setVisibility(View.VISIBLE);
        // Example: pageCount 3 and page 3 mark the end. A pageCount of 0 ends paging on any page
        // number of 0 or more.
        if (addPageUtils.getPage() >= commentsRespBean.pageCount) {
            addPageUtils.setEnded();
            if (praisesCommentsMode.isDividePager && hashMapData.size() > 0) {
                footerView.setVisibility(View.GONE);// 如果有评论，只在加载更多的时候才显示该空页面。
            }
        }
        // updateAllCommentView sets the footer state again from the final data, so its result is
        // what the user sees.
        updateAllCommentView();
    }

    private void notifyDataSetChanged(CommonFocusListRespBean commonFocusListRespBean) {
        hashMapDataPraise.clear();
        hashMapDataPraise.addAll(ReflectionHelper.listToMaps(commonFocusListRespBean.data));
        gridViewPraise.setVisibility(hashMapDataPraise.size() > 0 ? View.VISIBLE : View.GONE);
        initTotalView(praiseCount, commentCount);
        adapterPraise.notifyDataSetChanged();
    }

    private void updateAllCommentView() {
        // When the list is empty, the footer shows the no-comments text in the b3b3b3 colour.
        if (hashMapData.size() <= 0) {
            footerView.setVisibility(View.VISIBLE, 0, 0);
            footerView.setTextViewString(R.string.no_comments2, ResourceUtils.getColor2(R.color.b3b3b3));
        } else {
            footerView.setVisibility(View.GONE, 0, View.GONE);
            // In paged mode the footer is a load-more prompt that stays visible only while pages
            // remain; otherwise it asks the user to publish a comment.
            if (praisesCommentsMode.isDividePager) {
                footerView.setVisibility(addPageUtils.isEnded() ? View.GONE : View.VISIBLE);// 最后一页实时隐藏掉分页加载
                footerView.setTextViewString(R.string.click_to_show_more_comments);
            } else {
                footerView.setTextViewString(R.string.click_to_publish_comments, ResourceUtils.getColorStateList2(R.color.x1));// 不够一页、提示发布评论或到底分页提示
            }
        }
        // The counts are redrawn on every update so the header matches commentCount.
        initTotalView(praiseCount, commentCount);
        adapter.notifyDataSetChanged();
    }

    public void addCommentUpdate(CommonCommentsRespBean.CommonCommentRespBean commonCommentRespBean) {
        // The new comment goes to the top of the list, is not tied to any page, and raises the
        // total by one. If getInt reads "5" as 5, commentCount becomes "6".
        hashMapData.add(0, ReflectionHelper.getSerializeFromObject(commonCommentRespBean.data));
        commentCount = "" + (FormatUtils.getInt(commentCount) + 1);

        updateAllCommentView();
    }

    public TorvonorBaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * Order matters: the footer needs the paginator, and the header must be added before the list
     * adapter is set. Only lists with an effective id are loaded, and comments load through the
     * paginator's reset rather than through getCommentList.
     */
    public void initAllView() {
        initAddPageUtils();
        initFooterView();
        initCommonPraiseHeader();
        initListView();
        if (isEffectiveId(praisesCommentsMode.praiseId)) {
            getPraiseList();
        }
        if (isEffectiveId(praisesCommentsMode.commentId)) {
            addPageUtils.reset();
        }
    }

    public void initLoading(String praiseId, String commentId) {
        // Fills in only the ids that are still missing and reloads just that list. An id that is
        // already set is kept, and the argument for it is ignored.
        if (!isEffectiveId(praisesCommentsMode.praiseId)) {
            praisesCommentsMode.praiseId = praiseId;
            updatePraiseList();
        }
        if (!isEffectiveId(praisesCommentsMode.commentId)) {
            praisesCommentsMode.commentId = commentId;
            updateCommentList();
        }
    }

    @Override
    public void onHttpFailed(final int requestType, final int errorCode, final String response) {
        // Posts a runnable built from these arguments to the UI thread instead of handling the
        // failure on the calling thread.
        getBaseActivity().runOnUiThread(
                new CommentsFailureRunnable(PraisesCommentsView.this, requestType, errorCode, response));
    }

    public void onHttpFailedUI(int requestType, int errorCode, String response) {
        // Every failure shows an error toast; only comment requests also change the paging state.
        AppNavigator.showErrorToast(getBaseActivity(), errorCode, response);
        switch (requestType) {
            case TAG_GET_COMMENT_LIST_CODE: {
                addPageUtils.finishLoading();
                // A failed load-more steps the page back so the next attempt asks for the same
                // page. A failed refresh instead ends paging and hides the footer.
                if (addPageUtils.isLoadingMore()) {
                    addPageUtils.decrementPage();
                } else {
                    addPageUtils.setEnded();
                    footerView.setVisibility(View.GONE);// 刷新出错就直接隐藏空布局
                }
                break;
            }
        }
    }

    @Override
    public void onHttpSuccess(final int requestType, final String response) {
        getBaseActivity().runOnUiThread(new CommentsSuccessRunnable(PraisesCommentsView.this, requestType, response));
    }

    public void onHttpSuccessUI(int requestType, String response) {
        switch (requestType) {
            case TAG_GET_PRAISE_LIST_CODE: {
                CommonFocusListRespBean commonFocusListRespBean = GsonUtils.fromJsonResponse(response, CommonFocusListRespBean.class);
                // The data and count change only when handleErrorResponse returns false for the
                // parsed response.
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), commonFocusListRespBean)) {
                    // The count is stored before notifyDataSetChanged, because that method redraws
                    // the totals from it; the same holds for commentCount below.
                    praiseCount = commonFocusListRespBean.rowCount + "";
                    notifyDataSetChanged(commonFocusListRespBean);
                    if (onLoadingSuccessListener != null) {
                        onLoadingSuccessListener.onLoadingPraiseSuccess(commonFocusListRespBean);
                    }
                }
                break;
            }
            case TAG_GET_COMMENT_LIST_CODE: {
                CommonCommentsRespBean commentsRespBean = GsonUtils.fromJsonResponse(response, CommonCommentsRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), commentsRespBean)) {
                    commentCount = commentsRespBean.rowCount + "";
                    notifyDataSetChanged(commentsRespBean);
                    if (onLoadingSuccessListener != null) {
                        onLoadingSuccessListener.onLoadingCommentSuccess(commentsRespBean);
                    }
                }
                // Sits outside the error check, so finishLoading is called after every comment
                // reply, whether or not it was an error.
                addPageUtils.finishLoading();
                break;
            }
        }
    }

    public void onProgress(int requestType, int progress) {
    }

    public void setOnClickButtonListener(PraisesCommentsView.OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
    }

    public void setOnLoadingSuccessListener(PraisesCommentsView.OnLoadingSuccessListener onLoadingSuccessListener) {
        this.onLoadingSuccessListener = onLoadingSuccessListener;
    }

    public void updateCommentList() {
        addPageUtils.reset();
    }

    public void updatePraiseList() {
        getPraiseList();
    }

    public interface OnClickButtonListener {

        public void onClickButton(View view);

        public void onClickTextView(View view);
    }

    public interface OnLoadingSuccessListener {

        public void onLoadingCommentSuccess(CommonCommentsRespBean commonCommentsRespBean);

        public void onLoadingPraiseSuccess(CommonFocusListRespBean commonFocusListRespBean);

    }
}
