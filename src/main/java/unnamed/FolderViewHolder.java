/*
 * Inflates one album row and fills its cover image and label from an AlbumItem. FolderAdapter
 * creates one holder per row view and calls bind each time that view is reused.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;

/**
 * <p>视图控件映射(持有者模式)</p>
 */
class FolderViewHolder {

	final FolderAdapter adapter;

	private View      							rootView;
	private ImageView          				    imageView;
	private TextView 							nameView;

	public FolderViewHolder(FolderAdapter p_adapter,Context p_context) {
		super();
		this.adapter = p_adapter;
		rootView = View.inflate(p_context, R.layout.item_folder, null);

		imageView = (ImageView) rootView.findViewById(R.id.image);
		nameView = (TextView) rootView.findViewById(R.id.name);
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * 显示相册封面和"名称(数量)"
	 */
	public void bind(AlbumItem p_albumItem){

		loadImage(p_albumItem.getCoverPath());
		// An album named Camera with 12 photos shows as Camera(12).
		setName(p_albumItem.getName() + "(" + p_albumItem.getCount() + ")");
	}

	public void setName(CharSequence p_name){

		nameView.setText(p_name);
	}

	public void loadImage(String p_uri){

		AppNavigator.loadImage("file://" + p_uri, imageView);
	}
}
