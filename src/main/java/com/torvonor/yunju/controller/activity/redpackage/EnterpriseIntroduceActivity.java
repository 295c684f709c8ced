/*
 * Shows the introduction of the company or individual behind a red package, fetched by an id.
 * onCreating takes the id from the intent or from saved state, inflates the layout, hides it and
 * calls getRedpackageIntroduce, which shows progress and sends the request tagged
 * TAG_GET_REDPACKAGE_INTRODUCE. On success, initEnterpriseDetailsView fills the company or person
 * section according to uType and the content becomes visible; on failure, the page closes. Two
 * headers expand and collapse the description and scope text, each tracked by its own boolean.
 */
package com.torvonor.yunju.controller.activity.redpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.RedPackageIntroduceBean;
import com.torvonor.yunju.http.response.RedPackageIntroduceRespBean;
import com.torvonor.yunju.http.response.RedPackageIntroduceRespBean.RedPackageIntroduceData;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AppNavigator;

/**
 * 企业介绍界面
 */
public class EnterpriseIntroduceActivity extends TorvonorBaseActivity
{
	/**
	 * Request code matched in both HTTP callbacks to recognise the introduction response.
	 */
	private static final int			TAG_GET_REDPACKAGE_INTRODUCE			= 0x1;

	/**
	 * Key shared by the launching intent extra and the saved-state bundle for companyId.
	 */
	public static final String	KEY_GET_REDPACKAGE_INTRODUCE_ID	= "key_get_redpackage_introduce_id";

	// description infos
	@FindViewById(id = R.id.image_view_head)
	private ImageView	imageViewHead;

	@FindViewById(id = R.id.lly_comppany)
	private LinearLayout	llyCompany;

	@FindViewById(id = R.id.text_view_name)
	private TextView	textViewName;

	@FindViewById(id = R.id.text_view_infos,click=true)
	private TextView	textViewInfossoh;

	@FindViewById(id = R.id.view_infos_line)
	private View			viewInfosLine;

	@FindViewById(id = R.id.text_view_infos_content)
	private TextView	textViewInfos;

	@FindViewById(id = R.id.text_view_scope_infos,click=true)
	private TextView	textViewScopeInfossoh;

	@FindViewById(id = R.id.view_scope_line)
	private View			viewScopeLine;

	@FindViewById(id = R.id.text_view_scope_infos_content)
	private TextView	textViewScopeInfos;

	@FindViewById(id = R.id.text_view_service)
	private TextView	textViewService;

	@FindViewById(id = R.id.text_view_address)
	private TextView	textViewAddress;

	@FindViewById(id = R.id.text_view_email)
	private TextView	textViewEmail;

	@FindViewById(id = R.id.text_view_website)
	private TextView	textViewWebsite;

	@FindViewById(id = R.id.textview_introduce)
	private TextView	textViewIntroduce;

	@FindViewById(id = R.id.textview_fix_disputes)
	private TextView	textViewFixDisputes;

	@FindViewById(id = R.id.lly_person)
	private LinearLayout	llyPerson;

	@FindViewById(id = R.id.text_view_p_name)
	private TextView	textViewPName;

	@FindViewById(id = R.id.text_view_p_gender)
	private TextView	textViewPGender;

	@FindViewById(id = R.id.text_view_p_address)
	private TextView	textViewPAddress;

	@FindViewById(id = R.id.text_view_p_job)
	private TextView	textViewPJob;

	@FindViewById(id = R.id.text_view_p_title)
	private TextView	textViewPTitle;

	@FindViewById(id = R.id.text_view_p_date)
	private TextView	textViewPDate;

	@FindViewById(id = R.id.text_view_p_infos)
	private TextView	textViewPInfos;

	/**
	 * Both flags start false, so the first tap on a header expands its section.
	 */
	private boolean		isShowDespInfos;

	private boolean		isShowScopeInfos;

	private String		companyId	= "";

	@Override
	public String getPageName()
	{
		return "企业介绍";
	}

