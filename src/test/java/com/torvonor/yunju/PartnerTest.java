package com.torvonor.yunju;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.BecomePartnerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quabelia.architecture.view.WheelView;
import stubserver.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	/** Red-packet tab → top right → name, phone, type (empty: the picker opens) → submit → success panel. */
	@Test
	public void applyFromRedPacketTab() {
		JsonObject user = AppRun.signIn("13900190001", "secret19");
		TorvonorMainActivity main = (TorvonorMainActivity) AppRun.launch();
		AppRun.click(R.id.rb_main_red_package);
		main.fragments.get(1).getView().findViewById(R.id.hd).performClick();
		AppRun.waitFor(BecomePartnerActivity.class);

		AppRun.click(R.id.button1);
		AppRun.waitForToast(AppRun.string(R.string.input_cus_of_name_hint));
		AppRun.type(R.id.editText1, "张三");
		AppRun.type(R.id.editText2, "13900190002");
		AppRun.click(R.id.button1);
		AppRun.waitForToast(AppRun.string(R.string.please_choice_partner_type));
		AppRun.waitUntil("the type picker", () -> AppRun.dialog() != null);
		Dialog picker = AppRun.dialog();
		((WheelView) picker.findViewById(R.id.wheel_center)).setCurrentItem(1, false);
		picker.findViewById(R.id.picker_btn_sure).performClick();
		AppRun.settle();
		assertEquals("个人广告主", AppRun.<android.widget.TextView>view(R.id.textView1).getText().toString());

		AppRun.click(R.id.button1);
		AppRun.waitUntil("the success panel", () -> AppRun.view(R.id.linearLayout3).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, AppRun.view(R.id.linearLayout1).getVisibility());
		JsonObject stored = Store.find("applications", "uid", user.get("uid").getAsString());
		assertEquals("张三", stored.get("name").getAsString());
		assertEquals("13900190002", stored.get("phoneNumber").getAsString());
		assertEquals("2", stored.get("type").getAsString());

		// A second application from the same user is answered from the stored one; the form stays.
		AppRun.back();
		main.fragments.get(1).getView().findViewById(R.id.hd).performClick();
		AppRun.waitFor(BecomePartnerActivity.class);
		AppRun.type(R.id.editText1, "张三");
		AppRun.type(R.id.editText2, "13900190002");
		AppRun.click(R.id.linearLayout2);
		AppRun.dialog().findViewById(R.id.picker_btn_sure).performClick();
		AppRun.click(R.id.button1);
		AppRun.waitForToast("您已提交过申请，请耐心等待审核");
		assertEquals(View.VISIBLE, AppRun.view(R.id.linearLayout1).getVisibility());
		assertEquals(1, Store.where("applications", "uid", user.get("uid").getAsString()).size());
	}
}
