package com.torvonor.yunju.view;

import java.util.HashMap;

/**
 * Receives the map of the occupation the user confirmed.
 */
public interface OccupationView$OnChoiceOccupationInterface {
	void onChoiceOccupation(HashMap<String, Object> hashMap);
}
