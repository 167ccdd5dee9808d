/*
 * Shows a fixed list of text-style choices in a RecyclerView, each row with a check box, plus a
 * fourth row that opens more options instead of being checked. The choice is kept in
 * AppPreferences as one of the strings "number", "capital" or "small". The constructor turns the
 * stored string into a row index. A row click turns the index back into the string, saves it,
 * tells the LanguageListener and rebinds every row so that only the chosen row stays checked.
 * setListener must be called before any row is clicked, because the click handler calls the
 * listener directly.
 */
package com.garvira.wastickerapp.textrepeatnemoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.SketchEditor;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;
import com.garvira.wastickerapp.textrepeatnemoji.y.LanguagePopup;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    Context context;
    List<String> languages;
    /**
     * Row of the current choice. It stays -1 when the stored value matches none of the three
     * strings, so no check box shows as checked.
     */
    int selectedIndex = -1;
    AppPreferences preferences;
    LanguageListener listener;

    public LanguageAdapter(Context context, List<String> languages) {
        this.context = context;
        this.languages = languages;
        preferences = new AppPreferences(context);
        loadSelectedLanguage();
    }

    /**
     * Inverse of the mapping in onBindViewHolder: "number" is row 0, "capital" row 1 and "small"
     * row 2. It scrolls the static LanguagePopup.languageList, so that list must already be
     * assigned when this adapter is built.
     */
    private void loadSelectedLanguage(){
        String language = preferences.getLanguage();
        if (language.equals("small"))
            selectedIndex = 2;
        else if (language.equals("capital"))
            selectedIndex = 1;
        else if (language.equals("number"))
            selectedIndex = 0;
        LanguagePopup.languageList.scrollToPosition(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(languages.get(position));

        // A fresh listener is set on every bind, and it uses the holder's adapter position at
        // click time, not the bound position. Choosing row 3 sets selectedIndex to 3. Row 3 hides
        // its check box and every other row compares against its own position, so after
        // notifyDataSetChanged no row looks checked.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onSelected(int index) {
                selectedIndex = index;
                if (index == 0){
                    preferences.setLanguage("number");
                    listener.onLanguageSelected("number");
                }
                else if (index == 1){
                    preferences.setLanguage("capital");
                    listener.onLanguageSelected("capital");
                }
                else if (index == 3){
                    listener.onMoreSelected();
                }
                else if (index == 2){
                    preferences.setLanguage("small");
                    listener.onLanguageSelected("small");
                }

                notifyDataSetChanged();
                // Closes the popup on every pick, including the row for more options.
                SketchEditor.emojiPopup.dismiss();
            }
        });

        if (position == 3){
            holder.checkBox.setVisibility(View.GONE);
            holder.selectLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.selectordrawble));
        }
        else {
            holder.checkBox.setVisibility(View.VISIBLE);
            if (selectedIndex == position)
                holder.checkBox.setChecked(true);
            else
                holder.checkBox.setChecked(false);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.languageview, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        CheckBox checkBox;
        LinearLayout selectLayout;

        ItemClickListener clickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.language_text);
            checkBox = (CheckBox) itemView.findViewById(R.id.selecteditem);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.selectlayout);

            selectLayout.setOnClickListener((view) -> {
                onItemClicked(view);
            });

        }


        private void onItemClicked(View view){
            clickListener.onSelected(getAdapterPosition());
        }

        public void setClickListener(ItemClickListener clickListener){
            this.clickListener = clickListener;
        }

    }

    interface ItemClickListener{
        public void onSelected(int index);
    }

    public void setListener(LanguageListener listener) {
        this.listener = listener;
    }
}
