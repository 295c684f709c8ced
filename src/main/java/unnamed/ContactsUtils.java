/*
 * Reads every phone-number row from the device contacts provider into ContactInfo objects. It can
 * also post a message dialog onto the UI thread through ShowToastRunnable2.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.util.ArrayList;

import quabelia.architecture.utils.LogUtils;

public class ContactsUtils {

	/**
	 * Column order matters, because queryContacts reads by index: 0 is the name, 1 the number, 2
	 * the photo id and 3 the contact id.
	 */
	private static final String[] PROJECTION = {
			Phone.DISPLAY_NAME,
			Phone.NUMBER,
			Photo.PHOTO_ID,
			Phone.CONTACT_ID };

	/**
	 * Yields one entry per phone row, so a contact with two numbers appears twice, and rows with
	 * an empty number are skipped. Any exception is logged, and the entries collected so far are
	 * returned.
	 */
	public static ArrayList<ContactInfo> queryContacts(Activity activity) {
		ArrayList<ContactInfo> contactList = new ArrayList<ContactInfo>();
		try {
			Cursor phones = activity.getContentResolver().query(Phone.CONTENT_URI, PROJECTION, null, null, null);
			if (phones != null) {
				while (phones.moveToNext()){
					String phoneNumber = phones.getString(1);
					if(!TextUtils.isEmpty(phoneNumber)){
						String name = phones.getString(0);
						long contactid = phones.getLong(3);
						long photoid = phones.getLong(2);
						ContactInfo contactInfo = new ContactInfo();
						contactInfo.setPhone(phoneNumber);
						contactInfo.setName(name);
						contactInfo.setContactId(contactid);
						contactInfo.setPhotoId(photoid);
						contactList.add(contactInfo);
					}
				}
				phones.close();
			}
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return contactList;
	}

	/**
	 * Can be called from any thread, because the dialog itself is shown on the UI thread.
	 */
	public static void showToastOnUiThread(TorvonorBaseActivity activity) {
		activity.runOnUiThread(new ShowToastRunnable2(activity));
	}


}
