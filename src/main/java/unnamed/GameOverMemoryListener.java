/*
 * Turns the collected game answers and the chosen money value into one CustomerInfosMode. It
 * serializes that model to JSON and opens the customer registration page with it. The answer type
 * picks the field: type 0 entries accumulate in loveArr, while types 1 to 4 each fill a single
 * field.
 */
package unnamed;

import com.torvonor.yunju.bean.CustomerInfosMode;
import com.torvonor.yunju.bean.CustomerInfosMode.LoveData;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.view.GameOverView.OnChoiceMemoryInterface;

class GameOverMemoryListener implements OnChoiceMemoryInterface {
    final GamePageAdapter pageAdapter;

    GameOverMemoryListener(GamePageAdapter gamePageAdapter) {
        pageAdapter = gamePageAdapter;
    }

    @Override
    public void onChoiceMemory(String money) {
        CustomerInfosMode customerInfosMode = new CustomerInfosMode();
        customerInfosMode.money = money;
        // Single-field types overwrite each other, so if a type appears twice the later answer
        // wins. Types outside 0–4 are skipped.
        for (GameOveMode oveModel : pageAdapter.activity.dataGameAnswer) {
            switch (oveModel.type) {
                case 0:
                    LoveData loveData = new LoveData();
                    loveData.id = oveModel.id;
                    loveData.name = oveModel.name;
                    customerInfosMode.loveArr.add(loveData);
                    break;
                case 4:
                    customerInfosMode.age = oveModel.id;
                    break;
                case 3:
                    customerInfosMode.renge.id = oveModel.id;
                    customerInfosMode.renge.name = oveModel.name;
                    break;
                case 1:
                    customerInfosMode.job.id = oveModel.id;
                    customerInfosMode.job.name = oveModel.name;
                    break;
                case 2:
                    customerInfosMode.sex = oveModel.id;
                    break;
            }
        }

        // The whole model is passed on as a JSON string rather than as an object.
        pageAdapter.activity.jumpToCustomerRegisterPager(GsonUtils.toJson2(customerInfosMode));
    }
}
