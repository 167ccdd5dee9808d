/*
 * Builds a popup that holds a vertical list of text styles, read from a string array resource and
 * backed by LanguageAdapter. It forwards the adapter's callbacks to a listener set by the caller.
 */
package com.garvira.wastickerapp.textrepeatnemoji.y;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.adapter.LanguageAdapter;
import com.garvira.wastickerapp.textrepeatnemoji.adapter.LanguageListener;

import java.util.ArrayList;
import java.util.List;

public class LanguagePopup extends PopupWindow {
    Context context;

    LanguageListener listener;

    /**
     * Static, so the adapter can scroll it from its constructor; each new popup replaces it.
     */
    public static RecyclerView languageList;

    public LanguagePopup(Context context) {
        super(context);
        this.context = context;
        setupView();
    }

    private void setupView(){
        View view = LayoutInflater.from(context).inflate(R.layout.languageselectorlist,null);
        // Must be assigned before the LanguageAdapter below is created, since the adapter's
        // constructor scrolls this list.
        languageList = view.findViewById(R.id.languageitem);
        languageList.setHasFixedSize(true);
        languageList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        String [] languageArray = context.getResources().getStringArray(R.array.language);
        List<String> languageString = new ArrayList<>();
        for (String l : languageArray)
            languageString.add(l);

        LanguageAdapter adapter = new LanguageAdapter(context,languageString);
        // Reads listener at click time, so setListener may come after construction but must come
        // before a row is clicked.
        adapter.setListener(new LanguageListener() {
            @Override
            public void onLanguageSelected(String type) {
                listener.onLanguageSelected(type);
            }

            @Override
            public void onMoreSelected() {
                listener.onMoreSelected();
            }
        });
        languageList.setAdapter(adapter);
        setContentView(view);

    }

    public void setListener(LanguageListener listener) {
        this.listener = listener;
    }
}
