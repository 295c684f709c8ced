package com.torvonor.yunju.http.response;

import java.io.Serializable;

/**
 * Holds one app update record with platform, description, download URL, version code and name, and
 * update flags, all Strings.
 */
public class VersionUpdateRespBean extends ResponseBaseRespBean{
	private static final long serialVersionUID = 1L;
	public VersionUpdateData data = new VersionUpdateData();
	
	public static class VersionUpdateData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String platform = "";
		public String createTime = "";
		public String autoUpdate = "";
		public String description = "";
		public String apkUrl = "";
		/**
		 * versionCode is a String, so comparing it to an installed code must be numeric: as
		 * strings "9" sorts after "10".
		 */
		public String versionCode = "";
		public String versionName = "";
		public String needUpdate = "";
	}
}
