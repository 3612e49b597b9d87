package app.adapter;

import androidx.fragment.app.Fragment;

import app.ui.fragments.MessagesFragment;
import app.ui.fragments.SmsMessagesFragment;

public class TabPagerAdapter3 extends b.n.a.z {


    private int tabCount=0;

    public TabPagerAdapter3(b.n.a.m_2 fragmentManager,int NumOfTabs) {
        super(fragmentManager);
        this.tabCount =NumOfTabs;
    }


    @Override
    public Fragment c(int position) {

        if(position==0){
            return  new SmsMessagesFragment();
        } else {
            return new MessagesFragment();
        }
    }

    @Override
    public int a() {

        return tabCount;
    }
}
