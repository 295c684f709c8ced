/*
 * Holds three pick lists, interests, personalities and professions, each starting empty; every
 * profession in turn carries its own list of sub-professions that also starts empty.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

public class WelcomeDataRespBean extends ResponseBaseRespBean{
	private static final long serialVersionUID = 1L;
	public ArrayList<InterestHobbyData> interest = new ArrayList<InterestHobbyData>();
	public ArrayList<PersonalityData> personality = new ArrayList<PersonalityData>();
	public ArrayList<ProfessionData> profession = new ArrayList<ProfessionData>();
	
	public static class InterestHobbyData{
		public String id = "";
		public String name = "";
		/**
		 * Unlike the String fields, isChoiced and color are primitives and default to false and 0.
		 */
		public boolean isChoiced;
		public int color;
	}
	
	public static class PersonalityData{
		public String id = "";
		public String name = "";
	}
	
	public static class ProfessionData{
		public String id = "";
		public String name = "";
		/**
		 * Starts empty, so a profession without sub-professions yields a zero-length list.
		 */
		public ArrayList<SubProfessionData> subProfession = new ArrayList<SubProfessionData>();
	}
	
	public static class SubProfessionData{
		public String id = "";
		public String name = "";
	}
}
