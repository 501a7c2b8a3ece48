/*
 * Loads each stored player setting into its control, then attaches a listener that writes every
 * change back through StaticMethods or ControllerSleepTimer. Quality is the one compound setting.
 * Either its radio group or its manual switch can change, and either change rewrites all four
 * flags together in saveQuality. Each control gets its stored value before its listener is
 * attached, so restoring the screen does not save anything.
 */
package tv.mejor.mejortv;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Controllers.ControllerSleepTimer;

/**
 * The settings the player reads: start quality and the manual quality choice, sound and
 * brightness gestures, proportions, and the sleep timer. Each change is saved at once.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Both are kept as fields so saveQuality can read the current state of both controls,
     * whichever one fired.
     */
    private RadioGroup radioGroupQuality;
    private Switch switchQualityManual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        radioGroupQuality = findViewById(R.id.radio_group_quality);
        switchQualityManual = findViewById(R.id.switch_quality_manual);
        HashMap<String, Boolean> parameters = StaticMethods.loadParametersSettings(this);
        // High wins when both high and low are stored, and neither falls back to auto. Each map
        // value is unboxed directly, so loadParametersSettings must supply HIGH_VIDEO, LOW_VIDEO
        // and MANUAL_VIDEO.
        if (parameters.get("HIGH_VIDEO")) radioGroupQuality.check(R.id.radio_button_quality_high);
        else if (parameters.get("LOW_VIDEO")) radioGroupQuality.check(R.id.radio_button_quality_low);
        else radioGroupQuality.check(R.id.radio_button_quality_auto);
        switchQualityManual.setChecked(parameters.get("MANUAL_VIDEO"));
        // Attached only after the saved choice is restored, so that restoring it does not write it
        // back.
        radioGroupQuality.setOnCheckedChangeListener((group, checkedId) -> saveQuality());
        switchQualityManual.setOnCheckedChangeListener((button, checked) -> saveQuality());

        setUpSwitch(R.id.switch_sound, StaticMethods.loadSoundSettings(this),
                (button, checked) -> StaticMethods.saveSoundSettings(this, checked));
        setUpSwitch(R.id.switch_brightness, StaticMethods.loadBrightnessSettings(this),
                (button, checked) -> StaticMethods.saveBrightnessSettings(this, checked));
        setUpSwitch(R.id.switch_proportion, StaticMethods.loadProportionSettings(this),
                (button, checked) -> StaticMethods.saveProportionSettings(this, checked));

        EditText editTextSleepTimer = findViewById(R.id.edit_text_sleep_timer);
        // A stored 0 appears as "0", not as an empty field.
        editTextSleepTimer.setText(String.valueOf(ControllerSleepTimer.loadSleepTimerValue(this)));
        editTextSleepTimer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field means off.
                ControllerSleepTimer.saveSleepTimerValue(SettingsActivity.this,
                        s.length() == 0 ? 0 : Long.parseLong(s.toString()));
            }
        });
    }

    /**
     * Shared wiring for the three boolean switches. The state is set first and the listener
     * second, so the initial value is not saved again.
     */
    private void setUpSwitch(int id, boolean value, CompoundButton.OnCheckedChangeListener listener) {
        Switch switchView = findViewById(id);
        switchView.setChecked(value);
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * The "AUTO:HIGH:LOW:MANUAL" flags that loadParametersSettings reads, e.g. "0:1:0:1".
     */
    private void saveQuality() {
        // With low checked and manual off, the string is "0:0:1:0". If no button is checked, the
        // id is -1 and the first three flags are all 0.
        int checkedId = radioGroupQuality.getCheckedRadioButtonId();
        String value = flag(checkedId == R.id.radio_button_quality_auto) + ":"
                + flag(checkedId == R.id.radio_button_quality_high) + ":"
                + flag(checkedId == R.id.radio_button_quality_low) + ":"
                + flag(switchQualityManual.isChecked());
        StaticMethods.saveParametersSettings(this, value);
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}
