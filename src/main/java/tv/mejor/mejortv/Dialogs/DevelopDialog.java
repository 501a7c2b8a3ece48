/*
 * Shows a dialog with device, user-agent and app details and edits two stored developer settings:
 * the root API and the X-Test-IP value. Values come from StaticMethods when the dialog opens.
 * Update writes them back and then passes them to the interface. setDevelopDialogInterface must be
 * called before a button is tapped, because the copy and update listeners call the interface
 * without a null check.
 */
package tv.mejor.mejortv.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.R;

/**
 * Developer mode's dialog: device and app information to copy, the root API (picked from the
 * stored list or typed) and the X-Test-IP header. Update stores them and reports them.
 */
public class DevelopDialog {

    public interface DevelopDialogInterface {
        void getDevInformation(String copyString);

        void upDateButtonClick(String rootApi, String xTestIp);
    }

    private final Activity activity;
    private final LayoutInflater inflater;
    private DevelopDialogInterface developDialogInterface;

    public DevelopDialog(Activity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    public void setDevelopDialogInterface(DevelopDialogInterface developDialogInterface) {
        this.developDialogInterface = developDialogInterface;
    }

    public void openDevDialog() {
        View view = inflater.inflate(R.layout.dialog_develop, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();

        // The three Ua lines are joined with newlines. The same string is both shown and handed to
        // getDevInformation on copy.
        String info = Ua.getUa(activity) + "\n" + Ua.getDevInfo(activity) + "\n" + Ua.getAppInfo(activity);
        ((TextView) view.findViewById(R.id.text_view_develop_info)).setText(info);
        view.findViewById(R.id.button_develop_copy).setOnClickListener(v -> developDialogInterface.getDevInformation(info));

        // The stored roots show as suggestions while typing and on a tap.
        AutoCompleteTextView rootApi = view.findViewById(R.id.auto_complete_develop_root_api);
        // The field starts with the stored current root, and the dropdown lists every stored root.
        rootApi.setText(StaticMethods.getRootApi(activity));
        setRootApiList(rootApi);
        rootApi.setOnClickListener(v -> rootApi.showDropDown());
        view.findViewById(R.id.button_develop_reset).setOnClickListener(v -> {
            // Only the stored list is cleared; the text in the field stays. A new adapter is then
            // set so the suggestions match the list as it is now stored.
            StaticMethods.clearRootApiList(activity);
            setRootApiList(rootApi);
        });

        EditText xTestIp = view.findViewById(R.id.edit_text_develop_x_test_ip);
        xTestIp.setText(StaticMethods.getXTestIp(activity));

        view.findViewById(R.id.button_develop_update).setOnClickListener(v -> {
            // Both values are trimmed before they are stored and reported.
            String root = rootApi.getText().toString().trim();
            String ip = xTestIp.getText().toString().trim();
            // The typed root is added to the suggestion list first and then made current, so it
            // appears the next time the dialog opens.
            StaticMethods.addRootApiFromList(activity, root);
            StaticMethods.setRootApi(activity, root);
            StaticMethods.setXTestIp(activity, ip);
            // The dialog closes before the callback, so whatever the callback does happens with
            // the dialog already gone.
            dialog.dismiss();
            developDialogInterface.upDateButtonClick(root, ip);
        });
        dialog.show();
    }

    private void setRootApiList(AutoCompleteTextView rootApi) {
        rootApi.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line,
                StaticMethods.getRootApiList(activity)));
    }
}
