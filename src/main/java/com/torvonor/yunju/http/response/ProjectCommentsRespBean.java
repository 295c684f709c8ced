/*
 * Lists task comments with the author's name, avatar and gender, the content, like count and like
 * state, pName and pContent, and attached images with their sizes.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

/**
 * 对应于任务评论信息内容
 */
public class ProjectCommentsRespBean extends ResponseBaseRespBean {

    private static final long serialVersionUID = 1L;
    public ArrayList<CommentBean> data = new ArrayList<CommentBean>();

    public static class CommentBean {

        public CommentBean() {
        }

        public String id = "";

        public String adId = "";

        public String uid = "";

        public String uName = "";

        public String uHeadImg = "";

        public String uGender = "";

        public String content = "";

        public String createDate = "";

        public String likesNumber = "";

        public String pName = "";

        public String pContent = "";

        public String isImg = "";

        /**
         * Compare isLike as text against "1"; its initializer is "", which counts as neither
         * state.
         */
        public String isLike = "";// 默认未点赞0， 已点赞1

        public String imgString = "";

        public ArrayList<CommentImgBean> commentImgList = new ArrayList<CommentImgBean>();
    }

    public static class CommentImgBean {

        public CommentImgBean() {
        }

        public String id = "";
        public String commentId = "";
        public String imageurl = "";
        /**
         * width and height are strings, so image sizing needs parsing; each is "" when absent.
         */
        public String width = "";
        public String height = "";
    }
}
