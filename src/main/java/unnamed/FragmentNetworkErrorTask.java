/*
 * Runnable that shows a fragment's refresh area and picks which placeholder it holds: state 1
 * shows the network-error panel and hides the empty image, and state 2 does the reverse.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

public class FragmentNetworkErrorTask implements Runnable {
	
	final TorvonorBaseFragment fragment;
	final int state;

	public FragmentNetworkErrorTask(TorvonorBaseFragment fragment, int state) {
		this.fragment = fragment;
		this.state = state;
	}

	@Override
	public void run() {
	    fragment.rlyUpdate.setVisibility(View.VISIBLE);
	    switch (state) {
	    case 1:
	    	fragment.imageViewEmpty.setVisibility(View.GONE);
	    	fragment.llyNetworkErro.setVisibility(View.VISIBLE);
	        break;
	    case 2:
	    	fragment.llyNetworkErro.setVisibility(View.GONE);
	    	fragment.imageViewEmpty.setVisibility(View.VISIBLE);
	        break;
	    // Any other state still makes the area visible but leaves both placeholders as they were.
	    default:
	        break;
	    }
	}

}
