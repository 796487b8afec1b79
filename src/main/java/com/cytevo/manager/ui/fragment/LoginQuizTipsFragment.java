/*
 * Shows a static tips page that adds nothing to the base class's setup and supplies no bottom
 * navigation view.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cytevo.manager.ui.fragment.generated.LoginQuizTipsFragmentGenerated;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LoginQuizTipsFragment extends LoginQuizTipsFragmentGenerated {
    public static final String TAG = "LoginQuizTipsFragment";

    public static LoginQuizTipsFragment newInstance() {
        return new LoginQuizTipsFragment();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
    }

    @Nullable
    @Override
    protected BottomNavigationView getBottomNavigationView() {
        return null;
    }
}
