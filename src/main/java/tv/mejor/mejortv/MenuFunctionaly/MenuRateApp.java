/*
 * Shows a five-star rating dialog and acts on the rating when Send is pressed. Four or five stars
 * open the app's store listing by package name. One to three stars open a second dialog, whose
 * feedback and e-mail fields become the body of a support e-mail built by
 * MenuSendEmail.createEmailIntent. The star listeners and the Send listener share the chosen
 * rating through a one-element array.
 */
package tv.mejor.mejortv.MenuFunctionaly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import tv.mejor.mejortv.R;
import tv.mejor.mejortv.databinding.EstimateDialogBadBinding;
import tv.mejor.mejortv.databinding.EstimateDialogBinding;

/**
 * The rate dialog: four or five stars open the app's store page, fewer ask what to improve and
 * send it by e-mail.
 */
public class MenuRateApp {

    public static void rateApp(Activity activity) {
        EstimateDialogBinding binding = EstimateDialogBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        ImageView[] stars = {binding.imageViewStarOne, binding.imageViewStarTwo, binding.imageViewStarThree,
                binding.imageViewStarFour, binding.imageViewStarFive};
        // A one-element array because lambdas can only capture effectively final locals. 0 means
        // no star has been chosen yet.
        int[] rating = {0};
        for (int i = 0; i < stars.length; i++) {
            // Copied on each pass so every listener keeps its own mark from 1 to 5. For example,
            // tapping the third star stores 3 and lights stars 0 to 2.
            final int mark = i + 1;
            stars[i].setOnClickListener(v -> {
                rating[0] = mark;
                for (int j = 0; j < stars.length; j++) {
                    stars[j].setImageResource(j < mark ? R.drawable.ic_star_on : R.drawable.ic_star_off);
                }
            });
        }
        binding.buttonEstimateCancel.setOnClickListener(v -> dialog.dismiss());
        binding.buttonEstimateSend.setOnClickListener(v -> {
            // Send with no star chosen does nothing, and the dialog stays open.
            if (rating[0] == 0) return;
            dialog.dismiss();
            if (rating[0] >= 4) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            } else {
                openBadDialog(activity);
            }
        });
        dialog.show();
    }

    private static void openBadDialog(Activity activity) {
        EstimateDialogBadBinding binding = EstimateDialogBadBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.buttonEstimateCancel.setOnClickListener(v -> dialog.dismiss());
        binding.buttonEstimateSend.setOnClickListener(v -> {
            dialog.dismiss();
            // Feedback and the typed address are joined by a newline into one body, so two empty
            // fields still give a single newline.
            String text = binding.editTextEstimateText.getText() + "\n" + binding.editTextEstimateEmail.getText();
            activity.startActivity(MenuSendEmail.createEmailIntent(activity, text));
        });
        dialog.show();
    }
}
