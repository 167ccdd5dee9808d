/*
 * Lists the characters of a char array as rows where the user can view, edit, save and toggle a
 * custom drawing for each character. The adapter fixes a mode from 1 to 4 at construction from the
 * thick setting and the reverse flag. That mode picks both the asset folder that supplies a
 * character's stock drawing and the ShapeDatabase record that belongs to the row. Binding and the
 * edit button read the stock drawing from assets and pass it through joinLines, which turns each
 * '*' into a heart and drops each '#'. Save, delete and the check box write the record for the
 * row's character and mode, and hasShape and findShape find it by scanning all stored records.
 */
package com.garvira.wastickerapp.textrepeatnemoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garvira.wastickerapp.R;
import com.garvira.wastickerapp.textrepeatnemoji.MainActivity;
import com.garvira.wastickerapp.textrepeatnemoji.y.AppPreferences;
import com.garvira.wastickerapp.textrepeatnemoji.y.Shape;
import com.garvira.wastickerapp.textrepeatnemoji.y.ShapeDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * All state that the holders use (mode, reverse, settings, db and the converted scratch string)
 * lives on this outer instance and is shared by every row.
 */
public class ShapeEditorAdapter extends RecyclerView.Adapter<ShapeEditorAdapter.ShapeViewHolder> {

    /**
     * Record mode the adapter works in, from 1 to 4. hasShape and findShape match records by it,
     * and onSaveClick picks the same number for new records through the same flag branches.
     */
    int mode = 0;
    ShapeDatabase db;
    /**
     * Scratch streams shared by every loader in the adapter and its holders. Each successful
     * loader path opens, reads and closes one within the same branch.
     */
    InputStream fileStream, assetStream;
    Context context;
    /**
     * text holds one character per row and is indexed by adapter position. textCopy refers to the
     * same array object.
     */
    char[] text, textCopy;
    /**
     * Last stock drawing text loaded by onEditClick or onBindViewHolder. Both overwrite it, so its
     * value depends on which of them ran last.
     */
    String converted;
    /**
     * Copied from MainActivity.reverseMode when the adapter is built, so later changes to that
     * flag do not reach this adapter. settings.isThick(), by contrast, is called again at every
     * branch.
     */
    boolean reverse = false;
    AppPreferences settings;

    /**
     * Derives mode from two flags: thick and reverse give 4, thick alone gives 2, reverse alone
     * gives 3, and neither gives 1. For example, with isThick() false and reverseMode true, mode
     * is 3, and lookups match only records saved with mode 3. The array is kept by reference, not
     * copied.
     */
    public ShapeEditorAdapter(Context context, char[] ltext) {
        // A fresh ShapeDatabase and AppPreferences are built per adapter from the given context.
        // The same context also opens every asset.
        db = new ShapeDatabase(context);
        this.context = context;
        this.text = ltext;
        textCopy = ltext;
        reverse = MainActivity.reverseMode;
        settings = new AppPreferences(context);
        if (settings.isThick()) {
            if (reverse) {
                mode = 4;
            } else {
                mode = 2;
            }
        } else {
            if (reverse) {
                mode = 3;

            } else {
                mode = 1;
            }

        }

    }

