/*
 * Shows a horizontal list backed by a ShapeEditorAdapter, filled with lowercase letters, uppercase
 * letters or digits according to the language stored in AppPreferences. The done button opens a
 * LanguagePopup. Its listener either swaps in an adapter for the newly chosen set, or clears the
 * ShapeDatabase and rebuilds from the stored language. The popup is kept in a static field, which
 * onDestroy clears together with LanguagePopup's static list.
 */
package com.garvira.wastickerapp.textrepeatnemoji;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.adapter.LanguageListener;
import com.garvira.wastickerapp.textrepeatnemoji.adapter.ShapeEditorAdapter;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;
import com.garvira.wastickerapp.textrepeatnemoji.y.LanguagePopup;
import com.garvira.wastickerapp.textrepeatnemoji.y.ShapeDatabase;

public class SketchEditor extends AppCompatActivity {

    private static int [] emojiCodes = {0x1F345};

    /**
     * These are the three character sets the list can show: 26 uppercase letters, 10 digits and 26
     * lowercase letters.
     */
    char capitalLetters[] = {'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
    char digits[] = {'0','1','2','3','4','5','6','7','8','9'};
    char smallLetters[] = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'};

    TextView guideView;
    AppPreferences guidePrefs;
    ShapeEditorAdapter emojiAdapter;
    RecyclerView editorRecycler;

    public static LanguagePopup emojiPopup;
    public static boolean popupShown;
    FrameLayout doneButton, backButton;

    ShapeDatabase sketchHelper;

    AppPreferences stylePrefs;

    /**
     * Scales dp by display density and truncates the result. For example, 200 dp at density 2.0
     * gives 400 px.
     */
    private int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density);
    }

    public void showEmojiPopup() {

        // A new popup is built on every click, replacing the previous static reference.
        emojiPopup = new LanguagePopup(this);
        emojiPopup.setWidth(dpToPx(200));
        emojiPopup.setHeight(dpToPx(220));
        emojiPopup.setOutsideTouchable(true);
        emojiPopup.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#e5e5e5"));
        emojiPopup.setBackgroundDrawable(colorDrawable);
        // The popup opens anchored below the done button.
        emojiPopup.showAsDropDown(doneButton);
        emojiPopup.setElevation(20);

        emojiPopup.setListener(new LanguageListener() {

            @Override
            public void onLanguageSelected(String selected) {
                // A selection that matches none of the three names leaves emojiAdapter unchanged,
                // and that same adapter is set again.
                if(selected.equals("small")) {
                    emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, smallLetters);
                } else if(selected.equals("capital")) {
                    emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, capitalLetters);
                } else if(selected.equals("number")) {
                    emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, digits);
                }

                editorRecycler.setAdapter(emojiAdapter);
            }

            @Override
            public void onMoreSelected() {
                // The database is cleared first, then the adapter is rebuilt from the stored
                // language rather than from a choice made in the popup.
                sketchHelper.clearAll();
                if(stylePrefs.getLanguage().equals("small")) {
                    emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, smallLetters);
                } else if(stylePrefs.getLanguage().equals("capital")) {
                    emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, capitalLetters);
                } else if(stylePrefs.getLanguage().equals("number")) {
                    emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, digits);
                }

                editorRecycler.setAdapter(emojiAdapter);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch_editor);

        guideView = findViewById(R.id.guideview);
        guidePrefs = new AppPreferences(this);
        sketchHelper = new ShapeDatabase(this);
        editorRecycler = findViewById(R.id.editorerecycle);
        stylePrefs = new AppPreferences(SketchEditor.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SketchEditor.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        editorRecycler.setLayoutManager(layoutManager);

        // The first-time flag is set to true on the first visit and left alone after that.
        if(!guidePrefs.isFirstTime()) {
            guidePrefs.setFirstTime(true);
        }

        // If the stored language matches none of the three values, emojiAdapter stays null and the
        // list is given no adapter.
        if(stylePrefs.getLanguage().equals("small")) {
            emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, smallLetters);
        } else if(stylePrefs.getLanguage().equals("capital")) {
            emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, capitalLetters);
        } else if(stylePrefs.getLanguage().equals("number")) {
            emojiAdapter = new ShapeEditorAdapter(SketchEditor.this, digits);
        }

        editorRecycler.setAdapter(emojiAdapter);

        doneButton =  findViewById(R.id.done);
        backButton = findViewById(R.id.back);

        // The done button opens the character-set popup instead of closing the screen.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmojiPopup();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The static popup and its list hold this screen's context, so they are let go with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        emojiPopup = null;
        LanguagePopup.languageList = null;
    }
}
