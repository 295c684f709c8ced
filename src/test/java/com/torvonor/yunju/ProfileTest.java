package com.torvonor.yunju;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.details.ChooseInterestHobbyActivity;
import com.torvonor.yunju.controller.activity.customer.details.ChooseOccupationActivity;
import com.torvonor.yunju.controller.activity.customer.details.ChooseOccupationMoreActivity;
import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.controller.activity.customer.details.EditNickNameActivity;
import com.torvonor.yunju.controller.activity.customer.details.VerifyIdentityCardActivity;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthActivity;
import com.torvonor.yunju.view.widget.VipLevelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;

import quabelia.architecture.view.WheelView;
import stubserver.StubServer;
import unnamed.UserSessionManager;

import static com.torvonor.yunju.AppRun.click;
import static com.torvonor.yunju.AppRun.clickText;
import static com.torvonor.yunju.AppRun.dialog;
import static com.torvonor.yunju.AppRun.findText;
import static com.torvonor.yunju.AppRun.string;
import static com.torvonor.yunju.AppRun.type;
import static com.torvonor.yunju.AppRun.view;
import static com.torvonor.yunju.AppRun.waitFor;
import static com.torvonor.yunju.AppRun.waitForToast;
import static com.torvonor.yunju.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre and editing the profile, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void setUp() {
		AppRun.begin();
		// A phone with its storage mounted, where the camera and the crop put their pictures.
	}

	/** Signs in, launches the app and opens the "me" tab; returns the server's user row. */
	private static JsonObject openPersonalCentre(String phone) {
		JsonObject user = AppRun.signIn(phone, "secret11");
		AppRun.launch();
		click(R.id.rb_main_personal);
		return user;
	}

	private static String text(int id) {
		return String.valueOf(((TextView) view(id)).getText());
	}

	/** Clicks the view showing this text in the dialog on top (what it starts stays unanswered). */
	private static void tapInDialog(String text) {
		Dialog d = dialog();
		assertNotNull("no dialog showing", d);
		View v = findText(d.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" in the dialog", v);
		v.performClick();
	}

	/** Turns a wheel of the picker dialog on top to an item, as a swipe would. */
	private static void turnWheel(int wheelId, int item) {
		((WheelView) dialog().findViewById(wheelId)).setCurrentItem(item, false);
	}

	/** A picture in the device's files, as the gallery hands it back. */
	private static Uri picture(String name, int color) throws Exception {
		File f = new File(AppRun.top().getFilesDir(), name);
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(f);
	}

	/** Answers the screen the app started outside itself (gallery, crop) as that app would. */
	private static void answerOutside(String action, Intent result) {
		Activity top = AppRun.top();
		IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
		assertNotNull("nothing started for " + action, started);
		assertEquals(action, started.intent.getAction());
		shadowOf(top).receiveResult(started.intent, Activity.RESULT_OK, result);
	}

	@Test
	public void personalCentreShowsProfileLevelAndOpensItsScreens() {
		JsonObject user = openPersonalCentre("13811000001");
		waitUntil("media level", () -> ((VipLevelView) view(R.id.viewLevel)).getLevel() == 1);
		assertEquals(MessageFormat.format(string(R.string.txt_identifier), user.get("uid").getAsString()), text(R.id.textView_uid));
		assertEquals("13811000001", text(R.id.textView_phone));
		assertTrue("invite row shown by common/setting", view(R.id.textView_praise).isShown());

		// A change on the server shows when the tab comes back.
		user.addProperty("nickName", "云聚小王");
		click(R.id.rb_main_project);
		click(R.id.rb_main_personal);
		waitUntil("refreshed name", () -> "云聚小王".equals(text(R.id.textView_name)));

		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);
		AppRun.back();
		waitFor(TorvonorMainActivity.class);
		click(R.id.rly_level);
		waitFor(CustomerMediaWorthActivity.class);
	}

	@Test
	public void editGenderAgeRegionAndSave() {
		JsonObject user = openPersonalCentre("13811000002");
		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);

		click(R.id.rlyGender);
		clickText(string(R.string.female));
		waitForToast(string(R.string.save_success));

		click(R.id.rlyAge);
		turnWheel(R.id.wheel_center, 29);
		clickText("确定");

		click(R.id.rlyRegion);
		waitUntil("city picker", () -> dialog() != null);
		turnWheel(R.id.wheel_left, 1);
		turnWheel(R.id.wheel_center, 1);
		turnWheel(R.id.wheel_right, 1);
		clickText("确定");
		assertEquals("广东省深圳市南山区", text(R.id.textViewRegion));

		click(R.id.hd);
		waitFor(TorvonorMainActivity.class);
		assertEquals(2, user.get("gender").getAsInt());
		assertEquals(30, user.get("age").getAsInt());
		assertEquals("440305", user.get("cityCode").getAsString());

		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);
		waitUntil("region name", () -> "广东省深圳市南山区".equals(text(R.id.textViewRegion)));
		assertEquals(string(R.string.female), text(R.id.textViewGender));
		assertEquals("30", text(R.id.textViewAge));
	}

	@Test
	public void changeAvatarFromGallery() throws Exception {
		JsonObject user = openPersonalCentre("13811000003");
		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);

		click(R.id.rlyHead);
		tapInDialog(string(R.string.photo_from_album));
		answerOutside(Intent.ACTION_PICK, new Intent().setData(picture("pick.png", Color.BLUE)));
		Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		answerOutside("com.android.camera.action.CROP", new Intent().putExtra("data", cropped));
		waitForToast(string(R.string.user_head_update_success));

		String url = user.get("headIconUrl").getAsString();
		assertTrue(url, url.startsWith("http://" + StubServer.HOST + ":443/uploads/"));
		assertTrue("still logged in", UserSessionManager.isLoggedIn());
		AppRun.back();
		waitFor(TorvonorMainActivity.class);
		assertEquals(url, UserSessionManager.getCurrentUserInfo().getUserPicUrl());
		ImageView head = view(R.id.imageView_head);
		waitUntil("head image", () -> head.getDrawable() != null);
	}

	@Test
	public void subPagesReturnNicknameHobbiesAndOccupation() {
		JsonObject user = openPersonalCentre("13811000004");
		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);

		click(R.id.rlyNickName);
		waitFor(EditNickNameActivity.class);
		type(R.id.editTextNickName, "  ");
		click(R.id.btnSure);
		waitForToast(string(R.string.please_enter_nick_name));
		type(R.id.editTextNickName, "阿聚");
		click(R.id.btnSure);
		waitFor(CustomerDetailsActivity.class);
		waitUntil("nickname saved", () -> "阿聚".equals(user.get("nickName").getAsString()));

		click(R.id.btnHobbies);
		waitFor(ChooseInterestHobbyActivity.class);
		GridView hobbies = view(R.id.gridView);
		for (String name : new String[] { "美食", "旅行" }) {
			clickText(hobbies, name);
		}
		click(R.id.hd);
		waitForToast(string(R.string.at_least3_hint));
		clickText(hobbies, "电影");
		click(R.id.hd);
		waitFor(CustomerDetailsActivity.class);
		waitUntil("hobbies saved", () -> "1,2,3".equals(user.get("interest").getAsString()));

		click(R.id.rlyProfessional);
		waitFor(ChooseOccupationActivity.class);
		ListView groups = view(R.id.listview);
		clickText(groups, "更多");
		waitFor(ChooseOccupationMoreActivity.class);
		clickText(view(R.id.gv_profession_list_id), "数据分析师");
		waitFor(CustomerDetailsActivity.class);
		waitUntil("occupation saved", () -> "106".equals(user.get("professionId").getAsString()));
		assertEquals("数据分析师", text(R.id.textViewProfessional));

		click(R.id.hd);
		waitFor(TorvonorMainActivity.class);
		waitUntil("name in the personal centre", () -> "阿聚".equals(text(R.id.textView_name)));
		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);
		waitUntil("occupation shown", () -> "数据分析师".equals(text(R.id.textViewProfessional)));
		assertEquals("阿聚", text(R.id.textViewNickName));
		assertTrue(text(R.id.textViewHobbies), text(R.id.textViewHobbies).matches("美食\\s+旅行\\s+电影"));
	}

	@Test
	public void verifyIdentityInOrder() throws Exception {
		openPersonalCentre("13811000005");
		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);
		click(R.id.rlyIdCard);
		waitFor(VerifyIdentityCardActivity.class);

		click(R.id.button_submit);
		waitForToast(string(R.string.user_name_is_empty));
		type(R.id.edittext_name, "王云聚");
		click(R.id.button_submit);
		waitForToast(string(R.string.user_idcard_is_empty));
		type(R.id.edittext_id_card, "110101199001011234");
		click(R.id.button_submit);
		waitForToast(string(R.string.user_idcard_photo0_is_empty));
		tapInDialog(string(R.string.photo_from_album));
		answerOutside(Intent.ACTION_PICK, new Intent().setData(picture("front.png", Color.RED)));
		click(R.id.button_submit);
		waitForToast(string(R.string.user_idcard_photo1_is_empty));
		tapInDialog(string(R.string.photo_from_album));
		answerOutside(Intent.ACTION_PICK, new Intent().setData(picture("back.png", Color.GREEN)));
		click(R.id.button_submit);
		waitForToast(string(R.string.verify_customer_success));
		waitFor(CustomerDetailsActivity.class);
		assertEquals("110101199001011234", text(R.id.textViewIdCard));
	}

	@Test
	public void inviteQrCodeFromTheAccountRow() {
		JsonObject user = openPersonalCentre("13811000006");
		click(R.id.rly_mine_details);
		waitFor(CustomerDetailsActivity.class);
		click(R.id.rlyAccount);
		String code = MessageFormat.format(string(R.string.promote_id), user.get("inviteCode").getAsString());
		waitUntil("QR dialog", () -> dialog() != null && findText(dialog().getWindow().getDecorView(), code) != null);
		ImageView qr = dialog().findViewById(R.id.imageview_code);
		waitUntil("QR image", () -> qr.getDrawable() != null);
	}
}
