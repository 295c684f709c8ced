/*
 * Shows and edits the signed-in user's profile: avatar, identity card, occupation, region, social
 * binding, nickname, gender, age and interest tags. onCreating first copies profile values from
 * UserSessionManager into fields and fills the rows from them. It then asks AppDataManager for
 * welcome data, and initOccupationView and initInterestDataAndView take that WelcomeDataRespBean
 * to fill the occupation name and the coloured tags. Rows open pickers, dialogs or sub-pages.
 * Sub-page results arrive in onActivityResult, update the fields and save at once through
 * updateCustomerInfos, whose reply reaches onHttpSuccessUI under a tag constant. Each save request
 * is built only from the fields, so any change must be written to them before updateCustomerInfos
 * runs.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;
import com.torvonor.yunju.controller.dialog.PromoteQrCodeDialog;
import com.torvonor.yunju.http.request.UpdateCustomerInfosBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.UserRespBean;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;
import com.torvonor.yunju.http.response.WelcomeDataRespBean.InterestHobbyData;
import com.torvonor.yunju.http.response.WelcomeDataRespBean.ProfessionData;
import com.torvonor.yunju.http.response.WelcomeDataRespBean.SubProfessionData;
import com.torvonor.yunju.utils.SpanTextViewUtils;
import com.torvonor.yunju.view.CityNameView;
import com.torvonor.yunju.view.CityPickerView;
import com.torvonor.yunju.view.widget.HeadImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.TaskExecutor;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.SpanStyler;
import unnamed.FormatUtils;
import unnamed.AppNavigator;
import unnamed.ThemeColors;
import unnamed.UserSessionManager;
import unnamed.AppDataManager;
import unnamed.CityNameListener;
import unnamed.CustomerDetailsWelcomeCallback;
import unnamed.CustomerDetailsSpanStyle;
import unnamed.CustomerHeadPhotoListener;
import unnamed.CustomerCityChoiceListener;
import unnamed.CustomerGenderChoiceListener;
import unnamed.CustomerAgeChoiceListener;
import unnamed.CustomerHeadUploadTask;

public class CustomerDetailsActivity extends TorvonorBaseActivity implements View.OnClickListener {
    // 用户信息标签
    private static final int TAG_SAVE_CUSTOMER_INFOS_CODE = 1;
    private static final int TAG_SAVE_CUSTOMER_HEAD_PHOTO_CODE = 2;

    /**
     * Request codes for startActivityForResult. onActivityResult matches these before its default
     * branch, so a result with any code from 1 to 5 is handled there and never reaches
     * choicePhotoDialog.onActivityResult.
     */
    private static final int JUMP_TO_SET_IDCARD = 1;
    private static final int JUMP_TO_SET_OCCUPATION = 2;
    private static final int JUMP_TO_SET_BIND = 3;
    private static final int JUMP_TO_SET_NICKNAME = 4;
    private static final int JUMP_TO_SET_HOBBY = 5;

    // Data
    private ArrayList<HashMap<String, Object>> choiceInterestHobby = new ArrayList<HashMap<String, Object>>();
    /**
     * Dialogs and the city picker are created on first use and then reused, so each listener is
     * attached only once.
     */
    private PromoteQrCodeDialog promoteQrCodeDialog;
    private ChoicePickerDialog ageChoicePickerDialog;
    public MultiSelectDialog multiSelectDialog;

    private ChoicePhotoDialog choicePhotoDialog;

    private CityPickerView cityPickerView;
    /**
     * Working copy of the profile, loaded in initAllCustomerData; updateCustomerInfos builds every
     * save request from these values.
     */
    private String professionId = "";
    public String cityId = "";
    private String nickName = "";
    public int gender;
    public int age;
    private String interest = "";

    /**
     * Records whether the pending save came from the explicit save click, so a successful reply
     * finishes the page only in that case.
     */
    private boolean isOnClick = false;

    //@formatter:off
    @FindViewById(id = R.id.rlyHead, click = true) private RelativeLayout rlyHead;
    @FindViewById(id = R.id.headImgView) public HeadImageView headImageView;
    @FindViewById(id = R.id.rlyIdCard, click = true) private RelativeLayout rlyIdCard;
    @FindViewById(id = R.id.textViewIdCard) private TextView textViewIdCard;
    @FindViewById(id = R.id.rlyProfessional, click = true) private RelativeLayout rlyProfessional;
    @FindViewById(id = R.id.textViewProfessional) private TextView textViewProfessional;
    @FindViewById(id = R.id.rlyRegion, click = true) private RelativeLayout rlyRegion;
    @FindViewById(id = R.id.textViewRegion) public TextView textViewRegion;
    @FindViewById(id = R.id.rlyBind, click = true) private RelativeLayout rlyBind;
    @FindViewById(id = R.id.textViewBind) private TextView textViewBind;
    @FindViewById(id = R.id.rlyNickName, click = true) private RelativeLayout rlyNickName;
    @FindViewById(id = R.id.textViewNickName) private TextView textViewNickName;
    @FindViewById(id = R.id.rlyGender, click = true) private RelativeLayout rlyGender;
    @FindViewById(id = R.id.textViewGender) public TextView textViewGender;
    @FindViewById(id = R.id.rlyAge, click = true) private RelativeLayout rlyAge;
    @FindViewById(id = R.id.textViewAge) public TextView textViewAge;
    @FindViewById(id = R.id.rlyAccount, click = true) private RelativeLayout rlyAccount;
    @FindViewById(id = R.id.btnHobbies, click = true) private Button btnHobbies;
    @FindViewById(id = R.id.textViewHobbies) private TextView textViewHobbies;
    //@formatter:on

    private void choiceCustomerAge() {
        // Built once. Choices run from 1 to 150, and each has intId and name set to the same
        // number, e.g. intId 30 shown as "30".
        if (ageChoicePickerDialog == null) {
            ArrayList<PickerBaseData> choiceList = new ArrayList<PickerBaseData>();
            for (int i = 1; i <= 150; i++) {
                PickerBaseData baseData = new PickerBaseData();
                baseData.intId = i;
                baseData.name = i + "";
                choiceList.add(baseData);
            }
            ageChoicePickerDialog = new ChoicePickerDialog(this, choiceList, new CustomerAgeChoiceListener(this));
        }
        ageChoicePickerDialog.show();
    }

    private void choiceCustomerGender() {
        // The same array is added as items and handed to the listener, so both see male at
        // position 0 and female at position 1.
        if (multiSelectDialog == null) {
            String[] sex = { getStringMethod(R.string.male), getStringMethod(R.string.female) };
            multiSelectDialog = new MultiSelectDialog(this);
            multiSelectDialog.setOnItemClickListener(new CustomerGenderChoiceListener(this, sex));
            multiSelectDialog.addItem(sex);
        }
        multiSelectDialog.show();
    }

    private void initAllCustomerData() {
        // Each value is read from the cached user data. initAllView and updateCustomerInfos both
        // read these fields, so this must run first.
        cityId = UserSessionManager.getUserData().getCityId();
        professionId = UserSessionManager.getUserData().getProfessionId();
        nickName = UserSessionManager.getUserData().getCustomerName();
        gender = UserSessionManager.getUserData().getGender();
        age = UserSessionManager.getUserData().getAge();
        interest = UserSessionManager.getUserData().getInterest();
    }

    private void initAllView() {
        AppNavigator.loadImage(UserSessionManager.getUserData().getUserPicUrl(), headImageView);
        setTextViewString(textViewIdCard, UserSessionManager.getUserData().getIdentityCard(), R.string.unauthenticated);
        new CityNameView(this, cityId, new CityNameListener(this));
        initBindView();
        setTextViewString(textViewNickName, nickName, R.string.warn_add_text_required);
        // Gender 1 shows the male string; any other value, including 0, shows the female string.
        // The placeholder appears only if the resolved string is empty.
        setTextViewString(textViewGender, getStringMethod(gender == 1 ? R.string.male : R.string.female), R.string.warn_add_text_required);
        // An age of 0 or below becomes an empty string, so the placeholder shows instead of "0".
        String ageString = (age > 0) ? (age + "") : "";
        setTextViewString(textViewAge, ageString, R.string.warn_add_text_required);
    }

    private void initBindView() {
        // Four outcomes: both bound gives bound_two, only isRpBound gives bound_wechat, only
        // isQqBound gives bound_qq, and neither keeps binding.
        boolean isBindRP = UserSessionManager.isRpBound();
        boolean isBindQQ = UserSessionManager.isQqBound();
        int bindResId = R.string.binding;
        if (isBindRP && isBindQQ) {
            bindResId = R.string.bound_two;
        } else if (isBindRP) {
            bindResId = R.string.bound_wechat;
        } else if (isBindQQ) {
            bindResId = R.string.bound_qq;
        }
        textViewBind.setText(bindResId);
    }

    public final void initInterestDataAndView(WelcomeDataRespBean respBean) {
        // Stored interest ids are one comma-separated string, e.g. "4,9" splits into "4" and "9".
        String[] strIds = interest.split(",");
        int colorLength = ThemeColors.colors.length;
        int totalSize = respBean.interest.size();
        // The outer loop walks the full interest list, so tags come out in that list's order
        // rather than the stored string's order. An id that appears twice in the string adds its
        // tag twice.
        for (int i = 0; i < totalSize; i++) {
            InterestHobbyData data = respBean.interest.get(i);
            int length = strIds.length;
            for (int j = 0; j < length; j++) {
                String id = strIds[j];
                if (id.equals(data.id)) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("id", data.id);
                    map.put("name", data.name);
                    // The colour index is the tag's position in the full list modulo the palette
                    // size. For example, with 5 colours the item at index 7 gets colors[2], so a
                    // tag keeps the same colour whichever others are selected.
                    map.put("color", ThemeColors.colors[i % colorLength]);
                    choiceInterestHobby.add(map);
                }
            }
        }
        initInterestView();
    }

    private void initInterestView() {
        int size = choiceInterestHobby.size();
        String[] tagIds = new String[size];
        SpanStyler[] spanStylers = new SpanStyler[size];
        String tagString = "";
        for (int i = 0; i < size; i++) {
            Map<String, Object> map = choiceInterestHobby.get(i);
            tagIds[i] = FormatUtils.getString(map.get("name"));
            spanStylers[i] = new CustomerDetailsSpanStyle(this, map);
            // Two spaces separate tags, a line break follows the fourth tag (i == 3), and nothing
            // follows the last. With six tags a to f this gives "a  b  c  d", then "e  f" on a
            // second line; every later tag also stays on that second line.
            tagString = tagString + tagIds[i] + ((i == size - 1) ? "" : ((i == 3) ? "\n" : "  "));
        }
        // Each tag name is found in tagString and styled by its own CustomerDetailsSpanStyle,
        // built from the same map.
        SpanTextViewUtils.setMatchSpans(tagString, tagIds, textViewHobbies, spanStylers);
    }

    public final void initOccupationView(WelcomeDataRespBean respBean) {
        String professional = "";
        // Searches the subProfession entries of every profession for professionId, and isFind
        // stops the outer loop once the inner loop finds a match. If nothing matches, professional
        // stays empty and the placeholder is shown.
        for (ProfessionData d : respBean.profession) {
            boolean isFind = false;
            for (SubProfessionData data : d.subProfession) {
                if (professionId.equals(data.id)) {
                    professional = data.name;
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                break;
            }
        }
        setTextViewString(textViewProfessional, professional, R.string.warn_add_text_required);
    }

    private void initWelcomeDataAndUpdateView() {
        AppDataManager.loadWelcomeData(this, new CustomerDetailsWelcomeCallback(this));
    }

    private void jumpToBindPlatformPager() {
        Intent intent = new Intent(this, BindSocialPlatformActivity.class);
        startActivityForResult(intent, JUMP_TO_SET_BIND);
    }

    private void jumpToChooseInterestHobbyPager() {
        Intent intent = new Intent(this, ChooseInterestHobbyActivity.class);
        // The current selection goes as a Serializable extra under "key_get_choice_data", and
        // onActivityResult reads the result back under the same key.
        intent.putExtra("key_get_choice_data", choiceInterestHobby);
        startActivityForResult(intent, JUMP_TO_SET_HOBBY);
    }

    private void jumpToChooseOccupationPager() {
        Intent intent = new Intent(this, ChooseOccupationActivity.class);
        startActivityForResult(intent, JUMP_TO_SET_OCCUPATION);
    }

    private void jumpToSetNickNamePager() {
        Intent intent = new Intent(this, EditNickNameActivity.class);
        // The current nickname is sent under the same key that EditNickNameActivity uses for its
        // result.
        intent.putExtra(EditNickNameActivity.KEY_EDIT_DOWND_NICK_NAME, nickName);
        startActivityForResult(intent, JUMP_TO_SET_NICKNAME);
    }

    private void jumpToVerifyIdentityCardPager() {
        Intent intent = new Intent(this, VerifyIdentityCardActivity.class);
        startActivityForResult(intent, JUMP_TO_SET_IDCARD);
    }

    public final void setTextViewString(TextView textView, String str, int resId) {
        // TextUtils.isEmpty treats null and "" alike, so both show the resId placeholder.
        if (TextUtils.isEmpty(str)) {
            textView.setText(resId);
        } else {
            textView.setText(str);
        }
    }

    private void showChoicePhotoDialog() {
        if (choicePhotoDialog == null) {
            choicePhotoDialog = new ChoicePhotoDialog(this, true);
            choicePhotoDialog.setOnGetPhotoBitmapListener(new CustomerHeadPhotoListener(this));
        }
        choicePhotoDialog.show();
    }

    private void showChooseCustomerRegion() {
        if (cityPickerView == null) {
            cityPickerView = new CityPickerView(this, new CustomerCityChoiceListener(this));
        }
        cityPickerView.show();
    }

    private void showPromoteQrCodeDialog() {
        if (promoteQrCodeDialog == null) {
            promoteQrCodeDialog = new PromoteQrCodeDialog(this);
        }
        promoteQrCodeDialog.show();
    }

    public final void updateCustomerHeadPhoto(String picUrl) {
        showProgress();
        TaskExecutor.execute(new CustomerHeadUploadTask(this, picUrl));
    }

    public final void updateCustomerInfos(boolean isOnClick) {
        // Stored for onHttpSuccessUI, which finishes the page only when this is true.
        this.isOnClick = isOnClick;
        showProgress();
        UpdateCustomerInfosBean reqBean = new UpdateCustomerInfosBean();
        reqBean.professionId = professionId;
        reqBean.cityCode = cityId;
        reqBean.nickName = nickName;
        reqBean.gender = "" + gender;
        reqBean.age = "" + age;
        // Joins the selected ids with commas and no trailing comma, e.g. ids 3, 7 and 9 give
        // "3,7,9". The += appends to whatever reqBean.interest starts as.
        int size = choiceInterestHobby.size();
        for (int i = 0; i < size; i++) {
            Map<String, Object> map = choiceInterestHobby.get(i);
            reqBean.interest += FormatUtils.getString(map.get("id")) + ((i == size - 1) ? "" : ",");
        }
        ApiRequests.updateUserInfo(this, TAG_SAVE_CUSTOMER_INFOS_CODE, reqBean);
    }

    @Override
    public String getPageName() {
        return "账户详情";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_SET_IDCARD:
                if (resultCode == Activity.RESULT_OK) {
                    setTextViewString(textViewIdCard, UserSessionManager.getUserData().getIdentityCard(), R.string.unauthenticated);
                }
                break;
            case JUMP_TO_SET_OCCUPATION:
                // The chooser returns one map with "id" and "name". The id becomes professionId,
                // and the change is saved at once with isOnClick false, so the page stays open.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> map = (HashMap<String, Object>) data.getSerializableExtra("key_get_choice_data");
                    professionId = FormatUtils.getString(map.get("id"));
                    String name = FormatUtils.getString(map.get("name"));
                    setTextViewString(textViewProfessional, name, R.string.warn_add_text_required);
                    updateCustomerInfos(false);
                }
                break;
            case JUMP_TO_SET_BIND:
                // Binding text is re-read for any result code, including a cancel.
                initBindView();
                break;
            case JUMP_TO_SET_NICKNAME:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The local variable shadows the field, so the field is set explicitly through
                    // this.nickName before saving.
                    String nickName = data.getStringExtra(EditNickNameActivity.KEY_EDIT_DOWND_NICK_NAME);
                    this.nickName = nickName;
                    textViewNickName.setText(nickName);
                    updateCustomerInfos(false);
                }
                break;
            case JUMP_TO_SET_HOBBY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("key_get_choice_data");
                    // The returned list replaces the selection wholesale; the tags are then
                    // redrawn and saved.
                    choiceInterestHobby = list;
                    initInterestView();
                    updateCustomerInfos(false);
                }
                break;
            default:
                // Any other request code goes to choicePhotoDialog once it exists. Before the
                // dialog is first created, such results are dropped.
                if (choicePhotoDialog != null) {
                    choicePhotoDialog.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyIdCard:
                jumpToVerifyIdentityCardPager();
                break;
            case R.id.rlyProfessional:
                jumpToChooseOccupationPager();
                break;
            case R.id.rlyRegion:
                showChooseCustomerRegion();
                break;
            case R.id.rlyBind:
                jumpToBindPlatformPager();
                break;
            case R.id.rlyNickName:
                jumpToSetNickNamePager();
                break;
            case R.id.rlyGender:
                choiceCustomerGender();
                break;
            case R.id.rlyAge:
                choiceCustomerAge();
                break;
            case R.id.btnHobbies:
                jumpToChooseInterestHobbyPager();
                break;
            case R.id.rlyAccount:
                showPromoteQrCodeDialog();
                break;
            case R.id.hd:
                // A click on the hd view saves with isOnClick true, so a successful reply also
                // closes the page. Unmatched ids fall through to the base class.
                updateCustomerInfos(true);
                break;
            case R.id.rlyHead:
                showChoicePhotoDialog();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.framework_auto_layout_scrollview, CustomerDetailsActivity.class);
        setTitleString(R.string.account_details);
        setTopLeftView(R.drawable.btn_back);
        setTopRightViewText(getStringMethod(R.string.save));

        // Fields must be loaded before initAllView, which reads cityId, nickName, gender and age.
        // The welcome-data request starts in between, and its data is applied later through
        // initOccupationView and initInterestDataAndView.
        initAllCustomerData();
        initWelcomeDataAndUpdateView();

        initAllView();
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String msg) {
        super.onHttpFailedUI(tag, statusCode, msg);
    }

    @Override
    public void onHttpSuccessUI(int tag, String result) {
        switch (tag) {
            case TAG_SAVE_CUSTOMER_INFOS_CODE:
                UserRespBean resp = GsonUtils.fromJsonResponse(result, UserRespBean.class);
                // When handleErrorResponse returns true, handling stops here: no user data is
                // saved and no toast is shown.
                if (AppNavigator.handleErrorResponse(this, resp)) {
                    return;
                }
                UserSessionManager.saveUserData(resp.data);
                DialogUtils.showToast(this, R.drawable.icon_success, getStringMethod(R.string.save_success));
                // RESULT_OK is set on every successful save, but the page finishes only for the
                // explicit save click.
                setResult(RESULT_OK);
                if (isOnClick) {
                    finish();
                }
                break;
            case TAG_SAVE_CUSTOMER_HEAD_PHOTO_CODE:
                GeneralBaseRespBean respBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
                if (AppNavigator.handleErrorResponse(this, respBean)) {
                    return;
                }
                // A new UserData carrying only headIconUrl, taken from respBean.string, is passed
                // to saveUserData.
                UserRespBean.UserData userData = new UserRespBean.UserData();
                userData.headIconUrl = respBean.string;
                UserSessionManager.saveUserData(userData);
                setResult(RESULT_OK);
                DialogUtils.showToast(this, R.drawable.icon_success, getStringMethod(R.string.user_head_update_success));
                break;
            default:
                super.onHttpSuccessUI(tag, result);
                break;
        }
    }
}
