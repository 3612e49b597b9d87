/*
 * Pages a list of favourite menu items four to a page for a ViewPager. Each page inflates a
 * container and adds up to four tiles. Each tile shows the item's title and an icon that Glide
 * loads from the item's URL, or a placeholder drawable when the URL is missing. Every tile's click
 * area carries its MenuItem2 as a tag and a FavouriteItemClickListener bound to this adapter. That
 * listener reads the context and activity back through the static getters.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model.MenuItem2;
import com.bumptech.glide.Glide;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class FavouriteMenuPagerAdapter extends PagerAdapter {
    public Activity activity;
    public Context context;
    public ArrayList<MenuItem2> favourites = new ArrayList<>();
    public LayoutInflater inflater;
    public SharedPreferences preferences;

    public static class FavouriteMenuPageHolder {
        public LinearLayout pageLayout;
    }

    public FavouriteMenuPagerAdapter(Context context, Activity activity, ArrayList<MenuItem2> Favourites) {
        this.context = context;
        this.activity = activity;
        this.favourites = Favourites;
        this.preferences = context.getSharedPreferences("", 0);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public static Context getContext(FavouriteMenuPagerAdapter adapter) {
        return adapter.context;
    }

    public static Activity getActivity(FavouriteMenuPagerAdapter adapter) {
        return adapter.activity;
    }

    // four favourites per page
    @Override
    public int getCount() {
        int size = this.favourites.size();
        // Ceiling division: 9 items give 9/4 = 2 full pages plus one for the remainder, so 3; 8
        // items give exactly 2; an empty list gives 0 pages.
        int i = size / 4;
        return size % 4 > 0 ? i + 1 : i;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity check works because instantiateItem returns the inflated page root itself as
        // the page key.
        return view == ((LinearLayout) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        FavouriteMenuPageHolder holder = new FavouriteMenuPageHolder();
        View view = this.inflater.inflate(R.layout.item_favourite_menu, viewGroup, false);
        holder.pageLayout = (LinearLayout) view.findViewById(R.id.ll_main_menu);
        int count = 0;
        // Page i starts at item i*4 and stops after four tiles or at the list end, so with 9 items
        // page 2 holds only item 8.
        for (int index = i * 4; count < 4 && index < this.favourites.size(); index++, count++) {
            LinearLayout linearLayout = (LinearLayout) this.inflater.inflate(R.layout.grid_item_favourite_menu, viewGroup, false);
            // Zero width plus weight 1.0 gives each tile on the page an equal share of the
            // container's width.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.grid_item_image);
            TextView textView = (TextView) linearLayout.findViewById(R.id.grid_item_label);
            LinearLayout clickArea = (LinearLayout) linearLayout.findViewById(R.id.ll_main);
            clickArea.setTag(this.favourites.get(index));
            clickArea.setOnClickListener(new FavouriteItemClickListener(this));
            textView.setText(this.favourites.get(index).getMenuTitle());
            String iconUrl = this.favourites.get(index).getIconUrl();
            // Same missing-value test as the click listener: null, empty or literal "null" shows
            // the placeholder instead of calling Glide.
            if (iconUrl == null || iconUrl.length() <= 0 || iconUrl.equalsIgnoreCase("null")) {
                imageView.setImageResource(R.drawable.noimage);
            } else {
                Glide.with(this.context).load(iconUrl).into(imageView);
            }
            holder.pageLayout.addView(linearLayout);
        }
        ((ViewPager) viewGroup).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((LinearLayout) obj);
    }
}
