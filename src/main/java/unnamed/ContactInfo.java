/*
 * Plain holder for one phone row read from the contacts provider: display name, number, photo id
 * and contact id. Only name and phone have getters.
 */
package unnamed;

public class ContactInfo {

	private String name;

	private String phone;

	private long photoId;

	private long contactId;

	public String getName() {
		return name;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhotoId(long photoId) {
		this.photoId = photoId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
