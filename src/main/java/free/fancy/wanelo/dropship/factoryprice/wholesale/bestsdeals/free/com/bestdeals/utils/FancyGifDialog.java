/*
 * Collects the texts, colours, picture, cancellable flag and two listeners in a Builder whose
 * setters each return the builder, so calls can be chained. build inflates the fancy_gif_dialog
 * layout into a plain Dialog, fills it and shows it straight away. One helper sets up both
 * buttons, so positive and negative behave alike: run the listener if one was given, then dismiss.
 * Nothing appears until build is called, and each call creates and shows a new dialog.
 */
package free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import free.fancy.wanelo.dropship.factoryprice.wholesale.bestsdeals.free.com.bestdeals.R;

/**
 * A dialog with a title, a message, a picture and two coloured buttons; each button runs its
 * listener and closes the dialog.
 */
public class FancyGifDialog {

    public static class Builder {
        private final Activity activity;
        /**
         * The colours are strings for Color.parseColor, such as "#FF4081" or a name like "red".
         * Both must be set before build, because parseColor needs a colour string.
         */
        private String title, message, positiveBtnText, negativeBtnText, positiveBtnColor, negativeBtnColor;
        /**
         * The drawable resource id for the picture; if left at 0, setImageResource shows no image.
         */
        private int gifResource;
        /**
         * Defaults to false, so Back and touches outside the dialog do not close it unless
         * isCancellable(true) is called.
         */
        private boolean cancellable;
        private FancyGifDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        public Builder setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
            return this;
        }

        public Builder setPositiveBtnBackground(String color) {
            this.positiveBtnColor = color;
            return this;
        }

        public Builder setNegativeBtnBackground(String color) {
            this.negativeBtnColor = color;
            return this;
        }

        public Builder setGifResource(int gifResource) {
            this.gifResource = gifResource;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(FancyGifDialogListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(FancyGifDialogListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /** Shows the dialog. */
        public void build() {
            final Dialog dialog = new Dialog(activity);
            // Must come before setContentView, because requesting a window feature after content
            // has been added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancellable);
            dialog.setContentView(R.layout.fancy_gif_dialog);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            ((ImageView) dialog.findViewById(R.id.dialog_gif)).setImageResource(gifResource);
            // Both buttons go through the same helper, and a null listener just closes the dialog.
            setButton(dialog.findViewById(R.id.dialog_positive), positiveBtnText, positiveBtnColor, positiveListener, dialog);
            setButton(dialog.findViewById(R.id.dialog_negative), negativeBtnText, negativeBtnColor, negativeListener, dialog);
            dialog.show();
        }

        private void setButton(Button button, String text, String color, final FancyGifDialogListener listener, final Dialog dialog) {
            button.setText(text);
            // A tint keeps the button's pressed and disabled looks.
            ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(Color.parseColor(color)));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener runs before dismiss, while the dialog is still showing.
                        listener.OnClick();
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
