/*
 * Stores each app setting in its own SharedPreferences file, opened through the saved Context on
 * every call, so no value is cached between calls. Each setter opens the file, reads the value
 * stored before the change into the matching field, writes the new value and applies it. Each
 * getter reads the file again and returns the stored value or its default. The public fields
 * therefore hold the value from before the last setter call on this instance, not the current one,
 * and they keep their Java defaults until a setter runs.
 */
package com.garvira.wastickerapp.textrepeatnemoji.y;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Used by every method to open the preference files.
     */
    Context context;

    String emojiText;
    SharedPreferences emojiTextPrefs;
    SharedPreferences.Editor emojiTextEditor;

    public boolean saveWork;
    SharedPreferences saveWorkPrefs;
    SharedPreferences.Editor saveWorkEditor;

    public boolean thickEnabled;
    SharedPreferences thickPrefs;
    SharedPreferences.Editor thickEditor;

    public boolean random;
    SharedPreferences randomPrefs;
    SharedPreferences.Editor randomEditor;

    public boolean single;
    SharedPreferences singlePrefs;
    SharedPreferences.Editor singleEditor;

    boolean firstTime;
    SharedPreferences firstTimePrefs;
    SharedPreferences.Editor firstTimeEditor;

    String sketchText;
    SharedPreferences sketchPrefs;
    SharedPreferences.Editor sketchEditor;

    boolean dirty = false;

    String languageName;
    SharedPreferences languagePrefs;
    SharedPreferences.Editor languageEditor;

    String userText;
    SharedPreferences userTextPrefs;
    SharedPreferences.Editor userTextEditor;

    public boolean mainFirst;
    SharedPreferences mainFirstPrefs;
    SharedPreferences.Editor mainFirstEditor;

    public boolean view;
    SharedPreferences viewPrefs;
    SharedPreferences.Editor viewEditor;

    /**
     * Pattern shared by all setters: firstTime gets the old stored value (false if unset), then
     * the new one is written. apply() updates the in-memory copy at once and writes to disk in the
     * background, so a getter called right after sees v.
     */
    public void setFirstTime(boolean v) {
        firstTimePrefs = context.getSharedPreferences("firsttime", Context.MODE_PRIVATE);
        firstTimeEditor = firstTimePrefs.edit();
        firstTime = firstTimePrefs.getBoolean("firsttime", false);
        firstTimeEditor.putBoolean("firsttime", v);
        firstTimeEditor.apply();
    }

    public void setEmojiText(String v) {
        emojiTextPrefs = context.getSharedPreferences("emojitext", Context.MODE_PRIVATE);
        emojiTextEditor = emojiTextPrefs.edit();
        emojiText = emojiTextPrefs.getString("emojitext", "");
        emojiTextEditor.putString("emojitext", v);
        emojiTextEditor.apply();
    }

    /**
     * The file is named "LANGUAGE" but the key is "language", and getLanguage must use the same
     * pair. LanguageAdapter writes only "number", "capital" or "small" here.
     */
    public void setLanguage(String v){
        languagePrefs = context.getSharedPreferences("LANGUAGE",Context.MODE_PRIVATE);
        languageEditor = languagePrefs.edit();
        languageName = languagePrefs.getString("language","capital");
        languageEditor.putString("language",v);
        languageEditor.apply();
    }

    public void setMainFirst(boolean v) {
        mainFirstPrefs = context.getSharedPreferences("ismainfirst", Context.MODE_PRIVATE);
        mainFirstEditor = mainFirstPrefs.edit();
        mainFirst = mainFirstPrefs.getBoolean("ismainfirst", false);
        mainFirstEditor.putBoolean("ismainfirst", v);
        mainFirstEditor.apply();
    }

    public void setRandom(boolean v) {
        randomPrefs = context.getSharedPreferences("random", Context.MODE_PRIVATE);
        randomEditor = randomPrefs.edit();
        random = randomPrefs.getBoolean("random", false);
        randomEditor.putBoolean("random", v);
        randomEditor.apply();
    }

    /**
     * Worked example on a fresh install: setSaveWork(false) leaves saveWork true, the default for
     * an unset key, and stores false, so isSaveWork then returns false.
     */
    public void setSaveWork(boolean v) {
        saveWorkPrefs = context.getSharedPreferences("savework", Context.MODE_PRIVATE);
        saveWorkEditor = saveWorkPrefs.edit();
        saveWork = saveWorkPrefs.getBoolean("savework", true);
        saveWorkEditor.putBoolean("savework", v);
        saveWorkEditor.apply();
    }

    public void setSingle(boolean v) {
        singlePrefs = context.getSharedPreferences("single", Context.MODE_PRIVATE);
        singleEditor = singlePrefs.edit();
        single = singlePrefs.getBoolean("single", false);
        singleEditor.putBoolean("single", v);
        singleEditor.apply();
    }

    /**
     * The old value falls back to the same one-character default that getSketch uses when the key
     * is unset.
     */
    public void setSketch(String v) {
        sketchPrefs = context.getSharedPreferences("sketch", Context.MODE_PRIVATE);
        sketchEditor = sketchPrefs.edit();
        sketchText = sketchPrefs.getString("sketch", "\u2764");
        sketchEditor.putString("sketch", v);
        sketchEditor.apply();
    }

    public void setThick(boolean v) {
        thickPrefs = context.getSharedPreferences("thick", Context.MODE_PRIVATE);
        thickEditor = thickPrefs.edit();
        thickEnabled = thickPrefs.getBoolean("thick", false);
        thickEditor.putBoolean("thick", v);
        thickEditor.apply();
    }

    /**
     * The file name "usertext" and the key "usettext" differ. getUserText reads the same key, so
     * both must change together.
     */
    public void setUserText(String v) {
        userTextPrefs = context.getSharedPreferences("usertext", Context.MODE_PRIVATE);
        userTextEditor = userTextPrefs.edit();
        userText = userTextPrefs.getString("usettext", "");
        userTextEditor.putString("usettext", v);
        userTextEditor.apply();
    }

    public void setView(boolean v) {
        viewPrefs = context.getSharedPreferences("view", Context.MODE_PRIVATE);
        viewEditor = viewPrefs.edit();
        view = viewPrefs.getBoolean("view", false);
        viewEditor.putBoolean("view", v);
        viewEditor.apply();
    }

    /**
     * Returns false when the key was never written, as setFirstTime's own read does.
     */
    public boolean isFirstTime() {
        firstTimePrefs = context.getSharedPreferences("firsttime", Context.MODE_PRIVATE);
        return firstTimePrefs.getBoolean("firsttime", false);
    }

    public String getEmojiText() {
        emojiTextPrefs = context.getSharedPreferences("emojitext", Context.MODE_PRIVATE);
        return emojiTextPrefs.getString("emojitext", "");
    }

    /**
     * Returns "capital" when nothing has been saved, which LanguageAdapter maps to row 1.
     */
    public String getLanguage(){
        languagePrefs = context.getSharedPreferences("LANGUAGE",Context.MODE_PRIVATE);
        return languagePrefs.getString("language","capital");
    }

    public boolean isMainFirst() {
        mainFirstPrefs = context.getSharedPreferences("ismainfirst", Context.MODE_PRIVATE);
        return mainFirstPrefs.getBoolean("ismainfirst", false);
    }

    /**
     * Returns true when the key was never written.
     */
    public boolean isRandom() {
        randomPrefs = context.getSharedPreferences("random", Context.MODE_PRIVATE);
        return randomPrefs.getBoolean("random", true);
    }

    public boolean isSaveWork() {
        saveWorkPrefs = context.getSharedPreferences("savework", Context.MODE_PRIVATE);
        return saveWorkPrefs.getBoolean("savework", true);
    }

    public boolean isSingle() {
        singlePrefs = context.getSharedPreferences("single", Context.MODE_PRIVATE);
        return singlePrefs.getBoolean("single", false);
    }

    public String getSketch() {
        sketchPrefs = context.getSharedPreferences("sketch", Context.MODE_PRIVATE);
        return sketchPrefs.getString("sketch", "\u2764");
    }

    /**
     * Also returns true when the key was never written.
     */
    public boolean isThick() {
        thickPrefs = context.getSharedPreferences("thick", Context.MODE_PRIVATE);
        return thickPrefs.getBoolean("thick", true);
    }

    public String getUserText() {
        userTextPrefs = context.getSharedPreferences("usertext", Context.MODE_PRIVATE);
        return userTextPrefs.getString("usettext", "");
    }

    public boolean isView() {
        viewPrefs = context.getSharedPreferences("view", Context.MODE_PRIVATE);
        return viewPrefs.getBoolean("view", false);
    }

    /**
     * Only stores the Context; no file is opened until a getter or setter runs.
     */
    public AppPreferences(Context context) {
        this.context = context;
    }
}
