/*
 * Handles the feature step of the game flow. The chosen GameGenMode, PersonalityData and picker
 * entry become three answers of types 2, 3 and 4 in the activity's answer list. The choice grid is
 * then rebuilt and the pager moves to the final page. GameOverMemoryListener later reads these
 * type numbers back to fill sex, renge and age.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameGenMode;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.http.response.WelcomeDataRespBean.PersonalityData;
import com.torvonor.yunju.view.FeatureView.OnChoiceFeatureInterface;

import java.text.MessageFormat;

class FeatureChoiceListener implements OnChoiceFeatureInterface {
    final GamePageAdapter pageAdapter;

    FeatureChoiceListener(GamePageAdapter gamePageAdapter) {
        pageAdapter = gamePageAdapter;
    }

    @Override
    public void onChoiceFeature(GameGenMode gameGenMode, PickerBaseData pickerBaseData, PersonalityData personalityData) {
        GameOveMode oveModel = new GameOveMode();
        oveModel.id = gameGenMode.id;
        oveModel.name = gameGenMode.name;
        oveModel.isRight = true;
        oveModel.type = 2;
        pageAdapter.activity.dataGameAnswer.add(oveModel);

        oveModel = new GameOveMode();
        oveModel.id = personalityData.id;
        oveModel.name = personalityData.name;
        oveModel.isRight = true;
        oveModel.type = 3;
        pageAdapter.activity.dataGameAnswer.add(oveModel);

        oveModel = new GameOveMode();
        oveModel.id = pickerBaseData.stringId;
        // The label comes from a format resource with the picker's name as argument {0}. The id
        // remains the picker's stringId, and that id is what type 4 later stores as age.
        oveModel.name = MessageFormat.format(pageAdapter.activity.getStringMethod(R.string.tips_age_format),
                pickerBaseData.name);
        oveModel.isRight = true;
        oveModel.type = 4;
        pageAdapter.activity.dataGameAnswer.add(oveModel);

        // This runs after all three adds, so the rebuilt choices include these answers.
        pageAdapter.rebuildGameChoices();

        pageAdapter.activity.setCurrentItem(3);
    }
}
