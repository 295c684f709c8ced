package unnamed;

/** 图片网格中长按某一项的回调，position 为该项在网格中的位置 */
public interface ItemLongClickListener {
    void onItemLongClick(int position);
}
