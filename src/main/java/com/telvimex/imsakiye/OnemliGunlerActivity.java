/*
 * Lists important religious days in a ViewPager with one page per year. All rows are loaded once
 * from the database in onCreate, and each year's fragment keeps only the rows whose SeneId equals
 * its year. Only years from 2015 to 2017 that are not before the year returned by getYear() get a
 * page, so the page count can be three, fewer or zero. The ad view follows the activity's pause,
 * resume and destroy calls.
 */
package com.telvimex.imsakiye;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvimex.imsakiye.model.OnemliGunlerAdapter;
import com.telvimex.imsakiye.model.OnemliGunlerModel;

import java.util.ArrayList;
import java.util.List;

public class OnemliGunlerActivity extends BaseActionBarActivity {
    ViewPager pager;
    /**
     * Set from yearList.size() before the adapter is attached, because getCount returns it.
     */
    int pageCount;
    int seciliPage = 0;
    ArrayList<String> yearList = new ArrayList<>();
    /**
     * Shared by every fragment, which filters it without copying the rows.
     */
    List<OnemliGunlerModel> onemliGunlerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.activity_onemli_gunler_label));
        setContentView(R.layout.activity_onemli_gunler);
        setStartState(true);
        setDbConnect();

        pager = (ViewPager) findViewById(R.id.pager);
        onemliGunlerList = dbProcedures.getOnemliGunlerList();
        // With getYear() returning 2016, the list becomes ["2016", "2017"] and two pages are
        // shown; from 2018 on the list is empty.
        if (getYear() <= 2015)
            yearList.add("2015");
        if (getYear() <= 2016)
            yearList.add("2016");
        if (getYear() <= 2017)
            yearList.add("2017");
        pageCount = yearList.size();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected position is only stored; nothing reads it after onCreate.
                seciliPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        final DemoCollectionPagerAdapter adapter = new DemoCollectionPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.setPageMargin(pxTodp(5));
        pager.setCurrentItem(seciliPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adViewResume();
    }

    @Override
    protected void onDestroy() {
        adViewDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adViewPause();
    }

    public class DemoCollectionPagerAdapter extends FragmentPagerAdapter {
        public DemoCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment = new DemoObjectFragment();
            Bundle args = new Bundle();
            // The fragment gets getYear() + i as its year, so when the current year is 2016,
            // position 1 shows the 2017 rows.
            args.putInt(DemoObjectFragment.ARG_OBJECT, getYear() + i);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title comes from yearList at the same position, not from the year passed to
            // the fragment.
            return yearList.get(position);
        }
    }

    public static class DemoObjectFragment extends Fragment {
        public static final String ARG_OBJECT = "object";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.onemli_gunler_view_object, container, false);
            Bundle args = getArguments();
            final int itemPosition = args.getInt(ARG_OBJECT);

            ListView listView_OnemliGunler = (ListView) rootView.findViewById(R.id.listView_OnemliGunler);
            List<OnemliGunlerModel> temp_onemliGunlerList = new ArrayList<>();
            // Rows whose SeneId does not equal this page's year are skipped, so a year with no
            // rows shows an empty list.
            OnemliGunlerActivity activity = (OnemliGunlerActivity) getActivity();
            for (OnemliGunlerModel item : activity.onemliGunlerList) {
                if (itemPosition == item.SeneId)
                    temp_onemliGunlerList.add(item);
            }

            OnemliGunlerAdapter onemliGunlerAdapter = new OnemliGunlerAdapter(activity, R.layout.list_item_onemli_gunler, temp_onemliGunlerList);
            listView_OnemliGunler.setAdapter(onemliGunlerAdapter);
            return rootView;
        }
    }
}
