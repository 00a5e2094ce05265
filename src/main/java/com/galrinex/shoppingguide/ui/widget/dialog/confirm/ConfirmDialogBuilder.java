package com.galrinex.shoppingguide.ui.widget.dialog.confirm;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirm dialog: a message with a positive and a negative button.
 */
public class ConfirmDialogBuilder extends AlertDialog.Builder {

    /**
     * Behaves exactly as AlertDialog.Builder; the caller sets the message and buttons.
     */
    public ConfirmDialogBuilder(Context context) {
        super(context);
    }
}
