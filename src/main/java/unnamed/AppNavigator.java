package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.TorvonorWebViewActivity;
import com.torvonor.yunju.controller.activity.customer.BecomePartnerActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerRedPackageActivity;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthActivity;
import com.torvonor.yunju.controller.activity.customer.message.CustomerAppealActivity;
import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageActivity;
import com.torvonor.yunju.controller.activity.project.CheckPictureActivitiy;
import com.torvonor.yunju.controller.activity.project.PlayVideoActivity;
import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.TipsTextDialog;
import com.torvonor.yunju.http.response.ConfigDataRespBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.RedPacketRespBean;
import com.torvonor.yunju.http.response.ResponseBaseRespBean;

import java.util.ArrayList;

import quabelia.architecture.imagecache.FactoryListener;
import quabelia.architecture.imagecache.ImageLoadFactory;
import quabelia.architecture.utils.ScreenUtils;

/**
 * 界面公共操作: response errors, view visibility, image loading and the starts of the shared
 * screens.
 */
public class AppNavigator {

    /**只关闭对话框*/
    private static final ConfirmListener DISMISS_LISTENER = new ConfirmListener() {
        @Override
        public void onConfirm(Dialog dialog, View view, String input, boolean checked) {
            dialog.dismiss();
        }
    };

    /**
     * 校验返回数据: true when the response is an error, which has then been shown. A non-empty
     * code alone is not an error (third-party login uses it for "not registered").
     */
    public static boolean handleErrorResponse(TorvonorBaseActivity activity, ResponseBaseRespBean respBean) {
        if (respBean != null && TextUtils.isEmpty(respBean.errMessage)) {
            return false;
        }
        if (respBean != null) {
            DialogUtils.showToast(activity, 0, respBean.errMessage);
        }
        return true;
    }

    /**请求失败提示, errorType as in HttpHelper: 1 HTTP 504, 2 other status, 3 no network, 4 exception*/
    public static void showErrorToast(TorvonorBaseActivity activity, int errorType, String message) {
        String text;
        switch (errorType) {
            case 1:
                text = "服务器繁忙，请稍后再试";
                break;
            case 2:
                // The body of a failed status may still carry the server's errMessage.
                text = GsonUtils.fromJson2(message, GeneralBaseRespBean.class).errMessage;
                if (TextUtils.isEmpty(text)) {
                    text = "服务器异常，请稍后再试";
                }
                break;
            case 3:
                text = "网络不可用，请检查网络设置";
                break;
            case 4:
                text = "网络请求失败，请稍后再试";
                break;
            default:
                text = message;
                break;
        }
        DialogUtils.showToast(activity, 0, text);
    }

    public static void showErrorToast(TorvonorBaseActivity activity, String message) {
        DialogUtils.showToast(activity, 0, message);
    }

    /**单按钮提示框, 点击后关闭*/
    public static void showMessageDialog(TorvonorBaseActivity activity, String message) {
        DialogUtils.showMessageDialog(activity, "", message, "我知道了", DISMISS_LISTENER);
    }

