/*
 * Forwards each page-load request to the owning view, loading collection pages when its
 * isCollection flag is set and advertisement pages otherwise.
 */
package unnamed;

import com.torvonor.yunju.view.AdvertisementListView;

public class AdvertisementPageListener implements PageLoadListener {
	final AdvertisementListView owner;

	public AdvertisementPageListener(AdvertisementListView owner) {
		this.owner = owner;
	}

	@Override
	public void onPageLoad(int page) {
		if (owner.isCollection) {
			owner.getCollectionList(page);
		} else {
			owner.getAdvertisement(page);
		}
	}
}