    @Override
    public ShapeEditorAdapter.ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row view to the parent
        // itself. Attaching here would give the view a parent before RecyclerView adds it.
        ShapeEditorAdapter.ShapeViewHolder viewHolder = new ShapeEditorAdapter.ShapeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_adapter_view, parent, false));
        return viewHolder;
    }

    /**
     * Holds the views of one row and wires its buttons. Every handler reads the row's character
     * through getAdapterPosition(), so it acts on whatever position the holder is bound to at
     * click time.
     */
    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        EditText customShape;
        TextView shapeView;
        EditText emojiShape;
        LinearLayout mainView, saveLayout, editLayout, deleteLayout;
        CheckBox useCustom;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            customShape = itemView.findViewById(R.id.edittextshape);
            shapeView = itemView.findViewById(R.id.shape);
            emojiShape = itemView.findViewById(R.id.emojishape);
            mainView = itemView.findViewById(R.id.mainView);
            saveLayout = itemView.findViewById(R.id.save);
            editLayout = itemView.findViewById(R.id.editlayout);
            deleteLayout = itemView.findViewById(R.id.deletelayout);
            useCustom = itemView.findViewById(R.id.usecustom);
            // Gives the custom text box and the character label the same light grey background.
            customShape.setBackgroundColor(Color.parseColor("#f4f4f4"));
            shapeView.setBackgroundColor(Color.parseColor("#f4f4f4"));
            // Any touch on the row body drops focus from the custom text box and hides the soft
            // keyboard.
            mainView.setOnTouchListener((view, motionEvent) -> hideKeyboard(view, motionEvent));
            editLayout.setOnClickListener(view -> onEditClick(view));
            deleteLayout.setOnClickListener(view -> onDeleteClick(view));
            useCustom.setOnClickListener(view -> onCheckClick(view));
            saveLayout.setOnClickListener(view -> onSaveClick(view));

        }

        /**
         * Returns false so the touch is not consumed and the views keep receiving their usual
         * events. The window token comes from customShape, which is in the same window as the
         * touched view.
         */
        private boolean hideKeyboard(View view, MotionEvent motionEvent) {
            customShape.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(customShape.getWindowToken(), 0);
            return false;
        }

        /**
         * Copies the stock drawing for this row's character and mode into both emojiShape and the
         * editable customShape, so editing starts from the built-in drawing. The path is chosen
         * first by character class, then by reverse, then by the thick setting.
         */
        private void onEditClick(View view) {

            // '_' is tested before the digit and lowercase checks. Characters that are neither
            // digits nor lowercase, such as uppercase letters and punctuation, fall to the last
            // branch.
            if (text[getAdapterPosition()] == ('_')) {
                // underscores have no shape file, so editing starts empty
                converted = "";
            } else if (Character.isDigit(text[getAdapterPosition()])) {
                // Folder table used by all loaders: reverse and thick read doublereverse/, reverse
                // alone reads singlereverse/, thick alone reads double/, and neither reads
                // single/. Digits use the character itself as the file name, so '7' in mode 3
                // reads singlereverse/7.txt.
                if (reverse) {
                    if (settings.isThick()) {
                        try {
                            // Each step sits in its own try, so a failing step prints its stack
                            // trace and the following steps still run.
                            assetStream = context.getAssets().open("doublereverse/" + text[getAdapterPosition()] + ".txt");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If available() throws, read and decode see zero bytes: a String of zero
                        // bytes is "", split gives one empty piece, and joinLines returns "".
                        byte[] buffer = new byte[0];
                        try {
                            buffer = new byte[assetStream.available()];
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.read(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // new String(byte[]) decodes with the platform default charset. The
                        // bracket class splits on each single line-break character, so a CRLF
                        // ending yields an empty piece between two lines, and joinLines skips that
                        // piece.
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);

                    } else {
                        try {
                            assetStream = context.getAssets().open("singlereverse/" + text[getAdapterPosition()] + ".txt");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        byte[] buffer = new byte[0];
                        try {
                            buffer = new byte[assetStream.available()];
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.read(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    }

                } else {
                    if (settings.isThick()) {
                        try {
                            assetStream = context.getAssets().open("double/" + text[getAdapterPosition()] + ".txt");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        byte[] buffer = new byte[0];
                        try {
                            buffer = new byte[assetStream.available()];
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.read(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);

                    } else {
                        try {
                            assetStream = context.getAssets().open("single/" + text[getAdapterPosition()] + ".txt");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        byte[] buffer = new byte[0];
                        try {
                            buffer = new byte[assetStream.available()];
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.read(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            assetStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    }
                }

                // The stock drawing goes to emojiShape here. customShape is filled once after all
                // the branches.
                emojiShape.setText(converted.toString());

            } else if (Character.isLowerCase(text[getAdapterPosition()])) {
                // One try covers the whole read, so an IOException skips the assignment and
                // converted keeps whatever text it held before.
                try {

                    if (reverse) {
                        if (settings.isThick()) {
                            // Lowercase letters get an sml prefix, so 'a' with reverse and thick
                            // reads doublereverse/smla.txt.
                            String fileToRead = "doublereverse/sml" + text[getAdapterPosition()] + ".txt";
                            assetStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[assetStream.available()];
                            assetStream.read(buffer);
                            assetStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        } else {
                            String fileToRead = "singlereverse/sml" + text[getAdapterPosition()] + ".txt";
                            assetStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[assetStream.available()];
                            assetStream.read(buffer);
                            assetStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        }

                    } else {

                        if (settings.isThick()) {
                            String fileToRead = "double/sml" + text[getAdapterPosition()] + ".txt";
                            assetStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[assetStream.available()];
                            assetStream.read(buffer);
                            assetStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        } else {
                            String fileToRead = "single/sml" + text[getAdapterPosition()] + ".txt";
                            assetStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[assetStream.available()];
                            assetStream.read(buffer);
                            assetStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                emojiShape.setText(converted);

            } else {
                // Uppercase letters and every other non-digit, non-lowercase character use the
                // character itself as the file name, so 'A' in mode 1 reads single/A.txt.
                try {
                    if (reverse) {
                        if (settings.isThick()) {
                            String fileToRead = "doublereverse/" + text[getAdapterPosition()] + ".txt";
                            assetStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[assetStream.available()];
                            assetStream.read(buffer);
                            assetStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        } else {
                            String fileToRead = "singlereverse/" + text[getAdapterPosition()] + ".txt";
                            assetStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[assetStream.available()];
                            assetStream.read(buffer);
                            assetStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        }

                    } else {

                        if (settings.isThick()) {
                            String fileToRead = "double/" + text[getAdapterPosition()] + ".txt";
                            // This branch uses fileStream where the reverse branches use
                            // assetStream. Each stream is opened and closed within its branch, so
                            // the choice does not change the text read.
                            fileStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[fileStream.available()];
                            fileStream.read(buffer);
                            fileStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        } else {
                            String fileToRead = "single/" + text[getAdapterPosition()] + ".txt";
                            fileStream = context.getAssets().open(fileToRead);
                            byte[] buffer = new byte[fileStream.available()];
                            fileStream.read(buffer);
                            fileStream.close();
                            String split[] = new String(buffer).split("[\\r?\\n]");
                            converted = joinLines(split);
                        }
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
                emojiShape.setText(converted.toString());
            }

            // converted is a field, not a local. After a failed read it still holds the text of the
            // last shape loaded by any row.
            customShape.setText(converted.toString());

        }

        /**
         * Removes this character's record for the current mode. Any exception is dropped silently,
         * and notifyDataSetChanged() is then skipped.
         */
        private void onDeleteClick(View view) {
            try {
                // notifyDataSetChanged rebinds every row, so with the record gone this row takes
                // the no-record layout: empty custom text, a disabled box, and edit shown again.
                db.deleteShape(findShape(text[getAdapterPosition()]));
                ShapeEditorAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {

            }

        }

        /**
         * Stores the box state as the string "true" or "false" in the current mode's use flag.
         * onBindViewHolder compares these with equals("true"), so any other spelling reads as
         * unchecked.
         */
        private void onCheckClick(View view) {
            if (useCustom.isChecked()) {

                // The method follows the mode: thick and reverse use updateIsFlipThick, thick
                // alone updateIsThick, reverse alone updateIsFlip, and neither updateIsSelect.
                // onSaveClick writes the flag through the same method for each mode.
                if (settings.isThick()) {
                    if (reverse) {
                        db.updateIsFlipThick(findShape(text[getAdapterPosition()]), "true");
                    } else {
                        db.updateIsThick(findShape(text[getAdapterPosition()]), "true");
                    }
                } else {
                    if (reverse) {
                        db.updateIsFlip(findShape(text[getAdapterPosition()]), "true");
                    } else {
                        db.updateIsSelect(findShape(text[getAdapterPosition()]), "true");
                    }
                }


            } else {
                // Unticking writes "false" through the same per-mode method. Only the flag
                // changes, so the record and its custom text stay stored.
                if (settings.isThick()) {
                    if (reverse) {
                        db.updateIsFlipThick(findShape(text[getAdapterPosition()]), "false");
                    } else {
                        db.updateIsThick(findShape(text[getAdapterPosition()]), "false");
                    }
                } else {
                    if (reverse) {
                        db.updateIsFlip(findShape(text[getAdapterPosition()]), "false");
                    } else {
                        db.updateIsSelect(findShape(text[getAdapterPosition()]), "false");
                    }
                }


            }
        }

        /**
         * Stores the text in customShape as this character's custom drawing for the current mode
         * and marks it in use. An existing record for the character and mode is updated in place;
         * otherwise a new record is built that holds all four drawing variants.
         */
        private void onSaveClick(View view) {
            // Only a completely empty box is refused. Text made only of spaces or newlines passes
            // and is saved.
            if (customShape.getText().toString().equals("")) {
                Toast.makeText(context, "Not saved custom shape is empty", Toast.LENGTH_SHORT).show();
            } else {
                Shape shape = new Shape();
                // hasShape and the findShape calls below match on the same character and mode, so
                // the update branch finds the record that hasShape saw.
                if (hasShape(text[getAdapterPosition()])) {

                    if (reverse) {
                        if (settings.isThick()) {
                            // The drawing and its use flag go through two separate database calls.
                            // Each is preceded by its own findShape scan of all records.
                            db.updateDefaultFlipThickShape(findShape(text[getAdapterPosition()]), customShape.getText().toString());
                            db.updateIsFlipThick(findShape(text[getAdapterPosition()]), "true");

                        } else {
                            db.updateDefaultFlipShape(findShape(text[getAdapterPosition()]), customShape.getText().toString());
                            db.updateIsFlip(findShape(text[getAdapterPosition()]), "true");
                        }
                    } else {
                        if (settings.isThick()) {
                            db.updateDefaultThickShape(findShape(text[getAdapterPosition()]), customShape.getText().toString());
                            db.updateIsThick(findShape(text[getAdapterPosition()]), "true");
                        } else {
                            db.updateDefaultShape(findShape(text[getAdapterPosition()]), customShape.getText().toString());
                            db.updateIsSelect(findShape(text[getAdapterPosition()]), "true");
                        }
                    }

                } else {
                    // A new record carries the custom text in the slot for the current mode and
                    // fills the other slots from the asset getters below. Only the current mode's
                    // use flag is set to "true".
                    if (reverse) {
                        if (settings.isThick()) {
                            shape.setSingle(getSingle(text[getAdapterPosition()]));
                            shape.setCharacter(text[getAdapterPosition()]);
                            shape.setSingleCopy(getSingle(text[getAdapterPosition()]));
                            shape.setSingleReverse(getSingleReverse(text[getAdapterPosition()]));
                            shape.setDoubleReverse(customShape.getText().toString());
                            shape.setDouble(getDouble(text[getAdapterPosition()]));
                            // hasShape and findShape compare against the stored mode, so this
                            // record is found only while the adapter runs in mode 4.
                            shape.setMode(4);
                            shape.setUseSingle("false");
                            shape.setUseDoubleReverse("true");
                            shape.setUseSingleReverse("false");
                        } else {
                            shape.setSingle(getSingle(text[getAdapterPosition()]));
                            shape.setCharacter(text[getAdapterPosition()]);
                            shape.setSingleCopy(getSingle(text[getAdapterPosition()]));
                            shape.setSingleReverse(customShape.getText().toString());
                            shape.setDoubleReverse(getDoubleReverse(text[getAdapterPosition()]));
                            shape.setDouble(getDouble(text[getAdapterPosition()]));
                            shape.setMode(3);
                            shape.setUseSingle("false");
                            shape.setUseDoubleReverse("false");
                            shape.setUseSingleReverse("true");
                        }
                        // Both reverse branches mark the double slot as not in use.
                        shape.setUseDouble("false");
                    } else {
                        if (settings.isThick()) {
                            shape.setSingle(getSingle(text[getAdapterPosition()]));
                            shape.setCharacter(text[getAdapterPosition()]);
                            shape.setSingleCopy(getSingle(text[getAdapterPosition()]));
                            shape.setSingleReverse(getSingleReverse(text[getAdapterPosition()]));
                            // getDoubleReverse loads nothing while the thick setting is on, so a
                            // record inserted in mode 2 stores null in its double-reverse slot.
                            shape.setDoubleReverse(getDoubleReverse(text[getAdapterPosition()]));
                            shape.setDouble(customShape.getText().toString());
                            shape.setMode(2);
                            shape.setUseSingle("false");
                            shape.setUseDoubleReverse("false");
                            shape.setUseSingleReverse("false");
                            shape.setUseDouble("true");
                        } else {
                            // In mode 1 the custom text fills both single and singleCopy. In the
                            // other modes both hold the stock single drawing.
                            shape.setSingle(customShape.getText().toString());
                            shape.setCharacter(text[getAdapterPosition()]);
                            shape.setSingleCopy(customShape.getText().toString());
                            shape.setSingleReverse(getSingleReverse(text[getAdapterPosition()]));
                            shape.setDoubleReverse(getDoubleReverse(text[getAdapterPosition()]));
                            shape.setDouble(getDouble(text[getAdapterPosition()]));
                            shape.setMode(1);
                            shape.setUseSingle("true");
                            shape.setUseDoubleReverse("false");
                            shape.setUseSingleReverse("false");
                            shape.setUseDouble("false");
                        }
                    }
                    // Reached only when hasShape found no record for this character and mode, so
                    // each mode gets at most one record inserted from this row.
                    db.insertShape(shape);
                }
                // The box is ticked and enabled to match the use flag just written as "true", and
                // edit is swapped for delete as onBindViewHolder does for rows that have a record.
                useCustom.setChecked(true);
                useCustom.setEnabled(true);

                deleteLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                // Shown on both the update and the insert path, after the row's controls have been
                // switched.
                Toast.makeText(context, "Saved successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the stock single/ drawing for one character after joinLines, or null for '_' or when
     * the asset cannot be read. onSaveClick uses it to fill the slots it does not take from the
     * edit box.
     */
    public String getSingle(char text) {
        String lconverted = null;
        if (text == '_') {
            // underscores have no shape file
        } else if (Character.isDigit(text)) {
            // Digits and the final branch build the same path. Only lowercase letters take the sml
            // prefix, so 'b' reads single/smlb.txt.
            try {
                String fileToRead = "single/" + text + ".txt";
                fileStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[fileStream.available()];
                fileStream.read(buffer);
                fileStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (Character.isLowerCase(text)) {
            try {

                String fileToRead = "single/sml" + text + ".txt";
                assetStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[assetStream.available()];
                assetStream.read(buffer);
                assetStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            try {

                String fileToRead = "single/" + text + ".txt";
                fileStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[fileStream.available()];
                fileStream.read(buffer);
                fileStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // lconverted is local, so a failed read cannot return an earlier result; the caller gets
        // null.
        return lconverted;

    }

    /**
     * Works like getSingle but reads the double/ folder. For example, '3' reads double/3.txt and
     * 'q' reads double/smlq.txt. Returns null for '_' or a failed read.
     */
    public String getDouble(char ctext) {
        String lconverted = null;
        if (ctext == '_') {
            // underscores have no shape file
        } else if (Character.isDigit(ctext)) {
            try {
                String fileToRead = "double/" + ctext + ".txt";
                fileStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[fileStream.available()];
                fileStream.read(buffer);
                fileStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (Character.isLowerCase(ctext)) {
            try {
                String fileToRead = "double/sml" + ctext + ".txt";
                assetStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[assetStream.available()];
                assetStream.read(buffer);
                assetStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            try {

                String fileToRead = "double/" + ctext + ".txt";
                fileStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[fileStream.available()];
                fileStream.read(buffer);
                fileStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return lconverted;
    }

    /**
     * Returns the stock doublereverse/ drawing only while settings.isThick() is false. With the
     * thick setting on, every branch leaves lconverted null and no asset is opened. It also
     * returns null for '_' and on a failed read.
     */
    public String getDoubleReverse(char resText) {
        String lconverted = null;
        if (resText == '_') {
            // underscores have no shape file
        } else if (Character.isDigit(resText)) {
            try {
                if (settings.isThick()) {
                    // nothing is loaded in thick mode
                } else {
                    String fileToRead = "doublereverse/" + resText + ".txt";
                    fileStream = context.getAssets().open(fileToRead);
                    byte[] buffer = new byte[fileStream.available()];
                    fileStream.read(buffer);
                    fileStream.close();
                    String split[] = new String(buffer).split("[\\r?\\n]");
                    lconverted = joinLines(split);
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (Character.isLowerCase(resText)) {
            try {

                if (settings.isThick()) {
                    // nothing is loaded in thick mode
                } else {
                    String fileToRead = "doublereverse/sml" + resText + ".txt";
                    assetStream = context.getAssets().open(fileToRead);
                    byte[] buffer = new byte[assetStream.available()];
                    assetStream.read(buffer);
                    assetStream.close();
                    String split[] = new String(buffer).split("[\\r?\\n]");
                    lconverted = joinLines(split);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            try {

                if (settings.isThick()) {
                    // nothing is loaded in thick mode
                } else {
                    String fileToRead = "doublereverse/" + resText + ".txt";
                    fileStream = context.getAssets().open(fileToRead);
                    byte[] buffer = new byte[fileStream.available()];
                    fileStream.read(buffer);
                    fileStream.close();
                    String split[] = new String(buffer).split("[\\r?\\n]");
                    lconverted = joinLines(split);
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return lconverted;
    }

    /**
     * Reads singlereverse/ whatever the thick setting, with the same '_', sml and null rules as
     * getSingle. For example, 'c' reads singlereverse/smlc.txt.
     */
    public String getSingleReverse(char resText) {
        String lconverted = null;
        if (resText == '_') {
            // underscores have no shape file
        } else if (Character.isDigit(resText)) {
            try {


                String fileToRead = "singlereverse/" + resText + ".txt";
                fileStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[fileStream.available()];
                fileStream.read(buffer);
                fileStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);


            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (Character.isLowerCase(resText)) {
            try {

                String fileToRead = "singlereverse/sml" + resText + ".txt";
                assetStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[assetStream.available()];
                assetStream.read(buffer);
                assetStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);

            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            try {

                String fileToRead = "singlereverse/" + resText + ".txt";
                fileStream = context.getAssets().open(fileToRead);
                byte[] buffer = new byte[fileStream.available()];
                fileStream.read(buffer);
                fileStream.close();
                String split[] = new String(buffer).split("[\\r?\\n]");
                lconverted = joinLines(split);


            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return lconverted;
    }

    /**
     * Binds one row. If a record exists for the current mode, it shows the record's use flag in an
     * enabled box and its custom text, with delete shown and edit hidden. Otherwise the custom text
     * is empty, the box is unticked and disabled, and edit is shown. The stock shape is then loaded
     * into emojiShape by the same path rules as onEditClick.
     */
    @Override
    public void onBindViewHolder(ShapeEditorAdapter.ShapeViewHolder holder, int position) {


        // The label always shows the raw character, whatever the record state.
        holder.shapeView.setText(String.valueOf(text[position]));
        // hasShape and findShape each fetch and scan the full record list, so binding a row that
        // has a record costs two scans.
        if (hasShape(text[position])) {
            Shape showShape = findShape(text[position]);
            // A holder reused from a row without a record comes with its box disabled.
            holder.useCustom.setEnabled(true);
            // hasShape has already matched on mode, so the getMode() checks below hold as long as
            // mode agrees with the branch taken. When they do not, this block leaves the holder's
            // box, buttons and text as they were.
            if (settings.isThick()) {
                if (reverse) {
                    if (showShape.getMode() == 4) {
                        if (showShape.getUseDoubleReverse().equals("true")) {
                            holder.useCustom.setChecked(true);
                        } else {
                            holder.useCustom.setChecked(false);
                        }

                        holder.deleteLayout.setVisibility(View.VISIBLE);
                        holder.editLayout.setVisibility(View.GONE);
                        holder.customShape.setText(showShape.getDoubleReverse());
                    }
                } else {
                    if (showShape.getMode() == 2) {
                        if (showShape.getUseDouble().equals("true")) {
                            holder.useCustom.setChecked(true);
                        } else {
                            holder.useCustom.setChecked(false);
                        }

                        holder.deleteLayout.setVisibility(View.VISIBLE);
                        holder.editLayout.setVisibility(View.GONE);
                        holder.customShape.setText(showShape.getDouble());
                    }
                }


            } else {
                if (reverse) {
                    // Reassigns mode to 3, the value the constructor gives for reverse without
                    // thick. Since mode is a field, this also steers every later hasShape and
                    // findShape call.
                    mode = 3;
                    if (showShape.getMode() == 3) {
                        if (showShape.getUseSingleReverse().equals("true")) {
                            holder.useCustom.setChecked(true);
                        } else {
                            holder.useCustom.setChecked(false);
                        }

                        holder.deleteLayout.setVisibility(View.VISIBLE);
                        holder.editLayout.setVisibility(View.GONE);
                        holder.customShape.setText(showShape.getSingleReverse());
                    }
                } else {
                    // Likewise sets mode to 1, the constructor's value when neither flag is set.
                    mode = 1;
                    if (showShape.getMode() == 1) {
                        if (showShape.getUseSingle().equals("true")) {
                            holder.useCustom.setChecked(true);
                        } else {
                            holder.useCustom.setChecked(false);
                        }

                        holder.deleteLayout.setVisibility(View.VISIBLE);
                        holder.editLayout.setVisibility(View.GONE);
                        holder.customShape.setText(showShape.getSingle());
                    }
                }

            }
        } else {
            // Every part of the row that the record branch can change is reset here, so a holder
            // recycled from a row with a record does not keep that row's text, tick or delete
            // button.
            holder.customShape.setText("");
            holder.useCustom.setChecked(false);
            holder.useCustom.setEnabled(false);
            holder.deleteLayout.setVisibility(View.GONE);
            holder.editLayout.setVisibility(View.VISIBLE);
        }
        // converted is shared with onEditClick. '_' has no stock shape, so its row shows none.
        if (text[position] == ('_')) {
            // underscores have no shape file
            holder.emojiShape.setText("");
        } else if (Character.isDigit(text[position])) {
            // Same folder table and step-by-step error handling as onEditClick. The text lands in
            // converted and then in emojiShape.
            if (reverse) {
                if (settings.isThick()) {
                    try {
                        assetStream = context.getAssets().open("doublereverse/" + text[position] + ".txt");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If available() throws, the zero-length buffer makes the row show an empty
                    // drawing.
                    byte[] buffer = new byte[0];
                    try {
                        buffer = new byte[assetStream.available()];
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.read(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String split[] = new String(buffer).split("[\\r?\\n]");
                    converted = joinLines(split);

                } else {
                    try {
                        assetStream = context.getAssets().open("singlereverse/" + text[position] + ".txt");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    byte[] buffer = new byte[0];
                    try {
                        buffer = new byte[assetStream.available()];
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.read(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String split[] = new String(buffer).split("[\\r?\\n]");
                    converted = joinLines(split);
                }

            } else {
                if (settings.isThick()) {
                    try {
                        assetStream = context.getAssets().open("double/" + text[position] + ".txt");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    byte[] buffer = new byte[0];
                    try {
                        buffer = new byte[assetStream.available()];
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.read(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String split[] = new String(buffer).split("[\\r?\\n]");
                    converted = joinLines(split);

                } else {
                    try {
                        assetStream = context.getAssets().open("single/" + text[position] + ".txt");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    byte[] buffer = new byte[0];
                    try {
                        buffer = new byte[assetStream.available()];
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.read(buffer);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        assetStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String split[] = new String(buffer).split("[\\r?\\n]");
                    converted = joinLines(split);
                }
            }

            // Shows the stock drawing beside the custom text set above, so the user sees both
            // versions for this mode.
            holder.emojiShape.setText(converted.toString());


        } else if (Character.isLowerCase(text[position])) {
            // A failed read leaves converted holding the drawing last loaded by any row or edit,
            // and that text is what this row then shows.
            try {

                if (reverse) {
                    if (settings.isThick()) {
                        String fileToRead = "doublereverse/sml" + text[position] + ".txt";
                        assetStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[assetStream.available()];
                        assetStream.read(buffer);
                        assetStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    } else {
                        String fileToRead = "singlereverse/sml" + text[position] + ".txt";
                        assetStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[assetStream.available()];
                        assetStream.read(buffer);
                        assetStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    }

                } else {

                    if (settings.isThick()) {
                        String fileToRead = "double/sml" + text[position] + ".txt";
                        assetStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[assetStream.available()];
                        assetStream.read(buffer);
                        assetStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    } else {
                        String fileToRead = "single/sml" + text[position] + ".txt";
                        assetStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[assetStream.available()];
                        assetStream.read(buffer);
                        assetStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            holder.emojiShape.setText(converted);

        } else {
            // Uppercase and other characters use the character itself as the file name, so 'B' in
            // mode 2 reads double/B.txt.
            try {
                if (reverse) {
                    if (settings.isThick()) {
                        String fileToRead = "doublereverse/" + text[position] + ".txt";
                        assetStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[assetStream.available()];
                        assetStream.read(buffer);
                        assetStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    } else {
                        String fileToRead = "singlereverse/" + text[position] + ".txt";
                        assetStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[assetStream.available()];
                        assetStream.read(buffer);
                        assetStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    }

                } else {

                    if (settings.isThick()) {
                        String fileToRead = "double/" + text[position] + ".txt";
                        fileStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[fileStream.available()];
                        fileStream.read(buffer);
                        fileStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    } else {
                        String fileToRead = "single/" + text[position] + ".txt";
                        fileStream = context.getAssets().open(fileToRead);
                        byte[] buffer = new byte[fileStream.available()];
                        fileStream.read(buffer);
                        fileStream.close();
                        String split[] = new String(buffer).split("[\\r?\\n]");
                        converted = joinLines(split);
                    }
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

            holder.emojiShape.setText(converted.toString());
        }

    }

    /**
     * Returns text.length, and onBindViewHolder reads text[position], so position runs from 0 to text.length - 1.
     */
    @Override
    public int getItemCount() {
        return text.length;
    }

    /**
     * True when some stored record has this character and the adapter's current mode. A null list
     * from the database counts as no records.
     */
    public boolean hasShape(char text) {
        ArrayList<Shape> shapes = db.getAllShapes();

        if (shapes != null) {
            for (Shape shape : shapes) {
                // Because mode is part of the match, one character can have a separate record per
                // mode, and a record saved in mode 1 is not seen while the adapter is in mode 3.
                if (shape.getCharacter() == text && shape.getMode() == mode) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Returns the first record, in getAllShapes order, with this character and the current mode,
     * or null when none matches. onSaveClick and onBindViewHolder call it only after hasShape is
     * true. onCheckClick and onDeleteClick call it without that check and pass the result straight
     * to the database.
     */
    public Shape findShape(char text) {
        ArrayList<Shape> shapes = db.getAllShapes();

        if (shapes != null) {
            for (Shape shape : shapes) {
                if (shape.getCharacter() == text && shape.getMode() == mode) {
                    return shape;
                }

            }
        }

        return null;
    }

    /**
     * Rebuilds drawing text from split lines: each '*' becomes the heart character U+2764, each
     * '#' is dropped, and a newline follows the last character of every non-empty piece. Empty
     * pieces add nothing, so blank lines vanish. Example: "#*\r\n*#" splits into "#*", "", "*#".
     * The first piece gives "" then a heart with a newline, the second adds nothing, and the third
     * gives a heart then "" plus a newline, for heart, newline, heart, newline.
     */
    public String joinLines(String[] array) {
        StringBuilder sb = new StringBuilder();
        for (String s : array) {
            for (int i = 0; i < s.length(); i++) {
                String n = String.valueOf(s.charAt(i));
                // n always holds exactly one character, so equals tests the whole value and
                // replace swaps all of it.
                if (n.equals("*")) {
                    n = n.replace("*", "" + '\u2764');
                } else if (n.equals("#")) {
                    n = n.replace("#", "");
                } else if (n.equals("")) {

                }
                // The newline is added after any replacement, so a line ending in '#' still ends
                // with a newline even though the '#' is gone.
                if (i == s.length() - 1) //check for the last character
                {
                    n += "\n";
                }

                sb.append(n);
            }
        }
        // The result ends with a newline whenever any piece had characters. An input whose pieces
        // are all empty returns "".
        return sb.toString();
    }
}
