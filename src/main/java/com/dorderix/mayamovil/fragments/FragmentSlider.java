package com.dorderix.mayamovil.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorderix.mayamovil.R;

/**
 * One full-screen coachmark page. Tapping anywhere on it goes back.
 */
public class FragmentSlider extends Fragment {
    /** The argument key for the page number this fragment represents. */
    public static final String ARG_PAGE = "page";

    /** The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}. */
    private int mPageNumber;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static FragmentSlider create(int pageNumber) {
        // The page number travels in the arguments Bundle, so it survives when the system
        // recreates the fragment through the empty constructor.
        FragmentSlider fragment = new FragmentSlider();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentSlider() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built with create(). Otherwise getArguments() is null and this
        // throws.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_screen_slide_page, container, false);

        rootView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView imageView = ((ImageView) rootView.findViewById(R.id.imageView1));
        // Show the coachmark image for this page.
        switch (mPageNumber) {
            case 0:
                imageView.setImageResource(R.drawable.coachmarks_1);
                break;
            case 1:
                imageView.setImageResource(R.drawable.coachmarks_2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.coachmarks_3);
                break;
            case 3:
                imageView.setImageResource(R.drawable.coachmarks_4);
                break;
            case 4:
                imageView.setImageResource(R.drawable.coachmarks_5);
                break;
        }

        return rootView;
    }
}
