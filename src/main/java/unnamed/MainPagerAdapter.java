/*
 * Feeds the main screen's four tab fragments to a ViewPager. The constructor appends the four
 * fragments to activity.fragments in tab order: project, red package, task, personal center.
 * getItem reads them back from that list by position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.fragment.PersonalCenterFragment;
import com.torvonor.yunju.controller.fragment.RedPackageFragment;
import com.torvonor.yunju.controller.fragment.TorvonorProjectFragment;
import com.torvonor.yunju.controller.fragment.TorvonorTaskFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    final TorvonorMainActivity activity;

    public MainPagerAdapter(TorvonorMainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // getItem relies on these four fragments sitting at indexes 0–3, which holds only if
        // activity.fragments is empty before the constructor runs.
        activity.fragments.add(new TorvonorProjectFragment());
        activity.fragments.add(new RedPackageFragment());
        activity.fragments.add(new TorvonorTaskFragment());
        activity.fragments.add(new PersonalCenterFragment());
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached for the position yet;
        // after that it reuses the attached fragment.
        return activity.fragments.get(position);
    }

}
