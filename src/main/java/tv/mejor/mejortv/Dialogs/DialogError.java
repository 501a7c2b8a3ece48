/*
 * Shows an error in an AlertDialog built from DialogErrorBinding, with a label, the message, the
 * request URL and its curl text, closed by its OK button.
 */
package tv.mejor.mejortv.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import tv.mejor.mejortv.databinding.DialogErrorBinding;

/**
 * Developer mode's error dialog: the error, the last request's URL and its curl form.
 */
public class DialogError {

    private final Activity activity;

    public DialogError(Activity activity) {
        this.activity = activity;
    }

    /**
     * The arguments are in the order type, message, curl, url; curl comes before url here even
     * though the URL field is filled first.
     */
    public void openDialogError(String type, String message, String curl, String url) {
        DialogErrorBinding binding = DialogErrorBinding.inflate(activity.getLayoutInflater());
        binding.textViewDialogErrorLabel.setText(type);
        binding.textViewDialogErrorMessageError.setText(message);
        binding.textViewDialogErrorUrlRequest.setText(url);
        binding.textViewDialogErrorCurlRequest.setText(curl);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.buttonDialogErrorOk.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
