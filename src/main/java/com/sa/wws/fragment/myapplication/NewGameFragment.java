package com.sa.wws.fragment.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sa.wws.R;
import com.sa.wws.activities.NewGameActivity;
import com.sa.wws.base.BaseFragment;

/**
 * The home's new-game tab. Each option carries its game type as tag and opens NewGameActivity,
 * which runs that flow: 1000 pass and play, 1001 random, 1002 Facebook friends, 1003 user name,
 * 1004 contacts.
 */
public class NewGameFragment extends BaseFragment implements View.OnClickListener {

    private static final int[] OPTION_IDS = {R.id.btnNewGameRandom, R.id.btnNewGameFacebook,
            R.id.btnNewGameUserName, R.id.btnNewGameContacts, R.id.btnNewGamePassAndPlay};

    public static NewGameFragment newInstance() {
        return new NewGameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_game, container, false);
        for (int id : OPTION_IDS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), NewGameActivity.class);
        intent.putExtra("gameType", Integer.parseInt((String) view.getTag()));
        startActivity(intent);
    }
}
