/*
 * Shows the usage-access instructions. The continue button opens the system Usage Access settings
 * through GbUtils and then finishes this activity, so going back from settings returns to the
 * screen beneath it rather than to these instructions.
 */
package arcade.game.booster;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import arcade.game.booster.utils.GbUtils;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionInstructionsActivity extends AppCompatActivity {
    public Button continueButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_instructions);


        continueButton = findViewById(R.id.contin);

        //Continue to settings and close
        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GbUtils.openUsageAccessSettings(PermissionInstructionsActivity.this);
                PermissionInstructionsActivity.this.finish();
            }
        });
    }

}
