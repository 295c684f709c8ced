package unnamed;

/**
 * 全局广播的 action：发给所有页面的 RootUpdateReceiver，附带的 "root_update" 码决定关闭或刷新哪些页面
 */
public final class RootFilterConfig {

    public static final String ROOT_FILTER = "com.torvonor.yunju.root_update";
}
