/*
 * Gates entry to MainActivity on the usage-stats permission that GbUtils checks. If the permission
 * already holds at creation, the activity forwards at once. Otherwise ticking the checkbox sends
 * the user to PermissionInstructionsActivity. onStart and onResume re-read the real permission, so
 * the checkbox mirrors it when the user comes back from settings. The accept button moves on only
 * while the box is ticked; otherwise it shakes the container and shows the error text.
 */
package arcade.game.booster;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import arcade.game.booster.utils.GbUtils;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {
    public Button acceptButton;
    public Context context;
    public AppCompatCheckBox permissionCheckBox;
    public TextView errorMessage;
    public RelativeLayout enableContainer;

    /**
     * Opens the privacy policy page with an ACTION_VIEW intent, handled by whatever app the system
     * picks for that URI.
     */
    public void gotPrivacyPolicy(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"));
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar_Permission);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // Kept so the anonymous listeners and onStart/onResume can query the permission; onCreate
        // runs before them, so it is set by the time they use it.
        context = this;

        permissionCheckBox = findViewById(R.id.PermissionCheckBox);
        acceptButton = findViewById(R.id.btnAccept);
        errorMessage = findViewById(R.id.errorMessage);
        enableContainer = findViewById(R.id.enableContainer);

        //If the permission is already given, start the application
        if(GbUtils.hasUsageStatsPermission(this) ){
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // finish removes this screen from the back stack, but the listener setup below still
            // runs for this instance.
            finish();
        }

        permissionCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                errorMessage.setVisibility(View.GONE);
                boolean checked = ((AppCompatCheckBox) view).isChecked();
                // Ticking opens the instructions only while the permission is missing; unticking
                // does nothing beyond hiding the error.
                if (checked && !GbUtils.hasUsageStatsPermission(context)) {
                    Intent openInstructions = new Intent(getApplicationContext(), PermissionInstructionsActivity.class);
                    openInstructions.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(openInstructions);
                }
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (permissionCheckBox.isChecked()) {
                    Intent openMain = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(openMain);
                    finish();
                } else {
                    Animation shake = AnimationUtils.loadAnimation(PermissionActivity.this, R.anim.shake_error);
                    enableContainer.startAnimation(shake);
                    errorMessage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void onResume() {
        super.onResume();
        // Overrides a tick made by hand: if the permission is still missing when the activity
        // returns, the box is cleared again, so the accept button passes only once the grant is
        // real.
        if(GbUtils.hasUsageStatsPermission(context) ){
            permissionCheckBox.setChecked(true);
        }else{
            permissionCheckBox.setChecked(false);
        }
    }

    public void onStart() {
        super.onStart();
        if(GbUtils.hasUsageStatsPermission(context) ) {
            permissionCheckBox.setChecked(true);
        }else{
            permissionCheckBox.setChecked(false);
        }
    }
}
