package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.ParentDetailsFragment;
import app.ui.fragments.PersonalDetailsFragment;

public class TabPagerAdapter4 extends b.n.a.z {
    public int pageCount;

    public TabPagerAdapter4(b.n.a.m_2 fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int a() {
        return pageCount;
    }

    @Override
    public Fragment c(int position) {
        // Only positions 0 and 1 have fragments. A pageCount above 2 makes this return null for
        // the extra pages.
        switch (position) {
            case 0:
                return new PersonalDetailsFragment();
            case 1:
                return new ParentDetailsFragment();
        }

        return null;

}
}
