/*
 * Base for grid-placed objects: SIZE replaces Entity's image size for bounds and centring, and
 * remove clears the object's own grid cell.
 */
package game;

public abstract class GameObject extends Entity {

    public static final int SIZE = 50;
    public static final int TIME_OF_POWERUP = 5000; // 5 seconds

    protected int gridX;
    protected int gridY;


    public void move(int dX, int dY) {
        setPosition(x + dX, y + dY);
    }

    public abstract void apply(PlayPanel playPanel);
    public void remove(GameObjects gameObjects) {
        // gridX is the layer index and gridY the column, as generateFrame passes them, so the next
        // rebuild no longer creates this object.
        gameObjects.grid.get(gridX)[gridY] = GridItem.EMPTY;
    }

    @Override
    public int getWidth() {
        return SIZE;
    }
    @Override
    public int getHeight() {
        return SIZE;
    }
}
