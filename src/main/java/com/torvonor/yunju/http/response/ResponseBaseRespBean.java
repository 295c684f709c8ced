/*
 * Common base for response beans, adding an error message, a code, and generic string, number and
 * boolean slots on top of the paging base, each starting empty, zero or false.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;

public class ResponseBaseRespBean extends PageBaseRespBean implements
		Serializable {

	private static final long serialVersionUID = 1L;
	public String errMessage = "";
	public String code = "";
	public String string = "";
	public Number number = 0;
	public Boolean bool = false;

}
