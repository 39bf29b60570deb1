/*
 * The Builder collects a message and buttons. create() then puts the message text above a
 * horizontal button row in a vertical layout and sets it as a new CustomDialog's content. Each
 * button's listener receives that dialog and the DialogInterface constant for its role.
 */
package com.veldeza.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a message and up to two buttons, made with its Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        /**
         * Made in the constructor, so buttons can be added before or after setMessage; they appear
         * left to right in call order.
         */
        private final LinearLayout buttons;
        /**
         * Set only in create(). Click handlers read the field at click time, so they get the
         * dialog that create() built.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
            buttons = new LinearLayout(context);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            // Each call adds another button, so calling this twice gives two positive buttons.
            return addButton(text, listener, DialogInterface.BUTTON_POSITIVE);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return addButton(text, listener, DialogInterface.BUTTON_NEGATIVE);
        }

        private Builder addButton(String text, final DialogInterface.OnClickListener listener, final int which) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing here dismisses the dialog; the listener must do that if it is
                    // wanted.
                    listener.onClick(dialog, which);
                }
            });
            // Width 0 with weight 1 shares the row equally among all buttons.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return this;
        }

        public CustomDialog create() {
            dialog = new CustomDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView messageView = new TextView(context);
            // A message never set is null, which shows as an empty text view.
            messageView.setText(message);
            content.addView(messageView);
            content.addView(buttons);
            dialog.setContentView(content);
            return dialog;
        }
    }
}
