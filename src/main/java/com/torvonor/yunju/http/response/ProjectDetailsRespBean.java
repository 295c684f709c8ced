/*
 * Returns one task's details, reusing ProjectRespBean's ProjectData type for the data payload.
 */
package com.torvonor.yunju.http.response;

/**
 * 能者或者够力所属于的正常任务详情
 */
public class ProjectDetailsRespBean extends ResponseBaseRespBean {

    private static final long serialVersionUID = 1L;

    /** 任务数据 */
    public ProjectRespBean.ProjectData data = new ProjectRespBean.ProjectData();

}
