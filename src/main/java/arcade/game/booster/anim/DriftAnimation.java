package arcade.game.booster.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Drifts an icon diagonally up and to the right, out to the given distance in pixels and back,
 * per duration.
 */
public class DriftAnimation extends Animation {
    public final float distance;

    public DriftAnimation(View view, float distance) {
        this.distance = distance;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Out and back along the diagonal, so each axis moves distance / sqrt(2)
        float along = (float) (distance * Math.sin(Math.PI * interpolatedTime) / Math.sqrt(2));
        t.getMatrix().setTranslate(along, -along);
    }
}
