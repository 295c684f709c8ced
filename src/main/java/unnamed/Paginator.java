/*
 * Tracks the page number and loading flags for a paged list, asking the PageLoadListener to load a
 * page on reset or loadMore. The caller reports outcomes back through finishLoading, setEnded or
 * decrementPage. With a null listener, reset and loadMore do nothing.
 */
package unnamed;

public class Paginator {

	private boolean loadingMore;

	private boolean loading;

	private boolean ended;

	private int page = 1;

	private int firstPage = 1;

	private PageLoadListener pageLoadListener;

	public Paginator(PageLoadListener pageLoadListener) {
		this.pageLoadListener = pageLoadListener;
	}

	public void reset() {
		if (pageLoadListener != null) {
			ended = false;
			loading = true;
			loadingMore = false;
			page = firstPage;
			pageLoadListener.onPageLoad(page);
		}
	}

	/**
	 * Advances the page before loading, so a failed load can be rolled back with decrementPage.
	 * From page 3, loadMore asks for page 4, and a rollback returns to 3.
	 */
	public void loadMore() {
		if (!ended && pageLoadListener != null) {
			loading = true;
			loadingMore = true;
			page += 1;
			pageLoadListener.onPageLoad(page);
		}
	}

	public void decrementPage() {
		page -= 1;
	}

	public int getPage() {
		return page;
	}

	public int getFirstPage() {
		return firstPage;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	public boolean isEnded() {
		return ended;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setEnded() {
		this.ended = true;
	}

	/**
	 * Clears only loading; loadingMore and ended are cleared only by reset.
	 */
	public void finishLoading() {
		loading = false;
	}

}