    /**
     * 离开页面确认: confirm finishes the activity; the other button runs the given listener, or
     * only closes the dialog.
     */
    public static void showConfirmDialog(final TorvonorBaseActivity activity, ConfirmListener... onStay) {
        DialogUtils.showCheckDialog(activity, 0, "提示", "退出后当前进度将不会保存，确定要退出吗？", "退出", "继续",
                new ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, View view, String input, boolean checked) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }, onStay.length > 0 ? onStay[0] : null, false, 0);
    }

    /**红包说明(只提示一次)*/
    public static void showOneTimeTips(ProjectRedPackageActivity activity) {
        DialogUtils.showMessageDialog(activity, "提示", "领取的红包已存入账户余额，可在“我的账户”中提现。", "我知道了",
                DISMISS_LISTENER);
    }

    /**红包规则说明*/
    public static void loadRedPacketConfig(final CustomerRedPackageActivity activity) {
        AppDataManager.getInstance().loadConfigData(activity, new ConfigDataListener() {
            @Override
            public void callBack(ConfigDataRespBean bean) {
                TipsTextDialog dialog = new TipsTextDialog(activity);
                dialog.setData("红包说明", bean.data.redpackage);
                dialog.show();
            }
        });
    }

    public static void onTitleViewClick(ProjectRedPackageActivity activity) {
        activity.finish();
    }

    /**有定位权限时开始定位, 否则申请(结果由TorvonorBaseActivity处理)*/
    public static void checkLocationService(TorvonorBaseActivity activity) {
        if (PermissionUtils.hasLocationPermission()) {
            LocationHelper.getInstance().startLocation();
        } else {
            PermissionUtils.requestLocationPermission(activity);
        }
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        setVisibilityIfChanged(view, visibility);
    }

    /**异步加载图片(网址或"file://"路径)*/
    public static void loadImage(Object url, View view) {
        String path = FormatUtils.getString(url);
        if (path.startsWith("file://")) {
            // Local pictures are read from the path, sampled down to about the screen width.
            ImageLoadFactory.loadPicture(path.substring("file://".length()), view, 0, ScreenUtils.getScreenShort());
        } else {
            ImageLoadFactory.loadPicture(path, view, 0);
        }
    }

    /**加载图片, 加载期间显示进度条*/
    public static void loadImageWithPlaceholder(String url, final ImageView imageView, final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        // The loader skips a view whose tag already holds the url, which would leave the bar up.
        imageView.setTag(null);
        ImageLoadFactory.loadPicture(url, imageView, (Drawable) null, true, new FactoryListener() {
            @Override
            public void factoryInit(Drawable drawable) {
                if (drawable != null) {
                    factoryCallBack(drawable, null);
                }
            }

            @Override
            public void factoryCallBack(Drawable drawable, String url) {
                imageView.setImageDrawable(drawable);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void factoryEmptyUrl(String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**收支业务类型名称 (the pp_type_ labels of the profit list)*/
    public static String getStatusName(String busType) {
        String name = ResourceUtils.getStringByName("pp_type_" + busType);
        return TextUtils.isEmpty(name) ? ResourceUtils.getString2(R.string.pp_type_default) : name;
    }

    /**广告订单状态对应的操作名称*/
    public static String getLevelName(int status) {
        String name = ResourceUtils.getStringByName("ad_order_action_" + status);
        return TextUtils.isEmpty(name) ? ResourceUtils.getString2(R.string.ad_order_action_other) : name;
    }

    public static void openRedPacket(TorvonorBaseActivity activity, RedPacketRespBean.RedPacketItemData item,
                                     int requestCode) {
        Intent intent = new Intent(activity, ProjectRedPackageActivity.class);
        intent.putExtra(ProjectRedPackageActivity.KEY_GET_REDPACKAGE_DETAILS, item);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openWebPage(TorvonorBaseActivity activity, String title, String url, String subTitle) {
        Intent intent = new Intent(activity, TorvonorWebViewActivity.class);
        intent.putExtra(TorvonorWebViewActivity.KEY_GET_THE_TITLE, title);
        intent.putExtra(TorvonorWebViewActivity.KEY_GET_THE_URL, url);
        intent.putExtra(TorvonorWebViewActivity.KEY_GET_THE_SUBTITLE, subTitle);
        activity.startActivity(intent);
    }

    public static void openCustomerMessages(TorvonorBaseActivity activity) {
        activity.startActivity(new Intent(activity, CustomerMessageActivity.class));
    }

    public static void openCustomerRedPacket(TorvonorBaseActivity activity) {
        activity.startActivity(new Intent(activity, CustomerRedPackageActivity.class));
    }

    public static void openMediaWorth(TorvonorBaseActivity activity) {
        activity.startActivity(new Intent(activity, CustomerMediaWorthActivity.class));
    }

    public static void openBecomePartner(TorvonorBaseActivity activity) {
        activity.startActivity(new Intent(activity, BecomePartnerActivity.class));
    }

    public static void openAppeal(TorvonorBaseActivity activity, String appealId, int requestCode) {
        Intent intent = new Intent(activity, CustomerAppealActivity.class);
        intent.putExtra(CustomerAppealActivity.KEY_GET_THE_APPEAL_ID, appealId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**播放视频; entrance is PlayVideoActivity's ENTRANCE_*, requestCode -1 starts without result*/
    public static void playVideo(TorvonorBaseActivity activity, String url, String title, String orderId,
                                 int entrance, int requestCode) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra(PlayVideoActivity.KEY_GET_THE_URL, url);
        intent.putExtra(PlayVideoActivity.KEY_GET_THE_TITLE, title);
        intent.putExtra(PlayVideoActivity.KEY_GET_THE_ORDERID, orderId);
        intent.putExtra(PlayVideoActivity.KEY_GET_THE_ENTRANCE, entrance);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openPictureViewer(TorvonorBaseActivity activity, ArrayList<String> urls, int index) {
        Intent intent = new Intent(activity, CheckPictureActivitiy.class);
        intent.putStringArrayListExtra(CheckPictureActivitiy.KEY_GET_PICTURE_LIST, urls);
        intent.putExtra(CheckPictureActivitiy.KEY_GET_INDEX_LIST, index);
        activity.startActivity(intent);
    }
}
