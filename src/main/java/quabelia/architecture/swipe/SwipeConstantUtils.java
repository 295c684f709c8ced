/*
 * Keeps one shared set of swipe-back settings: a layout id, a scroll mode, an edge size and four
 * shadow values, each a plain int with a getter and setter. Callers obtain the object through
 * getInstance, which creates it on first use, and every field reads 0 until a setter runs.
 */
package quabelia.architecture.swipe;

/**
 * 常量
 */
public class SwipeConstantUtils {

    /**
     * Private so that code outside this class gets an object only through getInstance.
     */
    private SwipeConstantUtils(){}

    /**
     * Stays null until the first getInstance call assigns it.
     */
    public static SwipeConstantUtils instance = null;

    /**
     * Synchronized on the class, so two threads making the first call at once cannot both see null
     * and each create an object.
     */
    public static final synchronized SwipeConstantUtils getInstance(){
        if (instance == null) instance =new SwipeConstantUtils();
        return instance;
    }

    /**
     *  SwipeBack 布局文件 id
     */
    private int layoutId;

    /**
     * SwipeBack 支持类型
     */
    private int scrollMode;


    /**
     *  边缘可滑动距离
     */
    private int edgeSize;

    /**
     * Setters store any int unchecked, including negative values.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setEdgeSize(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public int getEdgeSize() {
        return edgeSize;
    }

    public int getShadowBottom() {
        return shadowBottom;
    }

    public int getShadowLeft() {
        return shadowLeft;
    }

    public int getShadowRight() {
        return shadowRight;
    }

    public int getShadowTop() {
        return shadowTop;
    }

    public void setShadowBottom(int shadowBottom) {
        this.shadowBottom = shadowBottom;
    }

    public void setShadowLeft(int shadowLeft) {
        this.shadowLeft = shadowLeft;
    }

    public void setShadowRight(int shadowRight) {
        this.shadowRight = shadowRight;
    }

    public void setShadowTop(int shadowTop) {
        this.shadowTop = shadowTop;
    }

    private int shadowLeft;
    private int shadowRight;
    private int shadowTop;
    private int shadowBottom;

}
