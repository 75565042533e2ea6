package game;

import java.awt.Image;
import java.util.Timer;
import java.util.TimerTask;

public class EnergyDrink extends GameObject {
    private static final Image energydrink = ImageHelper.loadImage("nalu.png");

    // One daemon timer for all energy drinks: objects are rebuilt every frame, and it must not keep the program alive.
    static final Timer t = new Timer(true);

    public EnergyDrink (int x, int y, int gridX, int gridY) {
        setPosition(x,y);
        this.gridX = gridX;
        this.gridY = gridY;
        image = energydrink;
    }

    @Override
    public void apply(PlayPanel playPanel) {
        playPanel.catchEnergyDrink = true;
        // Resets the flag 5000 ms after this catch. A second catch in that window schedules its
        // own reset but does not delay this one.
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                playPanel.catchEnergyDrink = false;
            }
        }, TIME_OF_POWERUP);
    }

}
