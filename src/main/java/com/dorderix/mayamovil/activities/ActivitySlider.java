package com.dorderix.mayamovil.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.fragments.FragmentSlider;

/**
 * Recorrido de la aplicacion: cinco paginas de coachmarks en un ViewPager.
 * A tap on a page calls onBackPressed (see FragmentSlider), which closes this activity.
 */
public class ActivitySlider extends FragmentActivity {

    /** Number of coachmark pages. */
    private static final int NUM_PAGES = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentSlider.create(position);
            }

            @Override
            public int getCount() {
                return NUM_PAGES;
            }
        });
    }
}
