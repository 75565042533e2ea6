/*
 * Keeps a scrolling stack of grid layers and turns it into drawable objects. grid holds one
 * GridItem array per layer, index 0 lowest on screen. Each next call moves everything down by
 * MOVESTEP, drops layers that left the bottom, appends random layers on top until the view is
 * covered, then rebuilds objects from scratch. draw shows only that list, so it reflects the last
 * next call, and a cell emptied through GameObject.remove disappears at the following rebuild.
 */
package game;

import java.awt.Graphics;
import java.util.ArrayList;

public class GameObjects {

    private static final int MOVESTEP = 2;
    /**
     * Screen y of the bottom edge of layer 0; layer i is centred at drawingHeight - i*SIZE -
     * SIZE/2, so raising this value moves every layer down.
     */
    private int drawingHeight = 0;

    private int x;
    private int y;
    private int width;
    private int height;

    private static final int PIPES_PER_LINE = 2;
    private static final int BOOKDS_PER_LINE = 1; // maximum
    private static final int POWERUP_PER_LINE = 1;
    private static final int CHANCE_OF_POWERUP = 15; // chance of each power-up type: 1 in {this variable}

    public ArrayList<GridItem[]> grid;
    public ArrayList<GameObject> objects;


    private final int gridWidth;

    public GameObjects(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.gridWidth = width / Pipe.SIZE;
        grid = new ArrayList<>();
        objects = new ArrayList<>();
    }

    /**
     * Adds a layer of GridItems on top.
     * Grid items are pipes, books and power-ups. The first layer stays empty.
     */
    public void addLayer() {
        GridItem[] layer = new GridItem[this.gridWidth];
        // Only the very first layer stays empty; each later one gets 3 pipes, 0 or 1 book and 2
        // power-up slots in distinct columns, so the do-while picks below finish only when
        // gridWidth is at least 6.
        if (this.grid.size() > 0) {
            for (int i = 0; i < 3; i++) {
                int index;
                do {
                    index = PlayPanel.generator.nextInt(this.gridWidth);
                }
                while (layer[index] != null);
                layer[index] = GridItem.PIPE;
            }
            // The bound is redrawn on each check: at j = 0 nextInt(2) gives 1 half the time, and
            // at j = 1 the test always fails, so a book appears with probability 1/2.
            for(int j=0; j< PlayPanel.generator.nextInt(2); j++){
                int index;
                do {
                    index = PlayPanel.generator.nextInt(this.gridWidth);
                }
                while (layer[index] != null);
                layer[index] = GridItem.BOOK;
            }
            for(int k=0; k<2; k++){
                int index;
                do {
                    index = PlayPanel.generator.nextInt(this.gridWidth);
                }
                while (layer[index] != null);
                // random is 0 to 14: 0 to 12 leave the cell EMPTY but still taken, 13 gives an
                // energy drink and 14 a beer, so each slot holds each power-up with chance 1/15.
                int random = PlayPanel.generator.nextInt(CHANCE_OF_POWERUP);
                if (random < CHANCE_OF_POWERUP-2 ) layer[index] = GridItem.EMPTY;
                else if (random == CHANCE_OF_POWERUP-2) layer[index] = GridItem.ENERGYDRINK;
                else if (random == CHANCE_OF_POWERUP-1) layer[index] = GridItem.BEER;
            }
        }
        // change empty places by empty grid items
        for (int i=0; i<layer.length; i++) if (layer[i] == null) layer[i] = GridItem.EMPTY;
        this.grid.add(layer);
    }

    /**
     * Removes the lower layer of the grid and lowers the drawing height by one layer.
     */
    public void removeLayer() {
        // Subtracting one layer height while dropping index 0 keeps every remaining layer at the
        // same screen position, since each index falls by one.
        this.drawingHeight -= Pipe.SIZE;
        this.grid.remove(0);
    }

