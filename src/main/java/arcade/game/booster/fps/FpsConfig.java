package arcade.game.booster.fps;

/**
 * The display's timing, as FpsService reads it: one frame interval in ms and the refresh rate.
 */
public class FpsConfig {
    public float frameIntervalMs;
    public float refreshRate;
}
