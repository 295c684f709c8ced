/*
 * Serializable photo entry that holds a file path and a selection flag. Equality and hash code
 * depend only on the path, so two items for the same file match in collections whatever their
 * selection state.
 */
package unnamed;

import java.io.Serializable;

public class PhotoItem implements Serializable {
	private String path;
	private boolean selected;

	public PhotoItem() {

	}

	public PhotoItem(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof PhotoItem)) {
			return false;
		}
		PhotoItem other = (PhotoItem) o;

		// Two null paths count as equal, which agrees with hashCode mapping a null path to 0.
		if (path == null) {
			if (other.path != null) {
				return false;
			}
		} else if (!path.equals(other.path)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}
}
