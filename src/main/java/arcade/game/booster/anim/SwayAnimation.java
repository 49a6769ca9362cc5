package arcade.game.booster.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Sways an icon from side to side, the given distance in pixels each way, once per duration.
 */
public class SwayAnimation extends Animation {
    public final float distance;

    public SwayAnimation(View view, float distance) {
        this.distance = distance;
        setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setTranslate((float) (distance * Math.sin(2 * Math.PI * interpolatedTime)), 0);
    }
}
