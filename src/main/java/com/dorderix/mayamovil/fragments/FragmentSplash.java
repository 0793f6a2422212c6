package com.dorderix.mayamovil.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorderix.mayamovil.R;

/**
 * Pantalla de bienvenida; ActivityLogin la muestra 3 s antes del login o del home.
 */
public class FragmentSplash extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }
}