    public void next() {
        this.drawingHeight += MOVESTEP;
        // Layer 1, the lowest one drawn, is centred at drawingHeight - 75, so with height 900 the
        // first removal comes at drawingHeight 1002, leaving 952.
        while (this.drawingHeight > this.height + 100){
            removeLayer();
        }
        // remove layers when no longer seen by player.

        while (this.grid.size() < 2 || (this.drawingHeight / Pipe.SIZE) + 2 > this.grid.size()) {
            // Keeps at least two layers and drawingHeight/SIZE + 2 in all, e.g. 20 at 900, so the
            // top drawn layer is centred near the screen top; at the start, with drawingHeight 2,
            // only two layers exist and nothing is drawn.
            addLayer();
        }
        // add new layers to the grid

        generateFrame();
    }

    /**
     * Generate a frame with all the needed objects for the playpanel.
     */
    private void generateFrame() {
        this.objects.clear();

        for (int i = 1; i < this.grid.size() - 1; i++) {
            // loop over all grid
            // we don't check the first and last layer. This way we can always calculate the neighbours.
            GridItem[] downLayer = this.grid.get(i - 1);
            GridItem[] currentLayer = this.grid.get(i);
            GridItem[] upLayer = this.grid.get(i + 1);

            // Edge columns are handled apart so no index leaves the array: column 0 passes false
            // for its left neighbour and the last column false for its right, in Pipe's top,
            // right, bottom, left order, with the layer above at i + 1.
            if (currentLayer[0] == GridItem.PIPE) {
                this.objects.add(new Pipe(
                        x + Pipe.SIZE / 2, this.drawingHeight - i * Pipe.SIZE - Pipe.SIZE / 2,
                        upLayer[0] == GridItem.PIPE,
                        currentLayer[1] == GridItem.PIPE,
                        downLayer[0] == GridItem.PIPE,
                        false));
            }
            for (int j = 1; j < gridWidth - 1; j++) {
                if (currentLayer[j] == GridItem.PIPE) {
                    this.objects.add(new Pipe(
                            x + j * Pipe.SIZE + Pipe.SIZE / 2, this.drawingHeight - i * Pipe.SIZE - Pipe.SIZE / 2,
                            upLayer[j] == GridItem.PIPE,
                            currentLayer[j + 1] == GridItem.PIPE,
                            downLayer[j] == GridItem.PIPE,
                            currentLayer[j - 1] == GridItem.PIPE));
                }
            }
            if (currentLayer[gridWidth - 1] == GridItem.PIPE) {
                this.objects.add(new Pipe(
                        x + (gridWidth - 1) * Pipe.SIZE + Pipe.SIZE / 2, this.drawingHeight - i * Pipe.SIZE - Pipe.SIZE / 2,
                        upLayer[gridWidth - 1] == GridItem.PIPE,
                        false,
                        downLayer[gridWidth - 1] == GridItem.PIPE,
                        currentLayer[gridWidth - 2] == GridItem.PIPE));
            }

            // Items get their layer i and column j as grid coordinates for GameObject.remove;
            // their SIZE is GameObject.SIZE, equal to Pipe.SIZE, so they line up with the pipes.
            for(int j=0; j<gridWidth; j++){
                if (currentLayer[j] == GridItem.BOOK){
                    this.objects.add(new Book(
                        x + j * Book.SIZE + Book.SIZE / 2, this.drawingHeight - i * Book.SIZE - Book.SIZE / 2,i,j));
                }else if(currentLayer[j] == GridItem.ENERGYDRINK){
                     this.objects.add(new EnergyDrink(
                            x + j * EnergyDrink.SIZE + EnergyDrink.SIZE / 2, this.drawingHeight - i * EnergyDrink.SIZE - EnergyDrink.SIZE / 2,i,j));
                 }else if(currentLayer[j] == GridItem.BEER){
                     this.objects.add(new Beer(
                            x + j * Beer.SIZE + Beer.SIZE / 2, this.drawingHeight - i * Beer.SIZE - Beer.SIZE / 2,i,j));
                 }
            }
        }
    }

    public void draw(Graphics g) {
        for (GameObject p: this.objects) p.draw(g);
    }
}
