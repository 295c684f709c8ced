/*
 * Drives a four-step game in a ViewPager: interest hobbies, occupation, feature, and a final page
 * of mixed choices. Each page view is created the first time the pager asks for it and kept
 * afterwards. The step listeners append answers to the activity's dataGameAnswer and advance the
 * pager. rebuildGameChoices then merges those answers with the other options from the three
 * earlier views into dataGameChoice for the last page.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.controller.activity.GamePageActivity;
import com.torvonor.yunju.view.FeatureView;
import com.torvonor.yunju.view.GameOverView;
import com.torvonor.yunju.view.InterestHobbyView;
import com.torvonor.yunju.view.OccupationView;

import java.util.List;
import java.util.Random;

public class GamePageAdapter extends PagerAdapter {
    /**
     * Root view of page 0; the other pages keep their root inside their view objects.
     */
    private View interestHobbyPage;

    final GamePageActivity activity;
    private InterestHobbyView interestHobbyView;
    private OccupationView occupationView;
    private FeatureView featureView;
    private GameOverView gameOverView;


    private GamePageAdapter(GamePageActivity activity) {
        this.activity = activity;
    }

    public GamePageAdapter(GamePageActivity activity, GamePageBottomViewRunnable runnable) {
        this(activity);
    }

    private void initInterestHobbyPage() {
        // Each init method builds its page only once because of this null check, so returning to a
        // page shows the same view.
        if (interestHobbyPage == null) {
            interestHobbyPage = View.inflate(activity.getBaseActivity(), R.layout.view_game_state_1, null);
            GridView interestHobbyGridView = (GridView) interestHobbyPage.findViewById(R.id.game_gridview);
            interestHobbyView = InterestHobbyView.create(activity.getBaseActivity(), interestHobbyGridView,
                    activity.choiceInterestHobby);

            View interestHobbyConfirm = interestHobbyPage.findViewById(R.id.game_confirm);
            interestHobbyConfirm.setOnClickListener(new InterestHobbyConfirmListener(this));
        }
    }

    private void initOccupationPage() {
        if (occupationView == null) {
            occupationView = OccupationView.create(activity.getBaseActivity(), new OccupationChoiceListener(this));
        }
    }

    private void initFeaturePage() {
        if (featureView == null) {
            featureView = FeatureView.create(activity.getBaseActivity(), new FeatureChoiceListener(this));
        }
    }

    private void initGameOverPage() {
        if (gameOverView == null) {
            gameOverView = GameOverView.create(activity.getBaseActivity(), new GameOverMemoryListener(this));
        } else {
            rebuildGameChoices();
        }
    }

    // Keeps up to 6 of the given answers and mixes in random other options, up to 12 in total.
    final void rebuildGameChoices() {
        // Both lists are emptied first, so each call starts over instead of adding to the previous
        // result.
        activity.dataGameChoice.clear();
        activity.dataGameUnChoice.clear();

        activity.dataGameChoice.addAll(activity.dataGameAnswer);

        // This needs interestHobbyView, occupationView and featureView to be non-null, which means
        // pages 0–2 must be instantiated before it runs.
        List<GameOveMode> listInterestHobby = interestHobbyView.getGameOveMode();
        List<GameOveMode> listOccupation = occupationView.getGameOveMode();
        List<GameOveMode> listFeature = featureView.getGameOveMode();
        activity.dataGameUnChoice.addAll(listInterestHobby);
        activity.dataGameUnChoice.addAll(listOccupation);
        activity.dataGameUnChoice.addAll(listFeature);

        Random random = new Random();
        // Trims the answers at random down to 6. For example, 3 hobbies plus 1 occupation plus 3
        // feature answers make 7, so one is removed.
        while (activity.dataGameChoice.size() > 6) {
            int randomIndex = random.nextInt(activity.dataGameChoice.size());
            activity.dataGameChoice.remove(randomIndex);
        }

        // Moves random pool options into random positions until there are 12 items or the pool is
        // empty. With 6 answers and a pool of 20, six options move and 14 stay in
        // dataGameUnChoice.
        while (activity.dataGameChoice.size() < 12 && activity.dataGameUnChoice.size() > 0) {
            int indexFrom = random.nextInt(activity.dataGameUnChoice.size());
            // nextInt(size) returns an index from 0 to size-1, so an inserted option never lands
            // after the current last item.
            int indexTo = random.nextInt(activity.dataGameChoice.size());
            GameOveMode mode = activity.dataGameUnChoice.remove(indexFrom);
            activity.dataGameChoice.add(indexTo, mode);
        }

        // Updates the final page's view directly when it exists; otherwise activity.adapter is
        // notified instead.
        if (gameOverView != null) {
            gameOverView.notifyDataSetChanged(activity.dataGameChoice);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged re-instantiate pages, which for page 3
        // triggers a rebuild through initGameOverPage.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        switch (position) {
            case 0:
                initInterestHobbyPage();
                view = interestHobbyPage;
                break;
            case 1:
                initOccupationPage();
                view = occupationView.getRootView();
                break;
            case 2:
                initFeaturePage();
                view = featureView.getRootView();
                break;
            case 3:
                initGameOverPage();
                view = gameOverView.getRootView();
                break;
            default:
                view = new View(activity.getBaseActivity());
                break;
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == (View) o;
    }

}
