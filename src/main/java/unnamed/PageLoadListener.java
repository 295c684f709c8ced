package unnamed;

/** 分页加载监听器：Paginator 要加载某一页时回调 */
public interface PageLoadListener {
    void onPageLoad(int page);
}
