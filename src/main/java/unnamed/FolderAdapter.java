/*
 * List adapter for album items that creates one FolderViewHolder per row view and reuses it when
 * the list recycles that view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import quabelia.architecture.common.Common;

public class FolderAdapter extends ListAdapterBase<AlbumItem> {

    public FolderAdapter(Context p_context,ArrayList<AlbumItem> p_data){
        super(p_context,p_data);
    }

    @Override
    public View getView(int p_position, View p_convertView, ViewGroup p_parent) {

        FolderViewHolder y_holder = null;
        if(p_convertView == null){

            y_holder = new FolderViewHolder(this,context);
            p_convertView = y_holder.getRootView();

            // The holder is stored under Common.keyOfTag, so a recycled view hands back the same
            // holder instead of being inflated again.
            p_convertView.setTag(Common.keyOfTag,y_holder);
        }else{

            y_holder = (FolderViewHolder) p_convertView.getTag(Common.keyOfTag);
        }

        y_holder.bind(items.get(p_position));
        return p_convertView;
    }
}
