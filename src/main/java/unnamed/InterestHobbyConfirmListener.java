/*
 * Confirms the interest-hobby step. With at least three selections, it turns each selected map
 * into a type 0 answer and moves the pager to page 1. With fewer, it shows a short toast and stays
 * on the page.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameOveMode;

import java.util.HashMap;

class InterestHobbyConfirmListener implements View.OnClickListener {
    final GamePageAdapter pageAdapter;

    InterestHobbyConfirmListener(GamePageAdapter gamePageAdapter) {
        pageAdapter = gamePageAdapter;
    }

    @Override
    public void onClick(View v) {
        if (pageAdapter.activity.choiceInterestHobby.size() < 3) {
            DialogUtils.showToast(pageAdapter.activity.getBaseActivity(), Toast.LENGTH_SHORT,
                    pageAdapter.activity.getStringMethod(R.string.tips_choise_3t));
            return;
        }

        // Type 0 is the only type that GameOverMemoryListener collects into a list, so every
        // selection here reaches the final model.
        for (HashMap<String, Object> map : pageAdapter.activity.choiceInterestHobby) {
            GameOveMode oveModel = new GameOveMode();
            oveModel.id = FormatUtils.getString(map.get("id"));
            oveModel.name = FormatUtils.getString(map.get("name"));
            oveModel.isRight = true;
            oveModel.type = 0;
            pageAdapter.activity.dataGameAnswer.add(oveModel);
        }
        pageAdapter.activity.setCurrentItem(1);
    }
}
