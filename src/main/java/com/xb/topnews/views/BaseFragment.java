package com.xb.topnews.views;

import androidx.fragment.app.Fragment;

/**
 * The app's fragment base. Its screens use only plain Fragment API.
 */
public class BaseFragment extends Fragment {
}
