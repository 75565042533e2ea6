package game;

import java.awt.Image;
import java.util.Timer;
import java.util.TimerTask;

public class Beer extends GameObject {
    private static final Image beer = ImageHelper.loadImage("pint.png");

    // One daemon timer for all beers: objects are rebuilt every frame, and it must not keep the program alive.
    static final Timer t = new Timer(true);

    public Beer (int x, int y, int gridX, int gridY) {
        setPosition(x,y);
        this.gridX = gridX;
        this.gridY = gridY;
        image = beer;
    }

    @Override
    public void apply(PlayPanel playPanel) {
        playPanel.catchBeer = true;
        // Clears the flag TIME_OF_POWERUP ms (5 s) after this catch, on the shared Timer
        // thread, whatever catches happen meanwhile.
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                playPanel.catchBeer = false;
            }
        }, TIME_OF_POWERUP);
    }

}