	@Override
	public void initBeforeOnCreate()
	{
		// Set before creation so the status bar uses the alpha color, matching the title bar color
		// set in onCreating.
		this.statusBarColorId = R.color.alpha;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.text_view_infos:
				// Each tap flips the flag, and the divider, body text, arrow icon and label all
				// follow it: true shows the body with the up arrow and the collapse label, false
				// hides it with the down arrow and the show-more label.
				isShowDespInfos = !isShowDespInfos;
				viewInfosLine.setVisibility(isShowDespInfos ? View.VISIBLE : View.GONE);
				textViewInfos.setVisibility(isShowDespInfos ? View.VISIBLE : View.GONE);
				textViewInfossoh.setCompoundDrawablesWithIntrinsicBounds(isShowDespInfos ? R.drawable.up : R.drawable.down, 0, 0, 0);
				textViewInfossoh.setText(isShowDespInfos ? R.string.top_infos : R.string.show_more_infos);
				break;
			case R.id.text_view_scope_infos:
				isShowScopeInfos = !isShowScopeInfos;
				viewScopeLine.setVisibility(isShowScopeInfos ? View.VISIBLE : View.GONE);
				textViewScopeInfos.setVisibility(isShowScopeInfos ? View.VISIBLE : View.GONE);
				textViewScopeInfossoh.setCompoundDrawablesWithIntrinsicBounds(isShowScopeInfos ? R.drawable.up : R.drawable.down, 0, 0, 0);
				textViewScopeInfossoh.setText(isShowScopeInfos ? R.string.top_infos : R.string.show_more_infos);
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	protected void onCreating(Bundle savedInstanceState)
	{
		if (savedInstanceState == null)
		{
			// companyId becomes the request id; it starts as an empty string, but a missing extra
			// makes getStringExtra return null.
			companyId = getIntent().getStringExtra(KEY_GET_REDPACKAGE_INTRODUCE_ID);
		}
		else
		{
			companyId = savedInstanceState.getString(KEY_GET_REDPACKAGE_INTRODUCE_ID);
		}
		addCenterView(R.layout.include_topic_details_comment, EnterpriseIntroduceActivity.class);
		setTitleBarColor(R.color.alpha);
		setTitleString(R.string.title_redpackage_introduce);
		setTopLeftView(R.drawable.bg_back);
		// The content stays hidden until a successful response has filled it, so the page is not
		// shown half empty.
		hideCenterView();
		getRedpackageIntroduce();
	}

	@Override
	public void onHttpFailedUI(int requestCode, int code, String msg)
	{
		switch (requestCode)
		{
			case TAG_GET_REDPACKAGE_INTRODUCE:
				// 获取失败直接结束当前activity
				finish();
				break;
			default:
				super.onHttpFailedUI(requestCode, code, msg);
				break;
		}

	}

	@Override
	public void onHttpSuccessUI(int requestCode, String result)
	{
		switch (requestCode)
		{
			case TAG_GET_REDPACKAGE_INTRODUCE:
				RedPackageIntroduceRespBean resp = GsonUtils.fromJsonResponse(result, RedPackageIntroduceRespBean.class);
				// Only an error-free response fills and reveals the content; when
				// handleErrorResponse returns true, the content stays hidden.
				if (!AppNavigator.handleErrorResponse(this, resp))
				{
					initEnterpriseDetailsView(resp.data);
					showCenterView();
				}
				break;
			default:
				super.onHttpSuccessUI(requestCode, result);
				break;
		}

	}

	@Override
	public void onSaveInstanceStating(Bundle outState)
	{
		outState.putString(KEY_GET_REDPACKAGE_INTRODUCE_ID, companyId);
	}

	private void initEnterpriseDetailsView(RedPackageIntroduceData data)
	{
		// The logo, certification notes and dispute text are set for every user type, before the
		// type-specific section.
		AppNavigator.loadImage(data.companyLogo, imageViewHead);
		textViewIntroduce.setText(data.certificaInstructions);
		textViewFixDisputes.setText(data.disputeSolve);
		// uType 1 reveals the company section and 2 reveals the person section; any other value
		// leaves both sections at their layout visibility.
		switch (FormatUtils.getInt(data.uType))
		{
			case 1:// 企业用户类型
				llyCompany.setVisibility(View.VISIBLE);
				textViewName.setText(data.companyName);
				textViewInfos.setText(data.companyIntroduce);
				textViewScopeInfos.setText(data.scope);
				textViewService.setText(data.connectionPhone);
				textViewAddress.setText(data.detailAddress);
				textViewEmail.setText(data.connectionEmail);
				textViewWebsite.setText(data.companyWebsite);
				break;
			case 2:// 个人用户类型
				llyPerson.setVisibility(View.VISIBLE);
				textViewPName.setText(data.identityName);
				// Gender 1 shows 男, 2 shows 女, and any other value shows the unknown string.
				switch (FormatUtils.getInt(data.gender))
				{
					case 1:
						textViewPGender.setText("男");
						break;
					case 2:
						textViewPGender.setText("女");
						break;
					default:
						textViewPGender.setText(R.string.unknown);
						break;
				}
				textViewPAddress.setText(data.detailAddress);
				textViewPJob.setText(data.professionName);
				// createDate is formatted with the pattern yyyy-MM-dd.
				textViewPDate.setText(FormatUtils.formatTime(data.createDate, "yyyy-MM-dd"));
				// The person section reuses companyIntroduce for its description text.
				textViewPInfos.setText(data.companyIntroduce);
				break;
			default:
				break;
		}
	}

	/**
	 * 获取企业信息
	 */
	private void getRedpackageIntroduce()
	{
		// 显示对话框
		showProgress();
		// 请求网络
		RedPackageIntroduceBean redPackageIntroduceBean = new RedPackageIntroduceBean();
		// The request body carries only the company id.
		redPackageIntroduceBean.id = companyId;
		ApiRequests.getRedPackageCompany(this, TAG_GET_REDPACKAGE_INTRODUCE, redPackageIntroduceBean);
	}
}
