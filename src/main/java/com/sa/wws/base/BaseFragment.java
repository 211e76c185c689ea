/*
 * Base fragment for the app's screens, offering a setTags hook for pager positions and the same
 * stored-user lookup as BaseActivity.
 */
package com.sa.wws.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sa.wws.model.UserModel;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.utility.StringUtils;

/**
 * @description This class is the base class for all the Fragments
 */
public class BaseFragment extends Fragment {


    public BaseFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Tells a pager page its position; pages that need it override this.
     */
    public void setTags(int position) {
    }

    /**
     * Reads preferences through getActivity(), so call it only while the fragment is attached;
     * returns null when no user data is stored, otherwise a UserModel parsed from the stored JSON.
     */
    public UserModel getLoggedInUser() {
        Gson gson = new Gson();
        UserModel cUser = null;
        String strUserData = ApplicationSharedPreference.getInstance(getActivity()).getLoggedInUserData("pref_loggedin_user_data");
        if (StringUtils.isNotEmpty(strUserData)) {
            cUser = gson.fromJson(strUserData,
                    new TypeToken<UserModel>() {
                    }.getType());

        }
        return cUser;
    }
}
