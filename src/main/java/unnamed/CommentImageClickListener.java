/*
 * On click, collects the imageurl of every CommentImgMode in the outer listener's list and opens
 * the picture viewer at the clicked index.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.bean.CommentImgMode;

import java.util.ArrayList;

class CommentImageClickListener implements View.OnClickListener {
    final CommentImageAdapterListener outer;
    final int index;

    CommentImageClickListener(CommentImageAdapterListener outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> picList = new ArrayList<>();
        // The raw list is cast without a check, so an element of another type throws
        // ClassCastException here. The URLs are gathered at click time, so any later change to the
        // list is seen.
        for (CommentImgMode mode : (ArrayList<CommentImgMode>) outer.list) {
            picList.add(mode.imageurl);
        }
        AppNavigator.openPictureViewer(outer.activity, picList, index);
    }
}
