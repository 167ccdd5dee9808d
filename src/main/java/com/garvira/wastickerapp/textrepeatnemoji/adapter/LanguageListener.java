/*
 * Callbacks for a chosen text-style string or a request for more options.
 */
package com.garvira.wastickerapp.textrepeatnemoji.adapter;

public interface LanguageListener {
    public void onLanguageSelected(String type);
    public void onMoreSelected();
}
