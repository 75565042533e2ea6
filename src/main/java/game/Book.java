/*
 * A collectible grid object drawn with the book image; apply adds 200 to the PlayPanel score at
 * once, with no flag or timer.
 */
package game;

import java.awt.Image;

public class Book extends GameObject {
    private static final Image book = ImageHelper.loadImage("boek.png");

    public Book (int x, int y, int gridX, int gridY) {
        setPosition(x,y);
        this.gridX = gridX;
        this.gridY = gridY;
        image = book;
    }

    @Override
    public void apply(PlayPanel playPanel) {
        playPanel.score += 200;
    }
}
