package arcade.game.booster.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Moves an icon once around a circle whose radius is the given distance in pixels, per duration.
 */
public class OrbitAnimation extends Animation {
    public final float distance;

    public OrbitAnimation(View view, float distance) {
        this.distance = distance;
        setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double angle = 2 * Math.PI * interpolatedTime;
        t.getMatrix().setTranslate((float) (distance * Math.cos(angle)), (float) (distance * Math.sin(angle)));
    }
}
